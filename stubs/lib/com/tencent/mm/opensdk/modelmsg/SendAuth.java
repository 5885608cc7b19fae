// Stand-in for the WeChat open SDK (modelmsg.SendAuth): only the members this app and the stand-in
// SDK use.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Sign in with WeChat. */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        /** What the app asks access to, e.g. "snsapi_userinfo". */
        public String scope;

        /** Handed back unchanged in Resp.state. */
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {

        /** The authorization code for the signed-in account (when errCode is ERR_OK). */
        public String code;

        /** The Req's state. */
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
