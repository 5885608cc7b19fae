package com.vellalia.charging.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Short toast; callable from any thread (shown on the main thread).
 */
fun showShortToast(context: Context, msg: String?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * dp to px, rounded to nearest.
 */
fun Context.dip2px(dpValue: Float): Int = CommonUtils.dpTopx(this, dpValue)

fun load(iv: ImageView, url: String) = GlideUtils.loadImage(iv.context, url, iv)

/**
 * One page per fragment; all pages are kept (offscreenPageLimit = fragments.size), so a tab keeps
 * its fragment.
 */
fun ViewPager2.bindFragment(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>
): ViewPager2 {
    offscreenPageLimit = fragments.size
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}
