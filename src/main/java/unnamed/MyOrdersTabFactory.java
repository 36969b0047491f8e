/*
 * Builds the content of the my-orders tab. That content is a paging list view, stored on the
 * activity and fed by the activity's adapter. The activity is its load listener, and an item
 * listener opens order details.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TabHost;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

public class MyOrdersTabFactory implements TabHost.TabContentFactory {
	private Context context;
	final MyOrdersMainActivity activity;
	
	public MyOrdersTabFactory(MyOrdersMainActivity context, Context c) {
		this.activity=context;
		this.context = c;
	}
	
	@Override
	public View createTabContent(String tag) {
		LayoutInflater.from(context);		
		// A new list view is created and stored on the activity each time the tab content is
		// built. The calls below fetch it back from the activity, so they all configure this same
		// instance.
		MyOrdersMainActivity.setListView(activity,new AutoListView(context));
		MyOrdersMainActivity.getListView(activity).setOnLoadListener(this.activity);//加载列表的监听器
		MyOrdersMainActivity.getListView(activity).setAdapter(MyOrdersMainActivity.getAdapter(activity));
		MyOrdersMainActivity.getListView(activity).setMinimumWidth(LayoutParams.MATCH_PARENT);
		MyOrdersMainActivity.getListView(activity).setMinimumHeight(LayoutParams.MATCH_PARENT);
		// The auto-loading list is told to page 20 items at a time; loading itself is driven by
		// the activity as load listener.
		MyOrdersMainActivity.getListView(activity).setPageSize(20);
		// The item listener reaches the activity through this factory's activity field.
		MyOrdersMainActivity.getListView(activity).setOnItemClickListener(new OrderItemClickListener(this)); 
		
		return MyOrdersMainActivity.getListView(activity);		
	}
}
