package com.vellalia.charging.common

import com.vellalia.charging.MyApplication
import com.vellalia.charging.utils.showShortToast

/**
 * Toasts with the application context; callable from any thread (shown on the main thread).
 */
object ToastUtils {
    fun showShort(msg: String?) = showShortToast(MyApplication.instance, msg)
}
