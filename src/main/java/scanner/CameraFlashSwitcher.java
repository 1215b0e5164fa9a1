package scanner;

import android.hardware.Camera;

/** Turns a camera's torch on or off. */
public final class CameraFlashSwitcher {

    private CameraFlashSwitcher() {
    }

    public static void setTorch(boolean on, Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // the camera went away meanwhile
        }
    }
}
