/*
 * Extends BaseBean with one PlotDetail result and a flag that starts true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class PlotDetailData : BaseBean() {
    var result: PlotDetail = PlotDetail()
    var flag: Boolean = true
}
