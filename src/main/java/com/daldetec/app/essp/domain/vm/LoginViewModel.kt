/*
 * Runs a login screen: it checks each form field as it changes, fetches a captcha, restores the
 * saved username from Weex storage, and runs a three-step login. login chains an app-server
 * password login (which also saves the token, username and group), then trades the access token
 * for an IM secret, then logs in to the IM server. Each callback API is wrapped in
 * suspendCoroutine, so any failure becomes an exception handled by one catch. Results and errors
 * go to replay-1 flows, so a collector that subscribes late still gets the last value. The account
 * and captcha sent to the servers come from the fields set by the on*Changed handlers, and
 * captchaKey comes from loadCaptcha.
 */
package com.daldetec.app.essp.domain.vm

import androidx.lifecycle.ViewModel

import cn.brimetec.chat.app.login.ImLogin
import cn.brimetec.chat.kit.net.SimpleCallback
import cn.wildfirechat.utils.KeyStoreUtil

import com.daldetec.app.essp.TSAppService
import com.daldetec.app.essp.core.TSResponse
import com.daldetec.app.essp.domain.entites.CaptchaResult
import com.daldetec.app.essp.domain.entites.LoginResponse
import com.daldetec.baselibrary.utils.LogUtils
import com.daldetec.framework.TSApplication
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.appfram.storage.IWXStorageAdapter

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel : ViewModel() {
    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others; cancelling it in
     * onCleared stops everything this scope launched.
     */
    private val job: CompletableJob = SupervisorJob()
    private val viewmodelScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    // 状态定义
    private val _loginResultFlow = MutableSharedFlow<LoginResponse>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes again, such as after a configuration change,
     * receives the last login result again.
     */
    val loginResultFlow: SharedFlow<LoginResponse> = _loginResultFlow.asSharedFlow()

    private val _loginErrorFlow = MutableSharedFlow<String>(replay = 1)
    val loginErrorFlow: SharedFlow<String> = _loginErrorFlow

    private val _captchaLoadErrorFlow = MutableSharedFlow<String>(replay = 1)
    val captchaLoadErrorFlow: SharedFlow<String> = _captchaLoadErrorFlow

    private val _captchaResultFlow = MutableSharedFlow<CaptchaResult>(replay = 1)
    val captchaResultFlow: SharedFlow<CaptchaResult> = _captchaResultFlow

    /**
     * Set to true before the login coroutine starts and back to false on both the success and the
     * error path.
     */
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    // 账号数据流
    private val _accountDataFlow = MutableSharedFlow<String>(replay = 1)
    val accountDataFlow: SharedFlow<String> = _accountDataFlow

    // 表单状态定义
    private val _formStateFlow = MutableStateFlow(FormState(false, false, false, false))
    val formStateFlow: StateFlow<FormState> = _formStateFlow.asStateFlow()

    // Captcha相关
    var captchaKey: String = ""
    /**
     * These hold the latest values from the change handlers, and the server calls read them
     * instead of login's arguments.
     */
    private var account: String = ""
    private var password: String = ""
    private var captcha: String = ""

    fun login(username: String, password: String, captcha: String) {
        // Empty input returns quietly, with no loading state and no error emitted.
        if (!isFormValid(username, password, captcha)) {
            return
        }
        _loadingFlow.value = true
        viewmodelScope.launch {
            try {
                // The three steps run in order; a throw at any step skips the rest and goes to the
                // catch.
                val loginResult = loginToAppServer(username, password)
                val imToken = convertAppTokenToImSecret(loginResult)
                val (imSuccess, imMessage) = loginToImServer(imToken)
                if (!imSuccess) {
                    // A failed IM login is turned into an exception so it takes the same error
                    // path as a server failure.
                    throw Exception(imMessage)
                }
                _loadingFlow.value = false
                _loginResultFlow.tryEmit(loginResult)
            } catch (e: Throwable) {
                _loadingFlow.value = false
                // A missing message is emitted as an empty string.
                _loginErrorFlow.emit(e.message ?: "")
            }
        }
    }

    fun loadCaptcha() {
        TSAppService.Instance().getCaptcha(object : TSAppService.CaptchaCallback {
            override fun onSuccess(captchaResult: CaptchaResult) {
                // The key is stored so that login can send it together with the typed captcha.
                captchaKey = captchaResult.key
                _captchaResultFlow.tryEmit(captchaResult)
            }

            override fun onFailure(code: Int, message: String) {
                // The server message is prefixed with a fixed failure text before it is emitted.
                _captchaLoadErrorFlow.tryEmit("获取验证码失败: $message")
            }
        })
    }

    fun loadAccount() {
        viewmodelScope.launch {
            try {
                // Null only when storage reports a non-success result; a success with no data
                // gives an empty string, which is still emitted.
                val userName = getDataFromWeexStorage("userName")
                userName?.let {
                    _accountDataFlow.emit(it)
                }
            } catch (e: Exception) {
                // Failures are only logged, and nothing is emitted.
                LogUtils.d("loadAccount", e.message)
            }
        }
    }

    // 处理账号变化
    fun onAccountChanged(account: String) {
        this.account = account
        validateFormState(account, password, captcha)
    }

    // 处理密码变化
    fun onPasswordChanged(password: String) {
        this.password = password
        validateFormState(account, password, captcha)
    }

    // 处理验证码变化
    fun onCaptchaChanged(captcha: String) {
        this.captcha = captcha
        validateFormState(account, password, captcha)
    }

    /**
     * The FormState is rebuilt from the three strings; for example, account "a", password "" and
     * captcha "1" give account valid, password invalid, captcha valid and form invalid.
     */
    private fun validateFormState(account: String, password: String, captcha: String) {
        _formStateFlow.value = FormState(
            isAccountValid = account.isNotEmpty(),
            isPasswordValid = password.isNotEmpty(),
            isCaptchaValid = captcha.isNotEmpty(),
            isFormValid = account.isNotEmpty() && password.isNotEmpty() && captcha.isNotEmpty()
        )
    }

    private fun isFormValid(username: String, password: String, captcha: String): Boolean {
        return username.isNotEmpty() && password.isNotEmpty() && captcha.isNotEmpty()
    }

    /**
     * The token, username and group go to Weex storage with a no-op listener, the login flag goes
     * to shared preferences, and the token is also saved under "app_token" through KeyStoreUtil.
     */
    private fun saveLoginInfo(loginResponse: LoginResponse) {
        val storage = WXSDKEngine.getIWXStorageAdapter()
        val listener = IWXStorageAdapter.OnResultReceivedListener {}
        storage.setItem("clientToken", loginResponse.access_token, listener)
        // Saves the account field, not the username passed to login.
        storage.setItem("userName", account, listener)
        storage.setItem("userGroup", loginResponse.group, listener)
        
        SharedPreferencesUtils.getInstance().putString("isLogin", "true", TSApplication.getContext())
        KeyStoreUtil.saveData(TSApplication.getContext(), "app_token", loginResponse.access_token)
    }

    private suspend fun loginToAppServer(username: String, password: String): LoginResponse {
        return suspendCoroutine { continuation ->
            TSAppService.Instance().passwordLogin(
                username,
                password,
                captcha,
                captchaKey,
                object : TSAppService.LoginCallback {
                    override fun onUiSuccess(loginResponse: LoginResponse) {
                        try {
                            // Saving runs before resuming, so the login data is stored even if the
                            // IM steps fail later; a throw while saving fails the login.
                            saveLoginInfo(loginResponse)
                            continuation.resume(loginResponse)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onUiFailure(code: Int, msg: String) {
                        // Only the message is kept; the error code is dropped.
                        continuation.resumeWithException(Throwable(msg))
                    }
                })
        }
    }

    private suspend fun convertAppTokenToImSecret(loginResponse: LoginResponse): String {
        return suspendCoroutine { continuation ->
            TSAppService.Instance().getImSecret(
                "im-app-prod",
                loginResponse.access_token ?: "",
                object : SimpleCallback<TSResponse<String>>() {
                    override fun onUiSuccess(tsResponse: TSResponse<String>) {
                        // Only status 200 counts as success; any other status throws with the
                        // response message.
                        if (tsResponse.status == 200) {
                            continuation.resume(tsResponse.data)
                        } else {
                            continuation.resumeWithException(Exception(tsResponse.message))
                        }
                    }

                    override fun onUiFailure(code: Int, msg: String?) {
                        continuation.resumeWithException(Exception(msg))
                    }
                })
        }
    }

    private suspend fun loginToImServer(imToken: String): Pair<Boolean, String> {
        return suspendCoroutine { continuation ->
            ImLogin.LoginToImServer(
                TSApplication.getContext(),
                account,
                imToken,
                { success, message ->
                    continuation.resume(success to message)
                    1
                })
        }
    }

    private suspend fun getDataFromWeexStorage(key: String): String? {
        return suspendCoroutine { continuation ->
            val storageAdapter = WXSDKEngine.getIWXStorageAdapter()
            storageAdapter.getItem(key, object : IWXStorageAdapter.OnResultReceivedListener {
                override fun onReceived(map: Map<String, Any>?) {
                    // The result counts as success only when it equals "success"; a null map or a
                    // missing "result" key throws here instead of resuming.
                    var success = "success" == map!!.getValue("result")
                    if (success) {
                        // Data that is missing or not a String is returned as an empty string.
                        val data = map["data"] as? String
                        continuation.resume(data ?: "")
                    } else {
                        continuation.resume(null)
                    }
                }
            })
        }
    }
}
