/*
 * Shows one charging station's details and its fast and slow pile lists, and leads the user from
 * there to dialing, QR scanning, reviews, a price table, map navigation or a single pile's screen.
 * initData sends the station detail request. Its observer, showData, fills the header and the pile
 * lists, and only then sends the price request using a pile number taken from that detail. That
 * request's observer, showPriceData, builds the price dialog. The fast list, the slow list and
 * flag are shared by the tab clicks, the adapter and itemClick, so a tapped row is looked up in
 * the list of the last chosen tab.
 */
package com.vellalia.charging.ui.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.zxing.client.android.MNScanManager
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.adater.PowerStationAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.CarPilePriceData
import com.vellalia.charging.data.Plot
import com.vellalia.charging.data.PlotDetailData
import com.vellalia.charging.databinding.ActivityPowerStationInformationBinding
import com.vellalia.charging.databinding.CarPilePriceBinding
import com.vellalia.charging.utils.formatKilometers
import com.vellalia.charging.utils.isLocation
import com.vellalia.charging.utils.load
import com.vellalia.charging.utils.mToKm
import com.vellalia.charging.utils.plusExact
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.utils.MapNavigationUtil
import com.vellalia.charging.viewmodel.PowerStationInformationVM
import com.vellalia.charging.widget.ActionSheet
import com.vellalia.charging.widget.dialog.CommonDialog

import java.util.SortedMap

/**
 * description 电站信息
 */
class PowerStationInformationActivity : BaseActivity(), ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {
    private lateinit var binding: ActivityPowerStationInformationBinding
    private lateinit var adapter: PowerStationAdapter
    private lateinit var viewModel: PowerStationInformationVM
    var plotId = ""
    var distance = ""
    /**
     * The station coordinates stay 0.0 until showData parses them. The distance button stays
     * disabled until then, so navigation never starts from these defaults.
     */
    var endLat: Double = 0.0

    var endLng: Double = 0.0
    /**
     * Holds the selected tab, 0 for fast piles and 1 for slow. itemClick uses it to pick which
     * list the clicked position indexes.
     */
    var flag: Int = 0

    /**
     * Holds the request parameters for the detail and price calls. Sorted maps keep their keys in
     * alphabetical order.
     */
    val map: SortedMap<String, String?> = sortedMapOf()
    val priceMap: SortedMap<String, String?> = sortedMapOf()
    /**
     * data is only the adapter's first, empty list, so the empty view shows until showData swaps
     * in fastData.
     */
    private val data: MutableList<Plot> = ArrayList()
    private val fastData: MutableList<Plot> = ArrayList()
    private val slowData: MutableList<Plot> = ArrayList()

