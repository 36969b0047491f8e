/*
 * Holds a row's two text views so that recycled rows can skip findViewById.
 */
package unnamed;

import android.widget.TextView;

class MemberViewHolder  {
  final FamilyMemberAdapter adapter;
  
  MemberViewHolder(FamilyMemberAdapter familyMemberAdapter) { 
	  this.adapter = familyMemberAdapter;
  }

  TextView nameView;
  TextView subtitleView;
}
