/*
 * Handles the what code 10000 reply from GenerateOrderThread for the recharge-center fragment. On
 * retCode 0 it shows retMsg as a toast. On retCode 1 it parses data into the fragment's result map
 * and opens PayActivity with the amount, the new orderID, a fixed title and order type 9. Other
 * retCode values leave the screen unchanged.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterMainFragment;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

public class RechargeCenterHandler extends Handler {
    
    final RechargeCenterMainFragment fragment;
    
    public RechargeCenterHandler(final RechargeCenterMainFragment rechargecentermainfragment) {
        super();
        fragment = rechargecentermainfragment;
    }
    
    public void handleMessage(Message message) {
        switch (message.what) {
            // Codes other than 10000 go to the base Handler and return before the reply map is
            // cast.
            default:
                super.handleMessage(message);
                return;
                
            case 10000: // '\u2710'
                break;
        }
        
        if (((Map)message.obj).get("retCode").equals(Integer.valueOf(0))) {
            AppUtil.showToast(fragment.getActivity(), ((Map)message.obj).get("retMsg").toString());
            return;
        }
        
        if (((Map)message.obj).get("retCode").equals(Integer.valueOf(1))) {
            RechargeCenterMainFragment.setResultMap(fragment, JsonUtil.jsonToMap(((Map)message.obj).get("data").toString()));
            // orderID is read before launching; a missing key throws NullPointerException on
            // toString.
            String s = RechargeCenterMainFragment.getResultMap(fragment).get("orderID").toString();
            RechargeCenterMainFragment.getResultMap(fragment).get("orderQR").toString();
            Bundle bundle = new Bundle();
            // The amount comes from the fragment rather than from the server reply.
            bundle.putString("rechargeamount", RechargeCenterMainFragment.getAmount(fragment));
            bundle.putString("orderID", s);
            bundle.putString("title", "\u5145\u503C");
            bundle.putString("orderType", "9");
            fragment.startActivity(new Intent(fragment.getActivity(), PayActivity.class).putExtras(bundle));
            return;
        }
    }
}
