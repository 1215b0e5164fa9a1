/*
 * Describes a share payload in the terms a WeChat media message needs, plus helpers that turn chat
 * message contents into one. Three nested classes implement it: a web page carrying a URL, an
 * image carrying raw bytes, and a file carrying a content URI string. Each reports a type tag that
 * WechatShare joins with the message id to form the transaction id. The converters pick a file
 * payload when the content's local path exists and otherwise fall back to a web page on its remote
 * URL. bmpToByteArray turns thumbnails into PNG bytes.
 */
package cn.brimetec.chat.kit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.brimetec.chat.kit.utils.FileUtils;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;

import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

public interface IShareMessage {

    /**
     * WechatShare wraps this object in a WXMediaMessage. It fills the title and description from
     * title() and description() only when that wrapper leaves them empty.
     */
    WXMediaMessage.IMediaObject toWXMessageObject();

    String messageId();
    String title();

    String description();

    Bitmap thumbBitmap();

    /**
     * The tag prefixes the transaction id as tag_messageId; for example, a file payload with id 42
     * yields "file_42".
     */
    String shareType();

    class MessageWebPage implements IShareMessage {

        public MessageWebPage(String title, String url, Bitmap thumbBitmap, String messageId) {
            this.title = title;
            this.url = url;
            this.thumbBitmap = thumbBitmap;
            this.messageId = messageId;
        }

        public String title;
        public String url;
        public Bitmap thumbBitmap;
        public String messageId;

        @Override
        public String title() {
            return title;
        }

        /**
         * The web page description reuses the title, so the card shows the same text for both.
         */
        @Override
        public String description() {
            return title;
        }

        @Override
        public Bitmap thumbBitmap() {
            return thumbBitmap;
        }

        @Override
        public String shareType() {
            return "webpage";
        }

        @Override
        public WXWebpageObject toWXMessageObject() {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            return wxWebpageObject;
        }

        @Override
        public String messageId() {
            return messageId;
        }
    }

    class MessageImage implements IShareMessage {

        /**
         * The bytes go unchanged into WXImageObject.imageData. thumbBitmap returns null, so
         * WechatShare leaves thumbData unset for image shares.
         */
        public MessageImage(String messageId, byte[] data) {
            this.messageId = messageId;
            this.data = data;
        }

        public String messageId;

        public byte[] data;

        @Override
        public String messageId() {
            return messageId;
        }

        @Override
        public WXMediaMessage.IMediaObject toWXMessageObject() {
            WXImageObject imgObj = new WXImageObject();
            imgObj.imageData = data;
            return imgObj;
        }

        @Override
        public String title() {
            return "";
        }

        @Override
        public String description() {
            return "";
        }

        @Override
        public Bitmap thumbBitmap() {
            return null;
        }

        @Override
        public String shareType() {
            return "image";
        }
    }

    class MessageFile implements IShareMessage{

        public MessageFile(String title, String fileUri, Bitmap thumbBitmap, String messageId) {
            this.title = title;
            this.fileUri = fileUri;
            this.thumbBitmap = thumbBitmap;
            this.messageId = messageId;
        }

        public String title;
        public String fileUri;
        public Bitmap thumbBitmap;
        public String messageId;

        /**
         * filePath receives the content URI string, not a filesystem path. BottomShareDialog
         * grants WeChat read access to that URI before sending.
         */
        @Override
        public WXFileObject toWXMessageObject() {
            WXFileObject wxFileObject = new WXFileObject();
            wxFileObject.filePath = fileUri;
            return wxFileObject;
        }

        @Override
        public String messageId() {
            return messageId;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String description() {
            return "";
        }

        @Override
        public Bitmap thumbBitmap() {
            return thumbBitmap;
        }

        @Override
        public String shareType() {
            return "file";
        }

    }

    /**
     * The thumbnail is the file-type icon chosen from the file name. If a local copy exists, it is
     * exposed through FileProvider under the app's provider authority and shared as a file.
     * Otherwise the remote URL is shared as a web page titled with the file name, so a file that
     * was never downloaded becomes a link.
     */
    static IShareMessage FileMessageToShareMessage(FileMessageContent fileMessage, String messageId, Context context) {
        Bitmap thumbnail = BitmapFactory.decodeResource(context.getResources(), FileUtils.getFileTypeImageResId(fileMessage.getName()));

        if (FileUtils.isFileExists(fileMessage.localPath)) {
            Uri outUri = FileProvider.getUriForFile(context, "com.daldetec.app.essp".concat(".provider"), new File(fileMessage.localPath));
            return new IShareMessage.MessageFile(fileMessage.getName(), outUri.toString(), thumbnail, messageId);
        }
        return new IShareMessage.MessageWebPage(fileMessage.getName(), fileMessage.remoteUrl, thumbnail, messageId);

    }

    /**
     * An overload for images. A local image is shared as a file with its own thumbnail and an
     * empty title. An image that exists only remotely becomes a web page link, with the system
     * download icon as its thumbnail.
     */
    static IShareMessage FileMessageToShareMessage(ImageMessageContent fileMessage, String messageId, Context context) {
        if (FileUtils.isFileExists(fileMessage.localPath)) {
            Uri outUri = FileProvider.getUriForFile(context, "com.daldetec.app.essp".concat(".provider"), new File(fileMessage.localPath));
            return new MessageFile("", outUri.toString(), fileMessage.getThumbnail(), messageId);
        }

        Bitmap thumbnail = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download);
        return new MessageWebPage("", fileMessage.remoteUrl, thumbnail, messageId);
    }


    /**
     * Only the content's thumbnail bytes are passed on, so the shared picture is the thumbnail and
     * not the full image.
     */
    static IShareMessage ImageMessageToShareMessage(ImageMessageContent imageMessage, String messageId) {
        return new IShareMessage.MessageImage(messageId, imageMessage.getThumbnailBytes());
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value of 100 has no effect.
     * With needRecycle true the bitmap is recycled after compressing and the caller must not use
     * it again. Closing a ByteArrayOutputStream does nothing, and any exception is only printed.
     */
    static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
