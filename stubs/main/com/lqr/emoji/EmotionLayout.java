/*
 * Stand-in for the emoji library's EmotionLayout (the emoji keyboard), which no registry serves: a plain view, so the generated binding that holds
 * it can inflate its layout. Nothing in the project calls its members.
 */
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmotionLayout extends LinearLayout {

    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
