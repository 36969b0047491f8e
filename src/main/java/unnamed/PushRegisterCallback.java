/*
 * Callback for push-service registration that only logs the outcome under the tag "TPush": the
 * returned data on success, or the error code and message on failure.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.tencent.android.tpush.XGIOperateCallback;

public class PushRegisterCallback implements XGIOperateCallback {
    final MainActivity activity;

    public PushRegisterCallback(MainActivity activity) {
        this.activity =activity;
    }


    @Override
    public void onSuccess(Object arg0, int arg1) {
        Logger.log("TPush", "register sucess---" + arg0);
    }

    @Override
    public void onFail(Object arg0, int arg1, String arg2) {
        Logger.log("TPush", "register onFail---" + "errCode=" + arg1 + "msg=" + arg2);
    }
}
