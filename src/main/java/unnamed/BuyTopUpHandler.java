/*
 * Turns the top-up purchase reply that BuyTopUpThread posts as message 100 into UI work on the
 * handler's thread. When retCode is 0 it shows retMsg as a toast. When retCode is 1 it parses data
 * into the activity's result map and opens PayActivity with the order's ID, amount and type. Any
 * other what or retCode is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

public class BuyTopUpHandler extends Handler {
   final BindPhoneActivity activity;

   public BuyTopUpHandler(BindPhoneActivity activity) {
      this.activity = activity;
   }

   @Override // android.os.Handler
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 100:
            // retCode is compared with boxed Integer values, so only an Integer 0 or 1 matches
            // either branch.
            if (((Map) msg.obj).get("retCode").equals(0)) {
               AppUtil.showToast(this.activity.getApplicationContext(), ((Map) msg.obj).get("retMsg").toString());
            } else if (((Map) msg.obj).get("retCode").equals(1)) {
               BindPhoneActivity.setResultMap(this.activity, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
               Bundle b = new Bundle();
               // orderID, amount, orderQR and orderType must all be present in data, or toString
               // throws here.
               String resultId = BindPhoneActivity.getResultMap(this.activity).get("orderID").toString();
               String price = BindPhoneActivity.getResultMap(this.activity).get("amount").toString();
               BindPhoneActivity.getResultMap(this.activity).get("orderQR").toString();
               String orderType = BindPhoneActivity.getResultMap(this.activity).get("orderType").toString();
               // The amount travels to PayActivity under the rechargeamount key, alongside a fixed
               // title for buying a top-up card.
               b.putString("rechargeamount", price);
               b.putString("orderID", resultId);
               b.putString("title", "购买充值卡");
               b.putString("orderType", orderType);
               this.activity.startActivity(new Intent(this.activity, PayActivity.class).putExtras(b));
               break;
            }
            break;
      }
   }
}
