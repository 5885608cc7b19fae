package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class ChargeOrderDetailData : BaseBean() {

    var flag = true
    /**
     * Defaults to a blank ChargeOrderDetail rather than null, so its fields read as empty.
     */
    var result = ChargeOrderDetail()
}
