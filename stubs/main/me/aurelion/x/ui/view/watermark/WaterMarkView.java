/*
 * Stand-in for the WaterMarkView library's watermark layer, which no registry serves: a plain view, so the generated binding that holds
 * it can inflate its layout. Nothing in the project calls its members.
 */
package me.aurelion.x.ui.view.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WaterMarkView extends FrameLayout {

    public WaterMarkView(Context context) {
        super(context);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
