/*
 * Worker thread that fetches the gift list from the mall endpoint and posts the parsed reply to
 * the shop activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadGiftsThread extends Thread {
   final OnLineShopActivity activity;

   public LoadGiftsThread(OnLineShopActivity activity) {
      this.activity = activity;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/member/mall/gifts", params, null).toString());
      // what is left at its default of 0, so the receiving handler cannot tell this message apart
      // by code and must act on obj alone.
      Message msg = OnLineShopActivity.getHandler(this.activity).obtainMessage();
      msg.obj = dataMap;
      OnLineShopActivity.getHandler(this.activity).sendMessage(msg);
   }
}
