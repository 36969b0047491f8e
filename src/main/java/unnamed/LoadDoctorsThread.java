/*
 * Worker thread that fetches the member's doctor friends, sending only the token and result type.
 * It posts the parsed reply as message 10000 to the activity's handler, where ChooseDoctorHandler
 * builds the friend list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadDoctorsThread extends Thread {
   final ChooseDoctorActivity activity;

   public LoadDoctorsThread(ChooseDoctorActivity activity) {
      this.activity = activity;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      // The blocking request and JSON parsing happen here, off the UI thread.
      Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/member/friend/getDoctors?", params, null).toString());
      Message msg = ChooseDoctorActivity.getHandler(this.activity).obtainMessage();
      msg.what = 10000;
      msg.obj = dataMap;
      ChooseDoctorActivity.getHandler(this.activity).sendMessage(msg);
   }
}
