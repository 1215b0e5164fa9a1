/*
 * Runs the password-and-captcha login screen. The activity inflates its binding, wires click and
 * text listeners, then collects the LoginViewModel flows in lifecycleScope: saved account, captcha
 * image, loading state, login result and errors. Text watchers push each field into the ViewModel.
 * login() trims the fields, encodes the password, validates them and calls loginViewModel.login;
 * success opens MainActivity, and failure reloads the captcha and shows a toast. loginViewModel
 * must be assigned before any watched field's text is set, since the watchers call it. Analytics
 * and push authorization wait on a stored privacy-consent flag.
 */
package com.daldetec.app.essp.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.brimetec.chat.kit.widget.SimpleTextWatcher
import cn.wildfirechat.utils.KeyStoreUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.mobstat.StatService
import com.daldetec.app.essp.domain.entites.CaptchaResult
import com.daldetec.app.essp.domain.entites.LoginResponse
import com.daldetec.app.essp.domain.vm.FormState
import com.daldetec.app.essp.domain.vm.LoginViewModel
import com.daldetec.app.essp.ui.Launcher
import com.daldetec.baselibrary.utils.DeviceInfoUtils
import com.daldetec.essp.push.TSPushManager
import com.daldetec.framework.databinding.LoginActivityPasswordBinding
import com.daldetec.framework.utils.StatusBarUtils
import com.daldetec.framework.view.PrivacyProtocolDialog
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    /**
     * Assigned in afterViews; any access before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: LoginActivityPasswordBinding         //视图绑定
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Starts false, matching the masked password field; only togglePasswordVisibility flips it.
     */
    private var isPasswordVisible = false
    /**
     * Built lazily on the first loading emission and reused for every later show and dismiss.
     */
    private var loadingDialog: MaterialDialog? = null

    /**
     * UI事件绑定
     */
    private fun bindEvents() {
        //登录按钮点击事件
        binding.loginButton.setOnClickListener { login() }

        //忘记密码点击事件
        binding.forgetPasswordTextView.setOnClickListener { forgetPassword() }

        //显隐眼睛点击事件
        binding.togglePasswordBtn.setOnClickListener { togglePasswordVisibility() }

        //清除账号点击事件
        binding.clearAccountBtn.setOnClickListener { clearAccount() }

        //获取校验码点击事件
        binding.captchaImageView.setOnClickListener { loadCaptcha() }

        //监听账号输入内容
        binding.phoneNumberEditText.addTextChangedListener(object : SimpleTextWatcher() {
            // The local button and clear-icon state is updated first, then the same text is
            // forwarded to the ViewModel.
            override fun afterTextChanged(s: Editable) {
                inputAccount(s)
                loginViewModel.onAccountChanged(s.toString())
            }
        })

        //监听密码输入内容
        binding.passwordEditText.addTextChangedListener(object : SimpleTextWatcher() {
            // Enables login only when both account and password are non-empty, while the account
            // watcher enables it on account alone, so the watcher that fired last decides the
            // button state.
            override fun afterTextChanged(s: Editable) {
                inputPassword(s)
                loginViewModel.onPasswordChanged(s.toString())
            }
        })

        //监听验证码输入内容
        binding.captchaEditText.addTextChangedListener(object : SimpleTextWatcher() {
            // Captcha text is only forwarded and does not affect the login button.
            override fun afterTextChanged(s: Editable) {
                loginViewModel.onCaptchaChanged(s.toString())
            }
        })
    }

    /**
     * 生命周期 onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar style and orientation are applied before super.onCreate.
        StatusBarUtils.setStatusBarStyle(this)
        DeviceInfoUtils.setActivityOrientation(this)
        super.onCreate(savedInstanceState)

        // Content is inflated first so the privacy dialog opens over the finished layout.
        afterViews()
        checkPrivacyProtocolDialog()
    }

    /**
     * 初始化视图绑定，viewModel，UI事件绑定，viewModel事件绑定
     */
    private fun afterViews() {
        //初始化视图绑定
        binding = LoginActivityPasswordBinding.inflate(layoutInflater)
        // The root must be set before bindEvents attaches listeners to the bound views.
        setContentView(binding.root)

        //绑定UI事件
        bindEvents()

        //初始化viewModel
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        //关注viewModel中的状态
        //监听账号加载
        lifecycleScope.launch {
            // Each emitted account overwrites the phone field, which fires the account watcher
            // again and sends the value back through onAccountChanged.
            loginViewModel.accountDataFlow.collect { savedAccount ->
                binding.phoneNumberEditText.setText(savedAccount)
            }
        }

        //监听page加载验证码
        lifecycleScope.launch {
            loginViewModel.captchaResultFlow.collect { captchaResult ->
                onCaptchaLoaded(captchaResult)
            }
        }

        //监听表单状态变化
        lifecycleScope.launch {
            loginViewModel.formStateFlow.collect { formState ->
                onFormStateChanged(formState)
            }
        }

        //监听Loading对话框变化
        lifecycleScope.launch {
            // A single reusable dialog follows the boolean: true shows it and false hides it.
            loginViewModel.loadingFlow.collect { isLoading ->
                if (isLoading) showLoadingDialog() else dismissLoadingDialog()
            }
        }

        //监听page登录成功
        lifecycleScope.launch {
            // 监听登录结果
            loginViewModel.loginResultFlow.collect { loginResult ->
                onLoginSuccess(loginResult)
            }
        }

        lifecycleScope.launch {
            // 监听验证码加载错误
            loginViewModel.captchaLoadErrorFlow.collect { error ->
                message(error)
            }
        }

        lifecycleScope.launch {
            // 监听登录错误，刷新验证码并提示
            loginViewModel.loginErrorFlow.collect { error ->
                loadCaptcha()
                // A fresh captcha is requested before the toast, so every failed attempt needs a
                // new code.
                message(error)
            }
        }

        //页面加载时读取缓存账号并加载验证码
        loadLastAccount()
        // The first captcha is requested as soon as the screen opens.
        loadCaptcha()
        // This runs after loadLastAccount, so the clear button starts hidden even when a saved
        // account was filled in; the next edit shows it again through inputAccount.
        binding.clearAccountBtn.visibility = View.GONE

        // The extra defaults to false, so the notice appears only when a caller sets isKickedOff.
        if (intent.getBooleanExtra("isKickedOff", false)) {
            MaterialDialog.Builder(this).content("你的账号已在其他手机登录").negativeText("知道了").build().show()
        }
    }

    /**
     * 显示Loading对话框
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            // progress(true, 10) makes the progress indeterminate, and cancelable(false) stops the
            // back key and outside taps from closing the dialog.
            loadingDialog = MaterialDialog.Builder(this).content("登录中...").progress(true, 10).cancelable(false).build()
        }
        loadingDialog?.show()
    }

    /**
     * 隐藏Loading对话框
     */
    fun dismissLoadingDialog() {
        // Dismissing only a showing dialog means a false emission before any dialog was built does
        // nothing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     *  登录成功，跳转执行
     */
    fun onLoginSuccess(loginResponse: LoginResponse) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity becomes its root and
        // back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * 消息，弹窗
     */
    fun message(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * 验证码加载完成，解码并显示
     */
    fun onCaptchaLoaded(captchaResult: CaptchaResult) {

        Log.d("LoginActivity", "==>")

        // 显示验证码
        try {
            // The image is expected as "header,payload", and only the part after the first comma
            // is decoded; a string without a comma throws IndexOutOfBoundsException, which the
            // catch turns into the failure toast.
            val imageBytes = Base64.decode(captchaResult.image.split(",")[1], Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode, which clears the view
            // without a toast.
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            binding.captchaImageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "验证码图片加载失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 表单状态变化
     */
    fun onFormStateChanged(formState: FormState) {
    }

    /**
     * 输入账号
     */
    private fun inputAccount(editable: Editable) {
        // In the else branch the text is always non-empty, so the clear button is always shown
        // there.
        val stringIsNullOrEmpty = TextUtils.isEmpty(editable.toString())
        if (stringIsNullOrEmpty) {
            binding.loginButton.isEnabled = false
            binding.clearAccountBtn.visibility = View.GONE
        } else {
            binding.loginButton.isEnabled = true
            binding.clearAccountBtn.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * 输入密码
     */
    private fun inputPassword(editable: Editable) {
        // The account is read directly from its field because this watcher only receives the
        // password text.
        binding.loginButton.isEnabled = !TextUtils.isEmpty(binding.phoneNumberEditText.text) && !TextUtils.isEmpty(editable.toString())
    }

    /**
     * 清除账号
     */
    private fun clearAccount() {
        // Setting empty text fires the account watcher, which already disables login and hides the
        // clear button.
        binding.phoneNumberEditText.setText("")
        binding.clearAccountBtn.visibility = View.GONE
    }

    /**
     * 切换密码可见性
     */
    private fun togglePasswordVisibility() {
        isPasswordVisible = !isPasswordVisible
        if (isPasswordVisible) {
            // HideReturnsTransformationMethod shows the password as plain text.
            binding.passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.togglePasswordBtn.setImageResource(com.daldetec.framework.R.drawable.icon_show_pwd)
        } else {
            binding.passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.togglePasswordBtn.setImageResource(com.daldetec.framework.R.drawable.icon_hide_pwd)
        }
        // Moves the caret to the end of the password after the display mode changes.
        binding.passwordEditText.setSelection(binding.passwordEditText.text.length)
    }

    /**
     * 加载最后的账号
     */
    private fun loadLastAccount() {
        try {
            // A non-empty stored name pre-fills the field; any exception here, including one from
            // loadAccount, is only logged.
            val lastAccount = KeyStoreUtil.getData(this, "userName")
            if (!TextUtils.isEmpty(lastAccount)) {
                binding.phoneNumberEditText.setText(lastAccount)
                binding.clearAccountBtn.visibility = View.VISIBLE
            }
            // The ViewModel may also emit an account through accountDataFlow, which would replace
            // the value set above.
            loginViewModel.loadAccount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获得校验码
     */
    fun loadCaptcha() {
        loginViewModel.loadCaptcha()
    }

    /**
     * 忘记密码
     */
    private fun forgetPassword() {
        val pathUrl: String = "file://assets/dist/forgotPaw.js"
        Launcher.launchWeexPageByBundle(this, pathUrl)
    }

    /**
     * 登录
     */
    private fun login() {
        //账号
        val account = binding.phoneNumberEditText.text.toString().trim { it <= ' ' }
        //密码
        val pawdBase64 = binding.passwordEditText.text.toString().trim { it <= ' ' }
        //验证码
        val captcha = binding.captchaEditText.text.toString().trim { it <= ' ' }
        // pawdBase64 holds the trimmed plain text, and pawd holds the encoded form. Trimming drops
        // every leading and trailing character up to a space, including control characters. An
        // empty password encodes to an empty string, so the check below still catches it.
        val pawd = base64EncodeString(pawdBase64)

        // The checks run in order (account, password, captcha), and the first one that fails shows
        // its toast and stops.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
            return
        }

        if (pawd.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }

        if (captcha.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }

        // 使用ViewModel进行登录
        loginViewModel.login(account, pawd, captcha)
    }

    /**
     * base64编码，转码
     */
    private fun base64EncodeString(str: String): String {
        return try {
            // The password is URL-encoded first, then its UTF-8 bytes are Base64-encoded with
            // NO_WRAP, so no line breaks are added.
            val bytes: ByteArray = getJsCompatibleBase64(str).toByteArray(charset("UTF-8"))
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    fun getJsCompatibleBase64(str: String): String {
        try {
            // The replacements restore the listed characters after URL encoding. For example, "a
            // b@c" becomes "a+b%40c" and then "a%20b@c". Spaces are rewritten before %2B is
            // restored, so a literal plus survives: "a+b" becomes "a%2Bb" and then "a+b".
            return URLEncoder.encode(str, "UTF-8")
                .replace("+", "%20")
                .replace("%40", "@")
                .replace("%2F", "/")
                .replace("%3A", ":")
                .replace("%3B", ";")
                .replace("%2C", ",")
                .replace("%3F", "?")
                .replace("%26", "&")
                .replace("%3D", "=")
                .replace("%24", "$")
                .replace("%21", "!")
                .replace("%23", "#")
                .replace("%27", "'")
                .replace("%28", "(")
                .replace("%29", ")")
                .replace("%2A", "*")
                .replace("%2B", "+")
        } catch (e: Exception) {
            // On any exception the result is empty, so login() rejects the password as missing.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 检测隐私协议
     */
    private fun checkPrivacyProtocolDialog() {
        // The consent flag lives in shared preferences and defaults to false when it has never
        // been written.
        val readState = SharedPreferencesUtils.getInstance()
            .getBoolean("read_privacy_protocol", false, applicationContext)
        if (readState) {
            // With consent already stored, analytics and push authorization are enabled again on
            // every launch.
            StatService.setAuthorizedState(this, true)
            TSPushManager.getInstance().setAuth(applicationContext, true)
        } else {
            showPrivacyProtocolDialog()
        }
    }

    fun showPrivacyProtocolDialog() {
        // The first callback finishes the activity. The second enables push authorization, stores
        // the flag so the dialog is skipped on later launches, and authorizes analytics.
        PrivacyProtocolDialog(this,
            { finish() },
            {
                TSPushManager.getInstance().setAuth(applicationContext, true)
                SharedPreferencesUtils.getInstance()
                    .putBoolean("read_privacy_protocol", true, applicationContext)
                StatService.setAuthorizedState(this, true)
            }).show()
    }

    /**
     * 判断是否是调试模式
     */
    private fun isDebugMode(): Boolean {
        return false
    }
}
