/*
 * Long-press handler that opens a confirmation dialog naming the pressed member, with both buttons
 * shown. It hands that dialog a DeleteConfirmCallback holding the position.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;
import android.widget.AdapterView;

class MemberLongClickListener implements AdapterView.OnItemLongClickListener {
  final FamilyMembersDialog dialog;
  
  MemberLongClickListener(FamilyMembersDialog familyMembersDialog) { this.dialog = familyMembersDialog; }

  public boolean onItemLongClick(AdapterView<?> parent, View view,
      int position, long id) {
    new ConfirmDialog(dialog.context, dialog.context
        .getString(R.string.title_big), "确认删除关联子账号:"
        + dialog.members.get(position).get("friendsName").toString() + "?", true,
        true, new DeleteConfirmCallback(this, position)).show();
    // Returning true consumes the long press, so no regular item click follows it.
    return true;
  }
}
