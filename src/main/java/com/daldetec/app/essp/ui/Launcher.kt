/*
 * Sends the user to the right screen at startup. A logged-in user goes straight to the main screen
 * while an IM login runs in the background; anyone else gets the login screen. The IM login chains
 * three callback APIs wrapped as suspend calls: it reads the user name and client token from Weex
 * storage, trades the token for an IM secret through TSAppService, and then logs in with ImLogin.
 * It stops early if IM credentials are already stored or if the token or secret is empty. A
 * separate helper opens a Weex bundle URL through an implicit intent limited to this package.
 */
package com.daldetec.app.essp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import cn.brimetec.chat.app.BaseApp
import cn.brimetec.chat.app.login.ImLogin
import cn.brimetec.chat.kit.net.SimpleCallback
import cn.wildfirechat.utils.KeyStoreUtil
import com.daldetec.app.essp.TSAppService
import com.daldetec.app.essp.core.TSResponse
import com.daldetec.app.essp.ui.activity.LoginActivity
import com.daldetec.app.essp.ui.activity.MainActivity
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.appfram.storage.IWXStorageAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object Launcher {
    fun launch(context: Activity, isLogin:Boolean){

        if(isLogin){
            // The coroutine runs on GlobalScope, not the activity, so showMain runs at once and
            // the IM login outlives this activity; it gets the application context for that
            // reason.
            GlobalScope.launch {
                connectIMService(context.applicationContext)
            }
            showMain(context)
        }else{
            showLogin(context,false)
        }

    }


    private fun showMain(context: Context){
        val intent = Intent(context, MainActivity::class.java)

        // CLEAR_TASK with NEW_TASK empties the current back stack, so Back from MainActivity does
        // not return to the launching screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(BaseApp.getContext(),
            android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
    }


    suspend fun connectIMService(context: Context){
        try{
            val oldImUserId = KeyStoreUtil.getData(context, "wf_userId")
            val oldImToken = KeyStoreUtil.getData(context, "wf_token")
            // The login is skipped only when both stored values are non-empty; if only one exists,
            // the full login runs again.
            if (!TextUtils.isEmpty(oldImUserId) && !TextUtils.isEmpty(oldImToken)) {
                return
            }


            val userName = getDataFromWeexStorage("userName")
            val accessToken = getDataFromWeexStorage("clientToken")
            if (TextUtils.isEmpty(accessToken)) {
                return
            }

            val imSecret = convertAppTokenToImSecret(accessToken)

            if (TextUtils.isEmpty(imSecret)){
                return
            }

            val (loggedIn, loginMessage) = loginToImServer(context,userName, imSecret)
            if (!loggedIn) {
                // A rejected IM login becomes an exception caught below, so callers never see it.
                throw Exception(loginMessage)
            }

        }catch (e:Exception){
            // Failures from every step end here, including rejected storage reads and secret
            // requests, and are only printed.
            e.printStackTrace()
        }
    }

    private suspend fun getDataFromWeexStorage(key:String) = suspendCoroutine<String> { continuation ->

        WXSDKEngine.getIWXStorageAdapter().getItem(key, object : IWXStorageAdapter.OnResultReceivedListener {
            override fun onReceived(hashMap: Map<String, Any>?) {
                // Only a "success" result resumes with the "data" entry; any other result resumes
                // with an exception.
                if("success" == hashMap!!.getValue("result")){
                    continuation.resume(hashMap["data"] as String)
                }else{
                    continuation.resumeWithException(Exception("get ${key} empty"))
                }

            }
        })

    }

    private suspend fun convertAppTokenToImSecret(token:String) = suspendCoroutine<String> { continuation ->

        TSAppService.Instance().getImSecret("im-app-prod",token,object :SimpleCallback<TSResponse<String>>(){
            override fun onUiSuccess(t: TSResponse<String>) {
                // Only status 200 counts as success; other statuses turn t.message into the thrown
                // exception.
                if(t.status == 200){
                    continuation.resume(t.data)
                }else{
                    continuation.resumeWithException(java.lang.Exception(t.message))
                }
            }

            override fun onUiFailure(code: Int, msg: String?) {
                continuation.resumeWithException(Exception(msg))
            }

        })



    }

    /**
     * The callback's flag and message come back as a pair, not an exception, so connectIMService
     * decides how to fail.
     */
    private suspend fun loginToImServer(context: Context,account:String,password: String) = suspendCoroutine<Pair<Boolean, String?>> { continuation ->
        ImLogin.LoginToImServer(context,account,password) { res, e ->
            continuation.resume(res to e)
            // This 1 is the lambda's return value, handed back to ImLogin.
            1
        }
    }


    private fun showLogin(context: Context,isKickedOff:Boolean){
        val intent = Intent(context, LoginActivity::class.java)
        // launch always passes false here.
        intent.putExtra("isKickedOff", isKickedOff)
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(
            BaseApp.getContext(),
            android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
    }

    fun launchWeexPageByBundle(context: Activity, bundleJs:String){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(bundleJs)
        intent.putExtra("canBack", "true")
        // setPackage together with the package-specific category means only this app's activities
        // that declare that category can handle the URL.
        intent.setPackage(context.packageName)
        intent.addCategory(context.packageName+".android.intent.category.ts")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
