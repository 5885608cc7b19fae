// Stand-in for the operator's backend server (the real one commands the charging piles). It serves
// the app's form calls (login.do, me.do, charging.do, order.do, pay.do, price.do by `method`), the
// savePic upload and the files it returns, the two agreement pages, seed images and the charging
// websocket /ws/{orderNo}, all at the root of one loopback address. State lives in memory; every
// answer is computed from the requests and seed.json. Pay only makes prepay orders: nothing is credited.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

class ChargingServer @JvmOverloads constructor(seedJson: String = loadSeed()) {
    private class Rule(val id: String, val ruleId: String, val priceType: String, val start: Int, val end: Int, val price: Double, val service: Double)
    private class Station(val o: JsonObject) {
        val id = o.s("id"); val rules = mutableListOf<Rule>(); val piles = mutableListOf<Pile>()
        fun rule(hour: Int) = rules.first { hour >= it.start && hour < it.end }
    }
    private class Pile(val o: JsonObject, val station: Station) {
        val pileNo = o.s("pileNo"); val fast = o.get("fast").asBoolean; val kw = o.get("maxPower").asDouble
        val ports = mutableListOf<Port>()
        fun freePorts() = ports.count { it.state() == "N" }
    }
    private class Port(val id: String, val name: String, val pile: Pile, val fault: Boolean) {
        var order: Order? = null
        fun state() = if (fault) "F" else if (order != null) "Y" else "N"
    }
    private class Account(val id: String, val openId: String, val userName: String, val headImage: String, var mobile: String) {
        val records = mutableListOf<Rec>(); val orders = mutableListOf<Order>()
        fun balance() = records.sumOf { if (it.type == "1" || it.type == "4") -it.fen else it.fen }
    }
    private class Rec(val id: String, val type: String, val fen: Long, val time: Long, val refundOf: String? = null)
    private class Order(val id: Int, val number: String, val account: Account, val port: Port, val type: String, val hours: Int,
                        val source: String, val created: Long, val powerAt: Long) {
        var endAt: Long? = null; var goldFen = 0L; var hasComment = false
    }
    private class Comment(val id: Int, val plotId: String, val f: Map<String, String>, val openId: String, val time: Long)

    private val seed = JsonParser.parseString(seedJson).asJsonObject
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val server = MockWebServer()
    private var base = ""
    private var seq = 100
    private val stations = linkedMapOf<String, Station>()
    private val piles = linkedMapOf<String, Pile>()
    private val ports = linkedMapOf<String, Port>()
    private val byCode = hashMapOf<String, Account>()
    private val byOpenId = hashMapOf<String, Account>()
    private val smsCodes = hashMapOf<String, String>()
    private val orders = linkedMapOf<String, Order>()
    private val comments = mutableListOf<Comment>()
    private val uploads = hashMapOf<String, Pair<String, ByteArray>>()
    private val prepays = mutableListOf<Map<String, String>>()
    private val feedbackList = mutableListOf<Map<String, String>>()
    private val powerDelayMs = seed.get("powerDelaySeconds").asLong * 1000
    private val startSoc = seed.get("startSoc").asDouble

    /** Feedback the app has saved (saveFeedBack), oldest first. */
    val feedbacks: List<Map<String, String>> get() = synchronized(this) { feedbackList.toList() }

    /** The SMS code last sent to [mobile] (also printed on the console), or null. */
    fun smsCode(mobile: String): String? = synchronized(this) { smsCodes[mobile] }

