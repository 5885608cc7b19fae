/*
 * Extends BaseBean with one QueryData result and a flag that starts true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class QueryAccountData : BaseBean() {
    var result: QueryData = QueryData()
    var flag: Boolean = true
}
