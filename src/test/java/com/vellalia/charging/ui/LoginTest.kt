/*
 * Drives LoginActivity through WeChat sign-in and mobile binding against the backend, then reads
 * the results back from the app's wanchongzhixing preferences. login builds the screen with any
 * extras. weChatLoginNewAccount ticks the agreement and taps login, then builds the
 * WXEntryActivity that login started so its answer reaches the waiting screen, ending on the bind
 * form. The SMS test follows its code requests by counting toasts, so any extra toast shifts its
 * waits.
 */
package com.vellalia.charging.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.badGateway
import com.vellalia.charging.onServer
import com.vellalia.charging.ui.activity.LoginActivity
import com.vellalia.charging.utils.isPhoneNum
import com.vellalia.charging.waitFor
import com.vellalia.charging.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private fun prefs() = app.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)

    @Before
    fun server() {
        Backend.base
        // Stored before any screen is built, so each test starts with isFirstStart false.
        prefs().edit().putBoolean("isFirstStart", false).commit()
    }

    private fun login(extras: Intent = Intent()) =
        Robolectric.buildActivity(LoginActivity::class.java, extras.setClass(app, LoginActivity::class.java)).setup().get()

    private fun text(a: LoginActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Signs in as a new WeChat account through the sign-in stand-in; ends on the bind form. */
    private fun weChatLoginNewAccount(): LoginActivity {
        // nanoTime makes the account name new on each call, so the sign-in below produces an
        // account without a mobile.
        System.setProperty("wechat.account", "h5-" + System.nanoTime())
        val a = login()
        a.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        a.findViewById<View>(R.id.login).performClick()
        // The wait allows for the WeChat activity being started after the click returns.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val wx = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, wx.component!!.className)
        // Building WXEntryActivity from that intent delivers the sign-in answer to the login
        // screen that is still open.
        Robolectric.buildActivity(WXEntryActivity::class.java, wx).setup()
        waitFor { text(a, R.id.title) == "绑定手机号" }
        return a
    }

    @Test
    fun weChatLoginNeedsAgreementAndNewAccountGetsBindForm() {
        val a = login()
        a.findViewById<View>(R.id.login).performClick()
        assertEquals("请同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast())
        // Without the agreement ticked, the click starts no activity.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        weChatLoginNewAccount().let {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.band).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.loading).visibility)
        }
        assertTrue(prefs().getBoolean("isLogin", false))
        assertTrue(prefs().getString("openId", "")!!.startsWith("o_"))
        // A new account stores an empty mobile, not a missing one.
        assertEquals("", prefs().getString("mobile", null))
    }

    @Test
    fun weChatLoginOfAccountWithMobileGoesToMain() {
        val a = login()
        // Play the WeChat app answering for the seeded account.
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtra("wx_resp_type", 1)
            .putExtra("wx_resp_errCode", 0).putExtra("wx_auth_code", "seed-auth-code")).setup()
        // The seeded account already has a mobile, so the screen opens MainActivity and finishes,
        // storing the openId, mobile, userName and headImage from the server.
        waitFor { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("o_seed_user_0001", prefs().getString("openId", ""))
        assertEquals("13800138000", prefs().getString("mobile", ""))
        assertEquals("测试车主", prefs().getString("userName", ""))
        assertTrue(prefs().getString("headImage", "")!!.startsWith(Backend.base))
    }

    @Test
    fun smsCodeAndBindOnTheFormSplashOpens() {
        weChatLoginNewAccount()
        // screen is kept so the test can destroy this activity at the end.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("isLogin", true)).setup()
        val a = screen.get() // as Splash starts it: openId from prefs
        val phone = a.findViewById<EditText>(R.id.username)
        val getCode = a.findViewById<TextView>(R.id.get_code)
        // The local checks run before any request is sent: no number, a ten-digit number, and
        // binding without a code each toast their own message.
        getCode.performClick()
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())
        phone.setText("1380013800")
        getCode.performClick()
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.band).performClick()
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast())

        // 139 plus the last eight digits of nanoTime gives an 11-digit number that is new on each
        // run.
        val mobile = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        phone.setText(mobile)
        // An error page instead of JSON shows its error, and nothing crashes.
        a.findViewById<EditText>(R.id.password).setText("000000")
        // badGateway answers with a page that is not JSON, and the JSON parse error's text reaches
        // a toast.
        onServer(badGateway) {
            a.findViewById<View>(R.id.band).performClick()
            waitFor { ShadowToast.getTextOfLatestToast().startsWith("org.json.JSONException") }
        }
        // Requesting a code disables the button and shows the 60-second countdown label at once.
        getCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("60秒后重试", getCode.text.toString())
        assertFalse(getCode.isEnabled)
        // Toast five is the success of this request, after the three check toasts and the JSON
        // error toast.
        waitFor { ShadowToast.shownToastCount() == 5 }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())
        // Advancing the main looper by 60 seconds runs the countdown out and enables the button
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
        assertEquals("重新获取", getCode.text.toString())
        assertTrue(getCode.isEnabled)
        getCode.performClick() // a second request counts down again
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("60秒后重试", getCode.text.toString())

        waitFor { ShadowToast.shownToastCount() == 6 } // the second code has arrived
        // Backend.server.smsCode returns the code the server issued for this number.
        a.findViewById<EditText>(R.id.password).setText(Backend.server.smsCode(mobile))
        a.findViewById<View>(R.id.band).performClick()
        waitFor { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Closing the screen stops the countdown still running.
        fun field(name: String) = LoginActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(a)
        // handler and runnable are private fields read by reflection; the countdown runnable is
        // still queued after the screen finishes, and destroy removes it.
        assertTrue((field("handler") as Handler).hasCallbacks(field("runnable") as Runnable))
        screen.destroy()
        assertFalse((field("handler") as Handler).hasCallbacks(field("runnable") as Runnable))
    }

    @Test
    fun phoneCheckTakesElevenDigitMobileNumbersOnly() {
        // Accepted: 11 digits starting with 1. Rejected: an empty string, 1 followed by 2, a
        // leading 2, ten or twelve digits, a letter, and a leading space.
        listOf("13800138000", "19912345678", "15000000000").forEach { assertTrue(it, isPhoneNum(it)) }
        listOf("", "12800138000", "23800138000", "1380013800", "138001380001", "1380013800a", " 13800138000")
            .forEach { assertFalse(it, isPhoneNum(it)) }
    }
}
