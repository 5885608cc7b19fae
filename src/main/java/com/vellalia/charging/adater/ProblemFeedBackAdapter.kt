/*
 * Renders each CommonCode as a feedback option chip whose background shows whether it is selected.
 */
package com.vellalia.charging.adater

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellalia.charging.R
import com.vellalia.charging.data.CommonCode
import com.vellalia.charging.widget.roundview.RoundTextView

class ProblemFeedBackAdapter(layoutResId: Int, data: MutableList<CommonCode>?) :
    BaseQuickAdapter<CommonCode, BaseViewHolder>(layoutResId, data)  {
    override fun convert(helper: BaseViewHolder, item: CommonCode?) {
        if (item != null) {
            helper.setText(R.id.problem,item.codeName)
            // Selection lives in the item's isSelect flag, so the colour changes only when the row
            // is rebound. The darker blue marks a selected option and the lighter blue an
            // unselected one.
            if(item.isSelect){
                helper.getView<RoundTextView>(R.id.problem).delegate. backgroundColor= Color.parseColor("#1570CC")
            }else{
                helper.getView<RoundTextView>(R.id.problem).delegate. backgroundColor= Color.parseColor("#69A3DD")
            }
        }
    }

}
