/* Stand-in for the IM client SDK's text message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public class TextMessageContent extends MessageContent {

    private final String content;

    public TextMessageContent(String content) {
        this.content = content;
    }

    @Override
    public String digest(Message message) {
        return content;
    }
}
