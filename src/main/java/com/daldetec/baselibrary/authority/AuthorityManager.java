/*
 * A lazily created singleton that forwards license checks to AuthorityUtils: init checks both the
 * package and the expiry, while initPackage checks only the package.
 */
package com.daldetec.baselibrary.authority;

import android.content.Context;

public class AuthorityManager {
    public static AuthorityManager authorityManager;

    public static AuthorityManager getInstance(){
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from both creating one.
        if(authorityManager == null){
            synchronized(AuthorityManager.class){
                if(authorityManager == null){
                    authorityManager = new AuthorityManager();
                }
            }
        }
        return authorityManager;
    }

    /**
     * @description  初始化验证包名与签名时间逻辑
     */
    public boolean init(Context context){
        return AuthorityUtils.checkAppInfo(context);
    }

    /**
     * @description 仅校验包名
     */
    public boolean initPackage(Context context){
        return AuthorityUtils.checkPackage(context);
    }

}
