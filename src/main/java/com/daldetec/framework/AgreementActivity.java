/*
 * Shows one of two agreement pages in a web view under a matching title, picking the page from an
 * integer extra in the launching intent; the back button simply closes the screen.
 */
package com.daldetec.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.baselibrary.utils.LanguageSwitchUtils;
import com.daldetec.framework.utils.StatusBarUtils;

public class AgreementActivity extends AppCompatActivity {

    private LinearLayout backBtn;
    private TextView titleText;
    private WebView webView;

    /**
     * Intent extra key read in onCreate; the value 1 selects the service agreement and any other
     * value selects the privacy agreement.
     */
    public static final String AGREEMENT_TYPE = "AGREEMENT_TYPE";
//    AGREEMENT_TYPE: 1、用户服务协议、 其他、用户隐私协议

    @Override
    protected void attachBaseContext(Context newBase) {
        // the language stored by tsSwitchLanguage, as on every page
        super.attachBaseContext(LanguageSwitchUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this);
        DeviceInfoUtils.setActivityOrientation(this);
        setContentView(R.layout.activity_webview);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.titleText);
        webView = findViewById(R.id.webView);


        // Defaults to -1 when the extra is absent, which falls through to the privacy page; for
        // example type 1 loads the service agreement, while 2 or no extra at all loads the privacy
        // page.
        int type = getIntent().getIntExtra(AGREEMENT_TYPE, -1);
        if (type == 1) {
            titleText.setText("用户服务协议");
            webView.loadUrl(BuildConfig.APP_SERVER_URL + "/app/h5/userServiceAgreement.html");
        } else {
            titleText.setText("用户隐私协议");
            webView.loadUrl(BuildConfig.APP_SERVER_URL + "/app/h5/privacyProtocol.html");
        }
    }


}
