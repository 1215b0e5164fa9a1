/* Stand-in for the IM client SDK's message content base (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public abstract class MessageContent {

    /** The one-line text a conversation list shows for the message. */
    public abstract String digest(Message message);
}
