/*
 * ListView adapter over the family dialog's member maps. It shows each entry's "friendsName" in a
 * key/value row with the value text hidden. Rows are reused through a MemberViewHolder kept as the
 * view tag, and setMembers swaps the list and triggers a redraw.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class FamilyMemberAdapter extends BaseAdapter {
  final FamilyMembersDialog dialog;
  /**
   * Each map must hold a non-null "friendsName", which getView reads with toString.
   */
  private List<Map<String, Object>> members;
  private Context context;
  /**
   * Reused across calls: it points at the holder of whichever row is currently being bound.
   */
  private MemberViewHolder holder = null;

    public FamilyMemberAdapter(FamilyMembersDialog familyMembersDialog, Context context,
                               List members) {
    this.dialog = familyMembersDialog;

    this.context = context;
    this.members = members;
  }
  
  public int getCount() {
    return this.members.size();
  }
  
  public Object getItem(int position) {
    return this.members.get(position);
  }
  
  public long getItemId(int position) {
    return position;
  }
  
  public void setMembers(List<Map<String, Object>> members) {
	  this.members = members;
	  // notifyDataSetChanged makes the ListView call getCount and getView again. When the same
	  // list object is passed back after an entry is removed, this call is what refreshes the
	  // rows.
	  super.notifyDataSetChanged();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      synchronized (context) {
        // Inflated with a null parent, so the row is not attached here; the ListView adds it after
        // getView returns.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_key_value_pair, null);
        
        this.holder = new MemberViewHolder(this);
        this.holder.nameView = ((TextView) convertView.findViewById(R.id.tv_key));
        this.holder.subtitleView = ((TextView) convertView.findViewById(R.id.tv_value));
        
        convertView.setTag(this.holder);
      }
    } else {
      // A recycled row already carries its holder as tag, so the findViewById lookups are skipped.
      this.holder = ((MemberViewHolder) convertView.getTag());
    }

    this.holder.nameView.setText(this.members.get(position).get("friendsName").toString());
    this.holder.subtitleView.setVisibility(View.GONE);
    
    return convertView;
  }
}
