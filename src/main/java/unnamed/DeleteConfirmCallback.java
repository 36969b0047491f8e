/*
 * Callback for the delete confirmation of one family member. Cancel only logs. Confirm looks up
 * the member's "friendsID" at the stored position and asks the FamilyMembersDialog to remove that
 * member.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import java.util.HashMap;

class DeleteConfirmCallback implements ViewClickCallback {
  final MemberLongClickListener listener;
  final int position;
  
  DeleteConfirmCallback(MemberLongClickListener longClickListener, int pos) {
    this.listener = longClickListener;
    this.position = pos;
  }
  
  @Override public void onAction(View v) {
    switch (v.getId()) {
      default:
        break;
      case R.id.btn_cancel:
        Logger.debug("", "btn_cancel");
        break;
      case R.id.btn_confirm:
        // The stored position indexes the members list as it was at long-press time. The id is
        // sent to the server under the key "memberID".
        String memberId = listener.dialog.members.get(position).get("friendsID").toString();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberID", memberId);
        listener.dialog.removeFamilyMember(params, position);
        
        Logger.debug("", "btn_confirm");
        break;
    }
  }
}
