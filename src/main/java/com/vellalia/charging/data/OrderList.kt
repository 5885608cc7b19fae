/*
 * Describes one row in an Order page. All seventeen properties are strings that default to empty,
 * so callers must convert any value they need as another type.
 */
package com.vellalia.charging.data

class OrderList {
    var actualendtime:String=""
    var chargeStatus:String=""
    var consumePower:String=""
    var createTime:String=""
    var deviceType:String=""
    var devideId:String=""
    var endTime:String=""
    var hour:String=""
    var name:String=""
    var orderSource:String=""
    var orderType:String=""
    var ordergold:String=""
    var ordernumber:String=""
    var orderstate:String=""
    var parkId:String=""
    var realHour:String=""
    var startTime:String=""
}
