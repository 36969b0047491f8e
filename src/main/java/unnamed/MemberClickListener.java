/*
 * Item tap handler for the family list. It reports the tapped position to the dialog's callback
 * before dismissing, so the callback runs while the dialog is still showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MemberClickListener implements AdapterView.OnItemClickListener {
  final FamilyMembersDialog dialog;
  
  MemberClickListener(FamilyMembersDialog familyMembersDialog) { this.dialog = familyMembersDialog; }
  
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
	  dialog.listener.onItemSelected(position);
    dialog.dismiss();
  }
}
