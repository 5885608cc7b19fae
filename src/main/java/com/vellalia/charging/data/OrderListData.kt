/*
 * Puts one Order page under result and adds flag, which defaults to true, to BaseBean.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class OrderListData :BaseBean(){
    var flag = true
    var result: Order = Order()
}
