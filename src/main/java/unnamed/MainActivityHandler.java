package unnamed;

import com.brarevik.yimi.patient.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.main.MainActivity;

import java.util.Map;

/**
 * Updates the action button on the home tab from the reply to message 10.
 */
public class MainActivityHandler extends Handler {
    final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // Replies that arrive while another tab is showing are ignored.
                if (MainActivity.tabController.getCurrentIndex() == 0) {
                    if (!((Map<String, Object>) msg.obj).get("retCode").equals(0)
                            && ((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                        // The parsed data is stored first because the next line reads "unRead"
                        // back from it.
                        MainActivity.setParams(activity,JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString()));
                        // "unRead" must parse as an integer. Only exactly 1 shows the to-read
                        // icon, so 2 or more shows the default icon.
                        if (Integer.valueOf(MainActivity.getParams(activity).get("unRead").toString())==1) {
                            MainActivity.getActionButton(activity).setBackgroundResource(R.mipmap.info_btn_toread);
                        } else {
                            MainActivity.getActionButton(activity).setBackgroundResource(R.mipmap.info_btn_default);

                        }
                    }
                }
                break;

            default:
                super.handleMessage(msg);
                break;
        }

    }
}
