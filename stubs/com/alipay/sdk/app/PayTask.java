/*
 * Stand-in for the Alipay pay SDK's PayTask (com.alipay.sdk.app.PayTask), a billing service that
 * no package registry serves. It holds only the members that the app calls and contacts nothing:
 * no Alipay account is ever found on the device, and every payment answers "failed" (resultStatus
 * 4000), so nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Always answers that the payment failed. */
    public String pay(String payInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付服务不可用};result={}";
    }

    /** Always answers that the device holds no Alipay account. */
    public boolean checkAccountIfExist() {
        return false;
    }
}
