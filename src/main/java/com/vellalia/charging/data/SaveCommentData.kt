/*
 * Extends BaseBean with a String result and a flag defaulting to true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class SaveCommentData : BaseBean() {
    var result: String = ""
    var flag: Boolean = true
}
