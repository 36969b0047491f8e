/*
 * Handles, on the handler's thread, the replies posted by LoadDoctorsThread (what 10000) and
 * SendGiftThread (what 10001) for the gift-sending screen. For 10000 it stores the friend list and
 * fills doctorNames, which ShowFriendsClickListener shows in the drop-down. For 10001 it opens
 * PayActivity for the created gift order. In both cases retCode 0 shows retMsg as a toast, and
 * codes other than 0 or 1 are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

public class ChooseDoctorHandler extends Handler {
   final ChooseDoctorActivity activity;

   public ChooseDoctorHandler(ChooseDoctorActivity activity) {
      this.activity = activity;
   }

   @Override // android.os.Handler
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 10000:
            if (((Map) msg.obj).get("retCode").equals(0)) {
               AppUtil.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
               break;
            } else if (((Map) msg.obj).get("retCode").equals(1)) {
               ChooseDoctorActivity.setDoctorList(this.activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
               // Names are appended in list order, so position i in doctorNames matches entry i of
               // the doctor list. FriendItemClickListener3 relies on this pairing to map a picked
               // name to its friendsID. A null friendsName becomes the text "null" through string
               // concatenation.
               for (int i = 0; i < ChooseDoctorActivity.getDoctorList(this.activity).size(); i++) {
                  this.activity.doctorNames.add(((Map) ChooseDoctorActivity.getDoctorList(this.activity).get(i)).get("friendsName") + "");
               }
               break;
            } else {
               break;
            }
         case 10001:
            if (((Map) msg.obj).get("retCode").equals(0)) {
               AppUtil.showToast(this.activity, ((Map) msg.obj).get("retMsg").toString());
               break;
            } else if (((Map) msg.obj).get("retCode").equals(1)) {
               ChooseDoctorActivity.setDoctorInfo(this.activity, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
               // The returned orderID is kept through setDoctorName and read back for the orderID
               // extra. The price extra comes from the activity's getGoodPrice, not from this
               // reply.
               ChooseDoctorActivity.setDoctorName(this.activity, ChooseDoctorActivity.getDoctorInfo(this.activity).get("orderID").toString());
               String orderType = ChooseDoctorActivity.getDoctorInfo(this.activity).get("orderType").toString();
               Intent intent = new Intent();
               Bundle bundle = new Bundle();
               bundle.putString("title", "赠送礼物");
               bundle.putString("price", ChooseDoctorActivity.getGoodPrice(this.activity));
               bundle.putString("orderID", ChooseDoctorActivity.getDoctorName(this.activity));
               bundle.putString("orderType", orderType);
               intent.putExtras(bundle);
               intent.setClass(this.activity, PayActivity.class);
               this.activity.startActivity(intent);
               break;
            } else {
               break;
            }
      }
   }
}
