// Stand-in for the WeChat open SDK (openapi.IWXAPI): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends the request to WeChat; its answer comes later to the app's wxapi activity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started a wxapi activity and hands it to handler.onResp. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
