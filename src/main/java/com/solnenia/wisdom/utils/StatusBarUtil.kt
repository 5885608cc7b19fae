/*
 * Makes the activity's status bar transparent and drawn under the content with no window fitting,
 * passing `dark` straight through as the bar's light flag.
 */
package com.solnenia.wisdom.utils

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

object StatusBarUtil {

    fun darkMode(activity: FragmentActivity, dark: Boolean) {

        activity.statusBar {
            fitWindow = false
            light = dark
            background = BarBackground.newInstance().apply {
                color = Color.TRANSPARENT
            }
        }
    }
}
