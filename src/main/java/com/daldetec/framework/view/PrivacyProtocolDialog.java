/*
 * Shows a privacy consent dialog whose body text holds two tappable links. onCreate inflates the
 * layout and turns fixed character ranges of contentStr into TextClick spans that open
 * AgreementActivity with type 1 or 2. It also wires the cancel and confirm buttons to dismiss the
 * dialog and then call the listeners given to the constructor. onAttachedToWindow sizes the window
 * to 80% of screen width.
 */
package com.daldetec.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldetec.baselibrary.R;
import com.daldetec.framework.AgreementActivity;

public class PrivacyProtocolDialog extends Dialog {

    private TextView contentText, cancelBtn, confirmBtn;
    private View.OnClickListener mOnCancelClickListener;
    private View.OnClickListener mOnConfirmClickListener;
    /**
     * The span offsets in setContentText index into this exact string, so any edit to the text
     * must recompute them.
     */
    private String contentStr = "感谢您使用本APP,我们非常重视您的个人信息和隐私保护。请您务必审慎阅读、充分理解服务协议和隐私政策各条款，包括但不限于服务使用须知、用户行为规范以及为了向您提供服务而收集、使用、存储您个人信息的情况等。您可阅读《用户服务协议》和《隐私协议》了解详细信息。如您同意，请点击”同意继续使用“开始使用我们的产品和服务。";

    public PrivacyProtocolDialog(Context context, View.OnClickListener cancelClickListener, View.OnClickListener confirmClickListener) {
        super(context, R.style.DialogTheme);

        mOnConfirmClickListener = confirmClickListener;
        mOnCancelClickListener = cancelClickListener;
        // Touching outside does not close the dialog; setCancelable is not called, so the back key
        // still cancels it by default, and that path calls neither listener.
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.daldetec.framework.R.layout.dialog_privacy_protocol);

        contentText = findViewById(com.daldetec.framework.R.id.contentTxt);
        cancelBtn = findViewById(com.daldetec.framework.R.id.cancelBtn);
        confirmBtn = findViewById(com.daldetec.framework.R.id.confirmBtn);

        setContentText();


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so listeners find it already
                // closed; a null listener just closes it.
                dismiss();
                if(mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onClick(view);
                }
            }
        });
    }

    private void setContentText() {
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);

        // Span ranges are [start, end) character offsets into contentStr, and EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at the edges out of the link.
        TextClick topic=new TextClick(1);
        //setSpan 为创建好的ClickableSpan对象添加样式
        builder.setSpan(topic,106,114,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //第二个点击事件
        TextClick mention=new TextClick(2);
        // Type 2 is the second link target; the type is passed on as AGREEMENT_TYPE when the span
        // is tapped.
        builder.setSpan(mention,115,121,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(builder);
    }

    private class TextClick extends ClickableSpan {
        /**
         * Sent as AGREEMENT_TYPE; the no-argument constructor leaves it at 0.
         */
        private int clickType;

        public TextClick() {
        }

        public TextClick(int clickType) {
            this.clickType = clickType;
        }

        @Override
        public void onClick(View view) {
            Intent intent=new Intent(getContext(), AgreementActivity.class);
            intent.putExtra("AGREEMENT_TYPE",clickType);
            getContext().startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link color and underline are not applied; links
            // show in this blue with no underline.
            ds.setColor(Color.parseColor("#0082FF"));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080 px wide display gives a width of 864 px, while the height follows
        // the content.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);    //dialog的宽，这里设置的是屏幕宽度的0.8
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;     //dialog 的高，显示内容的高度
        getWindow().setAttributes(params);

    }
}
