package com.vellalia.charging.data

class Record {
    var createTime: String = ""
    var id: String = ""
    var openId: String = ""
    var quantity: String = ""
    /**
     * Example: rechargeNumber "100" with quantity "20" means 80 actually recharged out of a total
     * of 100.
     */
    var rechargeNumber: String = ""//(（实际充值为 rechargeNumber-quantity,总额为 rechargeNumber）)
    var type: String = ""//1是微信 ，2是云卡
    /**
     * Here dataType is an Int, unlike the String dataType in Refund.
     */
    var dataType: Int = 0//1是充值 2是消耗 3是赠送 4是退款
}
