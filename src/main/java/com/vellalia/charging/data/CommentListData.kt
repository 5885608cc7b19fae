/*
 * Extends BaseBean with a flag that starts true and an Appraise list that starts empty.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class CommentListData : BaseBean() {

    var flag = true
    var result: ArrayList<Appraise> = arrayListOf()
}
