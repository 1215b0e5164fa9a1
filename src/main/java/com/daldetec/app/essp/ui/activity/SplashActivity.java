/*
 * Displays the splash layout, then after a one-second delay passes the stored login state to
 * Launcher and finishes, so the splash screen is left out of the back stack. Resume and pause are
 * reported to AppStatusUtils. onNewIntent swaps in the newest intent for later getIntent() reads.
 * Helper methods pick guide images by resource name, read a push deep link according to the active
 * push vendor, pack it into a Bundle, and finish the activity when it was opened into an existing
 * task.
 */
package com.daldetec.app.essp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldetec.app.essp.ui.Launcher;
import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TSPushManager;
import com.daldetec.framework.GuideActivity;
import com.daldetec.framework.R;
import com.daldetec.framework.utils.ApkUtils;
import com.daldetec.framework.utils.AppConfig;
import com.daldetec.framework.utils.AppStatusUtils;
import com.daldetec.framework.utils.SkipUtils;
import com.daldetec.framework.utils.StatusBarUtils;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Description:开始活动  功能1. 显示控件  功能2. 进入引导界面
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * 显示的时间
     */
    private TextView tvHintTime;
    /**
     * 最大时间
     */
    private static final int MAX_TIME = 2;

    private static String TAG = "SplashActivity";
    Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this);
        DeviceInfoUtils.setActivityOrientation(this);
        setContentView(R.layout.activity_splash);
        LogUtils.d("继续执行了………………………………");
        // new Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate. goNext therefore runs on the UI thread after 1000 ms.
        new Handler().postDelayed(this::goNext, 1000);
    }

    private void goNext() {
        Log.d("SplashActivity","goNext");
        // Launcher gets the login flag from AppConfig and decides the next screen from it.
        Launcher.INSTANCE.launch(this, AppConfig.getIsLogin(this));
        finish();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent...");
        // Without setIntent, getIntent() would keep returning the intent that created the
        // activity, and the deep-link and restart checks would read stale extras.
        setIntent(intent);
    }

    /**
     * 跳转到引导界面
     */
    private void turnDownGuide() {
        int guideTotal = AppConfig.getGuideTotal();
        // The guide is skipped when the "MoreTimeStartApp" preference is true or when zero guide
        // pages are configured.
        if (SharedPreferencesUtils.getInstance().getBoolean("MoreTimeStartApp", false, this) || guideTotal == 0) {
            //直接跳到跳转
            SkipUtils.goLauncherActivity(this);
        } else {
            //跳转到引导界面
            ArrayList<Integer> imageResIds = new ArrayList<>();
            // For example, with guideTotal 3 the names guide_1, guide_2 and guide_3 are looked up.
            // Any that resolve to 0 (no such resource) are left out.
            for (int i = 0; i < guideTotal; i++) {
                String startAdImgByIndex = "guide_" + (i + 1);
                int resourceByReflect = ApkUtils.getResourceByReflect(startAdImgByIndex);
                if (resourceByReflect!=0) {
                    imageResIds.add(resourceByReflect);
                }
            }
            // If no name resolved, the launcher screen is used instead of an empty guide.
            if (imageResIds.isEmpty()) {
                SkipUtils.goLauncherActivity(this);
            } else {
                new GuideActivity.Builder(this).setImageResIds(imageResIds).start();
            }
        }
        // An active subscription is disposed before finish so it cannot call back into the
        // finished activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        finish();
    }


    /**
     * 生成相应的bundle 参数
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        // The key is added only when a deep link was found, so the Bundle can be empty.
        if (deepUri != null) {
            bundle.putString(KEY_DEEP_URI, deepUri);
        }
        return bundle;
    }

    String deepUri = null;
    public static final String KEY_DEEP_URI = "deepUri";
    /**
     * 防止首页重启
     */
    private void avoidHomeRestart() {
        // Applies only when the splash is not the task root, meaning it was started on top of an
        // existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            int flags = intent.getFlags();
            LogUtils.d("flags" + flags + ",FLAG_ACTIVITY_BROUGHT_TO_FRONT:" + Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // && binds tighter than ||, so this finishes when the intent was brought to front, or
            // when it is a launcher MAIN intent.
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    private String getDeepUri() {
        // Each push vendor stores the link differently. Huawei uses a plain "deepUri" string
        // extra. Xiaomi uses a MiPushMessage serialized under "key_message", whose extra map holds
        // the link. For Jiguang the field keeps its previous value.
        PushEnum pe = TSPushManager.getInstance().getPushInterface().pushType();
        if (pe == PushEnum.HUAWEI_PUSH) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                deepUri = extras.getString("deepUri");
            }
        } else if (pe == PushEnum.MI_PUSH) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                MiPushMessage miPushMessage = (MiPushMessage) extras.getSerializable("key_message");
                deepUri = (String) miPushMessage.getExtra().get(KEY_DEEP_URI);
            }
        } else if (pe == PushEnum.JIGUANG_PUSH) {
            //极光推送
        }
        LogUtils.d(TAG, "message:" + deepUri);
        return deepUri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // AppStatusUtils is told before super.onResume, and onPause passes this activity.
        AppStatusUtils.getInstance().onResume();
        Log.d("SplashActivity","onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusUtils.getInstance().onPause(this);
        super.onPause();
    }
}
