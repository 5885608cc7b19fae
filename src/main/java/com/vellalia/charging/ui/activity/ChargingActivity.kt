/*
 * Shows live progress for one charging order over a WebSocket and lets the user end the charge.
 * initData creates ChargingVM, shows a blocking dialog and connects to a URL built from orderNo
 * and sn. Once the socket opens, a main-thread timer sends the order number every second, and each
 * reply other than "null" is parsed into WebsocketData and written to the views. Ending goes
 * through a confirm dialog and then viewModel.endCharge. The observed EndChargeData opens
 * OrderDetailActivity, stops the timer and finishes the screen.
 */
package com.vellalia.charging.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.EndChargeData
import com.vellalia.charging.data.WebsocketData
import com.vellalia.charging.databinding.ActivityChargingBinding
import com.vellalia.charging.databinding.LinkingBinding
import com.vellalia.charging.net.NetworkService
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.ChargingVM
import com.vellalia.charging.widget.dialog.CommonDialog
import java.util.SortedMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.vellalia.charging.net.WebSocketManager

class ChargingActivity : BaseActivity() {
    private lateinit var binding: ActivityChargingBinding
    /**
     * Assigned only in onOpen, which is also where the timer starts, so the runnable never reads
     * it before it is set.
     */
    private lateinit var webSocket: WebSocket
    private lateinit var viewModel: ChargingVM
    /**
     * hasWebSocketManager records that webSocketManager has been assigned, so onDestroy can
     * disconnect without reading the lateinit field before it is set.
     */
    var orderNo ="";var sn="";var hasWebSocketManager=false
    var content ="";
    val map: SortedMap<String, String> = sortedMapOf();
    /**
     * Reused for every end request; the three keys are overwritten each time, so repeated taps
     * send the same fields.
     */
    val endMap: SortedMap<String, String> = sortedMapOf();
    var traceMap: SortedMap<String, String> = sortedMapOf()
    override fun bindLayout(): View {
        binding =  ActivityChargingBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun initParams(bundle: Bundle?) {
        if (bundle!=null){
            // A missing extra becomes the text "null", which then goes into the socket URL and the
            // end request.
            orderNo = bundle.getString("orderNo").toString()
            sn = bundle.getString("sn").toString()
        }
    }
    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("充电详情")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this,true)

    }
    override fun initView() {
        binding.sphericalWaveView.setCharging(true)
        binding.sphericalWaveView.setProgress(0F)
        binding.endCharge.setOnClickListener{
            // The callback acts only when confirm is true; nothing is done here on a false result.
            val dialog = CommonDialog(this, R.style.dialog, "是否结束充电？"){ dialog, confirm ->
                if (confirm) {
                    onEndCharge()
                    dialog.dismiss()
                }
            }
            dialog.setTitle("提示")
            dialog.show()
        }


    }
    private fun onEndCharge() {
        endMap["method"] = "endCharge";
        val sharedPreferences = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
        // If no openId is stored, the default "" is sent as search_openId.
        val openId = sharedPreferences?.getString("openId", "")
        endMap["search_openId"] = openId.toString();//用户id
        endMap["orderNumber"] = orderNo;//订单号
        viewModel.endCharge(this@ChargingActivity,endMap);
    }

    override fun initData() {
         // viewModel is created here, so onEndCharge, which is reached only through the button,
         // relies on initData having run.
         viewModel = ViewModelProvider(
            this,
            CoreViewModelFactory(this)
        ).get(ChargingVM::class.java)
        viewModel.endChargeData.observe(this){
            showEndData(it)
        }
        // The dialog cannot be cancelled by the user. It is closed when a message other than the
        // text "null" arrives, or when the connection fails.
        val loadingDialog = Dialog(this, R.style.dialog);
        loadingDialog.setCancelable(false);
        val linkingBinding = LinkingBinding.inflate(layoutInflater)
        loadingDialog.setContentView(linkingBinding.root);
        loadingDialog.show()
        // orderNo becomes a path segment and sn a query value, both appended without encoding.
        val wsUrl = NetworkService.host("wss://www.charging-operator.example:8013/") + "ws/"+orderNo+"?sn="+sn
        webSocketManager = WebSocketManager(wsUrl)
        hasWebSocketManager=true;
        webSocketManager.connect(object : WebSocketListener() {
            // Listener callbacks are switched to the UI thread with runOnUiThread before they
            // touch views or start the Handler timer.
            override fun onOpen(ws: WebSocket, response: Response) {
                runOnUiThread {
                    // WebSocket 连接已成功
                    // 保存 WebSocket 引用
                    webSocket = ws
                    startTimer()

                }
            }
            override fun onMessage(ws: WebSocket, text: String) {
                // 这里确保 UI 更新在主线程中
                runOnUiThread {
                    // A reply of exactly "null" is skipped, so the loading dialog stays up until
                    // real data or a failure arrives.
                    if (text!="null"){
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        val gson = Gson()
                        val websocketData = gson.fromJson(text, WebsocketData::class.java)
                        binding.chargeFee.setText("￥"+websocketData.charge_fee.toDouble())
                        binding.voltage.setText(websocketData.voltage+"V")
                        binding.chargeKwh.setText(websocketData.charge_kwh+"kwh")
                        binding.chargeMin.setText(websocketData.charge_min+"分钟")
                        binding.createTime.setText(websocketData.create_time)
                        binding.electricity.setText(websocketData.electricity+"A")
                        binding.preEndMin.setText(websocketData.pre_end_min+"分钟")
                        binding.serviceFee.setText("￥"+websocketData.service_fee.toDouble())

                        // charge_status is passed straight through as the wave view's progress
                        // value.
                        binding.sphericalWaveView.setProgress(websocketData.charge_status.toFloat())
                    }
                }
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // 这里确保 UI 更新在主线程中
                runOnUiThread {
                    // WebSocket 连接失败时的处理逻辑
                    loadingDialog.dismiss()
                    showShortToast(this@ChargingActivity, "连接失败！")
                }
            }
        })
    }

    private lateinit var webSocketManager: WebSocketManager

    private fun showEndData(it: EndChargeData) {
        showShortToast(this@ChargingActivity,it.result)
        val intent = Intent(this@ChargingActivity,OrderDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNumber",orderNo)
        intent.putExtras(bundle)
        startActivity(intent)
        // The timer is stopped before finish so no further sends are queued after the order detail
        // screen opens.
        stopTimer()
        finish()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run sends {"orderNo":"<orderNo>"} and then reposts itself 1000 ms later, so it repeats
     * until removeCallbacks. For orderNo "A1", the text sent is {"orderNo":"A1"}.
     */
    private val runnable = object : Runnable {
        override fun run() {
            webSocket.send("{\"orderNo\":\"" + orderNo + "\"}")
            handler.postDelayed(this, 1000)
        }
    }
    fun startTimer():Boolean{
        // Posts the first run right away and returns Handler.post's result. A second call would
        // start a second chain, and stopTimer removes both because removeCallbacks clears every
        // pending post of this runnable.
        return  handler.post(runnable)
    }
    fun stopTimer(){
        handler.removeCallbacks(runnable)
    }
    override fun subTitleClick() {

    }

    override fun onDestroy() {
        if (hasWebSocketManager){
            webSocketManager.disconnect()
        }
        // Called here as well as in showEndData, so the polling also stops when the screen is
        // closed by other means.
        stopTimer()
        super.onDestroy()
    }
}
