/*
 * Sends one request down each server path through Repository and checks that every answer follows
 * from what was sent. The login code picks the account, and the account drives its profile,
 * payment and balance. The fix picks the order of stations, the pile picks its price rules, and an
 * order carries its port and changes state when ended. An upload comes back byte for byte from the
 * URL the server returns. Every request is a map built by hand whose method entry names the path,
 * and runBlocking makes the calls run in the order written.
 */
package com.vellalia.charging.net

import com.google.gson.Gson
import com.vellalia.charging.Backend
import com.vellalia.charging.data.UploadData
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.YearMonth
import java.time.ZoneId

/** One call of each server path through the app's Repository (savePic as the screens send it), answers computed from the input. */
@RunWith(RobolectricTestRunner::class)
class ServerPathsTest {
    /**
     * Open id of an account the server already holds data for; the checks on recharge records,
     * prices and orders use it rather than a fresh login.
     */
    private val seed = "o_seed_user_0001"

    @Before
    fun server() {
        // Only the read matters: touching a property of the Backend object initialises it before
        // the first request is sent.
        Backend.base
    }

    /**
     * Signs in with a WeChat auth code and returns its result bean; runBlocking lets plain test
     * code call the suspend Repository method, and null goes where other tests pass the
     * application.
     */
    private fun login(code: String) = runBlocking { Repository.weChatLogin(null, mapOf("method" to "androidLogin", "code" to code)) }.result

    @Test
    fun loginMeAndPayFollowTheAccount() {
        // The same code must give the same openId and a different code a different one, so the
        // account follows from the code rather than from the call.
        val a = login("paths-code-a")
        assertNotEquals(a.openId, login("paths-code-b").openId)
        assertEquals(a.openId, login("paths-code-a").openId)
        // seed-auth-code signs in to the seeded account, which has a bound mobile; the fresh
        // account checked next has an empty one.
        assertEquals("13800138000", login("seed-auth-code").mobile)
        runBlocking {
            // accountInfo for a fresh account returns the same userName the login gave it.
            val me = Repository.getUserData(null, mapOf("method" to "accountInfo", "search_openId" to a.openId)).result
            assertEquals(a.userName, me.userName)
            assertEquals("", me.mobile)
            // A recharge of 20 only returns a prepay order with a non-empty id and sign; nothing
            // in this test confirms a payment, so the balance read next is still 0.00.
            val pay = Repository.xcxRecharge(null, mapOf("method" to "appRecharge", "search_openId" to a.openId, "charge_amount" to "20")).result
            assertTrue(pay.prepayid.isNotEmpty() && pay.sign.isNotEmpty())
            val balance = Repository.queryAccountBalance(null, mapOf("method" to "queryAccountBalance", "search_openId" to a.openId))
            assertEquals("0.00", balance.result.accountAmount)
            // The month is taken in Asia/Shanghai time, so near a month boundary it does not
            // depend on the JVM's default zone; "%d%02d" gives the year followed by a two-digit
            // month.
            val month = YearMonth.now(ZoneId.of("Asia/Shanghai"))
            val records = Repository.rechargeRecord(null, mapOf("method" to "rechargeRecord", "search_openId" to seed,
                "search_month" to "%d%02d".format(month.year, month.monthValue), "search_page" to 0)).result.data
            // The seeded account must hold a type 0 record of 50.00 this month, and every record
            // returned must have a createTime that begins with the requested year and month.
            assertTrue(records.any { it.type == "0" && it.quantity == "50.00" })
            assertTrue(records.all { it.createTime.startsWith("%d-%02d".format(month.year, month.monthValue)) })
        }
    }

    @Test
    fun chargingAndPriceFollowPlaceAndPile() = runBlocking {
        // The distance is wide enough that both stations come back from either fix, so only their
        // order and distances are checked.
        fun near(lat: String, lng: String) = runBlocking {
            Repository.getPlotInfo(null, mapOf("method" to "getPlotInfo", "search_openId" to seed, "distance" to "5500000",
                "deviceType" to "4", "lat" to lat, "lng" to lng)).result
        }
        // Each fix lies on one station, so that station is listed first with distance "0". The
        // distance between the two stations must also be the same whichever of them the search
        // starts from.
        val at1001 = near("31.2196", "121.5447")
        val at1002 = near("31.1705", "121.3970")
        assertEquals(listOf("1001", "1002"), at1001.map { it.id })
        assertEquals(listOf("1002", "1001"), at1002.map { it.id })
        assertEquals("0", at1001[0].distance)
        assertEquals(at1001[1].distance, at1002[1].distance)
        // Price rules come per pile: every rule of the fast pile shares ruleId R1, while the bike
        // pile has two tiers of price and service price.
        val fast = Repository.carPilePrice(null, mapOf("method" to "carPilePrice", "pileId" to "31011500100101", "search_openId" to seed)).result
        val bike = Repository.carPilePrice(null, mapOf("method" to "carPilePrice", "pileId" to "31010600300201", "search_openId" to seed)).result
        assertEquals(listOf("R1"), fast.map { it.ruleId }.distinct())
        assertEquals(listOf("0.4" to "0.1", "0.6" to "0.2"), bike.map { it.price to it.servicePrice })
    }

    @Test
    fun orderShowsItsPortAndEnds() = runBlocking {
        // The port id is the pile number 31010600300201 followed by 04, and the detail below
        // reports that pile and the port name 4号口.
        val port = "3101060030020104"
        // saveOrder returns only the order number, and every later call addresses the order by it.
        val no = Repository.saveOrder(null, mapOf("method" to "saveOrder", "search_openId" to seed, "order_order_type" to "8001",
            "order_hour" to "1", "order_port_id" to port, "order_source" to "6")).result
        fun detail() = runBlocking { Repository.orderDetail(null, mapOf("method" to "orderDetail", "search_openId" to seed, "orderNumber" to no)).result }
        val d = detail()
        // A new order reads orderState 1; after endCharge the same detail call reads 3.
        assertEquals(listOf(no, "31010600300201", port, "4号口", "1"), listOf(d.orderNumber, d.pileNo, d.parklockid, d.pilePortName, d.orderState))
        Repository.endCharge(null, mapOf("method" to "endCharge", "search_openId" to seed, "orderNumber" to no))
        assertEquals("3", detail().orderState)
    }

    @Test
    fun savePicServesTheUploadedBytes() {
        // 300 bytes in a simple pattern, so a truncated or reordered copy fails the byte
        // comparison.
        val bytes = ByteArray(300) { (it * 7).toByte() }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "shot.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())).build()
        val client = OkHttpClient()
        // The URL is NetworkService.host applied to the given base, plus me.do with method savePic
        // and the seeded openId; the answer's result is the stored file's URL, which must lie
        // under Backend.base.
        val url = NetworkService.host("https://charging.example/chargingwechatclient_Web_exploded/") + "me.do?method=savePic&search_openId=$seed"
        // use closes the response after reading it, and body!! fails the test if no body comes
        // back.
        val json = client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body!!.string() }
        val stored = Gson().fromJson(json, UploadData::class.java).result
        assertTrue(stored, stored.startsWith(Backend.base))
        assertArrayEquals(bytes, client.newCall(Request.Builder().url(stored).build()).execute().use { it.body!!.bytes() })
    }
}
