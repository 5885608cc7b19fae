/*
 * Extends BaseBean with one RechargeRecord result and a flag starting true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class RechargeRecordData : BaseBean() {

    var result: RechargeRecord = RechargeRecord()
    var flag: Boolean = true
}
