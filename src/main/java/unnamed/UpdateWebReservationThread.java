/*
 * Sends the web reservation text to the nickNameUpdate endpoint in the background and passes the
 * parsed reply to the activity's handler as 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class UpdateWebReservationThread extends Thread {
    final WebReservationConfirmListener listener;
    final String reservation;


    UpdateWebReservationThread(WebReservationConfirmListener listener, String reservation) {
        super();
        this.listener = listener;
        this.reservation = reservation;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // The text is sent under the reservation parameter exactly as typed, with no check or
        // trimming.
        params.put("reservation", reservation);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/nickNameUpdate", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        // webReservation carries the sent text to the handler, which shows it in the label when
        // retCode is 1.
        map.put("webReservation", reservation);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10006;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
