/*
 * Robolectric tests of the 我的 tab and of the settings screen it opens, for a signed-in user whose
 * name is also seeded. mineTab builds MainActivity, selects tab 3 and returns MineFragment's view.
 * confirmLatestDialog checks the newest dialog's message and confirms it. assertCleared checks
 * that the stored login was wiped. The first test reads the account values, follows each row,
 * dials the service number and logs out. The second opens the agreements and cancels the account,
 * and the result of that cancel closes MainActivity.
 */
package com.vellalia.charging.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.ui.activity.AgreementActivity
import com.vellalia.charging.ui.activity.BalanceActivity
import com.vellalia.charging.ui.activity.OrderManagementActivity
import com.vellalia.charging.ui.activity.OtherActivity
import com.vellalia.charging.ui.activity.PointCardManagementActivity
import com.vellalia.charging.ui.activity.ProblemFeedbackActivity
import com.vellalia.charging.waitFor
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

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)

    @Before
    fun signedIn() {
        Backend.base
        prefs().edit().putBoolean("isLogin", true).putString("openId", "o_seed_user_0001").putString("mobile", "13800138000")
            .putString("userName", "测试车主").putBoolean("isFirstStart", false).commit()
    }

    /** Main with the 我的 tab selected; returns Main and the tab's view. */
    private fun mineTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.children.first { it.id == R.id.tab_layout } as TabLayout).getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is matched by simple class name, not by type. first throws if no
        // MineFragment is attached, and requireView throws if its view was not created.
        val mine = main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "MineFragment" }
        return main to mine.requireView()
    }

    /**
     * The checks that follow each call expect the confirmed action to have run by the time
     * performClick returns.
     */
    private fun confirmLatestDialog(message: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(message, dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        dialog.findViewById<View>(R.id.tv_select).performClick()
    }

    private fun assertCleared() {
        assertFalse(prefs().getBoolean("isLogin", true))
        // Each key is read with a null default yet expected to be "", so it must be kept as an
        // empty string; a removed key would give null and fail, with the key name as the message.
        listOf("openId", "mobile", "userName", "headImage").forEach { assertEquals(it, "", prefs().getString(it, null)) }
    }

    @Test
    fun mineShowsAccountDialsServiceAndLogsOut() {
        val (main, mine) = mineTab()
        fun text(id: Int) = mine.findViewById<TextView>(id).text.toString()
        // Phone and balance are waited for, while the user name is checked straight after, as
        // signedIn seeded it.
        waitFor { text(R.id.phone).isNotEmpty() && text(R.id.yu_e).isNotEmpty() }
        assertEquals("测试车主", text(R.id.user))
        // This is the seeded mobile 13800138000 with its middle four digits masked: 138, then
        // ****, then 8000.
        assertEquals("138****8000", text(R.id.phone))
        assertEquals("128.00", text(R.id.yu_e))

        val rows = mapOf(R.id.order_manage to OrderManagementActivity::class.java, R.id.card_manage to PointCardManagementActivity::class.java,
            R.id.feed_back to ProblemFeedbackActivity::class.java, R.id.yue_lly to BalanceActivity::class.java)
        rows.forEach { (id, screen) ->
            mine.findViewById<View>(id).performClick()
            // nextStartedActivity takes each intent off Robolectric's queue, so every click is
            // checked against its own intent.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        mine.findViewById<View>(R.id.customer_servic).performClick()
        confirmLatestDialog("12345678900")
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:12345678900"), dial.data)

        mine.findViewById<View>(R.id.loginout).performClick()
        confirmLatestDialog("确认退出账号？")
        assertCleared()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsOpensAgreementsAndCancellingTheAccountClosesMain() {
        val (main, mine) = mineTab()
        mine.findViewById<View>(R.id.shezhi).performClick()
        // Settings is started for a result. Its intent is reused both to build OtherActivity and
        // to deliver the result back to Main.
        val set = shadowOf(main).nextStartedActivityForResult
        assertEquals(OtherActivity::class.java.name, set.intent.component!!.className)
        // Robolectric records started activities without launching them, so each screen is built
        // here from its intent.
        val other = Robolectric.buildActivity(OtherActivity::class.java, set.intent).setup().get()

        other.findViewById<View>(R.id.yonghuxieyi).performClick()
        val page = Robolectric.buildActivity(AgreementActivity::class.java, shadowOf(other).nextStartedActivity).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.title).text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(Backend.base + "agreementClient", url)
        // The shadow WebView only records the URL, so the page is fetched with OkHttp to check its
        // heading.
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string().contains("<h2>用户服务协议</h2>"))
        other.findViewById<View>(R.id.yinsizhengce).performClick()
        assertEquals("2", shadowOf(other).nextStartedActivity.getStringExtra("agreementType"))

        other.findViewById<View>(R.id.zhuxiao).performClick()
        confirmLatestDialog("确认注销？")
        assertCleared()
        assertTrue(other.isFinishing)
        // 404 is the result code OtherActivity sets once the cancel is confirmed.
        assertEquals(404, shadowOf(other).resultCode)
        // Robolectric does not route results between activities, so the result is handed to Main
        // here, and Main finishes on it.
        shadowOf(main).receiveResult(set.intent, shadowOf(other).resultCode, null)
        assertTrue(main.isFinishing)
    }
}
