/*
 * Worker thread that buys the selected gift for the picked friend, with the typed message
 * attached. It posts the parsed reply to the activity's handler as message 10001, where
 * ChooseDoctorHandler opens payment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SendGiftThread extends Thread {
   final SendGiftClickListener parent;

   SendGiftThread(SendGiftClickListener listener) {
      this.parent = listener;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      // goodID is the gift ID the activity holds for this screen.
      params.put("goodID", ChooseDoctorActivity.getGiftId(this.parent.activity));
      // toID is not null here, because SendGiftClickListener starts this thread only after
      // checking it.
      params.put("toID", ChooseDoctorActivity.getDoctorId(this.parent.activity));
      params.put("giftMessage", ChooseDoctorActivity.getRemarkInput(this.parent.activity).getText().toString());
      Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(this.parent.activity, "/api/member/mall/buyGift?", params, null).toString());
      Message msg = ChooseDoctorActivity.getHandler(this.parent.activity).obtainMessage();
      msg.what = 10001;
      msg.obj = dataMap;
      ChooseDoctorActivity.getHandler(this.parent.activity).sendMessage(msg);
   }
}
