/*
 * A TextInputEditText subclass with no overrides. Its two constructors forward to the parent, and
 * the second is the one layout inflation calls with the XML attributes.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/** The chat kit's text field inside a TextInputLayout. */
public class FixedTextInputEditText extends TextInputEditText {

    public FixedTextInputEditText(Context context) {
        super(context);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
