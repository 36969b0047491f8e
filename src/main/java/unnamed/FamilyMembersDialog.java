/*
 * Dialog listing linked family members. A tap reports the position to OnItemClickCallback2 and
 * closes the dialog, while a long press opens a delete confirmation. Removal runs on
 * RemoveMemberThread, which posts the server reply to RemoveMemberHandler. That handler then edits
 * the shared members list and refreshes the adapter.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联子账号列表  Dialog 类
 * 
 */
public class FamilyMembersDialog extends Dialog {
	Context context;
	
	OnItemClickCallback2 listener;
	
	
	FamilyMemberAdapter adapter;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
	 * replies are handled there.
	 */
	Handler handler = new RemoveMemberHandler(this);
	
	
	private String title;
	
	private TextView titleView;
	private ListView listView;
	
	/**
	 * Shared by the adapter, both listeners and the handler; on a successful delete, entries are
	 * removed from this same list.
	 */
	List<Map<String, Object>> members;


public FamilyMembersDialog(Context context, String title, List<Map<String, Object>> members, OnItemClickCallback2 listener)
  {
    super(context);
    this.title = title;
    this.context = context;
    this.members = members;
    this.listener = listener;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
   
    requestWindowFeature(Window.FEATURE_NO_TITLE);
 
    setContentView(R.layout.dialog_family_list);
    
    titleView = ((TextView)findViewById(R.id.tv_title));
    titleView.setText(this.title);
    
    adapter = new FamilyMemberAdapter(this, context, members);
    listView = ((ListView)findViewById(R.id.lv_list));
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new MemberClickListener(this));
    listView.setOnItemLongClickListener(new MemberLongClickListener(this));
  }
  
  
  /**
   * Takes a parameter map rather than a bare id, and the network call runs off the calling thread.
   */
  final void removeFamilyMember(HashMap<String, String> memberId, int position) {
		new RemoveMemberThread(this, memberId, position).start();
	}
  
}
