/*
 * Extends BaseBean with a flag that starts true and a FeeTips list that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class FeeTipsData : BaseBean() {

    var flag = true
    var result: ArrayList<FeeTips> = arrayListOf()
}
