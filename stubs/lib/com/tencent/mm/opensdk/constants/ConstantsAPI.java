// Stand-in for the WeChat open SDK (constants.ConstantsAPI): the request/answer types the stand-in
// SDK and the app's wxapi activities use.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    /** SendAuth: sign in with WeChat. */
    public static final int COMMAND_SENDAUTH = 1;

    /** PayReq / PayResp: pay with WeChat. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
