/*
 * Handles the what code 10000 reply that RechargeRecordThread posts for the recharge-record
 * fragment. retCode 0 shows retMsg as a toast. retCode 1 parses data into a list of maps, stores
 * it in the fragment's items field and gives it to the fragment's adapter, replacing the rows
 * shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeRecordFragment;

import java.util.Map;

public class RechargeRecordHandler extends Handler {
    
    final RechargeRecordFragment fragment;
    
    public RechargeRecordHandler(final RechargeRecordFragment rechargerecordfragment) {
        super();
        fragment = rechargerecordfragment;
    }
    
    public void handleMessage(Message message) {
        switch (message.what) {
            // Other codes are passed to the base Handler before message.obj is cast to Map.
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
            fragment.items = JsonUtil.jsonToMapList(((Map)message.obj).get("data").toString());
            RechargeRecordFragment.getAdapter(fragment).setItems(fragment.items);
            return;
        }
    }
}
