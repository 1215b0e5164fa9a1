/*
 * Draws a text watermark onto a copy of a bitmap. A Builder collects the context, bitmap, text,
 * colour and alignment. The constructor rejects a missing context, bitmap or text, converts the
 * padding from dp to px and derives the font size from the bitmap width. draw() wraps the text
 * into lines by character count, picks a start point from the alignment and paints each line onto
 * a mutable copy, leaving the source bitmap as it was.
 */
package com.daldetec.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片添加水印
 *
 */
public class DrawText2Bitmap {
    private TextAlgin algin;//文字对齐方式
    private int padding_size = 15;//图片与文字四边的距离 dp
    private Bitmap bitmap;//需要写水印的图片
    private String text;//水印的内容
    private int color;//水印颜色
    private int size;//文字大小 px
    private Context context;

    private DrawText2Bitmap(Builder builder) {

        this.context = builder.context;
        if (null == this.context) {
            throw new NoSupportException("context 不能为空");
        }

        // padding_size starts at 15 and is converted from dp to pixels once here, before any
        // layout maths uses it.
        this.padding_size = MetricsUtil.dp2px(this.context,padding_size);

        this.bitmap = builder.bitmap;
        if (null == this.bitmap) {
            throw new NoSupportException("bitmap 不能为空");
        }

        this.text = builder.text;
        if (null == this.text) {
            throw new NoSupportException("text 不能为空");
        }

        // The size comes only from the bitmap width; the builder cannot set it.
        this.size = getTextSize(this.bitmap,this.context);

        // A colour of 0, which is also fully transparent black, is treated as unset and becomes
        // white.
        if (0 == builder.color) {
            this.color = Color.WHITE;
        }else {
            this.color = builder.color;
        }

        if (null == builder.algin) {
            this.algin = TextAlgin.CENTER;
        } else {
            this.algin = builder.algin;
        }

    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }


    public Bitmap draw(){
        //创建画笔
        Paint mPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setTextSize(size);

        Rect bounds = new Rect();
        // Line capacity is two thirds of (bitmap width minus one padding) divided by the font size
        // in px, assuming each character is about one font size wide. For example, a 1000 px
        // bitmap with 45 px padding and a 30 px font gives 636 / 30 = 21 characters per line,
        // never fewer than 1.
        int textLength = text.length();
        mPaint.getTextBounds(text,0,textLength,bounds);

        //文字所占的高度
        int textHeight = bounds.height();

        //文字所占的宽度(水印占图片宽度的 2/3)
        int textWidth = ((bitmap.getWidth()-padding_size)/3) *2;

        //根据文字大小，计算出单行长度可容纳的字数
        int lineTextCount = Math.max(1, textWidth / size);

        List<String> vector = new ArrayList<>();
        int maxLength = 0;//记录单行的最大字符数

        //添加换行符，目的为了处理文字不显示的情况
        text = text
            +"\n";

        // Splitting on newlines keeps the caller's explicit line breaks. split drops trailing
        // empty strings, so the appended newline adds no empty line.
        String[] arrayString = text.split("\n");
        for (String c : arrayString){
            //单行内字符个数
            int eachLineTextCount = c.length();
            if (eachLineTextCount > lineTextCount) {
                // A long line is cut into chunks of lineTextCount characters, with the last chunk
                // taking the remainder. For example, 50 characters at 21 per line gives 2 full
                // chunks plus 8 left over, so 3 lines of 21, 21 and 8.
                int array_count = (int) (eachLineTextCount / lineTextCount);
                int left_count = eachLineTextCount % lineTextCount;
                //将剩余文字的数量划分到其他数组中
                array_count = left_count > 0 ? ++array_count : array_count;
                for (int i = 0; i < array_count; i++) {
                    String content;
                    if (i < (array_count - 1)) {
                        content = c.substring(i * lineTextCount, (i + 1) * lineTextCount);
                    }else {
                        content = c.substring(i * lineTextCount);
                    }

                    vector.add(content);

                    // maxLength is the longest line in characters. The CENTER and right alignments
                    // use it to estimate how wide the text block is.
                    if (content.length() > maxLength) {
                        maxLength = content.length();
                    }
                }
            } else {
                vector.add(c);
                if (c.length() > maxLength) {
                    maxLength = c.length();
                }
            }
        }

        Point point = getStartPositionLines(textHeight,size,vector.size(),maxLength);

        //绘制文字到位图上
        return drawTextLinesToBitmap(bitmap,vector,textHeight,mPaint,point);
    }

