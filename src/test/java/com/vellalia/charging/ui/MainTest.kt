/*
 * Robolectric tests of MainActivity for a user who is already signed in. Before each test,
 * signedIn seeds the login keys into the "wanchongzhixing" preferences, and then the test builds
 * its own MainActivity. One test walks the four tabs and checks that the toolbar title, icon
 * selection and label colours follow the chosen tab. The other presses back three times to check
 * the two-second press-again-to-exit window.
 */
package com.vellalia.charging.ui

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.vellalia.charging.Backend
import com.vellalia.charging.R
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
class MainTest {
    @Before
    fun signedIn() {
        Backend.base
        // commit() writes synchronously, so the keys are in place when setup() creates the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit()
            .putBoolean("isLogin", true).putString("openId", "o_seed_user_0001").putString("mobile", "13800138000")
            .putBoolean("isFirstStart", false).commit()
    }

    @Test
    fun fourTabsAndTheToolbarTitleFollowsTheTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Only the root's direct children are searched, so a tab_layout nested inside a page
        // cannot be taken for Main's own bar.
        val tabs = root.children.first { it.id == R.id.tab_layout } as TabLayout // the Recharge page has one too
        val title = main.findViewById<TextView>(R.id.title)
        fun label(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tabTextView)
        fun icon(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.tabImageView)
        assertEquals(listOf("搜索", "编码", "充值", "我的"), (0..3).map { label(it).text.toString() })
        assertEquals(Color.parseColor("#1570CC"), label(0).currentTextColor)
        // The walk ends on tab 0, the tab selected at start, so leaving it and returning to it are
        // both checked.
        for (i in listOf(3, 1, 2, 0)) {
            tabs.getTabAt(i)!!.select()
            // Runs the work that the selection posts to the main thread before the title and
            // colours are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(label(i).text.toString(), title.text.toString())
            assertTrue(icon(i).isSelected)
            assertEquals(Color.parseColor("#1570CC"), label(i).currentTextColor)
            (0..3).filter { it != i }.forEach { assertEquals(Color.parseColor("#3F3F3F"), label(it).currentTextColor) }
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        Thread.sleep(2100) // the window is timed by the wall clock
        // This press comes 2100 ms after the first, past the 2000 ms window, so it counts as a new
        // first press: a second toast and no exit.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
        // The third press follows the second at once, inside its window, so the activity finishes.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
