/*
 * Opens three activities directly with Robolectric and checks what each one does. The recharge
 * record screen toasts a permission error, or the latitude of the last GPS fix once permission is
 * granted. The code entry screen starts the pile screen only when a pile number has been entered.
 * The navigation screen hands its end point to the map app picked in its dialog and then finishes.
 */
package com.vellalia.charging.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import com.vellalia.charging.R
import com.vellalia.charging.ui.activity.ChargingPileDataActivity
import com.vellalia.charging.ui.activity.CodeGetActivity
import com.vellalia.charging.ui.activity.NaviRealActivity
import com.vellalia.charging.ui.activity.RechargeRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Screens that nothing in the app starts (job 25): each opens and does what its code does. */
@RunWith(RobolectricTestRunner::class)
class UnstartedScreensTest {
    @Test
    fun rechargeRecordToastsOneFixOrTheError() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(RechargeRecordActivity::class.java).setup()
        // Idling the main looper runs the posted work, so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("没有定位权限", ShadowToast.getTextOfLatestToast())

        // Second start: with fine location granted and a GPS last-known fix set, the screen toasts
        // the fix's latitude instead of the error.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2196; longitude = 121.5447 })
        Robolectric.buildActivity(RechargeRecordActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("31.2196", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun codeGetOpensPileScreenOnlyWithACode() {
        val activity = Robolectric.buildActivity(CodeGetActivity::class.java).setup().get()
        // With the pile number field still empty, the click starts no activity.
        activity.findViewById<TextView>(R.id.textView80).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Once a number is typed, the same click starts ChargingPileDataActivity and passes the
        // number as the pileNo extra.
        activity.findViewById<TextView>(R.id.pile_no).text = "31011500100101"
        activity.findViewById<TextView>(R.id.textView80).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChargingPileDataActivity::class.java.name, next.component!!.className)
        assertEquals("31011500100101", next.getStringExtra("pileNo"))
    }

    @Test
    fun naviRealHandsTheRouteEndToTheChosenMapApp() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NaviRealActivity::class.java)
            .putExtra("endLat", 31.2196).putExtra("endLng", 121.5447)
        val activity = Robolectric.buildActivity(NaviRealActivity::class.java, intent).setup().get()
        // setup already shows the map choice dialog, and the test taps its gaode_map entry.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.gaode_map).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The view intent carries the endLat and endLng extras as the lat and lon query
        // parameters.
        assertTrue(map.dataString!!, map.dataString!!.startsWith("androidamap://navi?") && "lat=31.2196&lon=121.5447" in map.dataString!!)
        // The screen finishes once it has handed off the route.
        assertTrue(activity.isFinishing)
    }
}
