/*
 * A bare View subclass that overrides no drawing or touch handling. Both constructors only forward
 * to View.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The letter index beside the contact list. */
public class QuickIndexBar extends View {

    public QuickIndexBar(Context context) {
        super(context);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
