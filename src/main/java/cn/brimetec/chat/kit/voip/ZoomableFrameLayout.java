package cn.brimetec.chat.kit.voip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of a call that holds a participant's video. */
public class ZoomableFrameLayout extends FrameLayout {

    public ZoomableFrameLayout(Context context) {
        super(context);
    }

    public ZoomableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
