package core.tools.view.filepreview;

import android.content.Context;

import com.daldetec.baselibrary.view.TSWebView;

/** The web view the file preview component shows its page in: the app's TSWebView. */
public class FilePreviewWebView extends TSWebView {

    public FilePreviewWebView(Context context) {
        super(context);
        setShowLoading(false);
    }
}
