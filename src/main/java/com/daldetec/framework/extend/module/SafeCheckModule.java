/*
 * Gives Weex pages two device checks. checkRoot returns resultCode 0 when AndroidRootUtils reports
 * root and 1 when it does not. isRunByPackage reads an optional "packageList" JSON array and
 * passes it to checkByPrivateFilePath. That method tests whether any caller-given or built-in
 * package name appears in the path of the app's private files directory. For the package check the
 * code meaning is reversed: 1 means a match was found and 0 means none. The "data" map holds the
 * match.
 */
package com.daldetec.framework.extend.module;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.AndroidRootUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 安全检测 类
 */
public class SafeCheckModule extends WXModule {
    private JSCallback mJSCallback;

    /**
     * Each list is matched against the files-directory path and tagged with its own type: caller
     * entries get 0, virtualPkgs 1, virtualLocationPkgs 2 and autoPkgs 3.
     */
    private String[] virtualPkgs = new String[]{"com.bly.dkplat", "com.by.chaos", "com.lbe.parallel", "com.excelliance.dualaid", "com.lody.virtual", "com.qihoo.magic", "com.droi.adocker.pro"};
    /**
     * 包名-检测虚拟定位
     */
    private String[] virtualLocationPkgs = new String[]{"io.xudwoftencentmm", "com.xiaoya.xndw", "com.wifi99.android.locationcheater"};
    /**
     * 包名-需要检测是否被代码自动点击： 自动化应用
     */
    private String[] autoPkgs = new String[]{"com.arlosoft.macrodroid", "com.lmiot.autotool", "me.weishu.exp", "com.qh.AdHook"};

    /**
     * 检测设备是否被root
     * @param callback callback
     */
    @JSMethod
    public void checkRoot(JSCallback callback) {
        // checkRoot only checks for a null callback; unlike isRunByPackage, it does no
        // AuthorityManager check.
        if (callback == null) {
            return;
        }
        boolean rootExist = AndroidRootUtils.checkRootExist();
        Map map = new HashMap<>();
        if (rootExist) {
            map.put("resultCode", 0);
            map.put("resultMsg", "设备有被root");
        } else {
            map.put("resultCode", 1);
            map.put("resultMsg", "设备未被root");
        }
        callback.invoke(map);
    }

    /**
     * 是否被三方应用启动
     */
    @JSMethod
    public void isRunByPackage(String config, JSCallback jsCallback) {
        LogUtils.d("应用是否被第三方应用启动传入参数：" + config);
        // The authority check runs before the null-callback check. Either failure returns
        // silently.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        if (jsCallback == null) {
            return;
        }
        this.mJSCallback = jsCallback;
        JSONObject jsonoObj = JSONObject.parseObject(config);
        if (jsonoObj.containsKey("packageList")) {
            // The list is read back as a string and parsed into strings. A null or empty result
            // falls through to the built-in lists only, which is the same as omitting
            // "packageList".
            List<String> arrays = JSON.parseArray(jsonoObj.getString("packageList"), String.class);
            if (arrays != null && arrays.size() > 0) {
                checkByPrivateFilePath(mWXSDKInstance.getContext(), arrays);
            } else {
                checkByPrivateFilePath(mWXSDKInstance.getContext(), null);
            }
        } else {
            checkByPrivateFilePath(mWXSDKInstance.getContext(), null);
        }
    }

    /**
     *  通过应用私有目录文件夹分析是否含有第三方包名
     * @param mContext 上下文
     */
    public void checkByPrivateFilePath(Context mContext, List<String> packageList) {
        // The test below is a plain substring check, so a name that forms part of a longer path
        // segment also matches.
        String filePath = mContext.getFilesDir().getPath();
        Map<String, Object> dataMap = new HashMap<>();
        //开发者自己定义的危险应用（请在此方法内传入）
        if (packageList != null) {
            // Every match overwrites the same two keys, so dataMap keeps only the last match. The
            // lists are scanned in the order caller, 1, 2, 3. For example, a path that matches
            // both a caller entry and a virtualPkgs entry is reported as type 1 with the
            // virtualPkgs name.
            for (String key : packageList) {
                if (filePath.contains(key)) {
                    dataMap.put("virtualPackage", key);
                    dataMap.put("type", 0);
                }
            }
        }
        /** 检测是否使用虚拟机软件启动 */
        for (String key : virtualPkgs) {
            if (filePath.contains(key)) {
                dataMap.put("virtualPackage", key);
                dataMap.put("type", 1);
            }
        }
        /** 检测是否开启虚拟定位 */
        for (String key : virtualLocationPkgs) {
            if (filePath.contains(key)) {
                dataMap.put("virtualPackage", key);
                dataMap.put("type", 2);
            }
        }
        /** 是否被自动化应用点击 */
        for (String key : autoPkgs) {
            if (filePath.contains(key)) {
                dataMap.put("virtualPackage", key);
                dataMap.put("type", 3);
            }
        }
        Map resultMap = new HashMap<>();
        // An empty dataMap means no list matched, so the reply is code 0, the reverse of
        // checkRoot's meaning of 0. "data" is still included, as an empty map.
        if (dataMap.isEmpty()) {
            LogUtils.d("未检测到通过第三方应用启动………………………………………………………");
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "未检测到通过第三方应用启动");
        } else {
            LogUtils.d("检测到通过第三方应用启动………………………………………………………");
            resultMap.put("resultCode", 1);
            resultMap.put("resultMsg", "检测到通过第三方应用启动");
        }
        resultMap.put("data", dataMap);
        // The reply goes to the callback that isRunByPackage stored in mJSCallback.
        mJSCallback.invoke(resultMap);
    }
}
