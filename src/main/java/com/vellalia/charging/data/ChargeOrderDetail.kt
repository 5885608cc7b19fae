/*
 * Holds one charge order's details as mutable strings that each start empty. Fees, power, voltage,
 * current and times are therefore kept as text, and any arithmetic on them needs parsing first.
 */
package com.vellalia.charging.data

class ChargeOrderDetail {

    var id = ""
    var orderNumber = ""
    var orderState = ""
    var orderGold = ""
    var deviceType = ""
    var startTime = ""
    var userTelephoneNo = ""
    var pileNo = ""
    var pileName = ""
    var address = ""
    var realHour = ""
    var consumePower = ""
    var endTime = ""
    var realEndTime = ""
    var electricity = ""
    var voltage = ""
    var maxPower = ""
    var chargeFee = ""
    var serviceFee = ""
    var cardNo = ""
    var pileType = ""
    var pilePortName = ""
    var parklockid = ""
    var plotName = ""
    var hasComment = ""
}
