/*
 * Puts one OrderDetail under result and adds flag, which defaults to true, to BaseBean.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class OrderDetailData :BaseBean(){
    var flag = true
    var result: OrderDetail = OrderDetail()
}
