/*
 * Each intent, whether from launch or from onNewIntent, goes to the WeChat api with this activity
 * as its event handler. The activity finishes when no api exists, when the api does not take the
 * intent, or after onResp has handled a response.
 */
package com.velrobex.pro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wxpay.WxSupportKt;

/**
 * Where WeChat returns a payment's result: the SDK reads it from the intent and its code goes to
 * the stored callback.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Runs before api is read, so the null check below sees whatever registration sets up.
        WxSupportKt.ensureRegistered(getApplicationContext());
        if (WxSupportKt.api == null || !WxSupportKt.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach the stored callback, as their errCode. Other response types
        // just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxSupportKt.invokeCallback(resp.errCode);
        }
        finish();
    }
}
