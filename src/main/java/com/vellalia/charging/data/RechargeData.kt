/*
 * Extends BaseBean with one Recharge result and a flag that starts true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class RechargeData : BaseBean() {

    var result: Recharge = Recharge()
    var flag: Boolean = true
}
