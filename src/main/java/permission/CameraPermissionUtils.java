/*
 * Extends the base PermissionUtils with two wrappers around its isLackPermissions check and adds a
 * settings dialog bound to the activity. The dialog itself is built on the first show, or on
 * prepare, and its positive button opens this app's page in system settings.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.daldetec.baselibrary.utils.PermissionUtils;

/** The camera permission of a scan screen: checked, asked for, and a dialog leading to the app's settings once refused. */
public class CameraPermissionUtils extends PermissionUtils {

    public final SettingsDialog permissionDialog;

    public CameraPermissionUtils(Activity activity) {
        super(activity);
        permissionDialog = new SettingsDialog(activity);
    }

    /**
     * Both wrappers pass the array straight to isLackPermissions, so they always give opposite
     * answers for the same array.
     */
    public boolean lacksPermissions(String[] permissions) {
        return isLackPermissions(permissions);
    }

    public boolean hasPermissions(String[] permissions) {
        return !isLackPermissions(permissions);
    }

    /** Asks to grant the camera in the app's settings. */
    public static class SettingsDialog {
        private final Activity activity;
        private AlertDialog dialog;

        SettingsDialog(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each call builds a new AlertDialog; the cancel button has no listener and just closes
         * it.
         */
        public void prepare() {
            // The package: uri points the settings screen at this app's own details page.
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("需要相机权限")
                    .setMessage("扫码需要使用相机，请在设置中允许相机权限")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (d, which) -> activity.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                    .create();
        }

        public void show() {
            // Builds the dialog on the first show when prepare was never called.
            if (dialog == null) {
                prepare();
            }
            dialog.show();
        }
    }
}
