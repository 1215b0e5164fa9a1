/*
 * An AppCompatImageView with no behaviour of its own: both constructors pass straight to the
 * superclass, so it works from code and from layout XML.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A conference participant's microphone state. */
public class MicImageView extends AppCompatImageView {

    public MicImageView(Context context) {
        super(context);
    }

    public MicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
