/*
 * Builds the content of a mail box tab: each call creates a fresh AutoListView, stores it on the
 * activity, and wires in the shared adapter, a page size of 20, the activity as load listener and
 * a MailItemClickListener. The view returned is that same stored list, so later getListView calls
 * reach the list of the most recently created tab.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

public class MailTabContentFactory implements TabHost.TabContentFactory{
	final MyMailBoxActivity activity;
	 private Context context;  
	 public MailTabContentFactory(MyMailBoxActivity activity,Context context){
		 this.activity=activity;
		 this.context=context;
	 }
	@Override
	public View createTabContent(String tag) {
		LayoutInflater.from(context);
		MyMailBoxActivity.setListView(activity, new AutoListView(context));
		MyMailBoxActivity.getListView(activity).setAdapter(MyMailBoxActivity.getAdapter(activity));
		MyMailBoxActivity.getListView(activity).setPageSize(20);
		MyMailBoxActivity.getListView(activity).setOnLoadListener(activity);
		MyMailBoxActivity.getListView(activity).setMinimumWidth(ListView.LayoutParams.MATCH_PARENT);
		MyMailBoxActivity.getListView(activity).setMinimumHeight(ListView.LayoutParams.MATCH_PARENT);
		MyMailBoxActivity.getListView(activity).setOnItemClickListener(new MailItemClickListener(this));
		return MyMailBoxActivity.getListView(activity);
	}
}
