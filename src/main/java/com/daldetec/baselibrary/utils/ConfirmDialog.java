/*
 * A modal confirmation dialog with an optional title, a message, and cancel and confirm buttons.
 * The constructors only store the text and listener. Views are looked up and filled in onCreate,
 * so the strings must be set before the dialog is first shown. Both buttons dismiss it, and
 * confirm then calls the listener; touching outside does not close it. Once attached to a window,
 * its width becomes 70% of the screen.
 */
package com.daldetec.baselibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldetec.baselibrary.R;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends Dialog {
    private TextView titleText;
    private TextView contentText;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private String mTitle, mContent;
    private View.OnClickListener mOnConfirmClickListener;

    public ConfirmDialog(Context context, int titleRes, int contentRes, View.OnClickListener onConfirmClickListener) {
        // Both resource IDs are resolved to strings right away and passed to the four-argument
        // constructor.
        this(context, context.getResources().getString(titleRes), context.getResources().getString(contentRes), onConfirmClickListener);
    }

    /**
     * No title is given, so mTitle stays null and onCreate hides the title view.
     */
    public ConfirmDialog(Context context, String contentStr, View.OnClickListener onConfirmClickListener) {
        super(context, R.style.DialogTheme);
        mContent = contentStr;
        mOnConfirmClickListener = onConfirmClickListener;
        setCanceledOnTouchOutside(false);
    }

    public ConfirmDialog(Context context, String titleStr, String contentStr, View.OnClickListener onConfirmClickListener) {
        super(context, R.style.DialogTheme);
        mTitle = titleStr;
        mContent = contentStr;
        mOnConfirmClickListener = onConfirmClickListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        titleText = findViewById(R.id.titleTxt);
        contentText = findViewById(R.id.contentTxt);
        cancelBtn = findViewById(R.id.cancelBtn);
        confirmBtn = findViewById(R.id.confirmBtn);
        contentText.setText(mContent);
        // TextUtils.isEmpty treats null and "" the same, and either one hides the title with GONE
        // so it takes no space.
        if (TextUtils.isEmpty(mTitle)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(mTitle);
            titleText.setVisibility(View.VISIBLE);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog has closed. The
                // clicked confirm view is passed on as v.
                dismiss();
                if (mOnConfirmClickListener != null) mOnConfirmClickListener.onClick(v);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives 756 px; the int cast drops any fraction.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
