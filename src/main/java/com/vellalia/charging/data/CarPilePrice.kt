/*
 * Holds one price entry; only startTime and endTime are Ints, both starting at zero, while the
 * prices stay text.
 */
package com.vellalia.charging.data

class CarPilePrice {

    var endTime = 0
    var startTime = 0
    var id = ""
    var price = ""
    var priceType = ""
    var rangTime = ""
    var ruleId = ""
    var servicePrice = ""
}
