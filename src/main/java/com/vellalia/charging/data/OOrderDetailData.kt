package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class OOrderDetailData : BaseBean() {

    var flag = true
    /**
     * Defaults to a blank OOrderDetail rather than null, so its fields read as empty.
     */
    var result = OOrderDetail()
}
