/*
 * Shows the details of one charging order and a timeline of its trace log. The order number comes
 * from the launch bundle. initData sends two parameter maps to OrderDetailVM, one for the order
 * detail and one for the order trace, and the LiveData observers render whatever comes back.
 * showData turns the order state code into a label and an icon, hides optional rows that have no
 * value, and copies pile and port values into fields. The comment and feedback buttons later pass
 * those fields on, so they stay empty until detail data has arrived.
 */
package com.vellalia.charging.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.ChargeOrderDetailData
import com.vellalia.charging.data.OrderTraceData
import com.vellalia.charging.databinding.ActivityOrderDetailBinding
import com.vellalia.charging.databinding.ItemBottomFlowBinding
import com.vellalia.charging.databinding.ItemCenterFlowBinding
import com.vellalia.charging.databinding.ItemTopFlowBinding
import com.vellalia.charging.viewmodel.OrderDetailVM
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import java.util.TimeZone

/**
 * Gets its layout, parameters, toolbar, views and data through the BaseActivity hooks it
 * overrides.
 */
class OrderDetailActivity : BaseActivity() {
    private lateinit var viewModel: OrderDetailVM
    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Request parameters for the orderDetail call. The sorted map keeps its keys in ascending
     * order.
     */
    var map: SortedMap<String, String> = sortedMapOf()
    var map1: SortedMap<String, String> = sortedMapOf()
    /**
     * Request parameters for the orderTrace call, built the same way as map.
     */
    var traceMap: SortedMap<String, String> = sortedMapOf()
    /**
     * Set once in initParams and sent in both requests.
     */
    var orderNumber = ""
    /**
     * Empty until showData runs. Read by the comment and feedback click listeners.
     */
    var pileNo = ""
    var portid = ""
    var searchDevicePort = ""

