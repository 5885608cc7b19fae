/*
 * Publishes itself as the static `instance` in onCreate; reading that lateinit field before then
 * throws.
 */
package com.vellalia.charging

import androidx.multidex.MultiDexApplication

class MyApplication : MultiDexApplication() {

    companion object {
        lateinit var instance: MyApplication
        var isDebugMode: Boolean = false

    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
