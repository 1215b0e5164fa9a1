/* Stand-in for the IM client SDK's file message (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.message;

public class FileMessageContent extends MediaMessageContent {

    private final String name;

    public FileMessageContent(String name, String localPath, String remoteUrl) {
        this.name = name;
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public String digest(Message message) {
        return "[文件]" + name;
    }
}
