/*
 * Extends BaseBean with only a flag, which starts true, and no result field.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class SaveFeedBack : BaseBean() {
    var flag: Boolean = true
}
