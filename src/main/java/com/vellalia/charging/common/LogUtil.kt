/*
 * Both levels write under the one tag and stay silent while isDebugMode is false, but callers
 * still build the message string.
 */
package com.vellalia.charging.common

import android.util.Log
import com.vellalia.charging.MyApplication

/**
 * Logs only while MyApplication.isDebugMode is true.
 */
object LogUtil {
    private const val TAG = "charging"

    fun v(msg: String) {
        if (MyApplication.isDebugMode) Log.v(TAG, msg)
    }

    fun e(msg: String) {
        if (MyApplication.isDebugMode) Log.e(TAG, msg)
    }
}
