// Stand-in for the WeChat open SDK (openapi.WXAPIFactory): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new DeviceWXAPI(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new DeviceWXAPI(context);
    }
}
