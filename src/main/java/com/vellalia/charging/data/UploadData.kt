/*
 * Extends BaseBean with a string result, empty by default, and a flag that defaults to true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class UploadData : BaseBean() {

    var result: String = ""
    var flag = true
}
