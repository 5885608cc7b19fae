/*
 * Extends BaseBean with a flag that starts true and a CarPilePrice list that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class CarPilePriceData : BaseBean() {

    var flag = true
    var result: ArrayList<CarPilePrice> = arrayListOf()
}
