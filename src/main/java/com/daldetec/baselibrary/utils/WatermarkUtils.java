/*
 * Draws repeated, rotated text across an Activity as a watermark, with settings kept in one shared
 * instance. init adds a full-size FrameLayout to the Activity's content view; show then sets that
 * layout's background to a WatermarkDrawable built from the current settings, or clears it when
 * the watermark is off. The setters return the instance for chaining, and show must be called
 * again after a change for it to take effect. The watermark starts disabled, so
 * setShowWatermark(true) is needed before show draws anything.
 */
package com.daldetec.baselibrary.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 水印显示工具类
 */
public class WatermarkUtils {

    private static WatermarkUtils sInstance;

    /** 用于绘制水印的字符串 */
    private String mText;
    /** 用于绘制水印的字符颜色 */
    private int mTextColor;
    /** 文字大小 */
    private float mTextSize;
    /**
     * 绘制时的旋转角度
     */
    private float mRotation;
    /** 是否显示水印 */
    private boolean mShowWatermark;

    private WatermarkUtils () {
        initWatermarkInfo();
    }

    public static WatermarkUtils getInstance() {
        if (sInstance == null) {
            synchronized (WatermarkUtils.class) {
                sInstance = new WatermarkUtils();
            }
        }
        return sInstance;
    }
    /**
     * 初始化水印参数
     */
    private void initWatermarkInfo() {
        mText = "示例公司";
        mTextColor = 0xdededede;
        // Treated as sp and converted to pixels with MetricsUtil.sp2px at draw time.
        mTextSize = 15.0F;
        // In degrees; Canvas.rotate turns negative values counterclockwise.
        mRotation = -25.0F;
        mShowWatermark = false;     //默认不显示水印
    }

    /**
     * 设置是否显示水印，默认不显示
     * @param showWatermark
     */
    public WatermarkUtils setShowWatermark(boolean showWatermark) {
        mShowWatermark = showWatermark;
        // Turning the watermark off resets text, colour, size and rotation to the defaults, so
        // custom values must be set again after turning it back on.
        if (!mShowWatermark) initWatermarkInfo();       //不显示水印时，直接初始化数据
        return sInstance;
    }

    public WatermarkUtils setText(String text) {
        mText = text;
        return sInstance;
    }

    public WatermarkUtils setTextColor(int textColor) {
        mTextColor = textColor;
        return sInstance;
    }

    public WatermarkUtils setTextSize(float textSize) {
        mTextSize = textSize;
        return sInstance;
    }

    public WatermarkUtils setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    /**
     * 触发对页面选中布局的水印显示
     * @param view  父布局View
     */
    public void show(FrameLayout view) {
        if (view == null) {
            LogUtils.d("请先初始化水印工具");
            return;
        }
        if (!mShowWatermark) {
            LogUtils.d("是否显示页面水印……………………" + mShowWatermark);
            // Removes any background of the layout, not only a watermark.
            view.setBackground(null);
            return;
        }

        // Values are copied in, so later setter calls leave this drawable unchanged until show
        // runs again.
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = mText;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;
        view.setBackground(drawable);

    }

    /**
     * 初始化水印显示
     * @param activity
     */
    public FrameLayout init(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout mainLayout = new FrameLayout(activity);             //当显示水印时，让父布局铺满
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the existing children of the content view, so it draws above them.
        contentParent.addView(mainLayout);
        return mainLayout;
    }

    /**
     * 用于绘制水印的Drawable
     */
    private class WatermarkDrawable extends Drawable {
        /** 用于绘制水印的字符串 */
        private String mText;
        /** 用于绘制水印的字符颜色 */
        private int mTextColor;
        /** 文字大小 */
        private float mTextSize;
        /** 绘制时的旋转角度 */
        private float mRotation;
        /** 绘制时的Paint */
        private Paint mPaint;

        WatermarkDrawable() {
            super();
            mPaint = new Paint();
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().right;
            int height = getBounds().bottom;
            // The diagonal, so rows still reach the corners after rotation: 1080 by 1920 gives
            // about 2202.
            int length = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(MetricsUtil.sp2px(mTextSize));
            mPaint.setAntiAlias(true);
            float textwidth = mPaint.measureText(mText);
            // Empty text measures 0 and nothing is drawn.
            if (textwidth <= 0) return;
            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            canvas.rotate(mRotation);
            // About ten rows over the diagonal: 2202 / 10 gives rows 220 px apart.
            int step = length / 10;
            int row = 0;
            for (int y = step; y <= length; y += step) {
                float x = -width;
                //奇数行首个文字偏移一个文字宽度，之后每隔一个文字宽度绘制
                float offset = row++ % 2 * textwidth;
                while ((x += offset) < width) {
                    canvas.drawText(mText, x, y, mPaint);
                    offset = 2.0F * textwidth;
                }
            }
            canvas.restore();
        }
        @Override
        public int getOpacity() {
            // Reported as translucent so whatever lies under the layout stays visible between the
            // text.
            return PixelFormat.TRANSLUCENT;
        }
        @Override
        public void setAlpha(int i) {

        }
        @Override
        public void setColorFilter(ColorFilter colorfilter) {

        }
    }

}
