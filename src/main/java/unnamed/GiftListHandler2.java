/*
 * Handles, on the handler's thread, the gift-list reply posted by LoadGiftsThread, without
 * checking any message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

import java.util.List;
import java.util.Map;

public class GiftListHandler2 extends Handler {
   final OnLineShopActivity activity;

   public GiftListHandler2(OnLineShopActivity activity) {
      this.activity = activity;
   }

   @Override // android.os.Handler
   public void handleMessage(Message msg) {
      if (((Map) msg.obj).get("retCode").equals(0)) {
         AppUtil.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
      } else if (((Map) msg.obj).get("retCode").equals(1)) {
         // data is itself a JSON object whose list field holds the gifts. They are appended to the
         // activity's shop items, the adapter is refreshed with that list, and then nextPageIndex
         // is called on the activity.
         List<Map<String, Object>> list = JsonUtil.jsonToMapList(JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()).get("list").toString());
         OnLineShopActivity.getShopItems(this.activity).addAll(list);
         this.activity.shopAdapter.updateData(OnLineShopActivity.getShopItems(this.activity));
         OnLineShopActivity.nextPageIndex(this.activity);
      }
   }
}
