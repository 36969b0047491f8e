/*
 * Receives the WeChat Pay result that the WeChat SDK delivers through this activity's intent, both
 * when the activity is created and when an existing instance gets a new intent. onResp turns
 * errCode 0 into a message with what 10000 for WxPayResultHandler. Any other code swaps a
 * PayDefeatFragment into flPaySuccess directly.
 */
package com.brarevik.yimi.patient.wxapi;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.pay.PayDefeatFragment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.WxPayResultHandler;

/**
 * 微信支付结果页：微信支付完成后由微信打开，成功显示支付成功，失败显示支付失败
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private WxPayResultHandler handler = new WxPayResultHandler(this);
    private IWXAPI api;
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.wxpay_entry, "支付结果", "back", "");
        // handleIntent reads the result from the launching intent and calls back onReq or onResp
        // on this activity.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result before that result is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is success; cancel and failure codes all take the else branch.
        if (resp.errCode == 0) {
            Map<String, Object> result = new HashMap<>();
            result.put("retCode", 1);
            result.put("data", "支付成功");
            Message msg = handler.obtainMessage();
            // What the value 10000 and the result map turn into on screen is decided by
            // WxPayResultHandler.
            msg.what = 10000;
            msg.obj = result;
            handler.sendMessage(msg);
        } else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flPaySuccess, new PayDefeatFragment());
            fragmentTransaction.commit();
        }
    }

    public static void setIsSuccess(WXPayEntryActivity o, boolean isSuccess) { o.isSuccess = isSuccess; }
}
