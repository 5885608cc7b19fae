/*
 * Holds a single order's details as string properties that all start empty, so an unset value
 * reads as an empty string rather than null.
 */
package com.vellalia.charging.data

class OrderDetail {
    var address:String=""
    var chargeStatus:String=""
    var orderSource:String=""
    var createtime:String=""
    var endTime:String=""
    var hour:String=""
    var id:String=""
    var isFee:String=""
    var orderType:String=""
    var ordergold:String=""
    var ordernumber:String=""
    var orderstate:String=""
    var parkid:String=""
    var parklockid:String=""
    var startTime:String=""
}
