/*
 * Handles the removal reply (message 10) on the dialog's thread, reading "retCode" and "retMsg"
 * from the reply map.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class RemoveMemberHandler extends Handler {
  final FamilyMembersDialog dialog;
  
  RemoveMemberHandler(FamilyMembersDialog familyMembersDialog) {  this.dialog = familyMembersDialog; }
  
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 10:
        // retCode 0 shows the server's message, or a default failure text when that message is
        // empty. retCode 1 removes the row at arg1, refreshes the adapter, and closes the dialog
        // once the list is empty. Other codes do nothing. equals compares against an Integer, so
        // the codes must come back from parsing as Integer.
        if (((Map) msg.obj).get("retCode").equals(0)) {
          AppUtil.showToast(dialog.context, ((Map) msg.obj).get("retMsg")
              .toString().isEmpty() ? "删除子账号失败" : ((Map) msg.obj).get("retMsg").toString());
        } else {
          if (((Map) msg.obj).get("retCode").equals(1)) {
            AppUtil.showToast(dialog.context, "删除子账号成功");
            int pos = msg.arg1;
            dialog.members.remove(pos);
            dialog.adapter.setMembers(dialog.members);
            if (dialog.members.size() == 0)
              dialog.dismiss();
          }
        }
        break;
    }

  }
}
