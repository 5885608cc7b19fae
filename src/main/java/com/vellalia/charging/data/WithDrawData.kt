/*
 * Extends BaseBean with a flag that defaults to true and a string result that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class WithDrawData :
    BaseBean() {

    var flag = true
    var result: String = ""

}
