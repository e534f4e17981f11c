package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AuthPayApi;
import unnamed.Bootstrap;
import unnamed.ComponentRegistry;

/**
 * WeChat's answer comes back here (declared in the manifest, with the {@code .wxapi.WXEntryActivity} alias WeChat
 * opens); it goes to the WeChat login/pay service with the origin of the request ({@link #tempFrom}).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static: it must be set before the WeChat request, and onResp reads whatever value it holds
     * then.
     */
    public static int tempFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest WeChat answer.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // false means the intent is not one WeChat can handle; the screen just closes. The app id
        // must match the one used for the request.
        if (!WXAPIFactory.createWXAPI(this, Bootstrap.getConfig().getTextSetting1(), false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen closes at once.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ComponentRegistry.getInstance(AuthPayApi.class).onResp2(tempFrom, resp);
        finish();
    }
}
