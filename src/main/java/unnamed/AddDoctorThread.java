/*
 * Adds the doctor at a tapped result row as a friend, off the UI thread. It posts a form with the
 * session token and that doctor's memberID, and parses the JSON reply into a map. The map goes to
 * the search screen's handler as message 10005, with the row position in arg1, so the UI thread
 * knows which row changed.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class AddDoctorThread extends Thread {
    final FriendClickListener listener;

    AddDoctorThread(FriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("resultType", "json");
        parms.put("token", PublicParams.token);
        // The memberID comes from the activity's doctor list at the listener's position. That list
        // must be in the same order as the rows shown.
        parms.put("memberID", ((Map) SearchResultActivity.getDoctorList(listener.adapter.activity).get(listener.position)).get("memberID").toString());
        parms.put("friendsName", "");
        parms.put("recommendedId", "");

        String object = ApiClient.postForm(listener.adapter.activity, "/api/member/friend/addDoctor?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        // obtainMessage takes a pooled Message. sendMessage queues it on the handler's thread, so
        // the reply is handled there and not on this worker.
        Message msg = SearchResultActivity.getHandler(listener.adapter.activity).obtainMessage();
        msg.what = 10005;
        msg.arg1 = listener.position;
        msg.obj = map;
        SearchResultActivity.getHandler(listener.adapter.activity).sendMessage(msg);
    }
}
