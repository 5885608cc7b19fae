// Stand-in for the WeChat open SDK (modelbase.BaseResp): only the members this app and the stand-in
// SDK use.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request, handed to IWXAPIEventHandler.onResp. */
public abstract class BaseResp {

    /** Values of errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /** ErrCode.ERR_OK on success. */
    public int errCode;

    public String errStr;

    /** One of ConstantsAPI.COMMAND_*: which request this answers. */
    public abstract int getType();
}
