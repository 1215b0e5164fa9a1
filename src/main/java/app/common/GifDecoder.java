/*
 * Decodes a GIF held in memory into a list of full-size Bitmaps, each with its display delay in
 * milliseconds. read() pulls the whole stream into a byte array and walks it with the position
 * cursor, starting from the header. At each 0x21 or 0x2c byte it slices out the next block. A
 * graphic control block sets the disposal and delay used by the next image block. Each image block
 * is rebuilt with the header into a one-frame GIF that BitmapFactory decodes. The result is laid
 * over previousFrame and stored. endFrame() then carries the disposal and image forward to the
 * next frame, so read() must be called before getFrame() returns anything.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 用于加载、计算每一帧的时间和所有存储在ArrayList中的帧的GIF图像表示的解码器类
 */
public class GifDecoder {

    /**
     * File read status: No errors.
     * 文件读取状态:无错误。
     */
    public final static int STATUS_OK = 0;

    /**
     * File read status: Error decoding file (may be partially decoded)
     * 文件读取状态:解码文件时出错(可能已部分解码)
     */
    public final static int STATUS_FORMAT_ERROR = 1;

    /**
     * File read status: Unable to open source.
     * 文件读取状态:无法打开源。
     */
    public final static int STATUS_OPEN_ERROR = 2;

    /**
     * Logical screen size taken from the header; used as the size of combined frames and compared
     * with each frame's own size.
     */
    protected int width; // full image width

    protected int height; // full image height

    /**
     * 文件读取状态
     */
    protected int status;

    /**
     * Incremented before the frame is rendered and added, so during renderFrame it is one more
     * than frames.size().
     */
    protected int frameCount; // frames read from current file

    protected ArrayList<GifFrame> frames; // 已解码的帧

    /**
     * GIF disposal method from the latest graphic control block; 0 is stored as 1 and cleared to 0
     * by endFrame().
     */
    protected int disposal = 0; //帧处理方法

    protected int lastDisposal = 0; // 上一帧的处理方法

    /**
     * 当前帧
     */
    protected Bitmap currentFrame;

    /**
     * 上一帧，用于背景
     */
    protected Bitmap previousFrame;

    /**
     * 帧显示的时间，以毫秒为单位
     */
    protected int delay = 0;
    private final GifDecoder self = this;
    /**
     * Read cursor into the byte array from readAll(); each block parser is given it and read()
     * advances it by the block's size.
     */
    private int position = 0;
    private GifHeader header;
    private ImageDescriptor imageDescriptor;
    private GraphicControl graphicControl;

    public GifDecoder() {
    }

    /**
     * 存储在ArrayList中的一帧GIF图像。
     */
    private static class GifFrame {
        /**
         * 帧的图像
         */
        public Bitmap image;
        /**
         * 显示帧之前的延迟时间，以毫秒为单位
         */
        public int delay;
        /**
         * ms is already in milliseconds; read() multiplies the GIF's hundredths of a second by 10.
         */
        public GifFrame(Bitmap image, int ms) {
            this.image = image;
            this.delay = ms;
        }
    }

    /**
     * Logical screen descriptor: 6 signature/version bytes, width and height, a packed byte at
     * index 10 and two more bytes, 13 in all, plus any global color table.
     */
    private class GifHeader {
        public byte[] data;
        public int size;
        public GifHeader(byte[] source, int offset) {
            boolean globalColorFlag = (source[offset + 10] & 0x80) != 0; // Global color table
            int globalColorTableSize = (source[offset + 10] & 0x07);
            this.size = 13;
            if (globalColorFlag) {
                // A table holds 2^(N+1) RGB triples; for N = 7 that is 13 + 3 * 256 = 781 bytes.
                this.size = (int) (13 + 3 * Math.pow(2, (globalColorTableSize + 1))); // 13 + globalColorSize in bytes
            }
            this.data = new byte[this.size];
            System.arraycopy(source, offset, this.data, 0, this.size);
        }

        public int getHeight() {
            // Little-endian 16-bit value from bytes 8 and 9; bytes 0x20, 0x01 give 0x0120 = 288.
            return ((this.data[9] & 0xFF) << 8 ) + ( this.data[8] & 0xFF );
        }

