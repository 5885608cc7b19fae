// Stand-in for the WeChat open SDK (openapi.IWXAPIEventHandler): what the app's wxapi activities
// implement to receive WeChat's answers through IWXAPI.handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    /** A request from WeChat to the app (the stand-in sends none). */
    void onReq(BaseReq req);

    /** WeChat's answer to a request the app sent. */
    void onResp(BaseResp resp);
}
