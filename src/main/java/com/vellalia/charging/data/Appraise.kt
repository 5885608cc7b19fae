/*
 * Holds one review record as mutable strings that all start empty.
 */
package com.vellalia.charging.data

class Appraise {
    var content = ""
    var createTime = ""
    var id = ""
    var mobile = ""
    var openId = ""
    var ordernumber = ""
    var picurl = ""
    var pileid = ""
    var portid = ""
}
