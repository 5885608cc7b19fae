/*
 * Extends BaseBean with a flag that starts true and a non-null ChargingData result.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class ChargingPileData : BaseBean() {

    var flag = true
    var result: ChargingData = ChargingData()
}
