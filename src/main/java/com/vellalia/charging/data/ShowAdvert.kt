/*
 * A plain holder of four advert strings, each empty until set.
 */
package com.vellalia.charging.data

class ShowAdvert {

    var id: String = ""
    var imageUrl: String = ""
    var title: String = ""
    var url: String = ""
}
