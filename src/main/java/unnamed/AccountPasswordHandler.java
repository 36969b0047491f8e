/*
 * Handles, on the UI thread, the reply that the has-pay-password check posts as code 10001.
 * retCode 1 parses the reply's data field into the activity's params and shows the fragment
 * matching whether a pay password exists. retCode 0 shows the server message or the
 * network-failure default.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class AccountPasswordHandler extends Handler {
    final AccountPasswordActivity activity;

    public AccountPasswordHandler(AccountPasswordActivity accountPasswordActivity) {
        this.activity =accountPasswordActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        String returnMessage = "";
        // 返回数据
        if (msg.obj instanceof Map && ((Map<String, Object>) msg.obj).get("retMsg") != null) {
            returnMessage = "" + ((Map<String, Object>) msg.obj).get("retMsg").toString();
        }

        switch (msg.what) {
            case 10001:

                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    if (returnMessage.isEmpty()) {
                        returnMessage = PublicParams.networkInfoFailedMsg;
                    }
                    AppUtil.showToast(activity, returnMessage);

                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AccountPasswordActivity.setParams(activity,JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString()));
                    // The cast expects hasPayPwd to parse as a Boolean; passwordSet then decides
                    // which fragment showFragment displays.
                    activity.passwordSet = (Boolean) (AccountPasswordActivity.getParams(activity).get("hasPayPwd"));
                    activity.showFragment(activity.passwordSet);
                }
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
