/*
 * A plain holder of twelve charging-related string fields, all empty by default. Numeric-looking
 * values such as charge_kwh stay as text, so callers must parse them.
 */
package com.vellalia.charging.data

class WebsocketData {

    var charge_fee: String = ""
    var charge_kwh: String = ""
    var charge_min: String = ""
    var charge_status: String = ""
    var create_time: String = ""
    var electricity: String = ""
    var id: String = ""
    var order_no: String = ""
    var pile_id: String = ""
    var pre_end_min: String = ""
    var voltage: String = ""
    var service_fee: String = ""

}
