package com.vellalia.charging.data

/**
 * One page of recharge records and the number of pages.
 */
class RechargeRecord {
    var data: ArrayList<Record> = ArrayList()
    var totalPages: Int = 0
}
