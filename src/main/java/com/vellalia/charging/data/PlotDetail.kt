/*
 * Holds one charging site's details in mutable fields: place, coordinates, fast and slow pile
 * counts, hours, parking, prices and two pile lists, all starting as non-null empty or zero
 * values.
 */
package com.vellalia.charging.data

class PlotDetail {
     var regionName: String = ""
     var city: String = ""
     /**
      * Coordinates are text here, unlike the Double ones in PlotInfo.
      */
     var lat: String = ""
     var lng: String = ""
     var maxPower: String = ""
     var fastNotBusyNum: String = ""//（快充空闲数）
     var fastTotalNum: String = ""//（快充总数）
     var slowNotBusyNum: String = ""//慢充空闲数
     var slowTotalNum: String = ""//慢充总数
     var plotName: String = ""
     var address: String = ""
     var startTime: String = ""
     var endTime: String = ""
     var hours: String = ""
     var parkCarInfo: String = ""//(1停车位，车位 2不收费 3收费 4免费停车)
     var url: String = ""//(详情查看&gt;&gt;)
     var price: Double = 0.0
     var servicePrice: Double = 0.0
     var fastPileList = arrayListOf<Plot>()
     var slowPileList = arrayListOf<Plot>()
     var province: String = ""
}
