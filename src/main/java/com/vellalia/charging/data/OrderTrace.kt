/*
 * One trace record for an order, with six string properties that are empty by default.
 */
package com.vellalia.charging.data

class OrderTrace {
    var briefInfo:String=""
    var createTime:String=""
    var id:String=""
    var logContent:String=""
    var mainProcess:String=""
    var orderNumber:String=""
}
