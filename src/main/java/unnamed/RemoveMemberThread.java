/*
 * Background thread that posts the removal form to the server. It passes the parsed reply back to
 * the dialog's handler as message 10, with the list position in arg1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class RemoveMemberThread extends Thread {
  final HashMap params;
  final FamilyMembersDialog dialog;
  final int position;
  
  RemoveMemberThread(FamilyMembersDialog familyMembersDialog, HashMap obj, int position) {
    this.dialog = familyMembersDialog;
    this.params = obj;
    this.position = position;
  }
  
  @Override public void run() {
    HashMap map = new HashMap();
    map.put("resultType", "json");
    map.put("token", PublicParams.token);
    // Caller entries go in last, so they override "resultType" or "token" if they share a key.
    map.putAll(params);

    String path = "/api/member/friend/removeFamily?";
    // Blocks this thread on the network. If this call or the parsing throws, the thread ends and
    // no message reaches the handler.
    String result = ApiClient.postForm(dialog.context, path, map, null).toString();
    Map<String, Object> data = JsonUtil.jsonToMap(result);
    Message msg = dialog.handler.obtainMessage();
    msg.what = 10;
    msg.arg1 = position;
    msg.obj = data;
    dialog.handler.sendMessage(msg);
  }
}
