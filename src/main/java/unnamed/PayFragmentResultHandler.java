/*
 * Handles the parsed JSON replies posted by the pay screen's worker threads. Code 10000 from
 * PrepayIdThread starts a WeChat payment, 10001 from CouponValidateThread applies or rejects a
 * coupon, 10002 from BalanceQueryThread shows the balance, 10003 opens WXPayEntryActivity, and
 * 10004 from BalancePayThread ends a balance payment. Each reply is a map with retCode, retMsg and
 * a data value that is itself JSON text. A retCode of 0 shows retMsg as a toast, while 1 runs the
 * handling for that code. It reads and writes state shared with the fragment and its listeners,
 * chiefly wxPaying, wxDialog, extraBalance and balance.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;
import com.brarevik.yimi.patient.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayFragmentResultHandler extends Handler {
    final PayFragment payFragment;

    public PayFragmentResultHandler(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // Only Integer 0 and 1 match these equals checks; any other retCode leaves the
                // message without effect.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    // Each ending of a WeChat attempt here clears wxPaying and closes wxDialog.
                    // Only the path that sends the request leaves them set.
                    payFragment.wxPaying = false;
                    if (payFragment.wxDialog != null && payFragment.wxDialog.isShowing()) {
                        payFragment.wxDialog.dismiss();
                    }
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // With empty data the success screen is shown at once, without calling WeChat.
                    if (((Map<String, Object>) msg.obj).get("data").toString().length() == 0) {
                        payFragment.wxPaying = false;
                        if (payFragment.wxDialog != null && payFragment.wxDialog.isShowing()) {
                            payFragment.wxDialog.dismiss();
                        }
                        ToolbarUtils.setupTitleBar(payFragment.getActivity(), "支付成功", "back", "");
                        FragmentTransaction fragmentTransaction = payFragment.getFragmentManager().beginTransaction();
                        Fragment fragment = new PaySuccessFragment();
                        // Replacing the container's content swaps the pay fragment for
                        // PaySuccessFragment, tagged with "Tag" plus its class name.
                        fragmentTransaction.replace(R.id.pay_content_container, fragment, "Tag" + fragment.getClass().getName());
                        fragmentTransaction.commit();
                    } else {
                        Map<String, Object> data = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                        payFragment.wxApi = WXAPIFactory.createWXAPI(payFragment.getActivity(), null);
                        try {
                            // An exception from the install check is treated like a missing app:
                            // the state is cleared and no request is sent.
                            boolean isPaySupported = PayFragment.isWxInstalled(payFragment, payFragment.wxApi);
                            if (!isPaySupported) {
                                payFragment.wxPaying = false;
                                if (payFragment.wxDialog != null && payFragment.wxDialog.isShowing()) {
                                    payFragment.wxDialog.dismiss();
                                }
                                // This break leaves the whole switch, so the PayReq is never
                                // built.
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            payFragment.wxPaying = false;
                            if (payFragment.wxDialog != null && payFragment.wxDialog.isShowing()) {
                                payFragment.wxDialog.dismiss();
                            }
                            break;
                        }
                        // A fresh PayReq replaces any earlier one before fillPayRequest copies the
                        // prepay data into it and the request is sent.
                        payFragment.payRequest = new PayReq();
                        PayFragment.fillPayRequest(payFragment, data);
                        PayFragment.invokeSendWxPayRequest(payFragment);
                    }
                }
                break;
            case 10001:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> data = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                    // A data map without isUsed counts as an invalid coupon. An isUsed of 0 is an
                    // unused coupon whose amount is applied, and any other value is a used one.
                    if (data.containsKey("isUsed")) {
                        if ((int) data.get("isUsed") == 0) {
                            // CouponApplyClickListener checks extraBalance: a value above zero
                            // makes the next button click cancel the coupon.
                            payFragment.extraBalance = Float.valueOf(data.get("amount").toString());
                            if (payFragment.extraBalance > 0) {
                                // The input is hidden, not cleared, so the coupon number still
                                // goes out with the pay request.
                                PayFragment.getPasswordInput(payFragment).setVisibility(View.GONE);
                                // Example: a price of 50 and a coupon of 20 give 30, shown as
                                // ￥30.0, and the button offers 省￥20.0. A coupon of 80 gives -30,
                                // so the display drops to ￥0.0 and the button shows the full
                                // price, 省￥50.0.
                                Float price = FloatUtil.roundToTwoDecimals(payFragment.price - payFragment.extraBalance);
                                if (price < 0) {
                                    PayFragment.getConfirmButton(payFragment).setText("省￥" + payFragment.price + ",点击取消");
                                    price = 0f;
                                } else {
                                    PayFragment.getConfirmButton(payFragment).setText("省￥" + payFragment.extraBalance + ",点击取消");
                                }
                                payFragment.priceText.setText("￥" + price.toString());
                            } else {
                                // An amount of zero or less leaves extraBalance not above zero, so
                                // the button stays in apply mode for another number.
                                AppUtil.showToast(payFragment.getActivity(), "该优惠卷余额不足");
                                PayFragment.getPasswordInput(payFragment).setEnabled(true);
                                PayFragment.getPasswordInput(payFragment).setText("");
                                PayFragment.getConfirmButton(payFragment).setText("使用");
                            }
                        } else {
                            // An isUsed other than 0 clears the field and resets the button to 使用
                            // so another number can be typed.
                            PayFragment.getPasswordInput(payFragment).setText("");
                            PayFragment.getConfirmButton(payFragment).setText("使用");
                            AppUtil.showToast(payFragment.getActivity(), "该优惠卷已被使用");
                        }
                    } else {
                        PayFragment.getPasswordInput(payFragment).setText("");
                        PayFragment.getConfirmButton(payFragment).setText("使用");
                        AppUtil.showToast(payFragment.getActivity(), "该优惠卷无效");
                    }
                }
                break;
            // Only a data map with accountBalance updates balance and the status line; otherwise
            // nothing changes.
            case 10002:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> data = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                    if (data.containsKey("accountBalance")) {
                        payFragment.balance = Float.valueOf(data.get("accountBalance").toString());
                        PayFragment.getStatusText(payFragment).setText("您当前余额为：" + payFragment.balance);
                    }
                }
                break;
            case 10003:
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // Finishing the pay activity after opening WXPayEntryActivity removes it from
                    // the task, so back does not return to the pay screen.
                    payFragment.startActivity(new Intent(payFragment.getActivity(), WXPayEntryActivity.class));
                    payFragment.getActivity().finish();
                }
                break;
            case 10004:
                // The balance-paying flag and dialog are reset before retCode is read, so every
                // 10004 reply ends the balance payment state, success or not.
                PayFragment.setBalancePaying(payFragment, false);
                if (payFragment.balanceDialog != null && payFragment.balanceDialog.isShowing()) {
                    payFragment.balanceDialog.dismiss();
                }
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // retCode 1 is a completed balance payment, shown by swapping in
                    // PaySuccessFragment as in code 10000.
                    ToolbarUtils.setupTitleBar(payFragment.getActivity(), "支付成功", "back", "");
                    FragmentTransaction fragmentTransaction = payFragment.getFragmentManager().beginTransaction();
                    Fragment fragment = new PaySuccessFragment();
                    fragmentTransaction.replace(R.id.pay_content_container, fragment, "Tag" + fragment.getClass().getName());
                    fragmentTransaction.commit();
                }
            default:
                break;
        }
    }
}
