package com.vellalia.charging.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellalia.charging.Constants

/**
 * WeChat answers the sign-in request (SendAuth) by starting this activity. The auth code goes to
 * LoginActivity as the LOGIN_BY_WX_ACTION broadcast (extra "code"); setPackage, because
 * LoginActivity registers its receiver NOT_EXPORTED.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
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
        if (resp is SendAuth.Resp) {
            sendBroadcast(Intent("LOGIN_BY_WX_ACTION").putExtra("code", resp.code).setPackage(packageName))
        }
        finish()
    }
}
