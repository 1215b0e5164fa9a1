/* Stand-in for the IM client SDK's image message (cn.wildfirechat; see remote/ChatManager): the image and its JPEG thumbnail. */
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageMessageContent extends MediaMessageContent {

    private final byte[] thumbnailBytes;

    public ImageMessageContent(String localPath, String remoteUrl, byte[] thumbnailBytes) {
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.thumbnailBytes = thumbnailBytes;
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public Bitmap getThumbnail() {
        return thumbnailBytes == null ? null : BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
