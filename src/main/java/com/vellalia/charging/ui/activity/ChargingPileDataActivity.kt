/*
 * Shows one charging pile's details, price schedule, advert and guns for the pile number passed
 * in, and takes the user from choosing a gun and a duration to a started charge. initData
 * registers LiveData observers on ChargingPileDataVM and sends four requests. Each request is a
 * sorted string map with a method key and the stored openId. The observer callbacks fill the views
 * and the fields cdzId, sn, address and accountAmount. The start button checks portId and
 * order_order_type, confirms in a dialog and saves the order; the saved order number opens a
 * WebSocket that is sent the order number once a second. A reading with voltage or current above
 * zero hands off to ChargingActivity, while a countdown that runs out queries the order trace and
 * offers to end the charge.
 */
package com.vellalia.charging.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.CarPilePriceData
import com.vellalia.charging.data.ChargingPileData
import com.vellalia.charging.data.OrderTraceData
import com.vellalia.charging.data.PileData
import com.vellalia.charging.data.SaveOrder
import com.vellalia.charging.data.ShowAdvertData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.WebsocketData
import com.vellalia.charging.databinding.ActivityChargingPileDataBinding
import com.vellalia.charging.databinding.DialogChargingBinding
import com.vellalia.charging.databinding.DialogLinkBinding
import com.vellalia.charging.databinding.DialogStartCharingBinding
import com.vellalia.charging.databinding.ItemChargingPileBinding
import com.vellalia.charging.net.NetworkService
import com.vellalia.charging.utils.GlideUtils
import com.vellalia.charging.utils.dip2px
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.ChargingPileDataVM
import com.vellalia.charging.widget.roundview.RoundRelativeLayout

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import com.vellalia.charging.net.WebSocketManager

class ChargingPileDataActivity : BaseActivity() {
    private lateinit var binding: ActivityChargingPileDataBinding
    /**
     * Becomes true in showSaveOrder once webSocketManager has been assigned, and it stays true;
     * onDestroy reads it before touching that lateinit field.
     */
    var hasWebSocketManager = false;
    private lateinit var viewModel: ChargingPileDataVM;
    /**
     * Assigned on the UI thread in onOpen before startSend runs, so the countdown only sends
     * through a socket that has opened.
     */
    lateinit var webSocket: WebSocket
    lateinit var webSocketManager: WebSocketManager
    var pileNo = ""
    /**
     * Each request keeps its own parameter map as a field. sortedMapOf keeps the keys in ascending
     * string order, and a map reused across calls keeps the keys written earlier.
     */
    val map = sortedMapOf<String, String>()
    val priceMap = sortedMapOf<String, String>()
    val admap = sortedMapOf<String, String>()
    val accountMap = sortedMapOf<String, String>()
    val saveOrderMap = sortedMapOf<String, String>()
    val traceMap = sortedMapOf<String, String>()
    /**
     * Set from the saved order's result in showSaveOrder, then reused by the countdown, the trace
     * query and the end-charge request.
     */
    var orderNumber = ""
    /**
     * Empty until the balance response arrives; the confirm dialog shows whatever it holds at the
     * moment of the tap.
     */
    var accountAmount = ""
    val endMap = sortedMapOf<String, String>()
    override fun bindLayout(): View {
        binding = ActivityChargingPileDataBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {
        bundle?.let {
           // Bundle.getString gives null for a missing key, and toString on that null yields the
           // text "null", so pileNo is never null but can hold that text.
           pileNo = it.getString("pileNo").toString();
           Log.e("initParams",pileNo)
        }
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("充电")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun initView() {
        // The start button needs a gun (portId) and a duration type, fills saveOrderMap, then asks
        // for confirmation. Only the commit button sends the order, and its result reaches
        // showSaveOrder through the saveOrder LiveData.
        binding.linearLayout2.setOnClickListener {
            if (portId.isEmpty()){
                showShortToast(this,"请选择充电枪！")
                return@setOnClickListener
            }

            // The smark, one, two and three buttons and the open keyboard write
            // order_order_type, so this check fails only before any choice.
            if (saveOrderMap["order_order_type"].isNullOrEmpty()){
                showShortToast(this,"请选择充电时长！")
                return@setOnClickListener
            }

            saveOrderMap["method"] = "saveOrder"
            val openId =
                getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).getString("openId", "");
                saveOrderMap["search_openId"] = openId!!
            // Only type 8001 carries order_hour. It comes from the edit field, which the one, two
            // and three buttons fill with 1, 2 or 3, or which the user types into.
            if (saveOrderMap["order_order_type"] == "8001"){
                saveOrderMap["order_hour"] = binding.edtSlf.text.toString()
            }
            saveOrderMap["order_port_id"] = portId
            saveOrderMap["order_source"] = "6"
            // Not cancelable, so only the cancel or commit button closes it.
            val dialog = Dialog(this, R.style.dialog)
            dialog.setCancelable(false)
            val ourDialogBinding: DialogStartCharingBinding =
                DialogStartCharingBinding.inflate(layoutInflater)
            ourDialogBinding.address.text = address
            ourDialogBinding.cdzid.text = cdzId
            ourDialogBinding.portNo.text = cdqName
            ourDialogBinding.accountAmount.text = accountAmount
            ourDialogBinding.cancle.setOnClickListener {
                dialog.dismiss()
            }
            ourDialogBinding.commit.setOnClickListener {
                viewModel.saveOrder(this,saveOrderMap)
                dialog.dismiss()
            }
            dialog.setContentView(ourDialogBinding.root);
            dialog.show()
        }

        // Selecting smark sets type 8002, gives it the filled style and returns the other three
        // buttons and the hour field to the outlined style. The hour text is cleared because only
        // type 8001 sends it.
        binding.smark.setOnClickListener {
            saveOrderMap["order_order_type"] = "8002"
            binding.smark.delegate.strokeColor = Color.parseColor("#0A63BD")
            binding.smark.setTextColor(Color.parseColor("#FFFFFF"))
            binding.smark.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))
            binding.one.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.one.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.one.setTextColor(Color.parseColor("#D31570CC"))
            binding.two.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.two.setTextColor(Color.parseColor("#D31570CC"))
            binding.two.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.three.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.three.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.three.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.edtRfl.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.edtSlf.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtSlf.setText("")
        }

