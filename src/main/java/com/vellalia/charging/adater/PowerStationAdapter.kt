/*
 * Fills each charging-pile row of a BaseQuickAdapter list from a Plot. A row shows the running
 * state, pile number, current, voltage, and charge type with maximum power.
 */
package com.vellalia.charging.adater

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellalia.charging.R
import com.vellalia.charging.data.Plot
import com.vellalia.charging.widget.roundview.RoundTextView

class PowerStationAdapter(layoutResId: Int, data: MutableList<Plot>?) :
    BaseQuickAdapter<Plot, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: Plot) {
        // runningStatus "1" gets the grey offline style and label, and any other value gets the
        // white running style. Both branches set stroke colour, text colour and text, so a reused
        // row never keeps the previous pile's look.
        if(item.runningStatus=="1"){
            helper.getView<RoundTextView>(R.id.kongxian).delegate.strokeColor=Color.parseColor("#CCCCC8C8")
            helper.getView<RoundTextView>(R.id.kongxian).setTextColor(Color.parseColor("#CCCCC8C8"))
            helper.setText(R.id.kongxian,"离线")
        }else{
            helper.getView<RoundTextView>(R.id.kongxian).delegate.strokeColor=Color.parseColor("#FFFFFF")
            helper.getView<RoundTextView>(R.id.kongxian).setTextColor(Color.parseColor("#FFFFFF"))
            helper.setText(R.id.kongxian,"运行")
        }
        helper.setText(R.id.number,"充电桩编号:${item.pileNo}")
        helper.setText(R.id.an,"电流:${item.electricity}A")
        helper.setText(R.id.vv,"电压:${item.voltage}V")
        // pileType "1" is labelled fast charge, and every other value is labelled slow charge.
        if(item.pileType=="1"){
            helper.setText(R.id.maxpower,"快充 | 最大功率${item.maxPower}KW")
        }else{
            helper.setText(R.id.maxpower,"慢充 | 最大功率${item.maxPower}KW")
        }
    }
}