    init {
        val rules = seed.getAsJsonObject("priceRules").entrySet().associate { (ruleId, list) ->
            ruleId to list.asJsonArray.mapIndexed { i, e ->
                val r = e.asJsonObject
                Rule("$ruleId-${i + 1}", ruleId, r.s("priceType"), r.get("startTime").asInt, r.get("endTime").asInt, r.get("price").asDouble, r.get("servicePrice").asDouble)
            }
        }
        for (se in seed.getAsJsonArray("stations")) {
            val st = Station(se.asJsonObject).also { stations[it.id] = it; it.rules += rules.getValue(it.o.s("ruleId")) }
            for (pe in st.o.getAsJsonArray("piles")) {
                val pile = Pile(pe.asJsonObject, st).also { st.piles += it; piles[it.pileNo] = it }
                pile.o.getAsJsonArray("ports").forEachIndexed { i, e ->
                    val p = e.asJsonObject
                    Port(pile.pileNo + "%02d".format(Locale.ROOT, i + 1), p.s("name"), pile, p.get("fault")?.asBoolean == true).also { pile.ports += it; ports[it.id] = it }
                }
            }
        }
        for (ae in seed.getAsJsonArray("accounts")) {
            val a = ae.asJsonObject
            val acc = Account("${++seq}", a.s("openId"), a.s("userName"), a.s("headImage"), a.s("mobile"))
            byCode[a.s("authCode")] = acc; byOpenId[acc.openId] = acc
            for (re in a.getAsJsonArray("records")) {
                val r = re.asJsonObject
                val month = YearMonth.now(ZONE).minusMonths(r.get("monthsAgo").asLong)
                val day = if (r.get("monthsAgo").asLong == 0L) minOf(r.get("day").asInt, java.time.LocalDate.now(ZONE).dayOfMonth) else r.get("day").asInt
                val t = month.atDay(day).atTime(LocalTime.parse(r.s("time"))).atZone(ZONE).toInstant().toEpochMilli()
                acc.records += Rec("${++seq}", r.s("type"), (r.get("amount").asDouble * 100).roundToLong(), t)
            }
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    /** Starts on a free loopback port (or [port]); returns the base URL "http://127.0.0.1:PORT/". */
    @JvmOverloads
    fun start(port: Int = 0): String {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        base = "http://127.0.0.1:${server.port}/"
        return base
    }

    fun shutdown() = server.shutdown()

    private fun handle(req: RecordedRequest): MockResponse {
        val url = req.requestUrl!!
        val path = url.encodedPath
        if (path.startsWith("/ws/")) return MockResponse().withWebSocketUpgrade(socket(path.removePrefix("/ws/")))
        if (req.method == "GET") {
            val name = path.removePrefix("/")
            seed.getAsJsonObject("pages").get(name)?.let { return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(it.asString) }
            if (name.startsWith("img/") && seed.getAsJsonObject("images").has(name.removePrefix("img/").removeSuffix(".png")))
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(name.removePrefix("img/").removeSuffix(".png"))))
            synchronized(this) { if (name.startsWith("upload/")) uploads[name.removePrefix("upload/")] else null }?.let {
                return MockResponse().setHeader("Content-Type", it.first).setBody(Buffer().write(it.second))
            }
            return MockResponse().setResponseCode(404)
        }
        val f = HashMap<String, String>()
        url.queryParameterNames.forEach { f[it] = url.queryParameter(it) ?: "" }
        var file: Pair<String, ByteArray>? = null
        val type = req.getHeader("Content-Type") ?: ""
        if (type.startsWith("multipart/")) {
            MultipartReader(req.body, type.toMediaType().parameter("boundary")!!).use { r ->
                while (true) {
                    val part = r.nextPart() ?: break
                    val disp = part.headers["Content-Disposition"] ?: ""
                    val name = Regex("\\bname=\"([^\"]*)\"").find(disp)?.groupValues?.get(1) ?: ""
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
                    if (fileName == null) f[name] = part.body.readUtf8() else {
                        f["fileName"] = fileName
                        file = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
                    }
                }
            }
        } else req.body.readUtf8().split('&').filter { it.isNotEmpty() }.forEach {
            val kv = it.split('=', limit = 2)
            f[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val answer = synchronized(this) { settleAll(); call(f, file) }
        return MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(gson.toJson(answer))
    }

    private fun ok(result: Any?, msg: String = "操作成功") = linkedMapOf("code" to 0, "msg" to msg, "flag" to true, "result" to result)
    // A refusal of the user's action (unknown user, station, pile, port, order or record; port busy or faulty;
    // balance too low; withdraw over the record or the balance; wrong duration, amount or SMS code; missing
    // comment text, picture or problem type) carries code 500, which the app shows as a toast. An answer that
    // is no refusal for the user to read (no advert for the page, which the pile screen leaves empty; a method
    // this server does not know) carries -1, which the app takes as an error without showing it.
    private fun err(msg: String, code: Int = 500) = linkedMapOf<String, Any?>("code" to code, "msg" to msg, "flag" to false)

    private fun call(f: Map<String, String>, file: Pair<String, ByteArray>?): Map<String, Any?> {
        val method = f["method"] ?: ""
        if (method == "androidLogin") {
            val code = f["code"].orEmpty()
            if (code.isEmpty() || code == "null") return err("微信授权码不能为空")
            return ok(user(byCode.getOrPut(code) {
                val openId = "o_" + UUID.randomUUID().toString().replace("-", "").take(26)
                Account("${++seq}", openId, "微信用户" + openId.takeLast(4), "", "").also { byOpenId[openId] = it }
            }))
        }
        val acc = byOpenId[f["search_openId"] ?: f["openId"]] ?: return err("用户不存在，请重新登录")
        val now = System.currentTimeMillis()
        return when (method) {
            "accountInfo" -> ok(user(acc))
            "queryAccountBalance" -> ok(mapOf("accountAmount" to yuan(acc.balance()), "cardAmount" to yuan(0)))
            "sendSMS" -> {
                val mobile = f["mobile"].orEmpty()
                if (!mobile.matches(Regex("1\\d{10}"))) return err("手机号格式不正确")
                val code = "%06d".format(Locale.ROOT, (0..999999).random())
                smsCodes[mobile] = code
                // The code is only stored here and printed on the console; no text message goes to
                // the phone, unlike a real SMS service, although the answer still says the code
                // was sent.
                println("[stand-in server] SMS code for $mobile: $code")
                ok("", "验证码已发送")
            }
            "bindMobile" -> {
                val mobile = f["mobile"].orEmpty()
                if (smsCodes[mobile] == null || smsCodes[mobile] != f["code"]) return err("验证码错误")
                smsCodes.remove(mobile); acc.mobile = mobile
                ok("", "绑定成功")
            }
            "savePic" -> {
                val (ctype, bytes) = file ?: return err("请选择图片")
                val name = "${++seq}-" + f["fileName"].orEmpty().replace(Regex("[^A-Za-z0-9._-]"), "_")
                uploads[name] = ctype to bytes
                ok(base + "upload/" + name, "上传成功")
            }
            "getCommonCode" -> ok(seed.getAsJsonObject("commonCodes").getAsJsonArray(f["type"].orEmpty()) ?: emptyList<Any>())
            "saveFeedBack" -> {
                if (seed.getAsJsonObject("commonCodes").getAsJsonArray("4").none { it.asJsonObject.s("code") == f["search_type"] }) return err("请选择问题类型")
                feedbackList += f.filterKeys { it.startsWith("search_") } + ("createTime" to fmt(now))
                ok(null, "反馈成功")
            }
            "showAdvert" -> {
                val ad = seed.getAsJsonObject("adverts").getAsJsonObject(f["showPage"].orEmpty()) ?: return err("暂无广告", -1)
                ok(mapOf("id" to ad.s("id"), "imageUrl" to img(ad.s("image")), "title" to ad.s("title"), "url" to ad.s("url")))
            }
            "saveComment" -> {
                val order = orders[f["ordernumber"]]
                val plot = order?.port?.pile?.station ?: piles[f["pileid"]]?.station ?: return err("订单不存在")
                if (f["content"].isNullOrBlank()) return err("请输入评价内容")
                order?.hasComment = true
                comments += Comment(++seq, plot.id, f, acc.openId, now)
                ok(null, "评价成功")
            }
            "getCommentList" -> ok(page(comments.filter { it.plotId == f["plotId"] }.reversed(), f, "pageNo", 1).map { c ->
                mapOf("id" to "${c.id}", "content" to c.f["content"].orEmpty(), "createTime" to fmt(c.time), "mobile" to c.f["mobile"].orEmpty(),
                    "openId" to c.openId, "ordernumber" to c.f["ordernumber"].orEmpty(), "picurl" to c.f["picurl"].orEmpty(),
                    "pileid" to c.f["pileid"].orEmpty(), "portid" to c.f["portid"].orEmpty())
            })
            "getPlotInfo" -> {
                val lat = f["lat"]?.toDoubleOrNull() ?: 0.0; val lng = f["lng"]?.toDoubleOrNull() ?: 0.0
                val max = f["distance"]?.toDoubleOrNull() ?: Double.MAX_VALUE
                val q = f["searchStr"].orEmpty()
                ok(stations.values.map { it to metres(lat, lng, it.o.get("lat").asDouble, it.o.get("lng").asDouble) }
                    .filter { (st, d) -> (f["deviceType"].isNullOrEmpty() || st.o.s("deviceType") == f["deviceType"]) && (lat !in -90.0..90.0 || d <= max) &&
                        (q.isEmpty() || st.o.s("plotName").contains(q) || st.o.s("address").contains(q)) }
                    .sortedBy { it.second }
                    .map { (st, d) ->
                        val r = st.rule(hour(now))
                        mapOf("id" to st.id, "plotName" to st.o.s("plotName"), "price" to r.price, "servicePrice" to r.service, "province" to st.o.s("province"),
                            "city" to st.o.s("city"), "regionName" to st.o.s("regionName"), "address" to st.o.s("address"),
                            "notBusyNum" to "${st.piles.count { it.freePorts() > 0 }}", "totalNum" to "${st.piles.size}", "distance" to "%.0f".format(Locale.ROOT, d),
                            "lat" to st.o.get("lat").asDouble, "lng" to st.o.get("lng").asDouble, "tel" to st.o.s("tel"),
                            "slowNum" to "${st.piles.count { !it.fast }}", "fastNum" to "${st.piles.count { it.fast }}",
                            "parkCarInfo" to st.o.s("parkCarInfo"), "deviceType" to st.o.s("deviceType"))
                    })
            }
            "plotDetail" -> {
                val st = stations[f["plotId"]] ?: return err("站点不存在")
                val r = st.rule(hour(now))
                val plots = st.piles.map { p ->
                    mapOf("pileNo" to p.pileNo, "pileType" to if (p.fast) "1" else "0", "runningStatus" to if (p.ports.all { it.fault }) "1" else "0",
                        "electricity" to p.o.s("electricity"), "voltage" to p.o.s("voltage"), "maxPower" to p.o.s("maxPower"),
                        "notBusyNum" to "${p.freePorts()}", "totalNum" to "${p.ports.size}", "price" to "${r.price}", "servicePrice" to "${r.service}")
                }
                val (fast, slow) = st.piles.partition { it.fast }
                val open = LocalTime.parse(st.o.s("startTime")); val close = st.o.s("endTime")
                val hours = (if (close == "24:00") 24 * 60 else LocalTime.parse(close).toSecondOfDay() / 60) - open.toSecondOfDay() / 60
                ok(mapOf("plotName" to st.o.s("plotName"), "province" to st.o.s("province"), "city" to st.o.s("city"), "regionName" to st.o.s("regionName"),
                    "address" to st.o.s("address"), "lat" to st.o.s("lat"), "lng" to st.o.s("lng"), "maxPower" to "%.0f".format(Locale.ROOT, st.piles.maxOf { it.kw }),
                    "fastNotBusyNum" to "${fast.count { it.freePorts() > 0 }}", "fastTotalNum" to "${fast.size}",
                    "slowNotBusyNum" to "${slow.count { it.freePorts() > 0 }}", "slowTotalNum" to "${slow.size}",
                    "startTime" to st.o.s("startTime"), "endTime" to close, "hours" to "${hours / 60}", "parkCarInfo" to st.o.s("parkCarInfo"),
                    "url" to img(st.o.s("image")), "price" to r.price, "servicePrice" to r.service,
                    "fastPileList" to plots.filter { it["pileType"] == "1" }, "slowPileList" to plots.filter { it["pileType"] == "0" }))
            }
            "carPilePrice" -> ok((piles[f["pileId"]] ?: return err("充电桩不存在")).station.rules.map {
                mapOf("id" to it.id, "ruleId" to it.ruleId, "priceType" to it.priceType, "startTime" to it.start, "endTime" to it.end,
                    "rangTime" to "%02d:00-%02d:00".format(Locale.ROOT, it.start, it.end), "price" to "${it.price}", "servicePrice" to "${it.service}")
            })
            "getChargingPileData" -> {
                val p = piles[f["key"]] ?: return err("充电桩不存在")
                ok(mapOf("id" to p.pileNo, "plotName" to p.station.o.s("plotName"), "pkname" to p.station.o.s("plotName"), "province" to p.station.o.s("province"),
                    "city" to p.station.o.s("city"), "regionName" to p.station.o.s("regionName"), "pkaddress" to p.station.o.s("address"),
                    "deviceType" to p.station.o.s("deviceType"), "pileType" to if (p.fast) 1 else 0,
                    "list" to p.ports.mapIndexed { i, port ->
                        mapOf("id" to port.id, "name" to port.name, "state" to port.state(), "devicePortNum" to "${i + 1}", "parkid" to p.station.id, "createTime" to "")
                    }))
            }
            "saveOrder" -> {
                val port = ports[f["order_port_id"]] ?: return err("充电枪不存在")
                if (port.fault) return err("该充电枪故障，请更换充电枪")
                if (port.order != null) return err("该充电枪正在使用")
                val type = f["order_order_type"].orEmpty()
                val hours = if (type == "8001") f["order_hour"]?.toIntOrNull()?.takeIf { it > 0 } ?: return err("请输入正确的充电时长")
                            else if (type == "8002") 0 else return err("请选择充电方式")
                if (acc.balance() <= 0) return err("账户余额不足，请先充值")
                val number = "CD" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZONE).format(Instant.ofEpochMilli(now)) + (++seq)
                val order = Order(seq, number, acc, port, type, hours, f["order_source"].orEmpty(), now, now + powerDelayMs)
                port.order = order; orders[number] = order; acc.orders += order
                ok(number, "下单成功")
            }
            "endCharge" -> {
                val o = acc.orders.find { it.number == f["orderNumber"] } ?: return err("订单不存在")
                if (o.endAt != null) return err("订单已结束")
                finish(o, now)
                ok("充电已结束，本次消费${yuan(o.goldFen)}元", "结束成功")
            }
            "orderTrace" -> {
                val o = acc.orders.find { it.number == f["orderNumber"] } ?: return err("订单不存在")
                val t = o.endAt ?: now
                val log = mutableListOf(o.created to "订单已创建，等待充电桩响应")
                if (t >= o.powerAt) log += o.powerAt to "充电桩${o.port.pile.pileNo}（${o.port.name}）已启动，开始充电"
                if (o.endAt != null) {
                    val r = reading(o, t)
                    log += t to "充电结束：充电${"%.2f".format(Locale.ROOT, r[0])}度，电费${yuan(fen(r[1]))}元，服务费${yuan(fen(r[2]))}元，余额扣款${yuan(o.goldFen)}元"
                }
                ok(log.mapIndexed { i, (time, text) -> mapOf("id" to "${o.id}-${i + 1}", "orderNumber" to o.number, "createTime" to "$time", "logContent" to text) })
            }
            "orderList" -> {
                val list = acc.orders.filter { f["search_orderStatus"].isNullOrEmpty() || state(it) == f["search_orderStatus"] }.reversed()
                val size = f["pageSize"]?.toIntOrNull() ?: 10
                ok(mapOf("pageNo" to (f["search_page"] ?: "0"), "pageSize" to "$size", "totalRows" to "${list.size}",
                    "totalPages" to "${(list.size + size - 1) / size}", "data" to page(list, f, "search_page", 0).map { o ->
                        val r = reading(o, o.endAt ?: now)
                        mapOf("ordernumber" to o.number, "orderstate" to state(o), "chargeStatus" to status(o, now),
                            "ordergold" to yuan(if (o.endAt != null) o.goldFen else fen(r[1]) + fen(r[2])), "orderSource" to o.source,
                            "parkId" to o.port.pile.pileNo, "name" to o.port.pile.station.o.s("plotName"), "createTime" to fmt(o.created),
                            "actualendtime" to (o.endAt?.let { fmt(it) } ?: ""), "orderType" to o.type, "hour" to "${o.hours}",
                            "consumePower" to "%.2f".format(Locale.ROOT, r[0]), "deviceType" to o.port.pile.station.o.s("deviceType"))
                    }))
            }
            "orderDetail" -> {
                val o = acc.orders.find { it.number == f["orderNumber"] } ?: return err("订单不存在")
                val t = o.endAt ?: now
                val r = reading(o, t)
                val p = o.port.pile
                ok(mapOf("id" to "${o.id}", "orderNumber" to o.number, "orderState" to state(o), "hasComment" to if (o.hasComment) "1" else "0",
                    "realHour" to "%.2f".format(Locale.ROOT, maxOf(0L, t - o.powerAt) / 3_600_000.0), "consumePower" to "%.2f".format(Locale.ROOT, r[0]),
                    "startTime" to fmt(maxOf(o.created, minOf(o.powerAt, t))), "endTime" to (o.endAt?.let { "$it" } ?: ""),
                    "realEndTime" to (o.endAt?.let { fmt(it) } ?: ""), "pileNo" to p.pileNo, "pileName" to p.station.o.s("plotName"),
                    "parklockid" to o.port.id, "pilePortName" to o.port.name, "address" to p.station.o.s("address"), "plotName" to p.station.o.s("plotName"),
                    "electricity" to p.o.s("electricity"), "voltage" to p.o.s("voltage"), "maxPower" to p.o.s("maxPower"), "pileType" to if (p.fast) "1" else "0",
                    "deviceType" to p.station.o.s("deviceType"), "userTelephoneNo" to acc.mobile, "cardNo" to "",
                    "chargeFee" to yuan(fen(r[1])), "serviceFee" to yuan(fen(r[2])), "orderGold" to yuan(if (o.endAt != null) o.goldFen else fen(r[1]) + fen(r[2]))))
            }
            "appRecharge" -> {
                val amount = f["charge_amount"]?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 && it.scale() <= 2 } ?: return err("请输入正确的充值金额")
                val pay = seed.getAsJsonObject("wechatPay")
                // The prepayid is made here from the time and a counter, not obtained from WeChat
                // Pay, so a real WeChat app could not pay it.
                val p = sortedMapOf("appid" to pay.s("appid"), "noncestr" to UUID.randomUUID().toString().replace("-", ""), "package" to "Sign=WXPay",
                    "partnerid" to pay.s("partnerid"), "prepayid" to "wx%d%04d".format(Locale.ROOT, now, ++seq), "timestamp" to "${now / 1000}")
                val sign = MessageDigest.getInstance("MD5").digest((p.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + pay.s("key")).toByteArray())
                    .joinToString("") { "%02X".format(Locale.ROOT, it) }
                prepays += p + mapOf("openId" to acc.openId, "amount" to amount.toPlainString(), "paid" to "false")
                ok(mapOf("appid" to p["appid"], "partnerid" to p["partnerid"], "prepayid" to p["prepayid"], "packages" to p["package"],
                    "nonceStr" to p["noncestr"], "timeStamp" to p["timestamp"], "sign" to sign), "下单成功，请完成支付")
            }
            "rechargeRecord" -> {
                val list = acc.records.filter { DateTimeFormatter.ofPattern("yyyyMM").withZone(ZONE).format(Instant.ofEpochMilli(it.time)) == f["search_month"] }
                    .sortedByDescending { it.time }
                ok(mapOf("totalPages" to (list.size + 9) / 10, "data" to list.drop((f["search_page"]?.toIntOrNull() ?: 0) * 10).take(10).map {
                    mapOf("createTime" to fmt(it.time), "id" to it.id, "openId" to acc.openId, "quantity" to yuan(it.fen),
                        "rechargeNumber" to yuan(it.fen), "type" to it.type, "dataType" to 2)
                }))
            }
            "selectRefundList" -> {
                val list = acc.records.filter { it.type == "0" && refundable(acc, it) > 0 }.sortedByDescending { it.time }
                val size = f["pageSize"]?.toIntOrNull() ?: 15
                val pageNo = f["pageNo"]?.toIntOrNull() ?: 1
                ok(mapOf("total" to list.size, "size" to size, "current" to pageNo, "pages" to maxOf(1, (list.size + size - 1) / size),
                    "records" to page(list, f, "pageNo", 1).map { rec ->
                        mapOf("status" to "2", "id" to rec.id, "userName" to acc.userName, "amount" to yuan(refundable(acc, rec)), "dataType" to "2",
                            "type" to "1", "headImage" to img(acc.headImage), "time" to fmt(rec.time), "mobile" to acc.mobile,
                            "rechargeNumber" to yuan(rec.fen), "chargeUserMobile" to acc.mobile,
                            "drawback" to "${acc.records.count { it.refundOf == rec.id }}")
                    }))
            }
            "refundAmount" -> {
                val rec = acc.records.find { it.id == f["recordId"] && it.type == "0" } ?: return err("充值记录不存在")
                val fen = f["amount"]?.trim()?.toDoubleOrNull()?.roundToLong() ?: return err("提现金额不正确")
                if (fen <= 0 || fen > refundable(acc, rec)) return err("提现金额超过本单可提现金额")
                if (fen > acc.balance()) return err("提现金额超过账户余额")
                acc.records += Rec("${++seq}", "4", fen, now, rec.id)
                ok(null, "提现成功，${yuan(fen)}元将原路退回")
            }
            else -> err("不支持的请求：$method", -1)
        }
    }