    override fun bindLayout(): View {
        binding = ActivityPowerStationInformationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {
        bundle?.let {
            plotId = it.getString("plotId").toString()
            distance = it.getString("distance").toString()
        }

    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("电站信息")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun subTitleClick() {

    }

    override fun initView() {
        binding.link.setOnClickListener {
            // Confirming opens the dialer with the number filled in. ACTION_DIAL does not place
            // the call itself.
            val dialog = CommonDialog(this, R.style.dialog, "10000000000") { dialog, confirm ->
                if (confirm) {
                    //拨打电话
                    val intent = Intent(Intent.ACTION_DIAL)
                    val uri = Uri.parse("tel:" + "10000000000")
                    intent.data = uri
                    startActivity(intent)
                    dialog.dismiss()
                }
            }
            dialog.setTitle("拨打客服")
            dialog.show()
        }
        binding.saoma.setOnClickListener {
            onScan()
        }
        adapter = PowerStationAdapter(R.layout.item_power_station, data)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(View.inflate(this, R.layout.empty_view, null))
        binding.recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
        }
        binding.distance.setEnabled(false)
        binding.distance.setOnClickListener {
            ActionSheet.showSheet(this, this, this);
        }
        binding.textView20.setOnClickListener {
            val intent = Intent(this, EvaluateActivity::class.java)
            intent.putExtra("plotId", plotId)
            startActivity(intent);
        }
        binding.textView21.setOnClickListener {
            // dialog is built only when price data arrives, so a tap before then does nothing.
            dialog?.show()
        }
        // Each tab click sets flag along with the list it shows, so itemClick indexes the list now
        // on screen.
        binding.fastRly.setOnClickListener {
            flag = 0
            binding.fastRly.delegate.backgroundColor = Color.parseColor("#1843B2")
            binding.slowRly.delegate.backgroundColor = Color.parseColor("#6489E8")
            adapter.setNewData(fastData)
            adapter.notifyDataSetChanged()
        }
        binding.slowRly.setOnClickListener {
            flag = 1
            binding.fastRly.delegate.backgroundColor = Color.parseColor("#6489E8")
            binding.slowRly.delegate.backgroundColor = Color.parseColor("#1843B2")
            adapter.setNewData(slowData)
            adapter.notifyDataSetChanged()
        }
    }

    fun onScan() {
        MNScanManager.startScan(this) { result, data -> handlerResult(result, data) }
    }

    // 0: success, 1: failed, 2: cancelled
    private fun handlerResult(result: Int, data: Intent?) {
        // A result that comes without an Intent is dropped, even a cancellation, so no toast shows
        // in that case.
        if (data == null) {
            return
        }
        when (result) {
            0 -> {
                val code = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                code?.takeIf { it.length >= 16 }?.let {
                    // Keeps the 14 characters that end two before the last; a shorter code opens
                    // nothing. A 20-character code yields characters 4 through 17.
                    val pileNo =
                        it.substring(code.length - 16, code.length - 2) //截取二维码唯一码
                    val intent = Intent(this, ChargingPileDataActivity::class.java)
                    intent.putExtra("pileNo", pileNo)
                    startActivity(intent)
                }
            }
            1 -> {
                val error =
                    data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                showShortToast(this, error)
            }
            2 -> {
                Toast.makeText(this@PowerStationInformationActivity, "取消扫码", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun itemClick(position: Int) {
        // The adapter was last given the list that matches flag, so position indexes that same
        // list.
        val pileNo = if (flag == 0) fastData[position].pileNo else slowData[position].pileNo
        val runningStatus =
            if (flag == 0) fastData[position].runningStatus else slowData[position].runningStatus
        // Only runningStatus "0" opens the pile screen. Any other value, null included, shows the
        // network warning.
        if (runningStatus == "0") {
            val intent = Intent(this, ChargingPileDataActivity::class.java)
            intent.putExtra("pileNo", pileNo)
            startActivity(intent)
        } else {
            showShortToast(this, "该设备网络较差，请选择其他充电桩！")
        }
    }

    override fun initData() {
        viewModel = ViewModelProvider(
            this, CoreViewModelFactory(this)
        ).get(PowerStationInformationVM::class.java)
        viewModel.plotDetailData.observe(this, {
            showData(it)
        })
        viewModel.carPilePriceData.observe(this, {
            showPriceData(it)
        })
        // The open id is read from app preferences and is sent as an empty string when absent.
        val sharedPreferences = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
        val openId: String? = sharedPreferences?.getString("openId", "")
        map.put("method", "plotDetail")
        map.put("deviceType", "4")
        map.put("search_openId", openId)
        map.put("plotId", plotId)
        // The response comes back through plotDetailData, which is handled by showData.
        viewModel.plotDetail(this, map as Map<String, String>)
    }

    private fun showPriceData(it: CarPilePriceData) {
        // A fresh layout and Dialog are built on every price response, replacing any earlier
        // dialog held in the field.
        val mPriceBinding = CarPilePriceBinding.inflate(
            layoutInflater
        )
        var priceTypeLabel: String;
        val stringBuilder = StringBuilder()
        for (carPilePrice in it.result) {
            // priceType "0" to "2" each get their own label, and every other value gets the last
            // one. For example, type "1" from 8 to 12 gives "[峰] 8:00-12:00 电费:…", since ":00" is
            // appended to both times.
            when (carPilePrice.priceType) {
                "0" -> {
                    priceTypeLabel = "[尖]"
                }
                "1" -> {
                    priceTypeLabel = "[峰]"
                }
                "2" -> {
                    priceTypeLabel = "[平]"
                }
                else -> {
                    priceTypeLabel = "[谷]"
                }
            }
            stringBuilder.append(priceTypeLabel)
                .append(" " + carPilePrice.startTime + ":00-" + carPilePrice.endTime + ":00" + " 电费:" + carPilePrice.price + "元/度，服务费" + carPilePrice.servicePrice + "元/度")
                .append("\n")
        }
        mPriceBinding.content.setText(stringBuilder.toString())
        mPriceBinding.cancel.setOnClickListener {
            dialog?.dismiss()
        }
        dialog = Dialog(this, R.style.dialog)
        dialog!!.setContentView(mPriceBinding.root)
    }

    private var dialog: Dialog? = null
    private var destinationName: String = "目的地"
    private fun showData(it: PlotDetailData) {
        // Price lookup uses the first fast pile, else the first slow pile. With neither, no
        // pileId is sent and the server refuses the lookup.
        if (it.result.fastPileList.size > 0) {
            priceMap.put("pileId", it.result.fastPileList.get(0).pileNo)
        } else if (it.result.slowPileList.size > 0) {
            priceMap.put("pileId", it.result.slowPileList.get(0).pileNo)
        }
        // The price request is sent only here, after the detail arrives, because it needs a pile
        // number from that detail.
        priceMap.put("method", "carPilePrice")
        val sharedPreferences = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
        val openId: String? = sharedPreferences?.getString("openId", "")
        priceMap.put("search_openId", openId)
        viewModel.carPilePrice(this, priceMap as Map<String, String>)
        // Each detail response appends to these lists rather than replacing them.
        fastData.addAll(it.result.fastPileList)
        slowData.addAll(it.result.slowPileList)
        endLat = it.result.lat.toDouble()
        endLng = it.result.lng.toDouble()
        binding.distance.setEnabled(true)
        load(binding.img, it.result.url)
        destinationName = it.result.plotName
        binding.plotName.text = it.result.plotName
        binding.price.text = "¥" + plusExact(it.result.price, it.result.servicePrice)
        // When location is available, the distance from the bundle is converted and shown.
        // Otherwise the button shows a navigation label.
        if (isLocation()) {
            binding.distance.text = formatKilometers(mToKm(distance.toDouble()))
        } else {
            binding.distance.text = "导 航"
        }
        binding.maxPower.text = it.result.maxPower + "KW"
        binding.address.text =
            it.result.province + it.result.city + it.result.regionName + it.result.address
        binding.time.text = it.result.startTime + "-" + it.result.endTime
        binding.fastNum.text =
            "空闲" + (it.result.fastNotBusyNum) + "|" + "共" + (it.result.fastTotalNum)
        binding.slowNum.text =
            "空闲" + (it.result.slowNotBusyNum) + "|" + "共" + (it.result.slowTotalNum)
        binding.priceServicePrice.text = "电费:" + it.result.price + "/度" + " | " + "服务费:" + it.result.servicePrice + "/度"
        // The fast list is shown first, matching flag's starting value of 0.
        adapter.setNewData(fastData)
        adapter.notifyDataSetChanged()
    }

    /**
     * ActionSheet's MAP_TENXUN, MAP_BAIDU and MAP_GAODE are the choice codes this sheet passes
     * back; other codes are ignored.
     */
    override fun onClick(which: Int) {
        // Each choice starts the matching map app with the coordinates set in showData.
        when (which) {
            ActionSheet.MAP_TENXUN -> {
                MapNavigationUtil.startNavigation(this, endLat, endLng)
            }
            ActionSheet.MAP_BAIDU -> {
                MapNavigationUtil.startBaiduMap(this, endLat, endLng)
            }
            ActionSheet.MAP_GAODE -> {
                MapNavigationUtil.startAmap(this, endLat, endLng)
            }
        }
    }

    /**
     * Required by DialogInterface.OnCancelListener; cancelling does nothing here.
     */
    override fun onCancel(dialog: DialogInterface?) {

    }

}
