package cn.brimetec.chat.kit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The kit's screens: {@link #beforeViews()}, then the layout {@link #contentLayout()}, then
 * {@link #bindViews()} and {@link #afterViews()}.
 */
public abstract class WfcBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeViews();
        setContentView(contentLayout());
        bindViews();
        afterViews();
    }

    protected abstract int contentLayout();

    /** Before the layout is set, e.g. to read the intent. */
    protected void beforeViews() {
    }

    /** Right after the layout is set, to find the views. */
    protected void bindViews() {
    }

    /** Once the views are found, to fill them. */
    protected void afterViews() {
    }
}
