/*
 * Extends BaseBean with four string fields about uploaded files, each empty by default.
 */
package com.vellalia.charging.data

import com.vellalia.charging.bean.BaseBean

class UploadsData : BaseBean() {

    var urls: String = ""
    var newFileNames: String = ""
    var fileNames: String = ""
    var originalFilenames: String = ""
}
