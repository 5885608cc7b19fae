/*
 * Holds a charge type, an id and a price, all strings that start empty.
 */
package com.vellalia.charging.data

class ChargingPile {

    var chargeType = ""
    var id = ""
    var price = ""
}
