package scanner;

import com.daldetec.scancodelibrary.view.ZXingView;

/** Turns the scanner's torch on, once its camera is open. */
public final class OpenFlashlightRunnable implements Runnable {

    private final ZXingView zxingView;

    public OpenFlashlightRunnable(ZXingView zxingView) {
        this.zxingView = zxingView;
    }

    @Override
    public void run() {
        if (zxingView.cameraManager.isFlashlightAvailable()) {
            CameraFlashSwitcher.setTorch(true, zxingView.cameraManager.camera);
        }
    }
}
