/*
 * One page of order results, with paging counters held as strings beside the OrderList entries in
 * data.
 */
package com.vellalia.charging.data

class Order {
    var endRow:String=""
    var pageNo:String=""
    var pageSize:String=""
    var startRow:String=""
    var totalPages:String=""
    var totalRows:String=""
    var data:ArrayList<OrderList> = ArrayList()
}
