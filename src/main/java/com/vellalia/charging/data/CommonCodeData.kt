/*
 * Extends BaseBean with a flag that starts true and a CommonCode list that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class CommonCodeData : BaseBean() {

    var flag = true
    var result = arrayListOf<CommonCode>()
}
