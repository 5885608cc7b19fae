/*
 * Seven string fields, including prepay id, nonce, signature and timestamp, each starting empty.
 */
package com.vellalia.charging.data

class Recharge {

    var appid: String = ""
    var nonceStr: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var sign: String = ""
    var packages: String = ""
    var timeStamp: String = ""
}
