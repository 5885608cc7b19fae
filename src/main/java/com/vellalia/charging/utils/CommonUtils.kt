package com.vellalia.charging.utils

import android.content.Context

object CommonUtils {
    /**
     * 将dp转化为px
     *
     * @param context 上下文
     * @param dpValue dp值
     */
    fun dpTopx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest instead of truncating: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (dpValue * density + 0.5f).toInt()
    }
}
