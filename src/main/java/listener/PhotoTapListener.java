package listener;

import android.widget.ImageView;

/** Told where a big picture was tapped; by default a tap does nothing. */
public interface PhotoTapListener {

    default void onPhotoTap(ImageView view, float x, float y) {
    }
}
