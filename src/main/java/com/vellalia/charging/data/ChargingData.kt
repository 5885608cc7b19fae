/*
 * Holds a site's location strings plus its PileData list, which starts empty; only pileType is an
 * Int, and it defaults to 1.
 */
package com.vellalia.charging.data

class ChargingData {

    var city = ""
    var deviceType = ""
    var id = ""
    var pileType = 1
    var pkaddress = ""
    var pkname = ""
    var plotName = ""
    var province = ""
    var regionName = ""
    var list: ArrayList<PileData> = arrayListOf()
}
