/*
 * Click handler that closes the scan screen: any click on the view it is attached to finishes the
 * held ScanQRCodeActivity.
 */
package scancontrol;

import android.view.View;

import com.daldetec.scancodelibrary.view.ScanQRCodeActivity;

public final class ScanCloseListener implements View.OnClickListener {
    public final ScanQRCodeActivity activity;
    public ScanCloseListener(ScanQRCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
