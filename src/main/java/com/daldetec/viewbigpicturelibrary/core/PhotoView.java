/*
 * Runs every touch through a GestureDetector first and falls back to the image view's own
 * handling. A confirmed single tap reports its place as fractions of the view's size; a double tap
 * toggles the view's scale about the tapped point.
 */
package com.daldetec.viewbigpicturelibrary.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import listener.PhotoTapListener;

/** A big picture: a tap goes to the tap listener, a double tap zooms in twice as large and back. */
public class PhotoView extends AppCompatImageView {

    private static final float ZOOMED = 2f;

    private PhotoTapListener photoTapListener;
    private final GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming; without it, no tap
                // would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Coordinates become fractions of the view, e.g. x 270 in a 540 px wide view
                    // gives 0.5.
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1, and a zoom of 1 doubles; the pivot is the tap, so
                // that point stays put on screen.
                float scale = getScaleX() > 1f ? 1f : ZOOMED;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
