/*
 * Holds one charging site's summary in mutable fields: place, phone, pile counts, distance,
 * parking, prices and device type, each with a non-null default.
 */
package com.vellalia.charging.data

class PlotInfo {
    var city: String = ""
    var id: String = ""
    var tel: String = ""
    /**
     * These default coordinates stay in place when no value is set.
     */
    var lat: Double = 40.007056
    var lng: Double = 116.389895
    var regionName: String = ""
    var address: String = ""
    var totalNum: String = ""
    var notBusyNum: String = ""//（快充空闲数）
    var slowNum: String = ""//（慢充总数）
    var fastNum: String = ""
    var plotName: String = ""
    var distance: String = ""
    var parkCarInfo: String = ""//(1停车位，车位 2不收费 3收费 4免费停车)
    var price: Double = 0.0
    var servicePrice: Double = 0.0
    var deviceType: String = ""
    var province: String = ""
}
