/*
 * Extends BaseBean with a non-null Data result and declares no flag of its own.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class LoginData : BaseBean() {

    var result: Data = Data()
}
