/*
 * Extends BaseBean with an initially empty ChargingPile list and a flag.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

import java.util.ArrayList

class QueryChargingPilePriceData : BaseBean() {

    var result: ArrayList<ChargingPile> = arrayListOf()
    var flag: Boolean = true
}
