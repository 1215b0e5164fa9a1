/*
 * Reacts to a compound button's checked state by changing the scan activity's light label and,
 * through the ZXingView's camera manager, turning the flashlight on or off.
 */
package scancontrol;

import android.hardware.Camera;
import android.widget.CompoundButton;

import com.daldetec.scancodelibrary.view.ScanQRCodeActivity;
import com.daldetec.scancodelibrary.view.ZXingView;

import scanner.OpenFlashlightRunnable;
import scanner.CameraFlashSwitcher;
import scanner.CameraManager;

public final class ScanToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanQRCodeActivity activity;
    public ScanToggleListener(ScanQRCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button,  boolean on) {
        if (on) {
            // The label is set before the light action, so it shows the new state even while
            // turning on is still delayed.
            activity.lightText.setText("关灯");
            ZXingView zxingView = activity.zxingView;
            // turn the light on right away when auto focus is available, else after a short delay
            zxingView.postDelayed((Runnable)(new OpenFlashlightRunnable(zxingView)), (long)(zxingView.cameraManager.isAutoFocus() ? 0 : 500));
        } else {
            activity.lightText.setText("开灯");
            CameraManager cameraManager =activity.zxingView.cameraManager;
            // Turning off only touches the torch when the camera is open; otherwise only the label
            // changes.
            if (!cameraManager.isOpen()) {
                return;
            }

            Camera camera = cameraManager.camera;
            CameraFlashSwitcher.setTorch(false, camera);
        }
    }

}
