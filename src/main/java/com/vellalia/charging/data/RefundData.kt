/*
 * One page of Refund records plus total, size, current and pages counts.
 */
package com.vellalia.charging.data

import java.util.ArrayList

class RefundData {
    var records: ArrayList<Refund> = arrayListOf()
    var total: Int = 0
    var size: Int = 0
    var current: Int = 0
    var pages: Int = 0
}