    /**
     * 获取文字起始位置
     * heightInterval 行高度
     * maxLength 最大行长度
     * maxLineCount 最大行个数
     */
    private Point getStartPositionLines(int heightInterval,int textSize,int maxLineCount,int maxLength){
        Point point = null;
        int x,y;
        switch (algin){
            // drawText's y is the baseline, so the first baseline sits one line height below the
            // top padding.
            case LEFT_TOP:
                x = padding_size;
                y = heightInterval + padding_size;
                point = new Point(x,y);
                break;
            case CENTER:
                // The width is estimated as font size times characters. For example, on a 1000 px
                // bitmap with a 30 px font and 21 characters, x = (1000 - 630) / 2 = 185. y moves
                // up by half the total block height.
                x = (bitmap.getWidth()-textSize*maxLength)/2;
                y = bitmap.getHeight() /2 - (heightInterval*maxLineCount)/2;
                point = new Point(x, y);
                break;
            case LEFT_BOTTOM:
                x = padding_size;
                // y is the first line's baseline, placed so that the last line, n-1 line heights
                // lower, has its baseline padding_size above the bottom edge.
                y = bitmap.getHeight() - heightInterval*(maxLineCount-1) - padding_size;
                point = new Point(x, y);
                break;
            case RIGHT_TOP:
                x = bitmap.getWidth()-textSize*maxLength - padding_size;
                y = heightInterval + padding_size;
                point = new Point(x, y);
                break;
            case RIGHT_BOTTOM:
                x = bitmap.getWidth()-textSize*maxLength - padding_size;
                y = bitmap.getHeight() - heightInterval*(maxLineCount-1) - padding_size;
                point = new Point(x, y);
                break;
            default:
                // Any other alignment value draws from the origin.
                point = new Point(0, 0);
                break;
        }

        return point;
    }

    private Bitmap drawTextLinesToBitmap(Bitmap bitmap, List<String> vector, int heightInterval, Paint paint, Point point) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // 设置位图的颜色样式
        if(bitmapConfig == null) {
            // copy() needs a config. A null from getConfig falls back to RGB_565, which has no
            // alpha channel.
            bitmapConfig = Bitmap.Config.RGB_565;
        }

        // 设置抖动
        paint.setDither(true);
        // 设置位图滤波
        paint.setFilterBitmap(true);
        // The copy is mutable so the Canvas can draw into it, and the caller's bitmap is left as
        // it was.
        Bitmap watermarked = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(watermarked);

        // 根据最上角的坐标画行字符
        for (int i = 0; i < vector.size(); i ++) {
            // Line i's baseline is i line heights below the start point. The line height is the
            // measured text height, with no extra spacing.
            canvas.drawText(vector.get(i), point.x, (i * heightInterval) + point.y, paint);
        }

        return watermarked;
    }


    /**
     * 获取添加水印的字体大小
     * @param bitmap
     * @param context
     * @return px
     */
    private int getTextSize(Bitmap bitmap, Context context){
        // 字体大小
        int textSize = (int) (bitmap.getWidth() * 0.03);// 自定义字体大小
        // The font is 3% of the bitmap width but never smaller than 8 sp. For example, a 200 px
        // wide bitmap gives 6 px, which is raised to the pixel value of 8 sp.
        int minSize = MetricsUtil.sp2px(context,8.0F);
        if (textSize < minSize) {
            textSize = minSize;
        }

        return textSize;
    }


    /**
     * Unset fields stay null or 0. The outer constructor then throws for a missing context, bitmap
     * or text, and falls back to white and CENTER for colour and alignment.
     */
    public final static class Builder {
        private Context context;
        private Bitmap bitmap;
        private String text;
        private int color;
        private TextAlgin algin;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder algin(TextAlgin algin) {
            this.algin = algin;
            return this;
        }

        public DrawText2Bitmap build() {
            return new DrawText2Bitmap(this);
        }
    }


    /**
     * Unchecked, so build() can throw it without a throws clause.
     */
    static class NoSupportException extends RuntimeException {
        public NoSupportException() {

        }
        public NoSupportException(String message) {
            super(message);
        }
    }
}
