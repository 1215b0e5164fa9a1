/*
 * Handles Weex navigator calls, turning push requests into activity launches and pop requests into
 * finishing activities from a static stack. push reads a JSON payload and keeps its leftsliding,
 * orientation and inputMode values in instance fields. It then either redirects an index.js URL to
 * LoginActivity or builds a VIEW intent for the URL, and a closePageNum value finishes that many
 * tracked activities. pop and finishAllActivity finish activities from the top of the static list,
 * which changes only through addActivity and removeActivity. Every nav-bar title and item method
 * returns false without acting.
 */
package com.daldetec.framework.extend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.utils.WXLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义 Navigator
 */
public class NavigatorAdapter implements IActivityNavBarSetter {
    private static final String URL = "url"; // 页面跳转的url
    private static final String LEFTSLIDING = "leftsliding"; // 默认为true ，true可以返回，false 不可返回；
    private static final String ORIENTATION = "orientation"; // 默认为 portrait
    // 竖屏，landscape为横屏；
    private static final String INPUT_MODE = "inputMode"; // 软键盘弹出模式,pan、resize；

    private static final String CLOSE_PAGE_NUM = "closePageNum"; // 页面栈需要还原的长度，通过长度获取栈顶部的某个节点；

    private static final String TAG = "Navigator";
    private static final String SCHEME_WEEX_RES = "file";
    private static final String SCHEME_APP_DEEPLINK = "app";

    /**
     * Static and shared by every adapter instance; the last element counts as the top of the
     * stack. Entries stay after finish() until removeActivity drops them.
     */
    private static List<Activity> mActivitys = new ArrayList<Activity>();

    private Context mContext;
    /**
     * These fields keep the last value any push supplied, so a later push without the key reuses
     * it as an intent extra. inputMode stays null until a push sets it.
     */
    private String canBack = "true";
    private String orientation = "portrait";
    private String inputMode;
    private int closePageNum = 0;

    public NavigatorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each nav-bar setter and clearer ignores its argument and returns false.
     */
    @Override
    public boolean setNavBarTitle(String arg0) {
        return false;
    }

    @Override
    public boolean setNavBarLeftItem(String arg0) {
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String arg0) {
        return false;
    }

    @Override
    public boolean setNavBarRightItem(String arg0) {
        return false;

    }

    @Override
    public boolean clearNavBarLeftItem(String arg0) {
        return false;

    }

    @Override
    public boolean clearNavBarMoreItem(String arg0) {
        return false;

    }

    @Override
    public boolean clearNavBarRightItem(String arg0) {
        return false;

    }

