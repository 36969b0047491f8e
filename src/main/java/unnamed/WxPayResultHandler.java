/*
 * Handles message 10000 for WXPayEntryActivity, whose obj is a reply map: retCode 0 shows retMsg;
 * retCode 1 shows data, marks the payment a success and puts PaySuccessFragment into flPaySuccess.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;
import com.brarevik.yimi.patient.wxapi.WXPayEntryActivity;

import java.util.Map;

public class WxPayResultHandler extends Handler {
    final WXPayEntryActivity activity;// 待更新的Activity

    public WxPayResultHandler(WXPayEntryActivity wxPayEntryActivity) {
        super();

        activity = wxPayEntryActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 10000:
                // equals(0) matches only an Integer retCode; other codes and messages do nothing.
                if ((((Map) msg.obj).get("retCode")).equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());

                } else if ((((Map) msg.obj).get("retCode")).equals(1)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("data").toString());
                    WXPayEntryActivity.setIsSuccess(activity, true);

                    // replace drops any fragment already in flPaySuccess; commit applies the swap
                    // later on the main looper.
                    FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
                    PaySuccessFragment fragment = new PaySuccessFragment();
                    fragmentTransaction.replace(R.id.flPaySuccess, fragment);

                    fragmentTransaction.commit();
                }
                break;
            default:
                break;
        }
    }


}
