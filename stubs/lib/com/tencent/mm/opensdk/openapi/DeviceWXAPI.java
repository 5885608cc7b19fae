// Stand-in for the WeChat open SDK: the IWXAPI behind WXAPIFactory. WeChat's sign-in and pay
// services are not rebuilt; this answers as the WeChat app on the device would, by starting the
// app's wxapi activity with the answer in its extras:
// - SendAuth.Req: <package>.wxapi.WXEntryActivity gets a SendAuth.Resp with errCode 0, the Req's
//   state and the auth code of the account signed in to WeChat on the device: JVM system property
//   "wechat.account" (default "wx-user-1"); the code is "wxcode-" + account.
// - PayReq: <package>.wxapi.WXPayEntryActivity gets a PayResp with errCode -2 (user cancelled):
//   nothing here ever answers paid.
// Extras: "wx_resp_type" (ConstantsAPI.COMMAND_*), "wx_resp_errCode", "wx_resp_errStr",
// "wx_auth_code", "wx_auth_state"; handleIntent reads them back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

final class DeviceWXAPI implements IWXAPI {

    private static final String TYPE = "wx_resp_type";
    private static final String ERR_CODE = "wx_resp_errCode";
    private static final String ERR_STR = "wx_resp_errStr";
    private static final String AUTH_CODE = "wx_auth_code";
    private static final String AUTH_STATE = "wx_auth_state";

    private final Context context;

    DeviceWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent answer;
        if (req instanceof SendAuth.Req) {
            String account = System.getProperty("wechat.account", "wx-user-1");
            answer = answerIntent("WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK)
                    .putExtra(AUTH_CODE, "wxcode-" + account)
                    .putExtra(AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            answer = answerIntent("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL)
                    .putExtra(ERR_STR, "user cancelled");
        } else {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
        return true;
    }

    private Intent answerIntent(String activity, int type, int errCode) {
        String pkg = context.getPackageName();
        return new Intent()
                .setClassName(pkg, pkg + ".wxapi." + activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(TYPE, type)
                .putExtra(ERR_CODE, errCode);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(AUTH_CODE);
                auth.state = intent.getStringExtra(AUTH_STATE);
                resp = auth;
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
