/*
 * Extends BaseBean with a flag that defaults to true and a RefundData result.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class SelectRefundListData : BaseBean() {

    var flag = true
    var result: RefundData =
        RefundData()

}
