/*
 * Robolectric tests cover the charging flow against the test backend. They span scanning or typing
 * a pile code, the pile screen's data, ports and start checks, and the dialog that waits for
 * power. They also cover the live screen fed by its socket and stopping an order. Top-level
 * helpers sign the seeded account in, and place, end and query orders directly through Repository
 * inside runBlocking, outside any screen. Orders the tests cause go into orders, and endOrders
 * ends them after each test and clears the scan.code property. OrderTest in the same package
 * reuses these helpers.
 */
package com.vellalia.charging.charging

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.vellalia.charging.Backend
import com.vellalia.charging.NO_SERVER
import com.vellalia.charging.R
import com.vellalia.charging.onServer
import com.vellalia.charging.net.Repository
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.activity.ChargingActivity
import com.vellalia.charging.ui.activity.ChargingPileDataActivity
import com.vellalia.charging.ui.activity.OrderDetailActivity
import com.vellalia.charging.ui.activity.PowerStationInformationActivity
import com.vellalia.charging.waitFor
import com.vellalia.charging.widget.ChargeWaveView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The seeded account id is shared by signIn and the Repository helpers, so orders placed directly
 * belong to the signed-in user.
 */
const val OPEN_ID = "o_seed_user_0001"

/** Signs the seeded account in, as the login job leaves the prefs. */
fun signIn() {
    // One edit writes the login state together with the other flags, overwriting anything an
    // earlier test left.
    RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit {
        putBoolean("isLogin", true); putString("openId", OPEN_ID); putString("mobile", "13800138000")
        putBoolean("isFirstStart", false); putBoolean("permissionCamera", false); putBoolean("permissionLocation", false)
    }
}

/** Test set-up only: an order the account already has on [portId] (8001, one hour). */
fun placeOrder(portId: String): String = runBlocking {
    // The map mirrors the saveOrder form. Its result is the new order number, which tests later
    // pass to endOrder and orderState.
    Repository.saveOrder(null, mapOf("method" to "saveOrder", "search_openId" to OPEN_ID, "order_order_type" to "8001",
        "order_hour" to "1", "order_port_id" to portId, "order_source" to "6")).result
}

fun endOrder(no: String) = runBlocking {
    // runCatching lets teardown end orders that already ended, such as the one
    // stopChargingEndsOrderAndOpensDetail stops, without failing.
    runCatching { Repository.endCharge(null, mapOf("method" to "endCharge", "search_openId" to OPEN_ID, "orderNumber" to no)) }
}

fun orderState(no: String) = runBlocking {
    // The state comes back as a string code; tests expect "3" once an order has ended.
    Repository.orderDetail(null, mapOf("method" to "orderDetail", "search_openId" to OPEN_ID, "orderNumber" to no)).result.orderState
}

/**
 * A generic findViewById shorthand whose view type comes from the call's type argument.
 */
fun <T : View> FragmentActivity.view(id: Int): T = findViewById(id)
/**
 * Reads from the dialog shown last, so it must be called after the intended dialog has opened.
 */
fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

