/*
 * Handles the Alipay messages for the pay fragment. Code 10000 carries the server's pay-parameter
 * reply, whose fields it stores on the fragment before calling fetchSignedOrder. Code 2 carries
 * the kind of account check AlipayAvailableRunnable sends, and it either warns or calls
 * payWithAlipay with the stored fields. Code 1 carries the SDK result string AlipayPayRunnable
 * sends, and leads to the success, pending or failure screen.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PayFailedFragment;
import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;

import java.util.Map;

public class PayResultHandler2 extends Handler {
    final PayFragment payFragment;

    public PayResultHandler2(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // PayResult parses the raw SDK string, and only its resultStatus decides which
                // screen follows.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Status 9000 replaces the pay fragment with PaySuccessFragment without adding
                    // a back-stack entry.
                    FragmentTransaction fragmentTransaction = payFragment.getActivity().getFragmentManager().beginTransaction();
                    Fragment fragment = new PaySuccessFragment();
                    fragmentTransaction.replace(R.id.pay_content_container, fragment);
                    fragmentTransaction.commit();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 leaves the pay screen in place and only shows a one-button
                        // dialog whose callback just logs.
                        new ConfirmDialog(payFragment.getActivity(), payFragment.getString(R.string.pay_title), "支付结果确认中",
                                false, true, "", payFragment.getString(R.string.confirm),
                                new PendingResultDialogListener(this)).show();

                    } else {
                        // 其他值判断为支付失败
                        FragmentTransaction fragmentTransaction = payFragment.getActivity().getFragmentManager().beginTransaction();
                        // Any other status, including an empty or null one, counts as failure.
                        Fragment fragment = new PayFailedFragment();
                        if (!fragment.isAdded()) {
                            fragmentTransaction.add(R.id.pay_content_container, fragment);
                        }
                        // The pay fragment is hidden rather than removed, and the change goes on
                        // the back stack. Back therefore pops the failure screen and shows the pay
                        // fragment again with its state.
                        fragmentTransaction.hide(payFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }
                break;
            }
            case 2:
                boolean isExist = (boolean) msg.obj;
                // false shows a warning dialog and stops; payment goes on only when an account
                // exists.
                if (!isExist) {
                    new ConfirmDialog(payFragment.getActivity(), payFragment.getString(R.string.pay_title),
                            "终端设备不存在支付宝认证账户", false, true, "", payFragment.getString(R.string.confirm),
                            new NoAlipayAccountDialogListener(this)).show();
                } else {
                    // Uses the values stored by an earlier code 10000 message, so that message
                    // must arrive first.
                    payFragment.payWithAlipay(PayFragment.getPayStatus(payFragment),
                            PayFragment.getPayStatus(payFragment), PayFragment.getPayMemo(payFragment),
                            PayFragment.getPayResult(payFragment));
                }
                break;
            case 10000:
                // The paying flag and dialog are reset before retCode is read, so each 10000 reply
                // ends the in-progress state.
                PayFragment.setAlipayPaying(payFragment, false);
                if (PayFragment.getAlipayDialog(payFragment) != null && PayFragment.getAlipayDialog(payFragment).isShowing()) {
                    PayFragment.getAlipayDialog(payFragment).dismiss();
                }
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(payFragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    // With empty data the success screen is shown directly, without Alipay.
                    if (((Map<String, Object>) msg.obj).get("data").toString().length() == 0) {
                        ToolbarUtils.setupTitleBar(payFragment.getActivity(), "支付成功", "back", "");
                        FragmentTransaction fragmentTransaction = payFragment.getActivity().getFragmentManager().beginTransaction();
                        Fragment fragment = new PaySuccessFragment();
                        fragmentTransaction.replace(R.id.pay_content_container, fragment, "Tag" + fragment.getClass().getName());
                        fragmentTransaction.commit();
                    } else {
                        Map<String, Object> data = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
                        // payStatus now holds the product name, payMemo the amount and payResult
                        // the notify URL; code 2 reads them back.
                        PayFragment.setPayStatus(payFragment, data.get("productName").toString());
                        PayFragment.setPayMemo(payFragment, data.get("amount").toString());
                        PayFragment.setPayResult(payFragment, data.get("notifyURL").toString());
                        payFragment.fetchSignedOrder();
                    }
                }
            default:
                break;
        }
    }
}
