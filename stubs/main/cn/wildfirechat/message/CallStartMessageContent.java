/* Stand-in for the IM client SDK's call message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public class CallStartMessageContent extends MessageContent {

    private final boolean audioOnly;

    public CallStartMessageContent(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    @Override
    public String digest(Message message) {
        return audioOnly ? "[语音通话]" : "[视频通话]";
    }
}
