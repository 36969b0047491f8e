/*
 * Applies the results of the find-password threads to ForgetPasswordMainActivity. Code 10000
 * answers the send-code request: retCode 0 toasts retMsg, and retCode 1 disables the send button.
 * RetCode 4 finishes the activity when the amount is "0" and otherwise opens PayActivity with the
 * order details. Code 10002, sent 60 seconds later by CountdownSendCodeTask, re-enables the button
 * whatever the reply was. Code 10006 stores the recovery-method data on the activity and calls
 * routeToNextStep.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.login.ForgetPasswordMainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

public class ForgetPasswordMainHandler extends Handler {
    final ForgetPasswordMainActivity activity;

    public ForgetPasswordMainHandler(ForgetPasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "获取成功，请稍后");
                    ForgetPasswordMainActivity.getBtnSendCode(activity).setEnabled(false);
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(4)) {
                    //信息修改待支付
                    Map<String, Object> paras = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                    // amount is compared as text, so "0" finishes the activity while "0.00" would
                    // open payment.
                    if (paras.get("amount").toString().equals("0")) {
                        AppUtil.showToast(activity, "修改已完成，请直接登录");
                        activity.finish();
                    } else {
                        AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, PayActivity.class);
                        // typeName, amount, orderID and orderType must all be in data, or toString
                        // on a missing key throws NullPointerException.
                        bundle.putString("title", paras.get("typeName").toString());
                        bundle.putString("price", paras.get("amount").toString());
                        bundle.putString("orderID", paras.get("orderID").toString());
                        bundle.putString("orderType", paras.get("orderType").toString());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                break;
            case 10002:
                ForgetPasswordMainActivity.getBtnSendCode(activity).setEnabled(true);
                break;
            case 10006:
                //跳转到下一步
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // params is replaced with the parsed data first. mainType is required, while
                    // each existed field is copied only when present, so an absent key leaves that
                    // field's earlier value in place.
                    activity.params = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                    Logger.log("map", activity.params.toString());
                    activity.mainType = activity.params.get("mainType").toString();
                    if (activity.params.get("existedPhone") != null)
                        activity.existedPhone = activity.params.get("existedPhone").toString();
                    if (activity.params.get("existedEmail") != null)
                        activity.existedEmail = activity.params.get("existedEmail").toString();
                    if (activity.params.get("existedQuestion") != null)
                        activity.existedQuestion = activity.params.get("existedQuestion").toString();
                    // Called last, so the next step already sees mainType and the existed fields.
                    ForgetPasswordMainActivity.routeToNextStep(activity);
                }
                break;
            default:
                break;
        }
    }
}
