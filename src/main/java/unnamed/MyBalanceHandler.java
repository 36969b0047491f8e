package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceMainFragment;

import java.util.Map;

/**
 * Shows the balance query's reply (10002) in the balance screen's title, as the payment screen
 * reads it: retCode 0 shows retMsg, retCode 1 shows data.accountBalance.
 */
public class MyBalanceHandler extends Handler {
    final MyBalanceMainFragment fragment;

    public MyBalanceHandler(MyBalanceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 10002) {
            return;
        }
        Map<String, Object> result = (Map<String, Object>) msg.obj;
        if (result.get("retCode").equals(0)) {
            AppUtil.showToast(fragment.getActivity(), result.get("retMsg").toString());
        } else if (result.get("retCode").equals(1)) {
            Map<String, Object> data = JsonUtil.jsonToMap(result.get("data").toString());
            if (data.containsKey("accountBalance")) {
                MyBalanceMainFragment.getTitleText(fragment).setText("账户余额：" + data.get("accountBalance") + "元");
            }
        }
    }
}