        // The one, two and three buttons share one pattern: type 8001, their own filled style, the
        // others outlined, and the hour field set to their number, which the start button sends as
        // order_hour.
        binding.one.setOnClickListener {
            saveOrderMap["order_order_type"] = "8001"
            binding.smark.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.smark.setTextColor(Color.parseColor("#D31570CC"))
            binding.smark.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.one.delegate.strokeColor = Color.parseColor("#0A63BD")
            binding.one.setTextColor(Color.parseColor("#FFFFFF"))
            binding.one.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))

            binding.two.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.two.setTextColor(Color.parseColor("#D31570CC"))
            binding.two.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))

            binding.three.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.three.setTextColor(Color.parseColor("#D31570CC"))
            binding.three.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))

            binding.edtRfl.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.edtSlf.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.edtSlf.setText("1")
        }

        binding.two.setOnClickListener {
            saveOrderMap["order_order_type"] = "8001"
            binding.smark.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.smark.setTextColor(Color.parseColor("#D31570CC"))
            binding.smark.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.one.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.one.setTextColor(Color.parseColor("#D31570CC"))
            binding.one.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.two.delegate.strokeColor = Color.parseColor("#0A63BD")
            binding.two.setTextColor(Color.parseColor("#FFFFFF"))
            binding.two.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))
            binding.three.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.three.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.three.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtRfl.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.edtSlf.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtSlf.setText("2")
        }
        binding.three.setOnClickListener {
            saveOrderMap["order_order_type"] = "8001"
            binding.smark.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.smark.setTextColor(Color.parseColor("#D31570CC"))
            binding.smark.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.one.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.one.setTextColor(Color.parseColor("#D31570CC"))
            binding.one.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.two.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.two.setTextColor(Color.parseColor("#D31570CC"))
            binding.two.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.three.delegate.strokeColor = Color.parseColor("#0A63BD")
            binding.three.setTextColor(Color.parseColor("#FFFFFF"))
            binding.three.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))
            binding.edtRfl.delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.edtSlf.setTextColor(Color.parseColor("#D31570CC"))
            binding.edtSlf.setText("3")
        }
        val rootView = getWindow().getDecorView().getRootView()
        // Detects the soft keyboard on every layout pass by comparing the visible frame with the
        // root height. Example: a root height of 2000 px and a visible bottom of 1200 px give 800
        // px, above 0.15 × 2000 = 300, so the keyboard counts as open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) {
                // The open keyboard selects the hour field, so the hours typed there are sent.
                saveOrderMap["order_order_type"] = "8001"
                // This runs on every layout while the keyboard is up, so the hour field stays
                // highlighted and the preset buttons stay outlined.
                binding.smark.delegate.strokeColor = Color.parseColor("#D31570CC")
                binding.smark.setTextColor(Color.parseColor("#D31570CC"))
                binding.smark.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.one.delegate.strokeColor = Color.parseColor("#D31570CC")
                binding.one.setTextColor(Color.parseColor("#D31570CC"))
                binding.one.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.two.delegate.strokeColor = Color.parseColor("#D31570CC")
                binding.two.setTextColor(Color.parseColor("#D31570CC"))
                binding.two.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.three.delegate.strokeColor = Color.parseColor("#D31570CC")
                binding.three.setTextColor(Color.parseColor("#D31570CC"))
                binding.three.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.edtRfl.delegate.strokeColor = Color.parseColor("#0A63BD")
                binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))
                binding.edtSlf.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                // When the keyboard is closed, an empty hour field loses its highlight, and a
                // filled one keeps its current style; focus is cleared either way.
                if (binding.edtSlf.text.isEmpty()){
                    binding.edtRfl.delegate.strokeColor = Color.parseColor("#D31570CC")
                    binding.edtRfl.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    binding.edtSlf.setTextColor(Color.parseColor("#D31570CC"))
                }
                binding.edtSlf.clearFocus()
            }
        }
    }


    override fun initData() {
        // Each LiveData below feeds one handler, and the requests sent after the observers deliver
        // their results through them.
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this))[ChargingPileDataVM::class.java]
        viewModel.chargingPileData.observe(this, Observer {
            showData(it)
        })

        viewModel.carPilePriceData.observe(this, Observer {
            carPilePriceData(it)
        })

        viewModel.advertData.observe(this, Observer {
            advertData(it)
        })


        viewModel.saveOrder.observe(this, Observer {
            showSaveOrder(it)
        })

        viewModel.accountData.observe(this, Observer {
            showAccountData(it)
        })

        map["method"] = "getChargingPileData"
        val openId =
            getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).getString("openId", "");
        // openId is read once here and shared by the price, advert and balance requests.
        map["search_openId"] = openId!!
        map["key"] = pileNo
        viewModel.getChargingPileData(this,map)


        priceMap["pileId"] = pileNo
        priceMap["method"] = "carPilePrice"
        priceMap["search_openId"] = openId
        viewModel.carPilePrice(this,priceMap)

        admap["showPage"] = "1001"
        admap["method"] = "showAdvert"
        admap["search_openId"] = openId
        viewModel.showAdvert(this,admap)

        // Trace results come only after startSend's countdown ends and calls onOrderTrace.
        viewModel.orderTraceData.observe(this, Observer {
            showTraceData(it)
        })

        accountMap["method"] = "queryAccountBalance"
        accountMap["search_openId"] = openId
        viewModel.queryAccountBalance(this,accountMap)

    }

    private fun showAccountData(accountData: QueryAccountData) {
        // Only stores the balance, which is shown later in the start-charging confirmation dialog.
        accountAmount =accountData.result.accountAmount
    }

    /**
     * Called from onOpen once the socket is set. Emissions 60 down to 2 each send the order number
     * as JSON, 59 sends in all. The last emission, 1, about 60 s after opening, closes the link
     * dialog, requests the order trace and disconnects. lifecycleScope cancels the collection if
     * the activity is destroyed first.
     */
    fun startSend(dialog: Dialog) {
        lifecycleScope.launch {
            countDownFlow(60) // 60秒倒计时
                .collect { secondsLeft ->
                    // 倒计时中每秒发送订单号，结束后查询订单轨迹并断开连接
                   if (secondsLeft > 1){
                       webSocket.send("{\"orderNo\":\"${orderNumber}\"}")
                   }else{
                       dialog.dismiss()
                       onOrderTrace(orderNumber)
                       webSocketManager.disconnect()
                   }
                }
        }
    }
    /**
     * A cold flow, so each collector gets its own countdown. It waits before each emit, so value i
     * arrives after (total − i + 1) × interval ms; with total 60, the 1 comes at 60 s. A total of
     * 0 or less emits nothing.
     */
    fun countDownFlow(total: Int, interval: Long = 1000L): Flow<Int> = flow {
        for (i in total downTo 1) {
            delay(interval)
            emit(i)
        }
    }

    /**
     * The link dialog is shown only for a saved order. With a null order, nothing appears and no
     * socket is opened.
     */
    private fun showSaveOrder(saveOrder: SaveOrder?) {

        val dialog = Dialog(this, R.style.dialog)
        dialog.setCancelable(false)
        val ourDialogBinding: DialogLinkBinding =
            DialogLinkBinding.inflate(layoutInflater)
        dialog.setContentView(ourDialogBinding.root);
        if (saveOrder != null) {
            dialog.show()
            orderNumber = saveOrder.result
            // The socket path carries the order number and the pile's sn, which showData sets from
            // the pile id.
            val websocketUrl = NetworkService.host("wss://www.charging-service.example:8013/") + "ws/${saveOrder.result}?sn=${sn}"
            webSocketManager = WebSocketManager(websocketUrl)
            hasWebSocketManager = true;
            webSocketManager.connect(object : WebSocketListener() {
                // OkHttp calls the listener off the UI thread, so each callback switches to it
                // with runOnUiThread before touching views or fields.
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    runOnUiThread {
                        this@ChargingPileDataActivity.webSocket = webSocket
                        startSend(dialog)
                    }
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    runOnUiThread {
                        Log.e("TAG1",text)
                        // A literal "null" message is ignored; any other text is parsed as
                        // WebsocketData.
                        if (text != "null") {
                            val data = Gson().fromJson(text, WebsocketData::class.java)
                            // Either voltage or current above zero counts as a started charge. For
                            // example, voltage 220 with current 0 already hands off to
                            // ChargingActivity with the order number and sn.
                            if (data.voltage.toDouble() > 0 ||data.electricity.toDouble() > 0) {
                                dialog.dismiss()
                                    val intent = Intent(this@ChargingPileDataActivity, ChargingActivity::class.java)
                                    intent.putExtra("orderNo", saveOrder.result )
                                    intent.putExtra("sn", sn )
                                    startActivity(intent)
                                    // finish() triggers onDestroy, which disconnects the socket
                                    // because hasWebSocketManager is true, and cancels the countdown.
                                    finish()
                            }
                        }
                    }
                }

                // On failure this handler only closes the dialog and shows a toast; the socket
                // fields keep their values.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    runOnUiThread {
                        dialog.dismiss()
                        showShortToast(this@ChargingPileDataActivity, "连接失败！")
                    }
                }
            })
        }
    }
    /**
     * Shows the newest trace entry, taken as the last element of result; an empty list makes
     * last() throw NoSuchElementException. textView14 sends the end-charge request for the current
     * orderNumber and closes the dialog.
     */
    private fun showTraceData(orderTraceData: OrderTraceData) {
        val dialog = Dialog(this, R.style.dialog)
        dialog.setCancelable(false)
        val ourDialogBinding: DialogChargingBinding =
            DialogChargingBinding.inflate(layoutInflater)
        ourDialogBinding.textView13.text = orderTraceData.result.last().logContent;
        ourDialogBinding.textView14.setOnClickListener {
            onEndCharge(orderNumber)
            dialog.dismiss()
        }
        dialog.setContentView(ourDialogBinding.root);
        dialog.show()
    }
    /**
     * Builds traceMap with the order number and openId; the response comes back through
     * orderTraceData to showTraceData.
     */
    fun onOrderTrace(orderNumber: String) {
        val openId =
            getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).getString("openId", "");
        traceMap["method"] = "orderTrace"
        traceMap["orderNumber"] = orderNumber
        traceMap["search_openId"] = openId!!
        viewModel.orderTrace(this,traceMap)
    }

    /**
     * This class registers no observer for this request's result, so this screen does not change
     * in response to it.
     */
    private fun onEndCharge(orderNumber: String) {
        endMap["method"] = "endCharge"
        val openId = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).getString("openId", "");
        endMap["search_openId"] = openId!!
        endMap["orderNumber"] = orderNumber
        viewModel.endCharge(this,endMap)

    }

    /**
     * Without the hasWebSocketManager check, reading an unassigned webSocketManager would throw
     * UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        if (hasWebSocketManager){
            webSocketManager.disconnect()
        }
        super.onDestroy()
    }

    /**
     * A null response leaves the advert view unchanged; otherwise GlideUtils loads result.imageUrl
     * into it.
     */
    private fun advertData(showAdvertData: ShowAdvertData?) {
       if (showAdvertData != null){
           val imageUrl: String = showAdvertData.result.imageUrl
           GlideUtils.loadImage(this, imageUrl,binding.advert)
       }
    }

    /**
     * Builds one line per price period, tagged by priceType: 0, 1 and 2 each get their own tag,
     * and any other value gets the 谷 tag. Example: type "1", start 8, end 12, price 1.0 and
     * service 0.4 give "[峰] 8:00-12:00 电费:1.0元/度，服务费0.4元/度". Every line, the last included, ends
     * in a newline, and an empty list leaves the text empty.
     */
    private fun carPilePriceData(carPilePriceData: CarPilePriceData) {
       val buff = StringBuffer()
       carPilePriceData.result.forEach {
           when(it.priceType){
               "0"->{
                   buff.append("[尖]")
               }
               "1"->{
                   buff.append("[峰]")
               }
               "2"->{
                   buff.append("[平]")
               }
               else->{
                   buff.append("[谷]")
               }
           }
           buff.append(" "+it.startTime+":00-"+it.endTime+":00 电费:"+it.price+"元/度，服务费"+it.servicePrice+"元/度").append("\n")
       }

        binding.carPilePrice.text = buff.toString()
    }

    private val data = mutableListOf<PileData>()
    var sn = ""
    var cdzId = ""
    var address = ""
    /**
     * Fills the header and sets cdzId, address and sn, which the confirm dialog and the socket URL
     * read later. Each gun in result.list becomes a row: state N stays enabled, Y is disabled with
     * the in-use label, and any other state is disabled with the fault label.
     */
    private fun showData(chargingPileData: ChargingPileData) {
        binding.plotName.text = chargingPileData.result.plotName
        binding.pkaddress.text = chargingPileData.result.province+" " + chargingPileData.result.city+ " "+chargingPileData.result.pkaddress
        binding.bianhao.text = "充电桩编号:"+chargingPileData.result.id
        cdzId = chargingPileData.result.id
        address = chargingPileData.result.pkaddress
        sn = chargingPileData.result.id
        // pileType 1 is shown as fast charging, any other value as slow.
        binding.pileType.text = if (chargingPileData.result.pileType == 1) "快充" else "慢充"
        chargingPileData.result.list.forEach { pileData ->
            val itemBinding: ItemChargingPileBinding =
                ItemChargingPileBinding.inflate(layoutInflater)

            itemBinding.aTxt.text = pileData.name
            when(pileData.state){
                "N"->{
                    itemBinding.aRly.isEnabled = true
                }
                "Y"->{
                    itemBinding.aRly.isEnabled = false
                    itemBinding.aIng.visibility = View.VISIBLE
                    itemBinding.aIng.text = "正在使用"
                }
                else->{
                    itemBinding.aRly.isEnabled = false
                    itemBinding.aIng.visibility = View.VISIBLE
                    itemBinding.aIng.text = "故障中"
                }
            }
            // Tapping a gun first resets every row's style, then highlights this row and stores
            // its id and name through click.
            itemBinding.root.setOnClickListener {
                reSet()
                itemBinding.root.delegate.strokeColor = Color.parseColor("#0A63BD")
                itemBinding.root.delegate.setBackgroundColor(Color.parseColor("#0A63BD"))
                itemBinding.aTxt.setTextColor(Color.parseColor("#FFFFFF"))
                click(pileData)
            }
            // Width 0 with weight 1 splits the row evenly: with three guns, each takes a third of
            // the width left after the 16 dp margins on both sides of each item.
            val params:LinearLayout.LayoutParams =  LinearLayout.LayoutParams(
                0,  // width (使用0表示由weight控制)
                LinearLayout.LayoutParams.WRAP_CONTENT // height (自适应内容)
            ).apply {
                weight = 1f // 设置权重值
                marginStart = this@ChargingPileDataActivity.dip2px(16F)
                marginEnd = this@ChargingPileDataActivity.dip2px(16F)
            }
            binding.lly.addView(itemBinding.root, params)
        }
        data.addAll(chargingPileData.result.list)

    }
    /**
     * Empty until a gun is tapped; the start button refuses to go on while it is empty.
     */
    var portId = ""
    var cdqName = ""
    private fun click(it: PileData) {
        portId = it.id
        cdqName = it.name
    }

    /**
     * Treats every child of lly as an item layout holding aRly and aTxt, as showData adds them,
     * and returns each to the outlined style.
     */
    private fun reSet() {
        for (i in 0 until binding.lly.childCount){
            binding.lly[i].findViewById<RoundRelativeLayout>(R.id.aRly).delegate.strokeColor = Color.parseColor("#D31570CC")
            binding.lly[i].findViewById<RoundRelativeLayout>(R.id.aRly).delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.lly[i].findViewById<TextView>(R.id.aTxt).setTextColor(Color.parseColor("#D31570CC"))
        }

    }

    override fun subTitleClick() {

    }
}
