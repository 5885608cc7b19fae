/*
 * Six string properties describing a pile, each defaulting to an empty string.
 */
package com.vellalia.charging.data

class PileData() {
    var createTime:String=""
    var devicePortNum:String=""
    var id:String=""
    var name:String=""
    var parkid:String=""
    var state:String=""
}
