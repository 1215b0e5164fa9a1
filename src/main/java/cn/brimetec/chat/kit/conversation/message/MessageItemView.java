package cn.brimetec.chat.kit.conversation.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One message row of a conversation: its children are the portrait, the name and the content. */
public class MessageItemView extends LinearLayout {

    public MessageItemView(Context context) {
        super(context);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
