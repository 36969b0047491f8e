/*
 * Runs off the main thread and posts the activity's department ID and the shared token to the
 * department e-card endpoint. It parses the JSON reply into a map and sends that map to the
 * activity's handler with what set to 10007. DeptmentMainHandler then shows a toast or opens the
 * QR code screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class DeptEcardLoadThread extends Thread {
    final DeptEcardClickListener listener;

    DeptEcardLoadThread(DeptEcardClickListener deptecardclicklistener) {
        this.listener = deptecardclicklistener;
    }

    @Override
    public void run() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        hashmap.put("departmentID", DeptmentMainActivity.getDepartmentId(this.listener.activity));
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.listener.activity, "/api/common/eCard/department?", hashmap, null).toString());
        Message message = DeptmentMainActivity.getHandler(this.listener.activity).obtainMessage();
        message.what = 10007;
        message.obj = map;
        DeptmentMainActivity.getHandler(this.listener.activity).sendMessage(message);
    }
}
