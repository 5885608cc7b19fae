/*
 * Runs the station search, station detail and comment screens against the backend as a signed-in
 * seeded account, with a GPS fix near station 1001. The session is written straight into the app's
 * shared preferences and the fix into the shadow LocationManager before any activity is built.
 * searchTab takes MainActivity through its location prompt and permission grant to the first list
 * of stations. Answers arrive asynchronously, so most checks poll with waitFor on list rows,
 * texts, toasts or the MultiStateView state. Activities that the screens start are rebuilt from
 * their recorded intents to follow the user's path.
 */
package com.vellalia.charging.search

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.vellalia.charging.Backend
import com.vellalia.charging.NO_SERVER
import com.vellalia.charging.onServer
import com.vellalia.charging.R
import com.vellalia.charging.net.Repository
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.activity.ChargingPileDataActivity
import com.vellalia.charging.ui.activity.EvaluateActivity
import com.vellalia.charging.ui.activity.PowerStationInformationActivity
import com.vellalia.charging.ui.activity.SaveCommentActivity
import com.vellalia.charging.utils.CoordinateConverter
import com.vellalia.charging.utils.formatKilometers
import com.vellalia.charging.utils.mToKm
import com.vellalia.charging.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StationTest {
    /**
     * A getter, so each use reads the application of the current test rather than one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInWithFix() {
        // Only the read matters: it initialises the Backend object before any screen sends a
        // request.
        Backend.base
        // The session has to be in place before a test builds its first activity.
        signIn(SEED_OPEN_ID)
        // WGS-84; converted to GCJ-02 it lies ~20 m from station 1001 (unconverted ~470 m)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2216; longitude = 121.5403 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    private fun signIn(openId: String) {
        // Writes the session keys the app reads into its prefs file: isLogin, openId, a bound
        // mobile and isFirstStart false. commit stores them synchronously, so the next activity
        // built sees them.
        app.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
            .putString("openId", openId).putString("mobile", "13800138000").putBoolean("isFirstStart", false).commit()
    }

    /**
     * Reads a TextView's text as a String, from a view or from an activity's window.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = window.decorView.text(id)

    /**
     * Only children that hold a plotName view count as station rows, and only rows the
     * RecyclerView has laid out as child views are seen.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recycle_view).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.plotName) != null }
    }

    /** "name distance" of each station row shown in [a]'s list. */
    private fun shown(a: Activity) = rows(a).map { it.text(R.id.plotName) + " " + it.text(R.id.distance) }

    private fun state(a: Activity) = a.findViewById<MultiStateView>(R.id.multi_state_view).viewState

    /** The search tab after "开始定位" and the user's yes to location, listing stations at the fix. */
    private fun searchTab(): MainActivity {
        // On first setup the latest dialog is the location prompt, whose confirm button reads
        // 开始定位.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("开始定位", ask.findViewById<TextView>(R.id.commit).text)
        ask.findViewById<View>(R.id.commit).performClick()
        // 0.02km for station 1001 is the roughly 20 m from the fix, shown in kilometres with two
        // decimals.
        allow(main)
        waitFor { shown(main) == listOf("世纪公园充电站 0.02km", "漕河泾园区充电站 15.06km") }
        return main
    }

    /** The user allows what [a] has just asked Android for. */
    private fun allow(a: Activity) {
        // Grants exactly the permissions last requested and replays the result callback with an
        // all-zero array; zero is PERMISSION_GRANTED, so every entry reads as allowed.
        val request = shadowOf(a).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    }

    private fun filter(main: Activity, vararg choices: Int) {
        main.findViewById<View>(R.id.select).performClick()
        // The filter opens as a popup window, and each choice id is clicked in turn inside its
        // content view.
        val popup = shadowOf(app).latestPopupWindow.contentView
        choices.forEach { popup.findViewById<View>(it).performClick() }
    }

    private fun station(plotId: String): PowerStationInformationActivity {
        // Opens the detail with a plotId and a distance of "0", then waits until plotName has
        // text, which shows that the station data has loaded.
        val intent = Intent(app, PowerStationInformationActivity::class.java).putExtra("plotId", plotId).putExtra("distance", "0")
        return Robolectric.buildActivity(PowerStationInformationActivity::class.java, intent).setup().get()
            .also { a -> waitFor { a.text(R.id.plotName).isNotEmpty() } }
    }

    private fun comments(plotId: String) = runBlocking {
        // Reads comments straight from the server, without any screen, to check what a form
        // actually saved.
        Repository.getCommentList(app, sortedMapOf("method" to "getCommentList", "search_openId" to SEED_OPEN_ID, "plotId" to plotId)).result
    }

    @Test
    fun searchTabFindsStationsByFixKeywordAndFilter() {
        val main = searchTab()
        // A keyword search narrows the list to the matching station and keeps its distance from
        // the fix.
        main.findViewById<EditText>(R.id.edt_search).setText("漕河泾")
        main.findViewById<View>(R.id.search_rtx).performClick()
        waitFor { shown(main) == listOf("漕河泾园区充电站 15.06km") }
        // The slow and tow choices relabel the filter button, clear the keyword and leave only the
        // two-wheel station.
        filter(main, R.id.slow, R.id.tow)
        assertEquals("慢充二轮车", main.text(R.id.select))
        assertEquals("", main.text(R.id.edt_search))
        waitFor { shown(main) == listOf("静安寺二轮车充电点 9.25km") }
        // roundTextView resets the filter: the label returns to 筛选 and both stations are listed
        // again.
        main.findViewById<View>(R.id.roundTextView).performClick()
        assertEquals("筛选", main.text(R.id.select))
        waitFor { shown(main).size == 2 }
    }

    @Test
    fun stationRowOpensDetailWithPilesPricesNavigationAndService() {
        val main = searchTab()
        // Robolectric only records the activity a click starts, so the detail is built from the
        // recorded intent.
        rows(main)[0].performClick()
        val detail = Robolectric.buildActivity(PowerStationInformationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { detail.text(R.id.plotName) == "世纪公园充电站" }
        assertEquals("0.02km", detail.text(R.id.distance))
        val piles = detail.findViewById<RecyclerView>(R.id.recycle_view)
        // Station 1001 lists two piles.
        assertEquals(2, piles.adapter!!.itemCount)
        // The click is repeated inside waitFor because the price dialog has its content only once
        // the price data has arrived. The first line checks the 0:00 to 8:00 tier with both its
        // prices.
        waitFor {
            detail.findViewById<View>(R.id.textView21).performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content)?.text?.startsWith("[谷] 0:00-8:00 电费:0.35元/度，服务费0.4元/度") == true
        }
        // Tapping the distance opens the map choice, and the tenxun_map entry builds a drive route
        // from the current location to the station's coordinates.
        detail.findViewById<View>(R.id.distance).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tenxun_map).performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.dataString!!.startsWith("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=31.2196,121.5447&"))
        // link opens a call dialog whose confirm button dials the service number as a tel: URI.
        detail.findViewById<View>(R.id.link).performClick()
        val call = ShadowDialog.getLatestDialog()
        assertEquals("拨打客服", call.window!!.decorView.text(R.id.tv_title))
        call.findViewById<View>(R.id.tv_select).performClick()
        assertEquals(Uri.parse("tel:10000000000"), shadowOf(detail).nextStartedActivity.data)
        // slowRly switches the list to slow piles. One pile remains, and clicking it starts the
        // pile screen with that pile's number.
        detail.findViewById<View>(R.id.slowRly).performClick()
        waitFor { piles.childCount == 1 }
        piles.getChildAt(0).performClick()
        val pile = shadowOf(detail).nextStartedActivity
        assertEquals(ChargingPileDataActivity::class.java.name, pile.component!!.className)
        assertEquals("31011500100201", pile.getStringExtra("pileNo"))
    }

    @Test
    fun stationCommentsShowMaskedPhoneAndPhotos() {
        // Two picture URLs joined by a comma, the form the picurl field takes.
        val pics = "${Backend.base}img/plot-1003.png,${Backend.base}img/head.png"
        runBlocking {
            // Saved through Repository first, so that station 1003 has a comment with this mobile
            // and two pictures.
            Repository.saveComment(app, mapOf("method" to "saveComment", "search_openId" to SEED_OPEN_ID, "mobile" to "13800138000",
                "content" to "车棚干净，插座好用", "pileid" to "31010600300201", "portid" to "3101060030020101", "picurl" to pics))
        }
        val detail = station("1003")
        detail.findViewById<View>(R.id.textView20).performClick()
        val list = Robolectric.buildActivity(EvaluateActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val comments = list.findViewById<RecyclerView>(R.id.recycle_view)
        waitFor { comments.getChildAt(0)?.findViewById<View>(R.id.appraise_content) != null }
        val row = comments.getChildAt(0)
        assertEquals("车棚干净，插座好用", row.text(R.id.appraise_content))
        // The middle four digits of the phone number are masked: 13800138000 is shown as
        // 138****8000.
        assertEquals("138****8000", row.text(R.id.user_name))
        // Each comma-separated picture URL becomes one child view of the image container.
        assertEquals(2, row.findViewById<ViewGroup>(R.id.img_container).childCount)
    }

    @Test
    fun commentWithPhotoIsSavedForTheOrderAndListedAtItsStation() {
        // A finished order on port 3101040020020101 is made first, because the form needs an
        // orderNumber and the saved comment is looked up by it under station 1002.
        val order = runBlocking {
            Repository.saveOrder(app, mapOf("method" to "saveOrder", "search_openId" to SEED_OPEN_ID, "order_port_id" to "3101040020020101",
                "order_order_type" to "8002", "order_source" to "6")).result.also {
                Repository.endCharge(app, mapOf("method" to "endCharge", "search_openId" to SEED_OPEN_ID, "orderNumber" to it))
            }
        }
        val extras = Intent(app, SaveCommentActivity::class.java).putExtra("orderNumber", order)
            .putExtra("pileid", "31010400200201").putExtra("portid", "3101040020020101")
        val form = Robolectric.buildActivity(SaveCommentActivity::class.java, extras).setup().get()
        val photos = form.findViewById<ViewGroup>(R.id.img_content)
        // A 64-byte file in the cache dir is the photo the picker hands back; its name reappears
        // in the stored URL.
        val photo = File(app.cacheDir, "socket.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Plays the system picker: takes the GET_CONTENT intent the form started for a result and
        // answers it with the file's URI. It then waits for the rows count and checks that the add
        // button is still the last child.
        fun pick(rows: Int = 2) {
            val picker = shadowOf(form).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            waitFor { photos.childCount == rows }
            assertEquals(R.id.add_pic_btn, photos.getChildAt(rows - 1).id)
        }
        form.findViewById<View>(R.id.add_pic_btn).performClick()
        // The first add shows a prompt and then a permission request; once the permission is
        // granted, later adds reach the picker directly.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commit).performClick()
        allow(form)
        pick()
        // Deleting the only photo leaves just the add button, and the next add brings one photo
        // back.
        photos.getChildAt(0).findViewById<View>(R.id.delete_img).performClick()
        assertEquals(1, photos.childCount)
        form.findViewById<View>(R.id.add_pic_btn).performClick()
        pick()
        form.findViewById<View>(R.id.commit).performClick()
        // Empty content is refused with a toast before anything is sent.
        assertEquals("请输入评价内容。", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.content).setText("快充桩很稳")
        form.findViewById<View>(R.id.commit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "评价成功！" }
        val saved = comments("1002").first { it.ordernumber == order }
        assertEquals("快充桩很稳", saved.content)
        // The stored URL is a number, a dash and the picked file's name under upload/ on the
        // backend.
        assertTrue(saved.picurl.matches(Regex("${Backend.base}upload/\\d+-socket\\.jpg")))

        // rows counts the photos plus the add button, so 3..5 adds the second, third and fourth
        // photo.
        val addPic = form.findViewById<View>(R.id.add_pic_btn)
        // Four photos at most: the fourth hides the add button.
        for (rows in 3..5) { addPic.performClick(); pick(rows) }
        assertEquals(View.GONE, addPic.visibility)
        // Deleted photos are not sent with the next comment.
        repeat(4) { photos.getChildAt(0).findViewById<View>(R.id.delete_img).performClick() }
        // Always deleting child 0 removes all four photos in turn, so this commit sends no
        // picture.
        form.findViewById<View>(R.id.commit).performClick()
        waitFor { comments("1002").count { it.ordernumber == order } == 2 }
        assertEquals("", comments("1002").first { it.ordernumber == order }.picurl)
        // An upload with the network down crashes nothing and adds no photo.
        assertEquals(emptyList<Throwable>(), onServer(NO_SERVER) {
            addPic.performClick()
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        })
        // Only the add button is left, because the failed upload added no row.
        assertEquals(1, photos.childCount)
    }

    @Test
    fun coordinatesConvertFromWgs84ToGcj02AsPublished() {
        // eviltransform's test points (Shanghai, Shenzhen, Beijing) and coordtransform's README point
        val published = listOf(
            doubleArrayOf(31.1774276, 121.5272106, 31.17530398364597, 121.531541859215),
            doubleArrayOf(22.543847, 113.912316, 22.540796131694766, 113.9171764808363),
            doubleArrayOf(39.911954, 116.377817, 39.91334545536069, 116.38404722455657),
            doubleArrayOf(39.915, 116.404, 39.91640428150164, 116.41024449916938))
        // Destructuring each DoubleArray gives the WGS-84 input and the expected GCJ-02 output,
        // compared to within 1e-9 degrees.
        published.forEach { (lat, lng, gLat, gLng) ->
            assertArrayEquals(doubleArrayOf(gLat, gLng), CoordinateConverter.wgs84ToGcj02(lat, lng), 1e-9)
        }
        // outside China (Tokyo, Paris) nothing moves
        assertArrayEquals(doubleArrayOf(35.6812, 139.7671), CoordinateConverter.wgs84ToGcj02(35.6812, 139.7671), 0.0)
        // With a tolerance of 0.0, points outside the converted area must come back exactly as
        // given.
        assertArrayEquals(doubleArrayOf(48.8566, 2.3522), CoordinateConverter.wgs84ToGcj02(48.8566, 2.3522), 0.0)
    }

    @Test
    fun distancesShowAsKilometresWithTwoDecimals() {
        val before = Locale.getDefault()
        // The German locale writes decimals with a comma, so the dot in every expected value shows
        // the format ignores the default locale; finally restores the locale for the other tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("15.06km", formatKilometers(mToKm(15060.0)))
            assertEquals("0.02km", formatKilometers(mToKm(20.0)))
            // 1235 m is 1.235 km, shown rounded to two decimals as 1.24km.
            assertEquals("1.24km", formatKilometers(mToKm(1235.0)))
            assertEquals("0.00km", formatKilometers(mToKm(0.0)))
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun filterAppliesOnlyOnceBothChoicesAreMade() {
        val main = searchTab()
        // With only the fast choice made, the label stays 筛选 and the popup stays open. The four
        // choice completes the pair and applies 快充四轮车.
        filter(main, R.id.fast)
        assertEquals("筛选", main.text(R.id.select))
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.four).performClick()
        assertEquals("快充四轮车", main.text(R.id.select))
        // a new opening starts without choices: one group alone changes nothing
        filter(main, R.id.tow)
        // A filter already applied stays in place until a new pair is complete.
        assertEquals("快充四轮车", main.text(R.id.select))
    }

    @Test
    fun searchShowsEmptyErrorAndRetry() {
        val main = searchTab()
        // A keyword that matches nothing switches the view to the EMPTY state.
        main.findViewById<EditText>(R.id.edt_search).setText("没有这个站")
        main.findViewById<View>(R.id.search_rtx).performClick()
        waitFor { state(main) == MultiStateView.ViewState.EMPTY }
        // An open id the server does not know makes the station request fail, giving ERROR. Retry
        // shows LOADING at once and falls back to ERROR.
        signIn("o_not_on_server")
        val signedOut = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { state(signedOut) == MultiStateView.ViewState.ERROR }
        signedOut.findViewById<View>(R.id.retry).performClick()
        assertEquals(MultiStateView.ViewState.LOADING, state(signedOut))
        waitFor { state(signedOut) == MultiStateView.ViewState.ERROR }
    }

    @Test
    fun stationRefusesOfflinePileAndOpensMarketWithoutMapApp() {
        // On station 1002, clicking the second slow pile is refused with a toast about a poor
        // device network.
        val detail = station("1002")
        detail.findViewById<View>(R.id.slowRly).performClick()
        val piles = detail.findViewById<RecyclerView>(R.id.recycle_view)
        waitFor { piles.childCount == 2 }
        piles.getChildAt(1).performClick()
        assertEquals("该设备网络较差，请选择其他充电桩！", ShadowToast.getTextOfLatestToast())
        // A resolver is registered only for the market page. checkActivities(true) makes a start
        // fail when nothing resolves the intent, so the map app's own link cannot start, and the
        // screen opens the market page and toasts a request to install the app.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "market.app"; name = "Store" }
        })
        shadowOf(app).checkActivities(true)
        detail.findViewById<View>(R.id.distance).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gaode_map).performClick()
        assertEquals(market.data, shadowOf(detail).nextStartedActivity.data)
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun commentListShowsEmptyAndErrorViews() {
        fun list(plotId: String) = Robolectric.buildActivity(EvaluateActivity::class.java,
            Intent(app, EvaluateActivity::class.java).putExtra("plotId", plotId)).setup().get()
        // Station 1001 has no comments, giving EMPTY; with an unknown open id, station 1003's
        // comment list fails with ERROR.
        val none = list("1001")
        waitFor { state(none) == MultiStateView.ViewState.EMPTY }
        signIn("o_not_on_server")
        val failed = list("1003")
        waitFor { state(failed) == MultiStateView.ViewState.ERROR }
    }

    private companion object {
        /**
         * The seeded account that seed-auth-code signs in to in LoginTest, with mobile
         * 13800138000.
         */
        const val SEED_OPEN_ID = "o_seed_user_0001"
    }
}
