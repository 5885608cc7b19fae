package com.vellalia.charging.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellalia.charging.Constants

/**
 * WeChat answers a pay request (PayReq) by starting this activity. The result code goes to
 * RechargeFragment as the PAY_BY_WX_ACTION broadcast (int extra "errCode": 0 paid, -1 failed,
 * -2 cancelled).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        sendBroadcast(Intent("PAY_BY_WX_ACTION").putExtra("errCode", resp.errCode))
        finish()
    }
}
