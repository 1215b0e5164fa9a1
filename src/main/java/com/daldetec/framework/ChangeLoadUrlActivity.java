/*
 * Lets the user edit the address to load: the field is prefilled from AppConfig.getLaunchUrl, and
 * on confirm the text is saved under the preference key "weexUrl", the main page is opened and
 * this page closes.
 */
package com.daldetec.framework;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.framework.utils.AppConfig;
import com.daldetec.framework.utils.SkipUtils;
import com.daldetec.framework.utils.StatusBarUtils;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

/**
 * function: 输入加载路径的页面
 */
public class ChangeLoadUrlActivity extends AppCompatActivity {

    private EditText etInput;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this);
        DeviceInfoUtils.setActivityOrientation(this);
        setContentView(R.layout.activity_change_load_url);
        etInput = findViewById(R.id.et_input);
        content = AppConfig.getLaunchUrl(this);
        etInput.setText(content);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so whatever the field holds then is what gets
                // saved, stored exactly as typed.
                content = etInput.getText().toString();
                SharedPreferencesUtils.getInstance().putString("weexUrl",content,ChangeLoadUrlActivity.this);
                SkipUtils.skipMainActivity(ChangeLoadUrlActivity.this);
                // Finishing after starting the main page removes this page from the back stack, so
                // pressing back does not return here.
                finish();
            }
        });
    }
}
