/*
 * Holds a fee tip's text, id and delFlag, each a string that starts empty.
 */
package com.vellalia.charging.data

class FeeTips {
    var delFlag = ""
    var feeTip = ""
    var id = ""
}
