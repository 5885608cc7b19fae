/*
 * Holds OrderTrace entries in result, an initially empty list, alongside flag, which defaults to
 * true.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class OrderTraceData :BaseBean(){
    var flag=true
    var result: ArrayList<OrderTrace> = ArrayList()
}