    private fun socket(orderNo: String) = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val no = runCatching { JsonParser.parseString(text).asJsonObject.s("orderNo") }.getOrNull()?.ifEmpty { null } ?: orderNo
            webSocket.send(synchronized(this@ChargingServer) {
                settleAll()
                val o = orders[no]
                val t = o?.endAt ?: System.currentTimeMillis()
                if (o == null || t < o.powerAt) "null" else {
                    val r = reading(o, t)
                    val on = o.endAt == null
                    gson.toJson(mapOf("charge_fee" to yuan(fen(r[1])), "charge_kwh" to "%.2f".format(Locale.ROOT, r[0]),
                        "charge_min" to "${(t - o.powerAt) / 60000}", "charge_status" to "%.0f".format(Locale.ROOT, r[3]),
                        "create_time" to fmt(o.created), "electricity" to if (on) o.port.pile.o.s("electricity") else "0", "id" to "${o.id}",
                        "order_no" to o.number, "pile_id" to o.port.pile.pileNo, "voltage" to if (on) o.port.pile.o.s("voltage") else "0",
                        "pre_end_min" to "${if (on) ceil((naturalEnd(o) - t) / 60000.0).toLong() else 0}", "service_fee" to yuan(fen(r[2]))))
                }
            })
        }
    }

    /** Energy (kWh), charge fee, service fee (yuan) and battery percentage of [o] at time [t], hour by hour on the price rules. */
    private fun reading(o: Order, t: Long): DoubleArray {
        var a = o.powerAt; var kwh = 0.0; var fee = 0.0; var svc = 0.0
        while (a < t) {
            val hourStart = Instant.ofEpochMilli(a).atZone(ZONE).truncatedTo(ChronoUnit.HOURS)
            val b = minOf(t, hourStart.plusHours(1).toInstant().toEpochMilli())
            val e = o.port.pile.kw * (b - a) / 3_600_000.0
            val r = o.port.pile.station.rule(hourStart.hour)
            kwh += e; fee += e * r.price; svc += e * r.service; a = b
        }
        return doubleArrayOf(kwh, fee, svc, minOf(100.0, startSoc + kwh * 100 / o.port.pile.station.o.get("batteryKwh").asDouble))
    }

    /** When [o] stops by itself: after its hours (8001) or when the battery is full (8002). */
    private fun naturalEnd(o: Order) = o.powerAt + if (o.type == "8001") o.hours * 3_600_000L
        else ((100 - startSoc) / 100 * o.port.pile.station.o.get("batteryKwh").asDouble / o.port.pile.kw * 3_600_000).toLong()

    private fun settleAll() {
        val now = System.currentTimeMillis()
        orders.values.filter { it.endAt == null && naturalEnd(it) <= now }.forEach { finish(it, naturalEnd(it)) }
    }

    /** Ends [o] at [t]: frees its port and charges the account balance with the computed fees. */
    private fun finish(o: Order, t: Long) {
        val r = reading(o, t)
        o.endAt = t; o.port.order = null
        o.goldFen = fen(r[1]) + fen(r[2])
        if (o.goldFen > 0) o.account.records += Rec("${++seq}", "1", o.goldFen, t)
    }

    private fun state(o: Order) = if (o.endAt == null) "1" else "3"
    private fun status(o: Order, now: Long) = if (o.endAt != null) "9003" else if (now < o.powerAt) "9001" else "9002"
    private fun refundable(acc: Account, rec: Rec) = rec.fen - acc.records.filter { it.refundOf == rec.id }.sumOf { it.fen }
    private fun user(a: Account) = mapOf("headImage" to img(a.headImage), "id" to a.id, "mobile" to a.mobile, "openId" to a.openId, "userName" to a.userName)
    private fun img(name: String) = if (name.isEmpty()) "" else base + "img/$name.png"
    private fun <T> page(list: List<T>, f: Map<String, String>, key: String, first: Int): List<T> {
        val size = f["pageSize"]?.toIntOrNull() ?: 10
        return list.drop(maxOf(0, (f[key]?.toIntOrNull() ?: first) - first) * size).take(size)
    }

    private fun png(name: String): ByteArray {
        val rgb = seed.getAsJsonObject("images").s(name).removePrefix("#").toInt(16)
        val w = 96; val h = 48
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z -> repeat(h) { y -> z.write(0); repeat(w) { x ->
            val c = if ((x + y) / 12 % 2 == 0) rgb else rgb and 0xFEFEFE shr 1
            z.write(c shr 16 and 255); z.write(c shr 8 and 255); z.write(c and 255) } } }
        val out = ByteArrayOutputStream().apply { write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        val d = DataOutputStream(out)
        fun chunk(type: String, data: ByteArray) {
            val td = type.toByteArray() + data
            d.writeInt(data.size); d.write(td); d.writeInt(CRC32().apply { update(td) }.value.toInt())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", raw.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    companion object {
        private val ZONE: ZoneId = ZoneId.of("Asia/Shanghai")
        private fun JsonObject.s(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
        private fun fmt(ms: Long) = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE).format(Instant.ofEpochMilli(ms))
        private fun hour(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZONE).hour
        private fun yuan(fen: Long) = "%.2f".format(Locale.ROOT, fen / 100.0)
        private fun fen(yuan: Double) = (yuan * 100).roundToLong()
        private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val rad = Math.PI / 180
            val a = sin((lat2 - lat1) * rad / 2).let { it * it } + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).let { it * it }
            return 2 * 6_371_000 * asin(sqrt(a))
        }

        /** seed.json from the classpath root, else from the file named by -Dcharging.seed (default stubs/server/seed.json). */
        fun loadSeed(): String = ChargingServer::class.java.getResourceAsStream("/seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File(System.getProperty("charging.seed", "stubs/server/seed.json")).readText()

        /** Runs alone: `ChargingServer PORT`; prints the address and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("Stand-in charging server at " + ChargingServer().start(args.firstOrNull()?.toInt() ?: 0))
            Thread.currentThread().join()
        }
    }
}
