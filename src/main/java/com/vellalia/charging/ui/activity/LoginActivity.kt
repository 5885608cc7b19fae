/*
 * Runs a login screen that signs in through WeChat authorization and can then bind a phone number
 * using an SMS code. After the privacy dialog is accepted, or on any later start, initView
 * registers the WeChat API. The login button then sends an authorization request. The
 * authorization code comes back as a LOGIN_BY_WX_ACTION broadcast and is passed to
 * LoginVM.weChatLogin. showData stores the profile and either opens MainActivity or switches the
 * layout to bind mode. SMS and bind requests are OkHttp form posts that share one persistent
 * cookie jar and carry search_openId.
 */
package com.vellalia.charging.ui.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.SMSCodeData
import com.vellalia.charging.databinding.ActivityLoginBinding
import com.vellalia.charging.databinding.TipsLoyeeBinding
import com.vellalia.charging.net.NetworkService
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.utils.isPhoneNum
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.LoginVM
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class LoginActivity : BaseActivity() {
    var code: String? = null
    /**
     * Built in initView. While it is still null, postForm silently sends nothing.
     */
    var client: OkHttpClient? = null
    /**
     * Backed by SharedPrefsCookiePersistor, so cookies from sendSmsCode are kept on disk and
     * reused by bindMobile, even across restarts.
     */
    var cookieJar: PersistentCookieJar? = null
    /**
     * When true, initView shows the bind-phone layout straight away instead of the WeChat login
     * button.
     */
    var isLogin = false
    private lateinit var binding:ActivityLoginBinding
    /**
     * Created only after the privacy dialog is accepted, or on any later start. Until then,
     * sendLoginRequest does nothing.
     */
    private var api: IWXAPI? = null
    private lateinit var loginVM:LoginVM
    private val APP_ID = "YOUR_WECHAT_APP_ID" // 替换为你的AppID
    var openId = ""
    /**
     * Seconds left in the resend countdown. startTimer resets it to 60 and the runnable counts it
     * down.
     */
    var time = 60
    /**
     * openId sent with the SMS and bind requests. It is read from prefs in initView and replaced
     * by showData after a WeChat login.
     */
    var search_openId = ""
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var receiver : BroadcastReceiver
    /**
     * Traced from time = 60: the first run shows "60秒后重试" and sets 59. Each later run, one second
     * apart, shows the next number. The run that sees 2 shows it and sets 1. The next run finds 1,
     * re-enables the button and does not repost. So "1秒" is never shown and the button comes back
     * after about 59 seconds.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (time == 1){
                // 停止定时器
                binding.getCode?.isEnabled = true
                binding.getCode?.setText("重新获取")
            }else{
                // 每秒更新一次TextView
                binding.getCode?.isEnabled = false
                binding.getCode?.setText("${time}秒后重试")
                time--
                handler.postDelayed(this, 1000) // 1000毫秒（1秒）后再次执行
            }
        }
    }
    override fun bindLayout(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * bundle may be null, and then code and isLogin keep their defaults.
     */
    override fun initParams(bundle: Bundle?) {
        if (bundle != null){
            code = (bundle.getString("code") as String?).toString()
            isLogin = bundle.getBoolean("isLogin")
        }
    }

    override fun setToolbar() {
        UltimateBarX.addStatusBarTopPadding(binding.toolbarLly)
    }

    override fun initView() {
        // The cookie jar must exist before the client, because the client is built around it.
        cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(this))
        client = OkHttpClient.Builder().cookieJar(cookieJar!!).build()
        // The "wanchongzhixing" prefs file is shared with the dialog's submit button and with
        // showData, which writes isFirstStart and openId.
        var sharedPreferences = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        var isFirstStart = sharedPreferences?.getBoolean("isFirstStart",true)
        search_openId = sharedPreferences.getString("openId", "") ?: ""
        // isFirstStart is null only if prefs were null, and then neither branch registers WeChat.
        // In practice the dialog shows until the user agrees.
        if (isFirstStart == true){
            val dialog = Dialog(this, R.style.dialog)
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // one of its two buttons.
            dialog.setCancelable(false)
            val tipView = TipsLoyeeBinding.inflate(layoutInflater)
            //第一步：提示文字
            //隐私政策：《隐私政策》、用户协议：《用户协议》
            val titleStr: CharSequence =
                "1.我们非常重视用户的隐私和个人信息保护，希望您仔细说读《隐私政策》和《用户协议》，如果您同意协议，请，点击“同意”并开始使用我们的产品及服务。若点击“不同意”则相关服务不可使用。"
            //第二步：找到高亮文字开始和结束的索引
            //隐私政策：《隐私政策》、用户协议：《用户协议》
            val privacy_index_start = titleStr.indexOf("《隐私政策》")
            // 6 is the length of "《隐私政策》" including both brackets, so the span covers the whole
            // bracketed title. The same holds for "《用户协议》".
            val privacy_index_end = privacy_index_start + 6
            val agreement_index_start = titleStr.indexOf("《用户协议》")
            val agreement_index_end = agreement_index_start + 6
            // Type "2" opens the privacy policy and "1" the user agreement, the same codes the
            // policy and agreement buttons use below.
            val privacyClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    goAgreement("2")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //去掉下划线
                }
            }
            val agreementClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    goAgreement("1")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //去掉下划线
                }
            }

            //第三步：为指定文字设置颜色和点击事件
            val spannableString = SpannableString(titleStr)
            // Each title gets both a red colour span and a clickable span over the same range.
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                privacy_index_start,
                privacy_index_end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                privacyClick,
                privacy_index_start,
                privacy_index_end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                agreement_index_start,
                agreement_index_end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                agreementClick,
                agreement_index_start,
                agreement_index_end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tipView.content.setText(spannableString)
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
            tipView.content.setMovementMethod(LinkMovementMethod.getInstance())

            // Declining leaves isFirstStart unset, so the dialog appears again on the next start.
            tipView.cancel.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            // Agreeing saves the flag so the dialog is skipped next time, then registers the app
            // with WeChat so the login button can work.
            tipView.submit.setOnClickListener {
                val preferences = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("isFirstStart",false)
                editor.apply() // 异步写入磁盘
                // IWXAPI 是一个与微信开放SDK通信的接口
                api = WXAPIFactory.createWXAPI(this, APP_ID, true)
                // 将应用注册到微信
                api?.registerApp(APP_ID)
                dialog.dismiss()
            }
            dialog.setContentView(tipView.root)
            dialog.show()
        }else{
            // IWXAPI 是一个与微信开放SDK通信的接口
            api = WXAPIFactory.createWXAPI(this, APP_ID, true)
            // 将应用注册到微信
            api?.registerApp(APP_ID)
        }

        // The agreement checkbox must be ticked before any WeChat request is sent.
        binding.login.setOnClickListener {
            if (!binding.checkbox?.isChecked!!) {
                showShortToast(this,"请同意用户协议与隐私政策")
                return@setOnClickListener
            }
            sendLoginRequest()
        }
        // The number must be non-empty and pass isPhoneNum. The countdown starts as soon as the
        // request is queued, whatever the server later answers.
        binding.getCode?.setOnClickListener {
            if (binding.username.text.toString().isEmpty()){
                showShortToast(this,"请输入手机号！")
                return@setOnClickListener
            }
            if (!isPhoneNum(binding.username.text.toString())){
                showShortToast(this,"请输入正确手机号！")
                return@setOnClickListener
            }
            sendSmsCode()
            startTimer()
        }
        binding.band?.setOnClickListener {
            bindMobile()
        }
        binding.agreement?.setOnClickListener {
            goAgreement("1")
        }
        binding.policy?.setOnClickListener {
            goAgreement("2")
        }
        // Same layout switch that showData makes when the returned profile has an empty mobile.
        if (isLogin){
            binding.imageView9!!.visibility = View.GONE
            binding.login.visibility = View.GONE
            binding.userXiyi!!.visibility = View.GONE
            binding.band!!.visibility = View.VISIBLE
            binding.username.visibility = View.VISIBLE
            binding.password.visibility = View.VISIBLE
            binding.getCode!!.visibility = View.VISIBLE
            binding.title!!.text = "绑定手机号"
        }
    }
    /**
     * Resets to 60 and queues the runnable at once. The result is Handler.post's, true if the
     * runnable was queued.
     */
    fun startTimer():Boolean {
        time = 60
        return handler.post(runnable)
    }

    // 停止定时器
    fun stopTimer() {
        // Removes any pending tick, so the countdown stops where it is and the button keeps its
        // current state.
        handler.removeCallbacks(runnable)
    }

    /**
     * Sends the phone number, the SMS code and search_openId to the server. Success opens
     * MainActivity and closes this screen.
     */
    private fun bindMobile() {
        if (binding.password.text.isEmpty()){
            showShortToast(this,"请输入验证码！")
            return
        }
        var params = HashMap<String,String>()
        params["method"] = "bindMobile"
        params["mobile"] = binding.username.text.toString()
        // search_openId comes from prefs (initView) or, after a WeChat login, from showData.
        params["search_openId"] = search_openId
        params["code"] = binding.password.text.toString()
        postForm(NetworkService.host("https://www.charging-api.example/chargingwechatclient_Web_exploded/") + "me.do",
            params, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showShortToast(this@LoginActivity,"$e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // OkHttp calls back on a background thread, where the body is read; the UI
                    // work is moved to the main thread. A "code" of 0 means success, anything else
                    // shows the server's "msg", and a body that is not JSON shows its error.
                    val jsonData = response.body?.string()
                    this@LoginActivity.runOnUiThread {
                        if (jsonData != null) {
                            // A body that is not JSON becomes an object holding only "msg". optInt
                            // then returns -1, so it takes the error branch.
                            val jsonObject = try { JSONObject(jsonData) } catch (e: JSONException) { JSONObject().put("msg", "$e") }
                            if (jsonObject.optInt("code", -1) == 0) {
                                startActivity(Intent(this@LoginActivity,MainActivity::class.java))
                                finish()
                            } else {
                                showShortToast(this@LoginActivity,"${jsonObject.optString("msg")}")
                                // 请求失败，处理相应逻辑
                            }
                        }
                    }
                }
            })
    }

    /**
     * Same form post as bindMobile but without a code. The server's "msg" is shown when the result
     * is not 0.
     */
    private fun sendSmsCode() {
        var params = HashMap<String,String>()
        params["method"] = "sendSMS"
        params["mobile"] = binding.username.text.toString()
        params["search_openId"] = search_openId
        postForm(NetworkService.host("https://www.charging-api.example/chargingwechatclient_Web_exploded/") + "me.do",
            params, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showShortToast(this@LoginActivity,"$e")
                }

                override fun onResponse(call: Call, response: Response) {
                    val jsonData = response.body?.string()
                    this@LoginActivity.runOnUiThread {
                        if (jsonData != null) {
                            val jsonObject = try { JSONObject(jsonData) } catch (e: JSONException) { JSONObject().put("msg", "$e") }
                            if (jsonObject.optInt("code", -1) == 0) {
                                showShortToast(this@LoginActivity,"发送成功")
                            } else {
                                showShortToast(this@LoginActivity,"${jsonObject.optString("msg")}")
                                // 请求失败，处理相应逻辑
                            }
                        }
                    }
                    cookieJar?.loadForRequest(call.request().url)
                }
            })
    }

    /**
     * Encodes params as form fields and queues the call asynchronously. Both callback methods run
     * on an OkHttp worker thread, not the main thread.
     */
    private fun postForm(url: String, params: Map<String, String>, callback: Callback) {
        val formBody = FormBody.Builder().apply {
            for ((key, value) in params) {
                add(key, value)
            }
        }.build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        client?.newCall(request)?.enqueue(callback)
    }
    /**
     * Shows the "msg" of an SMS reply delivered through LoginVM.
     */
    private fun showSMSCodeData(data:SMSCodeData){
        showShortToast(this,data.msg)
    }
    override fun subTitleClick() {

    }

    override fun initData() {
        // weChatLoginData carries the WeChat login result, sMSCodeData the SMS reply and
        // bindMobileData the binding reply.
        loginVM = ViewModelProvider(this, CoreViewModelFactory(this@LoginActivity)).get(LoginVM::class.java)
        loginVM.weChatLoginData.observe(this){data->
            showData(data)
        }
        loginVM.sMSCodeData.observe(this){data->
            showSMSCodeData(data)
        }
        loginVM.bindMobileData.observe(this){data->
            showBindData(data)
        }
        // The only path that turns a WeChat authorization code into a login request.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action == "LOGIN_BY_WX_ACTION") {
                    // 从广播中获取微信授权返回的 code
                    val code = intent.getStringExtra("code")
                    var map = HashMap<String,String>()
                    map["method"]="androidLogin"
                    map["code"] = "$code"
                    loginVM.weChatLogin(this@LoginActivity,map)
                    // The loading view stays visible until showData hides it.
                    binding.loading.visibility = View.VISIBLE
                }
            }
        }
        // 注册广播接收器
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("LOGIN_BY_WX_ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
    /**
     * receiver is lateinit and is set in initData, so initData must have run before this screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        unregisterReceiver(receiver)  // 注销广播接收器
    }
    /**
     * data is ignored, so any bind reply opens MainActivity.
     */
    private fun showBindData(data:SMSCodeData?){
        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }
    private fun showData(data:LoginData){
        // Set before anything else so a later sendSmsCode or bindMobile request carries this openId.
        search_openId = data.result.openId
        Log.e("showData: ", data.result.toString())
        // Prefs are written off the main thread, then the thread sleeps one second before touching
        // the UI, so the loading view stays up for at least that second.
        Thread {
            try {
                val sharedPreferences = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isLogin",true)
                editor.putString("openId",data.result.openId)
                editor.putString("headImage",data.result.headImage)
                editor.putString("mobile",data.result.mobile)
                editor.putString("userName",data.result.userName)
                // Marks the privacy dialog as done, so a user who logs in through WeChat does not
                // see it on the next start.
                editor.putBoolean("isFirstStart",false)
                editor.apply() // 异步写入磁盘

                Thread.sleep(1000) // 延时1秒
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // 切换到主线程来更新UI
            runOnUiThread {
                // 在这里更新UI，显示或隐藏控件等
                binding.loading.visibility = View.GONE
                // An empty mobile means no phone is bound yet, so the bind form is shown. Any
                // other value goes straight to MainActivity.
                if (data.result.mobile.isEmpty()){
                    binding.imageView9!!.visibility = View.GONE
                    binding.login.visibility = View.GONE
                    binding.userXiyi!!.visibility = View.GONE
                    binding.band!!.visibility = View.VISIBLE
                    binding.username.visibility = View.VISIBLE
                    binding.password.visibility = View.VISIBLE
                    binding.getCode!!.visibility = View.VISIBLE
                    binding.title!!.text = "绑定手机号"
                }else{
                    startActivity(Intent(this,MainActivity::class.java))
                    finish()
                }
            }
        }.start()

    }
    /**
     * Asks WeChat for user-info scope. The receiver in initData expects the resulting code as a
     * LOGIN_BY_WX_ACTION broadcast.
     */
    private  fun sendLoginRequest() {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "app_login"
        }
        api?.sendReq(req)
    }
    /**
     * Opens AgreementActivity with agreementType in the extras: "1" for the user agreement, "2"
     * for the privacy policy.
     */
    private fun goAgreement(agreementType: String) {
        val intent = Intent(this, AgreementActivity::class.java)
        val bundle = Bundle()
        bundle.putString("agreementType",agreementType)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
