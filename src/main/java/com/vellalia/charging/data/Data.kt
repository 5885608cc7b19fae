/*
 * Holds headImage, id, mobile, openId and userName as strings that start empty.
 */
package com.vellalia.charging.data

class Data() {

    var headImage = ""
    var id = ""
    var mobile = ""
    var openId = ""
    var userName = ""
}
