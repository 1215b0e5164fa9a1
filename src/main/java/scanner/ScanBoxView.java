/*
 * Draws an overlay for a camera preview on each onDraw: it works out a square box from the view's
 * size, dims the area around it, strokes the border, fills the corner marks, paints the scan line
 * and lays out the tip text below. The scan line moves by itself, because each draw advances its
 * offset and posts the next redraw about 16 ms later until stopping is asked for. Each setter
 * stores its value and calls invalidate, so the next frame uses it.
 */
package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

/**
 * The scan box drawn over the camera preview: a dimmed surround, the box's border and corners, a
 * scan line moving down it, and the tip text below. The box is a guide: whole frames are decoded.
 */
public class ScanBoxView extends View {

    /**
     * One Paint serves every shape, so each step in onDraw sets the style and color it needs
     * before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These dp defaults can call getResources because field initializers run after the View
     * constructor has stored the context.
     */
    private int cornerWidth = dp(20);
    private int cornerHeight = dp(3);
    private int borderColor = Color.WHITE;
    private int borderSize = dp(1);
    private int scanLineColor = Color.GREEN;
    private int cornerColor = Color.GREEN;
    private float widthRatio = 0.7f;
    /**
     * A negative value means no fixed offset, and box() then centers the box vertically.
     */
    private int marginTop = -1;
    private Bitmap scanLineBitmap;
    private String tipText = "将二维码放入框内，即可自动扫描";
    private boolean stopMoveScanLine;
    /**
     * Pixel offset of the scan line below the box's top; onDraw keeps it from 0 up to the box
     * height.
     */
    private float scanLineTop;

    public ScanBoxView(Context context) {
        super(context);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(dp(14));
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2, dp(1.5) gives 3 and dp(20)
     * gives 40.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The part of a preview frame to decode; null: the whole frame, as the box only guides the user. */
    public Rect getScanBoxRect(int previewHeight) {
        return null;
    }

    /**
     * The side is the view width times widthRatio, centered horizontally; a 1000 px wide view with
     * ratio 0.7 gives a 700 px side and a left edge at 150.
     */
    private RectF box() {
        float size = getWidth() * widthRatio;
        float left = (getWidth() - size) / 2;
        float top = marginTop >= 0 ? marginTop : (getHeight() - size) / 2;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = box();
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x66 is 102 of 255, about 40 percent black.
        paint.setColor(0x66000000);
        // The top and bottom strips span the full width, while the side strips only run from the
        // box top to the box bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        paint.setColor(borderColor);
        // The stroke is centered on the box edges, so half of borderSize falls inside the box.
        canvas.drawRect(box, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        // Each row holds a corner point and then the x and y directions that point into the box;
        // the top-right corner has -1 for x because its arm reaches left.
        float[][] corners = {{box.left, box.top, 1, 1}, {box.right, box.top, -1, 1}, {box.left, box.bottom, 1, -1}, {box.right, box.bottom, -1, -1}};
        for (float[] c : corners) {
            // Each corner gets two rectangles: a horizontal arm cornerWidth long and cornerHeight
            // thick, then a vertical arm with the two sizes swapped; min and max put the edges in
            // order whatever the sign, so for the top-right corner the first arm runs from right
            // minus cornerWidth to right.
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * cornerWidth), Math.min(c[1], c[1] + c[3] * cornerHeight),
                    Math.max(c[0], c[0] + c[2] * cornerWidth), Math.max(c[1], c[1] + c[3] * cornerHeight), paint);
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * cornerHeight), Math.min(c[1], c[1] + c[3] * cornerWidth),
                    Math.max(c[0], c[0] + c[2] * cornerHeight), Math.max(c[1], c[1] + c[3] * cornerWidth), paint);
        }

        float lineY = box.top + scanLineTop;
        if (scanLineBitmap != null) {
            canvas.drawBitmap(scanLineBitmap, null, new RectF(box.left, lineY, box.right, lineY + dp(4)), null);
        } else {
            paint.setColor(scanLineColor);
            canvas.drawRect(box.left + dp(4), lineY, box.right - dp(4), lineY + dp(2), paint);
        }

        // The width is clamped to at least 1 so it stays positive before the view has a size; the
        // text is centered across the whole view, not just across the box.
        StaticLayout tip = StaticLayout.Builder.obtain(tipText, 0, tipText.length(), tipPaint, Math.max(1, getWidth()))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        // Shifts the text 16 dp below the box; save and restore keep this shift out of later
        // drawing.
        canvas.translate(0, box.bottom + dp(16));
        tip.draw(canvas);
        canvas.restore();

        if (!stopMoveScanLine && box.height() > 0) {
            scanLineTop = (scanLineTop + dp(2)) % box.height();
            postInvalidateDelayed(16);
        }
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        // Null becomes an empty string because onDraw calls tipText.length().
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    /**
     * True stops the next draw from posting another one; false starts the loop again through this
     * invalidate.
     */
    public void setStopMoveScanLine(boolean stop) {
        stopMoveScanLine = stop;
        invalidate();
    }

    void setCornerWidth(int px) {
        cornerWidth = px;
        invalidate();
    }

    void setCornerHeight(int px) {
        cornerHeight = px;
        invalidate();
    }

    void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    void setBorderSize(int px) {
        borderSize = px;
        invalidate();
    }

    void setScanLineColor(int color) {
        scanLineColor = color;
        invalidate();
    }

    void setWidthRatio(float ratio) {
        widthRatio = ratio;
        invalidate();
    }

    void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    /** A picture file drawn as the scan line; one that can't be read keeps the plain line. */
    void setScanLineImage(String path) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves onDraw
        // drawing the plain line; a null path clears the image.
        scanLineBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        invalidate();
    }

    void setMarginTop(int px) {
        // Zero or more fixes the box's top at that many pixels; a negative value centers the box
        // again.
        marginTop = px;
        invalidate();
    }
}
