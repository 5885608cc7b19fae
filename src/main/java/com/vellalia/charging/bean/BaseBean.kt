package com.vellalia.charging.bean

/**
 * Common part of every server answer: code 0, 1 and 3002 pass, msg is the server's message.
 */
open class BaseBean {
    var code: Int = 0
    var msg: String = ""
}
