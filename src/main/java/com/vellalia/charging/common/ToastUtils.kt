package com.vellalia.charging.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.vellalia.charging.MyApplication

/**
 * Toasts with the application context; callable from any thread (shown on the main thread).
 */
object ToastUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun showShort(msg: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
        } else {
            handler.post { Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
