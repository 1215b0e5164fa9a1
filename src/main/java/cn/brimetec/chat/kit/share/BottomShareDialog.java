/*
 * Shows a bottom sheet whose WeChat row sends a pending share payload to WeChat. A caller creates
 * it with newInstance, then calls shareMessage, which stores the payload in a field and shows the
 * sheet. onCreateDialog inflates the layout and wires the row's click to shareToWechat. On click,
 * the code checks for a context, a payload and an installed WeChat, then hands the payload to the
 * shared WechatShare instance and closes the sheet.
 */
package cn.brimetec.chat.kit.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.kit.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * @描述: 底部 分享的 item
 */
public class BottomShareDialog extends BottomSheetDialogFragment {

    private IShareMessage message;

    public static BottomShareDialog newInstance() {
        return new BottomShareDialog();
    }

    /**
     * The payload must be stored before show, because the click handler reads the field later;
     * passing null makes a click only close the sheet.
     */
    public void shareMessage(FragmentManager manager, IShareMessage message) {
        this.message = message;
        show(manager, null);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The view is
        // inflated with no parent since the dialog itself becomes its container.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_share, null);
        dialog.setContentView(view);
        initView(view);
        return dialog;
    }


    private void initView(View view) {
        LinearLayout wechatLayout = view.findViewById(R.id.wechatLayout);
        wechatLayout.setOnClickListener(v -> shareToWechat());
    }


    private void shareToWechat() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The payload is held only in memory, so a sheet rebuilt by the system has none; close it.
        if (message == null) {
            dismiss();
            return;
        }
        // When WeChat is missing, the sheet stays open behind a short toast, so the user can still
        // close it or try again.
        if (!isWechatInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WechatShare  wxShare = WechatShare.getInstance(context);

        // A file payload's fileUri is a content URI string from FileProvider, so WeChat's package
        // is given read access to it; without this, WeChat could not open the file.
        if (message instanceof IShareMessage.MessageFile) {
            //增加临时微信读取权限
            context.grantUriPermission("com.tencent.mm", Uri.parse(((IShareMessage.MessageFile) message).fileUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        wxShare.share(message);
        dismiss();
    }

    private boolean isWechatInstalled(){
        Context context = getContext();
        if(context != null){
            return WechatShare.getInstance(context).isWechatInstalled();
        }

        return false;
    }

}
