/* Stand-in for the IM client SDK's link message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public class LinkMessageContent extends MessageContent {

    private final String title;
    private final String url;

    public LinkMessageContent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public String digest(Message message) {
        return "[链接]" + title;
    }
}