        public String getSignature() {
            return new String(this.data, 0, 3);
        }

        public int getWidth() {
            return ((this.data[7] & 0xFF) << 8 ) + ( this.data[6] & 0xFF );
        }
    }

    /**
     * Image block: the 0x2c separator, left, top, width, height and a packed byte (10 bytes), an
     * optional local color table, then the LZW code size and data sub-blocks.
     */
    private class ImageDescriptor {
        public byte[] data;
        public int size;
        public ImageDescriptor(byte[] source, int offset) {
            boolean localColorTableFlag = (source[offset + 9] & 0x80) != 0; // Local color table
            int localColorTableSize = (source[offset + 9] & 0x07);
            this.size = 10;
            if (localColorTableFlag) {
                this.size = (int) (10 + 3 * Math.pow(2, (localColorTableSize + 1))); // 10 + localColorSize in bytes
            }

            // Find image data end (looking for zero length code).
            // 查找图像数据末尾(查找零长度代码)。
            int blockStart = this.size + 1; // Skip LZW Minimum Code Size
            // Each sub-block starts with a length byte; a length of 0 ends the image data.
            int blockSize = source[offset + blockStart] & 0xFF;
            while (blockSize != 0) {
                // Jumps past the data and its length byte, e.g. with no local table a first length
                // of 255 moves blockStart from 11 to 267; a 0 there gives size 268.
                blockStart += blockSize + 1;
                blockSize = source[offset + blockStart] & 0xFF;
            }

            // Get image content data.
            // 获取图像内容数据
            this.size = blockStart + 1; // Add last zero byte
            this.data = new byte[this.size];
            System.arraycopy(source, offset, this.data, 0, this.size);
        }

        public int getHeight() {
            return ((this.data[8] & 0xFF) << 8 ) + ( this.data[7] & 0xFF );
        }

        public int getWidth() {
            // Bytes 1 to 4 hold left and top, so width is at 5 and 6, little-endian.
            return ((this.data[6] & 0xFF) << 8 ) + ( this.data[5] & 0xFF );
        }
    }

    /**
     * Fixed 8-byte block: 0x21, 0xF9, block size, a packed flag byte, a 2-byte delay, the
     * transparent color index and a terminator.
     */
    private class GraphicControl {
        public byte[] data;
        public int size = 8;
        public GraphicControl(byte[] source, int offset) {
            this.data = new byte[8];
            System.arraycopy(source, offset, this.data, 0, 8);
        }

        public int getDelay() {
            // Delay in hundredths of a second, little-endian from bytes 4 and 5.
            return ((this.data[5] & 0xFF) << 8 ) + ( this.data[4] & 0xFF );
        }

        public int getDisposal() {
            // Bits 2 to 4 of the packed byte, giving 0 to 7.
            return (this.data[3] & 0x1C) >> 2;
        }

        public int getReserved() {
            return (this.data[3] & 0xE0) >> 5;
        }

        public int hasTransparency() {
            return (this.data[3]&0x01);
        }

        public int getUserInput() {
            return (this.data[3] & 0x02) >> 1;
        }

        public void enableTransparency() {
            // Rebuilds the packed byte with bit 0 set and the other fields unchanged, e.g.
            // reserved 0, disposal 2, user input 0 gives (2 << 2) | 1 = 9, written back as "09"
            // parsed to 9.
            int flags = ((getReserved() << 5) | (getDisposal() << 2) | (getUserInput() << 1) | 1);
            this.data[3] = (byte)Integer.parseInt(toPaddedHex(flags, 2), 16);
        }
    }

    /**
     * Size counts 0x21, 0xFF, the length byte and 11 identifier bytes (14), plus the first
     * sub-block length byte at index 14.
     */
    private class AppExtension {
        public byte[] data;
        public int size;

        public AppExtension(byte[] source, int offset) {
            this.size = 15; // Default app extension length.
            int dataSize = source[offset + 14] & 0xFF; //块大小
            while (dataSize != 0) {
                this.size += dataSize + 1; // + bytesize
                // this.size - 1 is the index of the length byte that follows the sub-block just
                // counted, e.g. a first length of 3 gives size 19 and reads index 18.
                dataSize = source[offset + this.size - 1] & 0xFF;
            }
            this.data = new byte[this.size];
            System.arraycopy(source, offset, this.data, 0, this.size);

        }
    }