/** Main with camera and location granted (no system permission screens in between). */
fun mainScreen(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // The permissions are granted before the build, so Main starts with them already held.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Main's own tab bar (the 充值 page has another tab_layout). */
fun tabs(main: MainActivity) = (main.view<View>(R.id.view_pager).parent as ViewGroup).children.filterIsInstance<TabLayout>().first()

@RunWith(RobolectricTestRunner::class)
class ChargeTest {
    // JUnit makes a fresh instance per test, so each test's list starts empty.
    private val orders = mutableListOf<String>()

    @Before
    fun server() {
        Backend.base
        signIn()
    }

    @After
    fun endOrders() {
        // Ends each recorded order so its port is not left in use for later tests; endOrder
        // swallows failures.
        orders.forEach { endOrder(it) }
        // Cleared so no later test sees a scan result it did not set.
        System.clearProperty("scan.code")
    }

    private fun pile(no: String): ChargingPileDataActivity {
        val act = Robolectric.buildActivity(ChargingPileDataActivity::class.java,
            Intent().putExtra("pileNo", no)).setup().get()
        // The pile screen is ready once lly has port rows and the activity's accountAmount has
        // loaded.
        waitFor { act.view<ViewGroup>(R.id.lly).childCount > 0 && act.accountAmount.isNotEmpty() }
        return act
    }

    /** Picks [port] and the [duration] button on the pile screen, then taps start, which asks to confirm. */
    private fun askToStart(act: ChargingPileDataActivity, port: Int, duration: Int) {
        // [port] is a row index inside lly, with 0 for the first port.
        act.view<LinearLayout>(R.id.lly)[port].performClick()
        act.view<View>(duration).performClick()
        act.view<View>(R.id.linearLayout2).performClick()
    }

    // Returns pileNo only when the next started activity is the pile screen, otherwise null.
    // Reading it takes the intent, so each start is checked once.
    private fun pileNoStarted(act: android.app.Activity): String? = shadowOf(act).nextStartedActivity
        ?.takeIf { it.component?.className == ChargingPileDataActivity::class.java.name }?.getStringExtra("pileNo")

    @Test
    fun scanFromSearchTabAndStationOpensPileScreen() {
        // The scanned text carries a 16-character code in its n parameter. Both the search tab and
        // the station screen must open the pile screen with the first 14 characters of that code.
        System.setProperty("scan.code", "https://qr.example/p?n=3101150010010101")
        val main = mainScreen()
        main.view<View>(R.id.imageView7).performClick()
        // The scan result arrives asynchronously. Peeking waits without taking the intent that
        // pileNoStarted reads next.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("31011500100101", pileNoStarted(main))

        val station = Robolectric.buildActivity(PowerStationInformationActivity::class.java,
            Intent().putExtra("plotId", "1001").putExtra("distance", "100")).setup().get()
        station.view<View>(R.id.saoma).performClick()
        waitFor { shadowOf(station).peekNextStartedActivity() != null }
        assertEquals("31011500100101", pileNoStarted(station))
    }

    @Test
    fun scannedTextCutsPileNoOrToasts() {
        val main = mainScreen()
        // Traced cases: the 16-character "23456789ABCDEFxy" opens pile "23456789ABCDEF", its first
        // 14 characters, while the 15-character text below starts nothing.
        System.setProperty("scan.code", "23456789ABCDEFxy")
        main.onScan(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("23456789ABCDEF", pileNoStarted(main))
        System.setProperty("scan.code", "3456789ABCDEFxy")
        main.onScan(); shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        val station = Robolectric.buildActivity(PowerStationInformationActivity::class.java,
            Intent().putExtra("plotId", "1001").putExtra("distance", "100")).setup().get()
        // With the same 15-character code still set, the station screen must start nothing either.
        station.onScan(); shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(station).nextStartedActivity)
        System.clearProperty("scan.code")
        // With no scan code set, a scan is reported as cancelled.
        main.onScan(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("取消扫码", ShadowToast.getTextOfLatestToast())
        // handlerResult is private, so reflection calls it with code 1 and an error extra; the
        // toast must repeat the error text.
        MainActivity::class.java.getDeclaredMethod("handlerResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(main, 1, Intent().putExtra("INTENT_KEY_RESULT_ERROR", "相机不可用"))
        assertEquals("相机不可用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun typedCodeOpensPileScreen() {
        val main = mainScreen()
        // Tab 1 of Main holds the typed-code field, and the wait covers its fragment being
        // attached.
        tabs(main).getTabAt(1)!!.select()
        waitFor { main.findViewById<View>(R.id.pile_no) != null }
        // Tapping with the field empty must start nothing.
        main.view<View>(R.id.textView80).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        main.view<EditText>(R.id.pile_no).setText("31011500100102")
        main.view<View>(R.id.textView80).performClick()
        assertEquals("31011500100102", pileNoStarted(main))
        // An unknown code still opens the pile screen, which shows the server's refusal.
        main.view<EditText>(R.id.pile_no).setText("88888888888888")
        main.view<View>(R.id.textView80).performClick()
        // The recorded intent is built into the pile screen, so its own request runs and toasts
        // the refusal.
        Robolectric.buildActivity(ChargingPileDataActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "充电桩不存在" }
    }

    @Test
    fun pileScreenShowsPileDataPortsPricesAdvertAndBalance() {
        val act = pile("31011500100101")
        // Prices and the advert image load separately from the port rows that pile() waits for.
        waitFor { act.view<TextView>(R.id.carPilePrice).text.isNotEmpty() && act.view<ImageView>(R.id.advert).drawable != null }
        assertEquals("世纪公园充电站", act.view<TextView>(R.id.plotName).text)
        assertEquals("充电桩编号:31011500100101", act.view<TextView>(R.id.bianhao).text)
        assertEquals("快充", act.view<TextView>(R.id.pileType).text)
        val prices = act.view<TextView>(R.id.carPilePrice).text.toString()
        // Each price period sits on its own line as "[tag] from-to 电费:x元/度，服务费y元/度", and only the
        // start of the text is pinned.
        assertTrue(prices, prices.startsWith("[谷] 0:00-8:00 电费:0.35元/度，服务费0.4元/度\n[平] 8:00-11:00"))
        assertTrue(act.accountAmount.matches(Regex("\\d+\\.\\d\\d")))
    }

    @Test
    fun portStatesMapToSelectableRows() {
        // Port ids are the pile number plus a two-digit port, so this order occupies pile
        // 31010600300201's second port, shown in row 1.
        orders += placeOrder("3101060030020102")
        val act = pile("31010600300201")
        val rows = act.view<LinearLayout>(R.id.lly)
        // state(i) pairs whether row i can be picked with its in-use label text, or "" when the
        // label is hidden.
        fun state(i: Int) = rows[i].isEnabled to rows[i].findViewById<TextView>(R.id.aIng).let { if (it.visibility == View.VISIBLE) it.text else "" }
        assertEquals(true to "", state(0))
        assertEquals(false to "正在使用", state(1))
        // The second port of pile 31011500100102 must show as disabled with 故障中.
        val other = pile("31011500100102").view<LinearLayout>(R.id.lly)
        assertEquals(false to "故障中", other[1].isEnabled to other[1].findViewById<TextView>(R.id.aIng).text)
    }

    @Test
    fun startChargingNeedsPortAndDuration() {
        val act = pile("31010400200101")
        // The checks run in order, port first and then duration. Only with both set does start
        // open the confirm dialog, which names row 0 as A枪.
        act.view<View>(R.id.linearLayout2).performClick()
        assertEquals("请选择充电枪！", ShadowToast.getTextOfLatestToast())
        act.view<LinearLayout>(R.id.lly)[0].performClick()
        act.view<View>(R.id.linearLayout2).performClick()
        assertEquals("请选择充电时长！", ShadowToast.getTextOfLatestToast())
        act.view<View>(R.id.smark).performClick()
        act.view<View>(R.id.linearLayout2).performClick()
        assertEquals("A枪", (dialogView(R.id.port_no) as TextView).text)
    }

    @Test
    fun startChargingWaitsForPowerThenOpensLiveScreen() {
        val act = pile("31010400200201")
        askToStart(act, 0, R.id.one)
        // The confirm dialog repeats the balance the pile screen loaded.
        assertEquals(act.accountAmount, (dialogView(R.id.account_amount) as TextView).text)
        dialogView(R.id.commit).performClick()
        // commit places the order, and its number appears on the activity once the server answers;
        // it is recorded for teardown.
        waitFor { act.orderNumber.isNotEmpty() }
        orders += act.orderNumber
        // The dialog stays open while the screen waits for the pile to report power.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Once power is reported, the pile screen finishes and starts the live screen with the
        // order number and pile number.
        waitFor(15) { act.isFinishing }
        val next = shadowOf(act).nextStartedActivity
        assertEquals(ChargingActivity::class.java.name, next.component!!.className)
        assertEquals(act.orderNumber, next.getStringExtra("orderNo"))
        assertEquals("31010400200201", next.getStringExtra("sn"))
    }

    @Test
    fun noPowerInWindowShowsTraceAndEndsOrder() {
        val act = pile("31010400200101")
        askToStart(act, 1, R.id.smark)
        dialogView(R.id.commit).performClick()
        // Reading webSocket succeeds only once it no longer throws, after the order is placed and
        // the socket is set up.
        waitFor { runCatching { act.webSocket }.isSuccess }
        orders += act.orderNumber
        // Advancing the main looper 61 seconds passes the wait window with no power report, which
        // brings up the trace dialog.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.textView13) != null }
        assertEquals("订单已创建，等待充电桩响应", (dialogView(R.id.textView13) as TextView).text)
        // textView14 in that dialog ends the order, which must reach state "3", the same state a
        // stopped order shows.
        dialogView(R.id.textView14).performClick()
        waitFor { orderState(act.orderNumber) == "3" }
        // The pile screen must stay open after this choice.
        assertFalse(act.isFinishing)
    }

    // sn is fixed to the pile whose ports the live tests place orders on.
    private fun live(no: String): ChargingActivity =
        Robolectric.buildActivity(ChargingActivity::class.java,
            Intent().putExtra("orderNo", no).putExtra("sn", "31010600300201")).setup().get()

    @Test
    fun liveScreenFillsFromSocketReadings() {
        val no = placeOrder("3101060030020103").also { orders += it }
        val act = live(no)
        // The loading dialog closing marks the arrival of socket readings.
        waitFor(15) { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("220V", act.view<TextView>(R.id.voltage).text)
        assertEquals("4.5A", act.view<TextView>(R.id.electricity).text)
        assertTrue(act.view<TextView>(R.id.charge_kwh).text.matches(Regex("\\d+\\.\\d\\dkwh")))
        // Fees and elapsed minutes start at zero, and 60 remaining minutes matches the one-hour
        // order placeOrder makes.
        assertEquals(listOf("￥0.0", "￥0.0", "0分钟", "60分钟"), listOf(R.id.charge_fee, R.id.service_fee, R.id.charge_min,
            R.id.pre_end_min).map { act.view<TextView>(it).text.toString() })
        val wave = act.view<View>(R.id.spherical_waveView)
        // Drawing onto a 200x200 bitmap lets the canvas shadow record the drawn text; the first
        // text is the charge percentage.
        val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
        wave.layout(0, 0, 200, 200); wave.draw(canvas)
        assertEquals("20%", shadowOf(canvas).getDrawnTextEvent(0).text)
        // Leaving the window stops the endless wave animation, which would otherwise hold the screen. (Robolectric
        // cuts endless repeats short, so charging is set on again first.)
        val waves = ChargeWaveView::class.java.getDeclaredField("waveAnimator").apply { isAccessible = true }.get(wave) as ValueAnimator
        (wave as ChargeWaveView).setCharging(true)
        assertTrue(waves.isStarted)
        (wave.parent as ViewGroup).removeView(wave)
        assertFalse(waves.isStarted)
    }

    @Test
    fun lostSocketClosesTheWaitingDialogWithAToast() {
        val act = pile("31010400200101")
        askToStart(act, 0, R.id.smark)
        // Inside onServer(NO_SERVER) the socket cannot connect, so the waiting dialog must close
        // with the connection failure toast.
        onServer(NO_SERVER) {
            dialogView(R.id.commit).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "连接失败！" }
        }
        orders += act.orderNumber
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Counting toasts first lets the wait notice a new toast even though its text matches the
        // last one.
        val shown = ShadowToast.shownToastCount()
        onServer(NO_SERVER) {
            // The live screen must fail the same way, toasting and leaving no dialog showing.
            live(act.orderNumber)
            waitFor { ShadowToast.shownToastCount() > shown }
        }
        assertEquals("连接失败！", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun stopChargingEndsOrderAndOpensDetail() {
        val no = placeOrder("3101060030020104").also { orders += it }
        val act = live(no)
        // Stop asks for confirmation first, and tv_select confirms it.
        act.view<View>(R.id.endCharge).performClick()
        assertEquals("是否结束充电？", (dialogView(R.id.tv_msg) as TextView).text)
        dialogView(R.id.tv_select).performClick()
        // After ending, the live screen finishes, toasts a text starting with 充电已结束, and opens the
        // detail for the same order, whose state is then "3".
        waitFor { act.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("充电已结束"))
        val next = shadowOf(act).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(no, next.getStringExtra("orderNumber"))
        assertEquals("3", orderState(no))
    }
}
