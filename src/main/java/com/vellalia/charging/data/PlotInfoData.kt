/*
 * Extends BaseBean with a result list of PlotInfo that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

import java.util.ArrayList

class PlotInfoData : BaseBean() {
    var result: ArrayList<PlotInfo> = arrayListOf()
}