    private class CommentExtension {
        public byte[] data;
        public int size;

        /**
         * Only 0x21 and 0xFE precede the first length byte, so the base size is 3.
         */
        public CommentExtension(byte[] source, int offset) {
            this.size = 3; // Default comment extension length.
            int dataSize = source[offset + 2] & 0xFF; //块大小
            while (dataSize != 0) {
                this.size += dataSize + 1; // + bytesize
                dataSize = source[offset + this.size - 1] & 0xFF;
            }
            this.data = new byte[this.size];
            System.arraycopy(source, offset, this.data, 0, this.size);

        }
    }

    private class PlainTextExtension {
        public byte[] data;
        public int size;

        /**
         * 0x21, 0x01, a length byte and 12 bytes of text grid data come first, so the first
         * sub-block length is at index 15.
         */
        public PlainTextExtension(byte[] source, int offset) {
            this.size = 16; // Default plain text extension length.
            int dataSize = source[offset + 15] & 0xFF; //块大小
            while (dataSize != 0) {
                this.size += dataSize + 1; // + bytesize
                dataSize = source[offset + this.size - 1] & 0xFF;
            }
            this.data = new byte[this.size];
            System.arraycopy(source, offset, this.data, 0, this.size);
        }
    }

    /**
     * Returns the decoded frame drawn over previousFrame at the logical screen size. If the frame
     * cannot be decoded it returns previousFrame itself, which may be null, and on a write failure
     * it returns null.
     */
    private Bitmap renderFrame() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        /*将图像某些部分的连续帧图像改变添加到帧旧图像中GIF图像通常存储帧与每帧数据，数据量减少，
        但是需要一些其他处理来显示实际的动画。*/
        try {
            // The header always goes first so a frame is decoded with the global color table and
            // screen size.
            buffer.write(header.data); // GIF文件头和全局颜色表，可以由几帧共享
            if (graphicControl!=null) { //图形控制扩展
                // A frame smaller than the screen gets its transparency flag set before decoding,
                // so the decoded image can be laid over the previous one.
                if(this.width != imageDescriptor.getWidth() || this.height != imageDescriptor.getHeight()) {
                    if(graphicControl.hasTransparency()==0) graphicControl.enableTransparency();
                }
                buffer.write(graphicControl.data);
            }
            buffer.write(imageDescriptor.data); // 图像描述
            // The trailer byte closes the one-frame GIF so BitmapFactory sees a complete file.
            buffer.write(0x3b); // GIF终结符
            buffer.flush();

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inMutable = true;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

            InputStream in = new BufferedInputStream (new ByteArrayInputStream(buffer.toByteArray()));
            Bitmap map = BitmapFactory.decodeStream(in);
            if(map==null) {
                return previousFrame; // null if there is no previous frame
            }

            if(previousFrame!=null) {
                // Combine bitmaps.
                Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(combinedBitmap);
                // Previous composite first, then the new frame on top, both at the origin of a new
                // ARGB_8888 bitmap.
                c.drawBitmap(previousFrame, 0f, 0f, null); //帧，用于背景
                c.drawBitmap(map, 0f, 0f, null);  // 当前帧的位图
                return combinedBitmap;
            } else {
                return map; // Return the current bitmap
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                buffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a Integer value to a formatted String hex number.
     * 将整数值转换为格式化的字符串十六进制数。
     */
    public static String toPaddedHex(int value, int length) {
        // Keeps the last length digits or left-pads with zeros, e.g. (5, 2) gives "05" and (0x1AB,
        // 2) gives "AB".
        String hexStr = Integer.toHexString(value).toUpperCase();
        if(hexStr.length() < length) {
            while (hexStr.length() < length) {
                hexStr = "0"+hexStr;
            }
        } else if(hexStr.length() > length) {
            hexStr = hexStr.substring(hexStr.length() - length);
        }
        return hexStr;
    }

    public static byte[] readAll(InputStream input) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks until read returns -1; a read failure propagates, but a
        // failure while closing is only printed.
        for (int read = -1; (read = input.read(buffer)) != -1;) {
            output.write(buffer, 0, read);
        }
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

    /**
     * 从输入流读取GIF文件
     */
    public int read(InputStream inStream) throws IOException {
        // Clears frames, counters and the cursor so a decoder can be reused for another file.
        reset();
        if(inStream != null) {
            byte[] data = readAll(inStream);
            try {
                this.header = new GifHeader(data, this.position);
                position += header.size;
                this.width = header.getWidth();
                this.height = header.getHeight();
                // Width and height are taken before this check, so a failed signature still leaves
                // them set from the first bytes.
                if (!header.getSignature().equals("GIF")) {
                    return STATUS_FORMAT_ERROR;
                }
                while (true) {
                    // Every block starts with a one-byte introducer; any other byte at the cursor
                    // throws IOException to the caller.
                    switch (data[position]) {
                        case 0x2c: // Image block header ( 0x2c )
                            imageDescriptor = new ImageDescriptor(data, position); // imageDescriptor存放图像描述的对象
                            position += imageDescriptor.size;
                            frameCount++;
                            if(lastDisposal > 0) {
                                // Disposal 3 restores what was shown before the last frame. For
                                // the third frame frameCount is 3, so n = 1 and getFrame(0) is
                                // used; for the first two frames the background is null. Other
                                // disposal values keep the composite that endFrame() stored.
                                if (lastDisposal == 3) {  //绘制上一帧，用于背景
                                    int n = frameCount - 2;
                                    previousFrame = n > 0 ? getFrame(n - 1) : null;
                                }
                            }
                            currentFrame = renderFrame();
                            frames.add(new GifFrame(currentFrame, delay));
                            // Frame completed.
                            endFrame();
                            break;

                        case 0x21: // Extension block header ( 0x21 )
                            switch (data[position+1] & 0xFF) {
                                case 0xfe: // Comment Extension.
                                    CommentExtension commentExtension = new CommentExtension(data, position);
                                    position += commentExtension.size;
                                    break;

                                case 0xff: // Application Extension.
                                    AppExtension app = new AppExtension(data, position);
                                    position += app.size;
                                    break;

                                case 0xf9: // Graphic Control Extension ( 0xf9 )
                                    graphicControl = new GraphicControl(data, position);
                                    position += graphicControl.size;
                                    disposal = graphicControl.getDisposal();
                                    // An unspecified disposal (0) is treated as 1, which leaves
                                    // the last composite as the background.
                                    if(disposal==0) disposal=1;
                                    // Hundredths of a second to milliseconds, e.g. 10 gives 100
                                    // ms.
                                    delay = graphicControl.getDelay()*10;
                                    break;

                                case 0x01: // Plain text extension.
                                    PlainTextExtension plainText = new PlainTextExtension(data, position);
                                    position += plainText.size;
                                    break;

                                default:
                                    throw new IOException();
                            }
                            break;

                        case 0x3b: // GIFs end block ( 0x3b )
                            // A normal end; frames decoded so far stay available through
                            // getFrame().
                            return status;
                        default:
                            throw new IOException();
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // Block sizes point past the end of the data (truncated or malformed file).
                status = STATUS_FORMAT_ERROR;
                // Reached when a size byte points past the end or the trailer is missing; frames
                // decoded before that stay in the list.
                return status;
            }
        }
        else {
            // A null stream leaves the decoder empty with this status.
            status = STATUS_OPEN_ERROR;
        }
        return status;
    }

    /**
     * 返回GIF图像列表的特定帧的位图表示。
     */
    public Bitmap getFrame(int n) {
        if(frameCount<=0) return null;
        // Wraps the index, e.g. with 5 frames n = 7 returns frame 2; a negative n stays negative
        // after %.
        n = n % frameCount;
        return frames.get(n).image;
    }

    /**
     * 返回当前GIF图像中的帧数。
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * 重置解码状态。
     */
    protected void reset() {
        status = STATUS_OK;
        frameCount = 0;
        frames = new ArrayList<>();
        position = 0;
        previousFrame = null;
        lastDisposal = 0;
    }

    protected void endFrame() {
        // The disposal and image of the frame just finished become the state used when the next
        // image block is read; disposal and delay go back to 0 until the next graphic control
        // block.
        lastDisposal = disposal;
        previousFrame = currentFrame;
        disposal = 0;
        delay = 0;
    }
}
