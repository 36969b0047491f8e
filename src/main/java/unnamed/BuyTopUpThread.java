/*
 * Worker thread that posts the top-up purchase form to the server. It hands the parsed JSON reply
 * to the activity's handler as message 100, which BuyTopUpHandler processes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class BuyTopUpThread extends Thread {
   final BindPhoneClickListener parent;

   BuyTopUpThread(BindPhoneClickListener listener) {
      this.parent = listener;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      // topUpValue, verifyCode and phoneNumber must already be set on the activity;
      // BindPhoneClickListener fills the last two just before it starts this thread.
      params.put("expsTopUp.topUpValue", this.parent.activity.topUpValue);
      params.put("expsTopUp.bindPhone2", this.parent.activity.verifyCode);
      params.put("expsTopUp.bindPhone1", this.parent.activity.phoneNumber);
      // The form post blocks until the server answers, which is why it runs here and not on the UI
      // thread.
      Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(this.parent.activity, "/api/member/mall/buyTopUps?", params, null).toString());
      Message msg = BindPhoneActivity.getHandler(this.parent.activity).obtainMessage();
      msg.obj = resultMap;
      msg.what = 100;
      BindPhoneActivity.getHandler(this.parent.activity).sendMessage(msg);
   }
}
