/*
 * Removes the doctor at a tapped result row from the friend list, off the UI thread. It posts the
 * token and that doctor's memberID, parses the JSON reply, and sends it to the search screen's
 * handler as message 10004 with the row position in arg1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class RemoveDoctorThread extends Thread {
    final FriendClickListener listener;

    RemoveDoctorThread(FriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("resultType", "json");
        parms.put("token", PublicParams.token);
        // The memberID is read from the activity's doctor list, which must match the order of the
        // rows shown.
        parms.put("memberID", ((Map) SearchResultActivity.getDoctorList(listener.adapter.activity).get(listener.position)).get("memberID").toString());

        String object = ApiClient.postForm(listener.adapter.activity, "/api/member/friend/removeDoctor?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        Message msg = SearchResultActivity.getHandler(listener.adapter.activity).obtainMessage();
        msg.what = 10004;
        // arg1 carries the row position so the handler can update that one row's button.
        msg.arg1 = listener.position;
        msg.obj = map;
        SearchResultActivity.getHandler(listener.adapter.activity).sendMessage(msg);
    }
}
