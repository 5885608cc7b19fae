/*
 * Extends BaseBean with a flag that defaults to true and one ShowAdvert result.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class ShowAdvertData : BaseBean() {

    var flag = true
    var result: ShowAdvert = ShowAdvert()

}