    /**
     * Always returns true, because JSON, number and launch failures are caught and logged. The
     * option fields are updated before the url check, so an empty url still changes them but skips
     * both the launch and closePageNum.
     */
    @Override
    public boolean push(String json) {
        try {
            JSONObject jsonObj = JSON.parseObject(json);
            String url = jsonObj.getString(URL);
            if (jsonObj.containsKey(LEFTSLIDING)) {
                canBack = jsonObj.getString(LEFTSLIDING);
            }
            if (jsonObj.containsKey(ORIENTATION)) {
                orientation = jsonObj.getString(ORIENTATION);
            }
            if (jsonObj.containsKey(INPUT_MODE)) {
                inputMode = jsonObj.getString(INPUT_MODE);
            }
            if (!TextUtils.isEmpty(url)) {
                // For an index.js URL, LoginActivity starts in place of the page, and
                // closePageNum, when present, still finishes that many tracked activities. A
                // non-numeric value is logged and ignored.
                if (replaceIndexWeexPageToLoginActivity(url)) {
                    if(jsonObj.containsKey(CLOSE_PAGE_NUM)){
                        try {
                            closePageNum = Integer.valueOf(jsonObj.getString(CLOSE_PAGE_NUM));
                            finishActivity(closePageNum);
                        } catch (Exception e) {
                            WXLogUtils.eTag(TAG, e);
                        }
                    }
                    return true;
                }
                // The new page is started before any finishing, so closePageNum counts from the
                // top of the list as it stands at this point.
                Intent intent = getIntent(Uri.parse(url));
                mContext.startActivity(intent);
                // 关闭页面，指定页面
                if (jsonObj.containsKey(CLOSE_PAGE_NUM)) {
                    try {
                        // 需要关闭的页面个数
                        closePageNum = Integer.valueOf(jsonObj.getString(CLOSE_PAGE_NUM));
                        // 指定次数关闭
                        finishActivity(closePageNum);
                    } catch (Exception e) {
                        WXLogUtils.eTag(TAG, e);
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            WXLogUtils.eTag(TAG, e);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds an implicit VIEW intent limited to this app's package. An app: scheme adds the
     * DEFAULT category, a file: scheme adds a package-prefixed custom category, and any other
     * scheme gets none. NEW_TASK is set because mContext need not be an Activity.
     */
    private Intent getIntent(Uri uri) {
        String scheme = uri.getScheme();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        intent.putExtra("canBack", canBack);
        intent.putExtra("orientation", orientation);
        intent.putExtra("inputMode", inputMode);
        if (SCHEME_APP_DEEPLINK.equals(scheme)) {
            intent.addCategory("android.intent.category.DEFAULT");
        } else if (SCHEME_WEEX_RES.equals(scheme)) {
            intent.addCategory(mContext.getPackageName() + ".android.intent.category.ts");
        }
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Matches any URL containing assets/dist/index.js, wherever it appears in the string, and
     * launches LoginActivity by class.
     */
    private boolean replaceIndexWeexPageToLoginActivity(String url){
        if(url.contains("assets/dist/index.js")){
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * @param json 1、当json为空时，直接关闭当前页面； 2、当json中有参数时，则按json中参数num，关闭页面；
     * @return 始终返回 true
     */
    @Override
    public boolean pop(String json) {
        // With a null context nothing is finished, yet true is still returned.
        if (mContext != null) {
            // 解析指定页面栈还原
            JSONObject jsonObj = JSON.parseObject(json);
            if (jsonObj != null && jsonObj.containsKey("num")) {
                try {
                    // 指定还原返回的页面 num：和 closePageNum 配合使用
                    int num = Integer.parseInt(jsonObj.getString("num"));
                    // num 401 finishes all but the bottom activity; with 5 tracked, 4 are
                    // finished. A num at or above the size finishes all, and a smaller num
                    // finishes exactly num.
                    if (401 == num) {
                        // 直接还原到 index.js
                        finishActivity(mActivitys.size() - 1);
                    } else if (mActivitys.size() <= num) {
                        finishActivity(mActivitys.size());
                    } else {
                        finishActivity(num);
                    }
                } catch (Exception e) {
                    WXLogUtils.eTag(TAG, e);
                    e.printStackTrace();
                    // A non-numeric num lands here and falls back to closing one page.
                    finishActivity(1);
                }
            } else {
                // 直接关闭
                finishActivity(1);
            }
        }
        return true;
    }

    /**
     * 从栈顶开始结束指定个数的活动
     *
     * @param finishTo 需要结束的活动个数
     */
    private static void finishActivity(int finishTo) {
        // Walks down from the last index, finishing one activity per pass until finishTo are done
        // or the list runs out. With 5 entries and finishTo 2, indexes 4 and 3 are finished. With
        // finishTo 9, all 5 are finished, and the method returns when bottom reaches -1. A zero or
        // negative finishTo finishes nothing.
        int bottom = mActivitys.size() - 1;
        while (mActivitys.size() - bottom - 1 < finishTo) {
            if (bottom < 0) {
                return;
            }
            Activity activity = mActivitys.get(bottom);
            activity.finish();
            bottom--;
        }
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAllActivity() {
        // Passing the full size finishes every tracked activity, though the entries remain until
        // removeActivity.
        finishActivity(mActivitys.size());
    }

    /**
     * 添加Activity到容器中
     */
    public static void addActivity(Activity activity) {
        // Null is ignored; adding the same activity twice tracks it twice.
        if (activity != null) {
            mActivitys.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        // Removes only one occurrence per call.
        if (mActivitys.contains(activity)) {
            mActivitys.remove(activity);
        }
        mActivitys.size();
    }

    /**
     * 强制退出应用程序
     */
    private static void exitApp() {
        try {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