    override fun bindLayout(): View {
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {
        // If the bundle or the key is missing, calling toString on null gives the text "null", so
        // orderNumber becomes "null" and not an empty string.
        orderNumber = bundle?.getString("orderNumber").toString()
    }

    override fun setToolbar() {
        binding.includeToolbar.let {
            setToolbarBinding(it)
            setToolbarTitle("订单详情")
            setToolbarBackIcon(R.drawable.back_wite)
            StatusBarUtil.darkMode(this, true)
        }
    }

    override fun initView() {
        binding.apply {
            //评论
            comment.setOnClickListener {
                // Opens SaveCommentActivity with the order number, the pile number and the
                // parklock id, which is sent under the key portid.
                val intent = Intent(this@OrderDetailActivity,SaveCommentActivity::class.java)
                val bundle = Bundle()
                bundle.putString("orderNumber",this@OrderDetailActivity.orderNumber)
                bundle.putString("pileid",this@OrderDetailActivity.pileNo)
                bundle.putString("portid",this@OrderDetailActivity.portid)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            itemButton.setOnClickListener {
                // Opens ProblemFeedbackActivity. The pile number goes as searchDeviceNo and the
                // port name as searchDevicePort.
                val intent = Intent(this@OrderDetailActivity, ProblemFeedbackActivity::class.java)
                val bundle = Bundle()
                bundle.putString("searchDeviceNo",this@OrderDetailActivity.pileNo)
                bundle.putString("searchDevicePort",this@OrderDetailActivity.searchDevicePort)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        // The factory is given this activity. The model is scoped to this activity, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            CoreViewModelFactory(this)
        ).get(OrderDetailVM::class.java)

        // A null detail value is ignored. A null trace value is passed to showTraceData, which
        // also ignores it.
        viewModel.orderDetailData.observe(this, { data ->
            data?.let { showData(it) }
        })

        viewModel.orderTraceData.observe(this, { data ->
            showTraceData(data)
        })

        // The open id is read from a private preferences file and defaults to an empty string when
        // the key is absent.
        val sharedPreferences = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        val openId = sharedPreferences?.getString("openId", "")
        // the open id is stored as is, even when it is missing
        map["method"] = "orderDetail"
        (map as MutableMap<String, String?>)["search_openId"] = openId
        map["orderNumber"] = orderNumber
        // The observers above are registered before either request is sent.
        viewModel.orderDetail(this@OrderDetailActivity,map)

        traceMap["method"] = "orderTrace"
        (traceMap as MutableMap<String, String?>)["search_openId"] = openId
        traceMap["orderNumber"] = orderNumber
        viewModel.orderTrace(this@OrderDetailActivity,traceMap)
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the Asia/Shanghai zone. The date part
     * plus its space is 11 characters, so callers use substring(11) to turn the 16-character
     * result into the 5-character "HH:mm".
     */
    fun timestampToDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val date = Date(timestamp)
        return sdf.format(date)
    }

    private fun showTraceData(data: OrderTraceData?) {
        data?.let {
            // Entry 0 uses the top layout, the last entry uses the bottom layout, and everything
            // between uses the center layout. Because i == 0 is checked first, a single entry gets
            // only a top row, and two entries give top then bottom. Each call appends rows to
            // flowQuestion without removing earlier ones.
            for (i in it.result.indices) {
                val dataVal = it.result[i]
                if (i == 0) {
                    val itemTopFlowBinding = ItemTopFlowBinding.inflate(layoutInflater)
                    itemTopFlowBinding.time.text =
                        timestampToDate(dataVal .createTime .toLong()).substring(11)
                    itemTopFlowBinding.logContent.text = dataVal .logContent
                    binding.flowQuestion.addView(itemTopFlowBinding.root)
                } else if (i == it.result.size - 1) {
                    val itemBottomFlowBinding = ItemBottomFlowBinding.inflate(layoutInflater)
                    itemBottomFlowBinding.time.text =
                        timestampToDate(dataVal .createTime .toLong()).substring(11)
                    itemBottomFlowBinding.logContent.text = dataVal .logContent
                    binding.flowQuestion.addView(itemBottomFlowBinding.root)
                } else {
                    val itemCenterFlowBinding = ItemCenterFlowBinding.inflate(layoutInflater)
                    itemCenterFlowBinding.time.text =
                        timestampToDate(dataVal .createTime .toLong()).substring(11)
                    itemCenterFlowBinding.logContent.text = dataVal .logContent
                    binding.flowQuestion.addView(itemCenterFlowBinding.root)
                }
            }
        }
    }


    private fun showData(data: ChargeOrderDetailData) {
        // The state codes are strings from "1" to "7". Any other code leaves the label and icon as
        // the layout defines them.
        when(data.result.orderState){
            "1"->{
                binding.orderState.text = "下单中"
                binding.imageView2.setImageResource(R.drawable.kqz)
            }
            "2"->{
                binding.imageView2.setImageResource(R.drawable.error)
                binding.orderState.text = "订单已取消"
            }
            "3"->{
                binding.imageView2.setImageResource(R.drawable.detail_ico)
                binding.orderState.text = "支付成功"
                // The comment button is changed only for state "3": it is shown when hasComment is
                // "0" and hidden when it is "1". Every other case keeps its current visibility.
                when(data.result.hasComment){
                    "0" ->{
                        binding.comment.visibility = View.VISIBLE
                    }
                    "1" ->{
                        binding.comment.visibility = View.GONE
                    }
                }

            }
            "4"->{
                binding.imageView2.setImageResource(R.drawable.detail_ico)
                binding.orderState.text = "已退款"
            }
            "5"->{
                binding.imageView2.setImageResource(R.drawable.detail_ico)
                binding.orderState.text = "已完成"
            }
            "6"->{
                binding.imageView2.setImageResource(R.drawable.error)
                binding.orderState.text = "结算中"
            }
            "7"->{
                binding.imageView2.setImageResource(R.drawable.detail_ico)
                binding.orderState.text = "手动结算"
            }
        }

        // Every optional row below follows the same rule: null or empty hides the view, and any
        // other value shows it with a label and unit.
        data.result.realHour.let {
            if (it.isNullOrEmpty()){
                binding.realHour.visibility = View.GONE
            }else{
                binding.realHour.visibility = View.VISIBLE
                binding.realHour.text = "充电时长：${data.result.realHour}小时"
            }
        }

        data.result.consumePower.let {
            if (it.isNullOrEmpty()){
                binding.consumePower.visibility = View.GONE
            }else{
                binding.consumePower.visibility = View.VISIBLE
                binding.consumePower.text = "充电电量：${data.result.consumePower}kWh"
            }
        }

        data.result.endTime.let {
            if (it.isNullOrEmpty()){
                binding.endTime.visibility = View.GONE
            }else{
                binding.endTime.visibility = View.VISIBLE
                // endTime is epoch milliseconds, shown with seconds through timestampToDateMS.
                binding.endTime.text = "结束时间：${timestampToDateMS(data.result.endTime.toLong())}"
            }
        }

        // Kept so that the click listeners in initView can forward these values.
        this.pileNo = data.result.pileNo
        this.portid = data.result.parklockid
        this.searchDevicePort = data.result.pilePortName
        binding.address.text = data.result.address
        binding.orderNumber.text = data.result.orderNumber
        // Start time is shown as received, without formatting.
        binding.startTime.text = "开始时间:${data.result.startTime}"
        binding.pileNo.text = "设备编号:${data.result.pileNo}"
        data.result.pilePortName.let {
            if (it.isNullOrEmpty()){
                binding.pilePortName.visibility = View.GONE
            }else{
                binding.pilePortName.visibility = View.VISIBLE
                binding.pilePortName.text = "端口：${data.result.pilePortName}"
            }
        }

        data.result.electricity.let {
            if (it.isNullOrEmpty()){
                binding.electricity.visibility = View.GONE
            }else{
                binding.electricity.visibility = View.VISIBLE
                binding.electricity.text = "电流：${data.result.electricity}A"
            }
        }

        data.result.voltage.let {
            if (it.isNullOrEmpty()){
                binding.voltage.visibility = View.GONE
            }else{
                binding.voltage.visibility = View.VISIBLE
                binding.voltage.text = "电压：${data.result.voltage}V"
            }
        }

        data.result.maxPower.let {
            if (it.isNullOrEmpty()){
                binding.maxPower.visibility = View.GONE
            }else{
                binding.maxPower.visibility = View.VISIBLE
                binding.maxPower.text = "最大功率：${data.result.maxPower}KW"
            }
        }

        // Code "0" shows slow charging. Any other value, including null, shows fast charging.
        binding.pileType.text = when(data.result.pileType){
            "0" ->{
                "设备类型:慢充"
            }
            else ->{
                "设备类型:快充"
            }
        }

        data.result.chargeFee.let {
            if (it.isNullOrEmpty()){
                // A missing fee is shown as ￥0 rather than hidden.
                binding.chargeFee.text = "￥0"
            }else{
                binding.chargeFee.text = "￥${data.result.chargeFee}"
            }
        }

        data.result.serviceFee.let {
            if (it.isNullOrEmpty()){
                binding.serviceFee.text = "￥0"
            }else{
                binding.serviceFee.text = "￥${data.result.serviceFee}"
            }
        }

        // State "3" labels the amount as paid. All other states label it as an estimate.
        binding.orderGoldTip.text = when(data.result.orderState){
            "3"->{
                "支付金额"
            }else->{
                "预计金额"
            }
        }

        // orderGold is inserted as is, so a null value would show as "￥null".
        binding.orderGold.text = "￥${data.result.orderGold}"

        // The payment method rows appear only for state "3", and the method text is always the
        // account-balance deduction.
        if (data.result.orderState =="3"){
            binding.payWay.visibility = View.VISIBLE
            binding.isCardPayTip.visibility = View.VISIBLE
            binding.isCardPayTip.text = "账户余额扣款"
        }else{
            binding.payWay.visibility = View.GONE
            binding.isCardPayTip.visibility = View.GONE
        }
    }

    /**
     * Unlike timestampToDate, no zone is set here, so the device's default time zone is used, and
     * the pattern includes seconds.
     */
    private fun timestampToDateMS(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = Date(timestamp)
        return sdf.format(date)
    }

    /**
     * The toolbar subtitle click does nothing on this screen.
     */
    override fun subTitleClick() {
    }
}
