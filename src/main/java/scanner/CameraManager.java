/*
 * Holds the single Camera the scanner uses plus a previewing flag, so open, preview start and
 * close can be called repeatedly without repeating work. Close stops the preview before releasing
 * the camera. The ability checks read the camera's supported parameter lists and answer false when
 * there is no camera.
 */
package scanner;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/** The back camera a scanner previews: opened, previewing onto a surface, torch and focus abilities. */
public class CameraManager {

    public Camera camera;
    private boolean previewing;

    /** Opens the back camera; false when there is none or it can't be had. */
    boolean open() {
        // Already open: the same camera is kept.
        if (camera != null) {
            return true;
        }
        try {
            // Camera.open() gives the first back-facing camera, or null when there is none; an
            // exception also leaves camera null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera != null;
    }

    void startPreview(SurfaceHolder holder) throws IOException {
        // A second start while previewing does nothing; a null holder starts the preview without a
        // display.
        if (camera == null || previewing) {
            return;
        }
        if (holder != null) {
            camera.setPreviewDisplay(holder);
        }
        camera.startPreview();
        previewing = true;
    }

    void stopPreview() {
        if (camera != null && previewing) {
            // The frame callback is cleared first, so no frames arrive after stopping.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        // Reset even with no camera, so the flag is never left true without one.
        previewing = false;
    }

    void close() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isAutoFocus() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFocusModes();
        // A device that lists no focus modes counts as lacking auto focus.
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean isFlashlightAvailable() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        // Likewise, no listed flash modes means no torch.
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }
}
