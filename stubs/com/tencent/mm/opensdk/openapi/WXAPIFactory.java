package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.security.MessageDigest;

/**
 * Stand-in for the WeChat open SDK's factory (no WeChat app here). sendReq answers the way WeChat does: it opens the
 * app's {@code <package>.wxapi.WXEntryActivity} with the answer in the intent, read back by handleIntent. An
 * authorisation is granted with a code derived from the request; a payment answers "user cancelled" (-2) unless a
 * test sets {@link #payErrCode}.
 */
public final class WXAPIFactory {
    /** The answer a payment gets: -2 user cancelled by default; a test may set 0 (paid) or -1 (error). */
    public static int payErrCode = -2;

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here; the SDK checks WeChat's signature with it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext(), appId);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private final String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public int getWXAppSupportAPI() {
            // Fixed here; the SDK reads this from the installed WeChat app.
            return 0x27000D41;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                auth.code = digest(appId + "|" + ((SendAuth.Req) req).scope + "|" + auth.state);
                resp = auth;
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                pay.errCode = payErrCode;
                resp = pay;
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                    .putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            // Only onResp is ever called here; the SDK also hands requests to onReq.
            BaseResp resp = extras.getInt("_wxapi_command_type") == PayReq.TYPE ? new PayResp() : new SendAuth.Resp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
