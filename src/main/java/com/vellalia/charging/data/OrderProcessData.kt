/*
 * Holds OrderProcess entries in result, which starts as an empty list, and sets flag to true by
 * default.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class OrderProcessData :BaseBean(){
    var flag=true
    var result: java.util.ArrayList<OrderProcess> = ArrayList()
}
