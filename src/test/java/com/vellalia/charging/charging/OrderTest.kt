/*
 * Robolectric tests cover the order list, its state tabs and the order detail screen. They use
 * orders placed and ended through the ChargeTest helpers of this package. runningAndFinished sets
 * up a running order and a finished one on neighbouring ports of pile 31010600300201. tap opens
 * whatever the first list row leads to, and select switches tabs and waits until the list holds
 * the expected states. Running orders are kept in orders and ended after each test.
 */
package com.vellalia.charging.charging

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.kennyc.view.MultiStateView
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.adater.OrderAdapter
import com.vellalia.charging.ui.activity.ChargingActivity
import com.vellalia.charging.ui.activity.OrderDetailActivity
import com.vellalia.charging.ui.activity.OrderManagementActivity
import com.vellalia.charging.ui.activity.ProblemFeedbackActivity
import com.vellalia.charging.ui.activity.SaveCommentActivity
import com.vellalia.charging.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val orders = mutableListOf<String>()

    @Before
    fun server() {
        Backend.base
        signIn()
    }

    @After
    fun endOrders() = orders.forEach { endOrder(it) }

    /** A running order on [port] and a finished one (ended [afterMs] after it was placed) on the next port. */
    private fun runningAndFinished(port: Int, afterMs: Long = 0): Pair<String, String> {
        // Port ids are the pile number plus a two-digit port. For port 1, the finished order is
        // placed and ended on "…02" first, then the running one on "…01". afterMs sets how long
        // the finished order runs before it is ended.
        val done = placeOrder("31010600300201%02d".format(port + 1)).also { Thread.sleep(afterMs); endOrder(it) }
        return placeOrder("31010600300201%02d".format(port)).also { orders += it } to done
    }

    private fun list(act: OrderManagementActivity): RecyclerView = act.findViewById(R.id.recycle_view)
    private fun states(act: OrderManagementActivity) =
        ((list(act).adapter as ConcatAdapter).adapters[0] as OrderAdapter).snapshot().items.map { it.orderstate }.toSet()
    private fun tap(act: OrderManagementActivity): Intent {
        // Waits for row 0 to be bound, then clicks it and returns the intent the click started.
        waitFor { list(act).findViewHolderForAdapterPosition(0) != null }
        list(act).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(act).nextStartedActivity
    }

    /** Picks [tab] and waits until the list holds exactly the order states [shown]. */
    private fun select(act: OrderManagementActivity, tab: Int, vararg shown: String) {
        act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        // Compared as sets, so the tab must show every listed state and no other.
        waitFor(5) { states(act) == shown.toSet() }
    }

    @Test
    fun ordersFromMineOpenLiveOrDetail() {
        val (running, done) = runningAndFinished(1)
        val main = mainScreen()
        tabs(main).getTabAt(3)!!.select()
        waitFor { main.findViewById<View>(R.id.order_manage) != null }
        main.findViewById<View>(R.id.order_manage).performClick()
        // Built from the intent Main recorded, so the screen gets what a real start would carry.
        val act = Robolectric.buildActivity(OrderManagementActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // On the default tab the first row is the running order, which opens the live screen with
        // its number and pile.
        val live = tap(act)
        assertEquals(ChargingActivity::class.java.name, live.component!!.className)
        assertEquals(running, live.getStringExtra("orderNo"))
        assertEquals("31010600300201", live.getStringExtra("sn"))
        // Tab 1 lists only state "3", and tapping its first row opens the detail of the finished
        // order.
        select(act, 1, "3")
        val detail = tap(act)
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(done, detail.getStringExtra("orderNumber"))
    }

    @Test
    fun orderTabsFilterByStateAndErrorOffersRetry() {
        runningAndFinished(3)
        val act = Robolectric.buildActivity(OrderManagementActivity::class.java).setup().get()
        // Worked: tab 0 shows only "1", tab 1 only "3", and tab 2 both, and returning to tab 0
        // shows "1" again.
        waitFor { states(act) == setOf("1") }
        select(act, 1, "3")
        select(act, 2, "1", "3")
        select(act, 0, "1")

        // An unknown openId makes the list request fail, which puts the view in its error state.
        RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit { putString("openId", "o_unknown") }
        val failed = Robolectric.buildActivity(OrderManagementActivity::class.java).setup().get()
        val view = failed.findViewById<MultiStateView>(R.id.multi_state_view)
        waitFor { view.viewState == MultiStateView.ViewState.ERROR }
        view.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        // Retry switches to loading at once and, after failing again, returns to error.
        assertEquals(MultiStateView.ViewState.LOADING, view.viewState)
        waitFor { view.viewState == MultiStateView.ViewState.ERROR }
    }

    @Test
    fun orderDetailShowsOrderTraceCommentAndFeedback() {
        // The finished order on port "…02" is ended 3500 ms after it was placed, before its trace
        // is checked.
        val done = runningAndFinished(1, 3500).second
        val act = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("orderNumber", done)).setup().get()
        val flow = act.findViewById<ViewGroup>(R.id.flow_question)
        // The detail loads asynchronously and counts as ready once the number shows and the trace
        // has three entries.
        waitFor { act.findViewById<TextView>(R.id.orderNumber).text == done && flow.childCount == 3 }
        assertEquals("支付成功", act.findViewById<TextView>(R.id.orderState).text)
        assertEquals("设备编号:31010600300201", act.findViewById<TextView>(R.id.pileNo).text)
        val end = act.findViewById<TextView>(R.id.endTime).text.toString()
        // The end time reads 结束时间： followed by a 20xx date and a time, as yyyy-MM-dd HH:mm:ss.
        assertTrue(end, end.matches(Regex("结束时间：20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // Trace entry 1 must mention the start, and entry 2 must begin with the end text.
        assertTrue(flow.getChildAt(1).findViewById<TextView>(R.id.log_content).text.contains("开始充电"))
        assertTrue(flow.getChildAt(2).findViewById<TextView>(R.id.log_content).text.startsWith("充电结束"))

        act.findViewById<View>(R.id.comment).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        val comment = shadowOf(act).nextStartedActivity
        assertEquals(SaveCommentActivity::class.java.name, comment.component!!.className)
        // The comment screen receives the order number, the pile number and the full port id.
        assertEquals(listOf(done, "31010600300201", "3101060030020102"),
            listOf("orderNumber", "pileid", "portid").map { comment.getStringExtra(it) })
        act.findViewById<View>(R.id.item_button).performClick()
        val feedback = shadowOf(act).nextStartedActivity
        assertEquals(ProblemFeedbackActivity::class.java.name, feedback.component!!.className)
        // The feedback screen receives the pile number and the port label 2号口, not the full port
        // id.
        assertEquals("31010600300201", feedback.getStringExtra("searchDeviceNo"))
        assertEquals("2号口", feedback.getStringExtra("searchDevicePort"))
    }
}
