/*
 * Applies the replies of the picture-consult screen on the handler's thread. Message 10000 comes
 * from PicApplyLoadThread and fills the fee items and the option strings the popup shows. Message
 * 10001 comes from SubmitThread2; on success it stores the returned order and opens PayActivity
 * with its price, ID and type. In both cases a retCode of 0 shows the server's retMsg, and any
 * other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class PicApplyHandler extends Handler {
    final PicApplyActivity activity;

    public PicApplyHandler(PicApplyActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000: {
                // The reply map must contain retCode, or equals is called on null.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    PicApplyActivity.setItems(activity, JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj)
                            .get("data").toString()));
                    // Each item yields one option string, fee + "元/" + times + "次". For example,
                    // fee 50 and times 3 give "50元/3次". Strings are appended to whatever options
                    // already holds, in item order, which FeeOptionClickListener relies on.
                    for (int i = 0; i < PicApplyActivity.getItems(activity).size(); i++) {
                        activity.options.add(PicApplyActivity.getItems(activity).get(i).
                                        get("fee")+ "元/" +
                                        PicApplyActivity.getItems(activity).get(i).
                                                get("times") +"次");
                    }
                }
                break;
            }
            case 10001: {
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                            .toString());
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    AppUtil.showToast(activity, "成功");
                    // The order data replaces the activity's params map, then orderID, amount,
                    // orderQR and orderType are read from it. Each must be present, since
                    // toString() is called on each.
                    PicApplyActivity.setParams(activity, JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString()));
                    String orderID = PicApplyActivity.getParams(activity).get("orderID").toString();
                    String amount = PicApplyActivity.getParams(activity).get("amount").toString();
                    String orderQR = PicApplyActivity.getParams(activity).get("orderQR").toString();
                    String orderType =""+ PicApplyActivity.getParams(activity).get("orderType").toString();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // targetClass is set in shared static state before the pay screen starts, so
                    // whatever reads it afterwards sees PicApplyActivity.
                    PublicParams.targetClass = PicApplyActivity.class;
                    intent.setClass(activity, PayActivity.class);
                    bundle.putString("price", amount);
                    bundle.putString("orderID", orderID);
                    bundle.putString("title","订单支付");
                    bundle.putString("orderType", orderType);
                    intent.putExtras(bundle);
                    // With CLEAR_TOP, any activities above an existing PayActivity in the task are
                    // cleared when the pay screen is shown.
                    activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
            break;
        }
    }
}
