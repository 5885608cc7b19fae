/*
 * Checks that the card-management entry on MineFragment, shown on tab 3, opens
 * PointCardManagementActivity with its title text. Reading Backend.base in @Before starts the
 * shared server first.
 */
package com.vellalia.charging.account

import android.view.View
import android.widget.TextView
import com.vellalia.charging.Backend
import com.vellalia.charging.R
import com.vellalia.charging.ui.activity.PointCardManagementActivity
import com.vellalia.charging.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardManagementTest {
    @Before
    fun server() {
        Backend.base
    }

    @Test
    fun cardManagementOpensFromMine() {
        val (main, mine) = mainOnTab<MineFragment>(3)
        // opened is handed main because that activity, not the fragment, starts the card screen.
        mine.findViewById<View>(R.id.card_manage).performClick()
        val cards = opened(main, PointCardManagementActivity::class.java)
        assertEquals("电卡管理", cards.findViewById<TextView>(R.id.title).text.toString())
    }
}
