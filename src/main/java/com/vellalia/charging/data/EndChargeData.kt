/*
 * Has the same shape as DeleteComment: BaseBean plus a flag that starts true and a result string
 * that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class EndChargeData : BaseBean() {

    var flag = true
    var result = ""
}
