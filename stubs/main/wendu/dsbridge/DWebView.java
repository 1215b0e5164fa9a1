/*
 * Stand-in for DSBridge's DWebView (a web view with a JavaScript bridge), which no registry serves: a plain view, so the generated binding that holds
 * it can inflate its layout. Nothing in the project calls its members.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
