// Stand-in for UltimateBarX (statusBar{} / navigationBar{}): only the members this app calls.
// Applies the bar's colour and light-icon flag to the window; the window draws behind both bars
// and the content view is padded clear of each bar whose config says fitWindow.
package com.zackratos.ultimatebarx.ultimatebarx

import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) = applyBar(true, BarConfig().apply(block))

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) = applyBar(false, BarConfig().apply(block))

/** Which bars the content keeps clear of; kept as the content view's tag. */
private class Fits(var statusBar: Boolean = true, var navigationBar: Boolean = true)

private fun FragmentActivity.applyBar(statusBar: Boolean, config: BarConfig) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    val color = config.backgroundColor(this)
    if (statusBar) {
        window.statusBarColor = color
        controller.isAppearanceLightStatusBars = config.light
    } else {
        window.navigationBarColor = color
        controller.isAppearanceLightNavigationBars = config.light
    }
    val content = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)
    val fits = content.tag as? Fits ?: Fits().also { content.tag = it }
    if (statusBar) fits.statusBar = config.fitWindow else fits.navigationBar = config.fitWindow
    ViewCompat.setOnApplyWindowInsetsListener(content) { view: View, insets: WindowInsetsCompat ->
        val top = if (fits.statusBar) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
        val bottom = if (fits.navigationBar) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
        view.setPadding(0, top, 0, bottom)
        insets
    }
    ViewCompat.requestApplyInsets(content)
}
