/*
 * Holds a code, its codeName and an isSelect flag that starts false.
 */
package com.vellalia.charging.data

class CommonCode() {

    var isSelect = false
    var code = ""
    var codeName = ""
}
