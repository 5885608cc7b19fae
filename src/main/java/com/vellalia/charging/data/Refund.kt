package com.vellalia.charging.data

class Refund {
    /**
     * Status codes are strings, so compare against "1", not the number 1.
     */
    var status: String = ""//(退款状态（1审核中  2已审核 4 已退款）)
    var id: String = ""
    var userName: String = ""//微信名
    var amount: String = ""
    /**
     * Here dataType is a String, unlike the Int in Record.
     */
    var dataType: String = ""
    var type: String = ""// 1微信 2支付宝 3云卡（退到云卡余额）
    var headImage: String = ""//微信头像
    var time: String = ""//申请时间
    var mobile: String = ""
    var rechargeNumber: String = ""
    var chargeUserMobile: String = ""
    var drawback: String = ""//(1退到微信 2退到支付宝)
}
