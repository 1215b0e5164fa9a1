/*
 * Owns a CameraManager, a preview SurfaceView and a ScanBoxView, and connects camera frames to the
 * subclass's decoder. startCamera opens the camera and starts its preview; startScan sets the
 * spotting flag and attaches this view as the frame callback, which startCamera also does when
 * spotting was set earlier, so the two may come in either order. Each frame is checked for
 * brightness on the calling thread, then decoded on a shared single-thread executor, and the
 * result is handled back on the main thread. stopCamera, onPause and onDestroy all stop scanning
 * and close the camera.
 */
package scanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.daldetec.scancodelibrary.R;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrcodeview.ScanResult;

/**
 * A camera scanner: the back camera's preview with the scan box over it. While spotting, preview
 * frames are decoded one at a time off the main thread by the subclass (processBitmapData); the
 * first decoded text goes to the delegate and spotting stops until startScan. The delegate also
 * hears when the scene gets too dark and when the camera can't be opened.
 */
public abstract class QRCodeViewBase extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * The success callback is always posted to the main thread; the other two run on whichever
     * thread calls startCamera or onPreviewFrame.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * An average luma below this counts as dark; luma runs from 0 to 255.
     */
    private static final int DARK_LUMA = 60;
    /**
     * Static, so all scanners share one decode thread and their decodes run one after another.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    public int scanType;
    public ScanBoxView scanBoxView;
    /**
     * Public, so other classes such as OpenFlashlightRunnable reach the camera through it.
     */
    public CameraManager cameraManager = new CameraManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private SurfaceHolder surfaceHolder;
    /**
     * spotting means frames should be decoded; decoding means a frame is already in the executor,
     * so newer frames are dropped.
     */
    private boolean spotting;
    private boolean decoding;
    /**
     * Null until the first frame, so the first brightness reading is always reported.
     */
    private Boolean dark;

    public QRCodeViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView preview = new SurfaceView(context);
        preview.setId(R.id.bgaqrcode_camera_preview);
        preview.getHolder().addCallback(this);
        // Added before the scan box, so the box draws over the preview.
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called from the constructor, so a subclass's implementation runs before that subclass's
        // own field initializers and constructor body.
        setupReader();
    }

    public abstract void setupReader();

    public abstract ScanResult processBitmapData(byte[] data, int width, int height);

    public boolean isQRCodeOnly() {
        // True only when scanType equals 4.
        return scanType == 4;
    }

    /** Whether decoded corner points are checked against the box; the whole frame counts here. */
    public boolean needPointCheck() {
        return false;
    }

    public boolean isInvalidScan(PointF[] points, Rect scanBox, boolean isQRCode, String result) {
        return false;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        // A failed open reports the error and leaves the spotting flag as it was.
        if (!cameraManager.open()) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        try {
            cameraManager.startPreview(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // A preview that fails to start closes the camera again before the error is reported.
            cameraManager.close();
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Scanning requested before the camera opened takes effect here.
        if (spotting) {
            cameraManager.camera.setPreviewCallback(this);
        }
    }

    public void startSpot() {
        startScan();
    }

    public void startScan() {
        spotting = true;
        if (cameraManager.isOpen()) {
            cameraManager.camera.setPreviewCallback(this);
        }
    }

    public void stopScan() {
        spotting = false;
        if (cameraManager.isOpen()) {
            cameraManager.camera.setPreviewCallback(null);
        }
    }

    public void stopCamera() {
        stopScan();
        cameraManager.close();
    }

    public void releaseCamera() {
        stopCamera();
    }

    public void onPause() {
        stopCamera();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while one is still decoding are skipped rather than queued.
        if (!spotting || decoding || data == null) {
            return;
        }
        // Brightness is judged on every accepted frame, before its decode is queued.
        Camera.Size size = camera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        decoding = true;
        DECODER.execute(() -> {
            ScanResult result = processBitmapData(data, size.width, size.height);
            mainHandler.post(() -> {
                decoding = false;
                // A result that arrives after stopScan is dropped; a found result stops scanning
                // first, so the delegate hears one result per startScan.
                if (result != null && spotting) {
                    stopScan();
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(result.result);
                    }
                }
            });
        });
    }

    /**
     * Reads every 16th byte of the first width×height bytes, the luma plane of the camera's
     * default NV21 preview format; e.g. 640×480 gives 307200 bytes and 19200 samples, and an
     * average under 60 counts as dark.
     */
    private void reportBrightness(byte[] data, int pixels) {
        long sum = 0;
        int samples = 0;
        for (int i = 0; i < Math.min(pixels, data.length); i += 16) {
            sum += data[i] & 0xff;
            samples++;
        }
        boolean isDark = samples > 0 && sum / samples < DARK_LUMA;
        // The delegate hears only changes, not every frame.
        if (dark == null || dark != isDark) {
            dark = isDark;
            if (delegate != null) {
                delegate.onCameraAmbientBrightnessChanged(isDark);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // When the camera opened before the surface existed, the display is attached now;
        // otherwise startCamera passes the holder itself.
        if (cameraManager.isOpen()) {
            try {
                cameraManager.camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // the preview stays without a surface
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here; stopCamera does that.
        surfaceHolder = null;
    }

    public void setCornerWidthSize(int px) {
        scanBoxView.setCornerWidth(px);
    }

    public void setCornerHeightSize(int px) {
        scanBoxView.setCornerHeight(px);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot read, such as
     * anything other than #RRGGBB, #AARRGGBB or a known color name; the same holds for the other
     * color setters.
     */
    public void setBorderColor(String color) {
        scanBoxView.setBorderColor(Color.parseColor(color));
    }

    public void setBorderSize(int px) {
        scanBoxView.setBorderSize(px);
    }

    public void setScanLineColor(String color) {
        scanBoxView.setScanLineColor(Color.parseColor(color));
    }

    public void setReactWidth(float ratio) {
        scanBoxView.setWidthRatio(ratio);
    }

    public void setCornerColor(String color) {
        scanBoxView.setCornerColor(Color.parseColor(color));
    }

    public void setScanLineImg(String path) {
        scanBoxView.setScanLineImage(path);
    }

    public void setMarginTop(int px) {
        scanBoxView.setMarginTop(px);
    }
}
