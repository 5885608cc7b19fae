/*
 * Obtains one Location and reports it, or a numbered error, through a two-method callback.
 * requestSingleUpdate checks in turn for the location service, permission and an enabled provider.
 * It then answers from the last known fix if there is one, and otherwise asks the system for a
 * single update. Each early answer goes through handler.post, and the listener is bound to the
 * main looper.
 */
package com.vellalia.charging.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * One location fix from Android's LocationManager (GPS, else network provider). The callback is
 * always called on the main thread, after requestSingleUpdate has returned.
 */
class NativeLocationHelper(private val context: Context) {

    interface LocationCallback {
        fun onLocationResult(location: Location?)
        fun onError(errorCode: Int, message: String?)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun requestSingleUpdate(callback: LocationCallback) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) {
            handler.post { callback.onError(ERROR_NO_SERVICE, "定位服务不可用") }
            return
        }
        // Either fine or coarse permission is enough; ERROR_PERMISSION (1) is reported only when
        // both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            handler.post { callback.onError(ERROR_PERMISSION, "没有定位权限") }
            return
        }
        // GPS is preferred when it is enabled, then network. With neither enabled,
        // ERROR_PROVIDER_DISABLED (2) is posted and the method returns.
        val provider = when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> {
                handler.post { callback.onError(ERROR_PROVIDER_DISABLED, "请打开定位服务") }
                return
            }
        }
        try {
            // A cached fix is returned at once, whatever its age, and no new update is requested.
            val last = locationManager.getLastKnownLocation(provider)
            if (last != null) {
                handler.post { callback.onLocationResult(last) }
                return
            }
            locationManager.requestSingleUpdate(provider, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    callback.onLocationResult(location)
                }

                // If the provider is switched off before a fix arrives, the listener unregisters
                // itself and reports error 2 instead of a location.
                override fun onProviderDisabled(provider: String) {
                    locationManager.removeUpdates(this)
                    callback.onError(ERROR_PROVIDER_DISABLED, "请打开定位服务")
                }
            }, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // Permission was checked above, but the LocationManager calls can still throw
            // SecurityException. Its message, possibly null, is passed on as the error text.
            handler.post { callback.onError(ERROR_PERMISSION, e.message) }
        }
    }

    private companion object {
        const val ERROR_PERMISSION = 1
        const val ERROR_PROVIDER_DISABLED = 2
        const val ERROR_NO_SERVICE = 3
    }
}
