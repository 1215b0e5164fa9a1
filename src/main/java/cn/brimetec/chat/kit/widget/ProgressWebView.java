/*
 * A plain WebView subclass: both constructors pass to WebView and nothing is overridden, so it
 * behaves exactly as a WebView.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The chat kit's web view. */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
