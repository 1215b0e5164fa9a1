/* Stand-in for the IM client SDK's voice message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public class SoundMessageContent extends MediaMessageContent {

    private final int duration;

    public SoundMessageContent(String localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public String digest(Message message) {
        return "[语音]";
    }
}
