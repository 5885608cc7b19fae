/*
 * Robolectric tests of the balance screen and the withdrawal flow against the shared test server
 * Backend. Each test opens the screen from MineFragment or builds the activity directly, then uses
 * waitFor until the server's answers reach the views. It checks texts, adapter items and the
 * dialogs and toasts Robolectric records. The withdrawal test depends on its steps' order: it
 * reads the balance, withdraws once, retries on the same screen, then reloads to compare.
 */
package com.vellalia.charging.account

import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.data.Record
import com.vellalia.charging.data.Refund
import com.vellalia.charging.ui.activity.BalanceActivity
import com.vellalia.charging.ui.activity.WithDrawActivity
import com.vellalia.charging.ui.fragment.MineFragment
import com.vellalia.charging.waitFor
import org.junit.Assert.assertEquals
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
import java.time.YearMonth
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BalanceTest {
    @Before
    fun server() {
        // Reading Backend.base starts the server once per JVM and points the app's server setting
        // at it before any activity is built.
        Backend.base
    }

    /**
     * Waits until the amount matches money and the record list is non-empty, so later checks see
     * loaded data.
     */
    private fun BalanceActivity.shown() =
        waitFor { findViewById<TextView>(R.id.accountAmount).text.matches(money) && items<Record>().isNotEmpty() }

    /** Taps 提现 on the list's first row and returns the dialog's message. */
    private fun WithDrawActivity.askFirst(): String {
        waitFor { findViewById<RecyclerView>(R.id.recycle_view).childCount > 0 }
        // performClick opens the confirmation dialog, which the next line reads back as the latest
        // dialog.
        findViewById<RecyclerView>(R.id.recycle_view).getChildAt(0).findViewById<View>(R.id.with_draw).performClick()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString()
    }

    /** Picks [month] in the CustomDatePicker that selectTime opens. */
    private fun BalanceActivity.pickMonth(month: YearMonth) {
        findViewById<TextView>(R.id.selectTime).performClick()
        val picker = ShadowDialog.getLatestDialog()
        for ((id, value) in listOf(R.id.year_pv to month.year, R.id.month_pv to month.monthValue)) {
            val wheel = picker.findViewById<NumberPicker>(id)
            // Fires the listener as a scroll would. Year goes before month because each call runs
            // refresh, which re-clamps the selection.
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, wheel.value, value)
        }
        picker.findViewById<TextView>(R.id.tv_select).performClick()
    }

    @Test
    fun balanceShowsAccountAndTheChosenMonthsHistory() {
        val (main, mine) = mainOnTab<MineFragment>(3)
        mine.findViewById<View>(R.id.yue_lly).performClick()
        val balance = opened(main, BalanceActivity::class.java)
        balance.shown()
        assertEquals("测试车主", balance.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("138****8000", balance.findViewById<TextView>(R.id.mobile).text.toString())
        assertTrue(balance.items<Record>().any { it.type == "0" && it.quantity == "50.00" })

        // The month is relative to the current clock, so the server's records must cover the month
        // before now.
        val last = YearMonth.now().minusMonths(1)
        balance.pickMonth(last)
        // The title pads the month, e.g. month 3 shows as 03.
        assertEquals("%d年%02d月".format(Locale.ROOT, last.year, last.monthValue), balance.findViewById<TextView>(R.id.selectTime).text.toString())
        waitFor { balance.items<Record>().map { it.type }.sorted() == listOf("0", "1", "2") }
        balance.pickMonth(last.minusMonths(1))
        // Two months back is expected to have no records, so the list switches to its empty state.
        waitFor { balance.findViewById<MultiStateView>(R.id.multi_state_view).viewState == MultiStateView.ViewState.EMPTY }
    }

    @Test
    fun withdrawRefundsTheFirstRechargeAndReloads() {
        signIn()
        val balance = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        balance.shown()
        val before = balance.findViewById<TextView>(R.id.accountAmount).text.toString().toDouble()
        balance.findViewById<View>(R.id.withDraw).performClick()
        val withDraw = opened(balance, WithDrawActivity::class.java)
        val message = withDraw.askFirst()
        val record = withDraw.items<Refund>()[0]
        // The offer is the record's amount capped at the balance the screen opened with. It is
        // printed as a Double, e.g. 50.0.
        val paid = minOf(record.amount.toDouble(), before)
        assertEquals("提现确认", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("本单可提现金额：${paid}元", message)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select).performClick()
        // Rounding instead of truncating keeps a value like 0.29 * 100, which is
        // 28.999999999999996 as a double, at 29 fen.
        assertEquals("${Math.round(paid * 100)}", withDraw.map["amount"]) // whole fen
        // Reloaded: the record is gone (all of it refunded) or counts one refund more.
        waitFor { withDraw.items<Refund>().none { it.id == record.id && it.drawback == record.drawback } }
        // A second withdraw on the same screen still offers the balance it was opened with: the server refuses it.
        withDraw.askFirst()
        // This confirm asks again for the amount already paid out, which the server now refuses.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现金额超过账户余额" }
        // A fresh activity reloads the balance from the server. It must have dropped by exactly
        // paid, shown with two decimals.
        val after = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        after.shown()
        assertEquals("%.2f".format(Locale.ROOT, before - paid), after.findViewById<TextView>(R.id.accountAmount).text.toString())
    }

    @Test
    fun withdrawOffersTheRecordAmountCappedAtTheBalance() {
        signIn()
        // 100000 exceeds the first record, so its amount is offered; 1.5 is below it, so the
        // balance caps the offer.
        for (balance in listOf("100000", "1.5")) {
            val intent = Intent(RuntimeEnvironment.getApplication(), WithDrawActivity::class.java).putExtra("accountAmount", balance)
            val withDraw = Robolectric.buildActivity(WithDrawActivity::class.java, intent).setup().get()
            val message = withDraw.askFirst()
            val offered = if (balance == "1.5") 1.5 else withDraw.items<Refund>()[0].amount.toDouble()
            assertEquals("本单可提现金额：${offered}元", message)
        }
    }
}
