/* Stand-in for the IM client SDK's message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

import cn.wildfirechat.model.Conversation;

public class Message {

    public long messageUid;
    public long serverTime;
    public String sender;
    public String[] toUsers;
    public Conversation conversation;
    public MessageContent content;
}
