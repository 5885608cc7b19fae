/*
 * Groups app-wide constants: a WeChat app ID, the storage permission request code, and
 * message-screen extra keys.
 */
package com.vellalia.charging

class Constants {


    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"

        const val PERMISSIONS_REQUEST_STORAGE = 1 /* 储存 */
    }

    object ShowMsgActivity {
        const val STitle = "showmsg_title"
        const val SMessage = "showmsg_message"
        const val BAThumbData = "showmsg_thumb_data"
    }



}
