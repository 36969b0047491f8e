/*
 * Posts a transfer-allow request off the main thread and hands the parsed JSON reply to the mail
 * content activity's handler as message 1, where MailContentHandler shows the result and finishes
 * the screen on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AllowTransferThread extends Thread {
    final MyMailContentActiviry activity;
    final HashMap params;

    public AllowTransferThread(MyMailContentActiviry activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams=new HashMap<String,String>();
        postParams.put("resultType", "json");
        postParams.put("token", PublicParams.token);
        // Caller params go in last, so a key also set above (resultType or token) is overwritten
        // by the caller's value.
        postParams.putAll(params);
        Object reponseResultA=ApiClient.postForm(activity, "/api/doctor/friend/allowTra?", postParams, null);
        Map<String,Object> jsonMapA =JsonUtil.jsonToMap(reponseResultA.toString());
        Message msgA =MyMailContentActiviry.getHandler(activity).obtainMessage();
        msgA.what=1;
        msgA.obj=jsonMapA;
        MyMailContentActiviry.getHandler(activity).sendMessage(msgA);
    }
}
