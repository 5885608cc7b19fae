/*
 * Holds shared Robolectric helpers for the account tests plus the recharge tab tests. signIn
 * writes the login prefs, mainOnTab opens Main signed in and switches to a bottom tab, and opened
 * builds the activity a screen started. FeedbackTest uses these too. The recharge tests reach
 * their tab through mainOnTab, wait for the balance to load, and then check the preset amounts,
 * refusal of an empty or zero amount, and the hand-off to WXPayEntryActivity with its result
 * toasts.
 */
package com.vellalia.charging.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.fragment.RechargeFragment
import com.vellalia.charging.waitFor
import com.vellalia.charging.widget.roundview.RoundTextView
import com.vellalia.charging.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Signs the seeded account in (prefs as login leaves them). */
fun signIn() = RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit {
    // All keys are written in one androidx edit, which applies them together. Call it before
    // building any activity that reads these prefs.
    putBoolean("isLogin", true); putBoolean("isFirstStart", false)
    putString("openId", "o_seed_user_0001"); putString("mobile", "13800138000")
}

/** Opens Main signed in and selects its bottom tab [index], fragment [F]; returns Main and the tab's view. */
inline fun <reified F : Fragment> mainOnTab(index: Int): Pair<MainActivity, View> {
    // Signing in first means Main is created with the login prefs already in place.
    signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The content view's first child is Main's root layout. The tab bar is taken as its only
    // direct TabLayout child, so single() fails if that layout ever gains another.
    val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    root.children.filterIsInstance<TabLayout>().single().getTabAt(index)!!.select()
    // Selecting a tab attaches its fragment later, so waiting until an F has a view lets
    // requireView below succeed.
    waitFor { main.supportFragmentManager.fragments.any { it is F && it.view != null } }
    return main to main.supportFragmentManager.fragments.first { it is F }.requireView()
}

/** The activity [from] started, checked to be a [cls] and brought up with its intent. */
fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
    // nextStartedActivity takes the recorded intent, so each start can be read only once.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    // Building from that very intent hands its extras to the new screen.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** What the screen's paged list (recycle_view) holds. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Activity.items(): List<T> =
    ((findViewById<RecyclerView>(R.id.recycle_view).adapter as ConcatAdapter).adapters[0] as PagingDataAdapter<T, *>).snapshot().items

/**
 * Matches a balance of digits, a dot and exactly two decimals: "12.50" matches, "12.5" does not.
 */
val money = Regex("\\d+\\.\\d\\d")

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    @Before
    fun server() {
        // Reads Backend.base for its first-access effect before each test.
        Backend.base
    }

    private fun rechargeTab(): View {
        val tab = mainOnTab<RechargeFragment>(2).second
        // The balance showing a money value marks the account request as finished, so the other
        // views are ready.
        waitFor { tab.findViewById<TextView>(R.id.accountAmount).text.matches(money) }
        return tab
    }

    @Test
    fun rechargeAsksWeChatPayAndToastsItsAnswer() {
        val tab = rechargeTab()
        // button4 is the 100 preset, as the preset test below checks.
        tab.findViewById<TextView>(R.id.button4).performClick()
        tab.findViewById<TextView>(R.id.chongzhi).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var pay: Intent? = null
        // The pay screen is started on the application rather than on Main, so the app's shadow is
        // polled until an intent appears.
        waitFor { pay = app.nextStartedActivity; pay != null }
        assertEquals(WXPayEntryActivity::class.java.name, pay!!.component!!.className)
        // Opened with the app's own request intent, the screen is expected to report a cancel.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, pay).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "充值取消" }
        // The test plays the WeChat app answering "paid".
        val paid = Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java)
            .putExtra("wx_resp_type", 5).putExtra("wx_resp_errCode", 0)
        // With response type 5 and error code 0 as extras, the screen must toast success.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, paid).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "充值成功" }
    }

    @Test
    fun eachPresetFillsItsAmountAndIsTheOnlyOneMarked() {
        val tab = rechargeTab()
        // The six presets pair by index with the amounts below.
        val presets = listOf(R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6)
            .map { tab.findViewById<RoundTextView>(it) }
        // For each click i, the amount field shows that preset's value, and only preset i carries
        // #FF00BCD4 on both stroke and text. For example, clicking button3 gives "50" and leaves
        // the other five at #1570CC.
        listOf("20", "30", "50", "100", "200", "300").forEachIndexed { i, amount ->
            presets[i].performClick()
            assertEquals(amount, tab.findViewById<EditText>(R.id.charge_amount).text.toString())
            presets.forEachIndexed { j, b ->
                val colour = Color.parseColor(if (i == j) "#FF00BCD4" else "#1570CC")
                assertEquals(colour, b.delegate.strokeColor)
                assertEquals(colour, b.currentTextColor)
            }
        }
    }

    @Test
    fun emptyOrZeroAmountIsRefused() {
        val tab = rechargeTab()
        for (typed in listOf("", "0")) {
            // The reset makes the check read a toast from this click, not the identical one from
            // the previous round.
            ShadowToast.reset()
            tab.findViewById<EditText>(R.id.charge_amount).setText(typed)
            tab.findViewById<TextView>(R.id.chongzhi).performClick()
            assertEquals("输入金额不能为空", ShadowToast.getTextOfLatestToast())
        }
    }
}
