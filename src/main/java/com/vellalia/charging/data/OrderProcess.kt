/*
 * One entry of an order's process record, made of ten string properties that default to empty, so
 * callers do any numeric conversion themselves.
 */
package com.vellalia.charging.data

class OrderProcess {
    var charge_fee:String=""
    var charge_kwh:String=""
    var charge_min:String=""
    var charge_status:String=""
    var create_time:String=""
    var electricity:String=""
    var id:String=""
    var pre_end_min:String=""
    var service_fee:String=""
    var voltage:String=""
}
