/* Stand-in for the IM client SDK's media message base (cn.wildfirechat; see remote/ChatManager): a local and a remote copy. */
package cn.wildfirechat.message;

public abstract class MediaMessageContent extends MessageContent {

    public String localPath;
    public String remoteUrl;
}
