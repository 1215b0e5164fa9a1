/*
 * Checks a bundled license asset. It reads the file, decrypts it with the built-in RSA public key
 * into a JSON string, and compares its bundleID with the MD5 hex of the app's package name.
 * checkAppInfo adds an expiry test on expireDate, a millisecond timestamp; unless "on" is false, a
 * failed test shows a blocking notice dialog. Every failure before the package match returns
 * false, and unreadable or undecryptable data becomes null or an empty string rather than an
 * exception.
 */
package com.daldetec.baselibrary.authority;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 权限验证
 */
public class AuthorityUtils {

    /**
     * @description 权限验证 -> 包名 + 签名时间
     */
    public static boolean checkAppInfo(Context context) {
        String licenseInfo = getLicenseFile(context);
        if(TextUtils.isEmpty(licenseInfo))
            return false;
        String appInfo = decryAppInfo(licenseInfo);
        if(TextUtils.isEmpty(appInfo))
            return false;
        if(!checkPackageKey(context, appInfo))
            return false;
        JSONObject jsonObject = JSON.parseObject(appInfo);
        boolean ok = true;
        // A missing "on" key leaves ok true, so expiry is checked by default; "on": false turns
        // the check off.
        if(jsonObject.containsKey("on"))
            ok = jsonObject.getBoolean("on");
        // An expired or absent date only shows the dialog; the method still returns true, so
        // callers see true either way.
        if(ok && !checkDate(appInfo)){
            showTipDialog(context);
        }
        LogUtils.d("权限验证通过…………………………");
        return true;
    }

    /**
     * @description 仅包名验证
     */
    public static boolean checkPackage(Context context) {
        String licenseInfo = getLicenseFile(context);
        if(TextUtils.isEmpty(licenseInfo))
            return false;
        String appInfo = decryAppInfo(licenseInfo);
        if(TextUtils.isEmpty(appInfo))
            return false;
        if(!checkPackageKey(context, appInfo))
            return false;
        LogUtils.d("包名验证通过…………………………");
        return true;
    }

    /**
     * @description 有效期校验失败提示
     */
    private static void showTipDialog(final Context context) {
        // Needs a context that can show an AppCompat dialog, such as an Activity;
        // setCancelable(false) means only the button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("您的原生应用框架授权已到期，为了不影响您的使用体验，请及时联系示例科技团队！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * @description 公钥解密
     */
    private static String decryAppInfo(String appToken){
        try{
            // Any decryption failure, such as bad Base64 or a key mismatch, is caught and turned
            // into an empty string, which callers treat as failure.
            return EncryAndDecryUtils.decryByRSAPublic(appToken, EncryAndDecryUtils.PUBLIC_KEY);
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @description 包名校验
     */
    private static boolean checkPackageKey(Context context, String appInfo){
        if (TextUtils.isEmpty(appInfo))
            return false;
        JSONObject jsonObject = JSON.parseObject(appInfo);
        String bundleId = "";
        if(jsonObject.containsKey("bundleID"))
            bundleId = jsonObject.getString("bundleID");
        if(TextUtils.isEmpty(bundleId))
            return false;
        // bundleID must hold the 32-character lowercase hex MD5 of the package name, in the form
        // md5 builds it.
        if(getPackageEncry(context).equals(bundleId))
            return true;
        else
            return false;
    }

    /**
     * @description 签名时间有效期校验
     */
    private static boolean checkDate(String appInfo){
        if (TextUtils.isEmpty(appInfo))
            return false;
        JSONObject jsonObject = JSON.parseObject(appInfo);
        String expireDate = "";
        if(jsonObject.containsKey("expireDate"))
            expireDate = jsonObject.getString("expireDate");
        if(TextUtils.isEmpty(expireDate))
            return false;
        // expireDate is milliseconds since the epoch, compared with the current clock; the
        // boundary millisecond itself still passes. A non-numeric value makes Long.parseLong throw
        // out of this method.
        if(System.currentTimeMillis()<=Long.parseLong(expireDate)){
            LogUtils.d("有效期验证通过………………………");
            return true;
        }
        return false;
    }

    /**
     * @description 获取授权文件内容
     */
    private static String getLicenseFile(Context context) {
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("daldetec.license-android"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            // Lines are joined with no separator and the result is trimmed, so Base64 wrapped over
            // several lines becomes one string.
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();
            return Result.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @description 获取当前应用包名的MD5值
     */
    private static String getPackageEncry(Context ctx) {
        String packageName = getPackageName(ctx);
        LogUtils.d("当前应用包名：" + packageName);
        String packageEncry = null;
        if (!TextUtils.isEmpty(packageName))
            packageEncry = EncryAndDecryUtils.md5(packageName);
        return packageEncry;
    }

    /**
     * @description 获取应用包名
     */
    private synchronized static String getPackageName(Context ctx) {
        try {
            // Returns null when the lookup fails, and getPackageEncry then treats that as an empty
            // name.
            String packageName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).packageName;
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
