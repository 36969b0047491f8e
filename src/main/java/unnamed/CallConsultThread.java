/*
 * Requests a call-center consult for one order on a background thread and hands the parsed JSON
 * reply to the fragment's handler as message 10004. DoctorMessageHandler then shows the server's
 * retMsg on retCode 0, or a fixed success toast on retCode 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CallConsultThread extends Thread {

    final DoctorFragment fragment;
    final String orderId;

    public CallConsultThread(DoctorFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("orderID", orderId);
        // postForm returns only when the reply arrives, so it runs here on the worker thread
        // rather than the UI thread; the result is turned into a string before JSON parsing.
        String retMsg = ApiClient.postForm(
                fragment.getActivity(),
                "/common/callCenter/webCallConsult?", params, null).toString();
        Map<String, Object> retMap = JsonUtil.jsonToMap(retMsg);
        // obtainMessage takes a pooled Message, and sendMessage queues it to the handler's looper,
        // so the toast is shown there and not on this thread.
        Message msg = DoctorFragment.getHandler(fragment).obtainMessage();
        msg.what = 10004;
        msg.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(msg);
    }
}
