/*
 * Robolectric tests of the launch path. SplashActivity routes by the stored login state, and
 * LoginActivity shows a privacy dialog on first start. splashTarget runs a splash through its
 * delay and returns the intent it started. Each test seeds the "wanchongzhixing" preferences
 * differently: with nothing (a fresh install), or signed in with or without a mobile number.
 */
package com.vellalia.charging.ui

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.ui.activity.AgreementActivity
import com.vellalia.charging.ui.activity.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() {
        // Touching Backend.base initialises it before any activity is built; its value is also the
        // prefix the agreement URL is checked against.
        Backend.base
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)

    private fun splashTarget(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by 600 ms; a splash delay longer than that would leave the
        // splash unfinished and fail the next check.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallStartsOnLoginWithPrivacyDialog() {
        // Nothing is seeded here: Robolectric gives each test a fresh application, so the
        // preferences start empty.
        val next = splashTarget()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun signedInStartsOnBindFormWithoutMobileElseOnMain() {
        // A stored but empty mobile is treated as missing, so Login opens as the bind form.
        prefs().edit().putBoolean("isLogin", true).putString("mobile", "").putBoolean("isFirstStart", false).commit()
        val bind = splashTarget()
        assertEquals(LoginActivity::class.java.name, bind.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, bind).setup().get()
        assertEquals("绑定手机号", login.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.band).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.login).visibility)

        // The second splashTarget builds a new splash, which now finds a mobile and goes to Main.
        prefs().edit().putString("mobile", "13800138000").commit()
        assertEquals(MainActivity::class.java.name, splashTarget().component!!.className)
    }

    @Test
    fun privacyDialogLinksToServerPageAndAgreeingIsRemembered() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.content)
        val spans = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Relies on the privacy-policy span being the first one that getSpans returns.
        spans.first().onClick(content) // 《隐私政策》
        val page = shadowOf(login).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, page.component!!.className)
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, page).setup().get()
        assertEquals("隐私政策", agreement.findViewById<TextView>(R.id.title).text.toString())
        val url = shadowOf(agreement.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl
        // The privacy policy is served at userServiceAgreement, while MineTest finds the user
        // agreement at agreementClient.
        assertEquals(Backend.base + "userServiceAgreement", url)
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string().contains("<h2>隐私政策</h2>"))

        dialog.findViewById<View>(R.id.submit).performClick()
        assertFalse(dialog.isShowing)
        // Agreeing stores isFirstStart as false; the read here defaults to true, so a missing key
        // would count as not agreed.
        assertFalse(prefs().getBoolean("isFirstStart", true))
        assertFalse(login.isFinishing)

        // Set back to true so that the next LoginActivity shows the dialog again, and
        // getLatestDialog then returns that new dialog.
        prefs().edit().putBoolean("isFirstStart", true).commit()
        val refusing = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val refused = ShadowDialog.getLatestDialog()
        refused.findViewById<View>(R.id.cancel).performClick()
        assertTrue(refusing.isFinishing)
        assertFalse(refused.isShowing)
    }
}
