/*
 * Stand-in for the WheelPicker library's wheel, which no registry serves: a plain view, so the generated binding that holds
 * it can inflate its layout. Nothing in the project calls its members.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelPicker extends View {

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
