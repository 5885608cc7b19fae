// Stand-in for the WeChat open SDK (modelbase.BaseReq): only the members this app and the stand-in
// SDK use.
package com.tencent.mm.opensdk.modelbase;

/** A request the app sends to WeChat. */
public abstract class BaseReq {

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
