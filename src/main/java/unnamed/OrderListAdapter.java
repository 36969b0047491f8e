/*
 * Adapter for the my-orders list. Each row shows one order map's picture, type, state, doctor,
 * department and amount, and gets action buttons chosen by orderState and orderType. setOrders
 * swaps the backing list and refreshes the view. Button listeners keep the adapter and a row index
 * and read the order from orders only when clicked, so that index must still be valid at click
 * time.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的订单列表适配器
public class OrderListAdapter extends BaseAdapter {	 

	final MyOrdersMainActivity activity;
	/**
	 * The list starts empty, so getCount is 0 before the first setOrders. setOrders keeps the
	 * caller's list itself, not a copy.
	 */
	List<Map<String, Object>> orders=new ArrayList<Map<String,Object>>();
	
	public OrderListAdapter(MyOrdersMainActivity context){
		this.activity=context;
	}
	
	public void setOrders(List<Map<String, Object>> list){
		orders = list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position doubles as the item ID.
		return index;
	}

	/**
	 * These fields hold views of the row built most recently; each getView call overwrites them.
	 */
	Button primaryButton;
	Button secondaryButton;
    TextView docInfoText;
    TextView nameText;
	TextView depInfoText;
	TextView timeText;
	TextView typeText;
	TextView stateText;
	TextView amountText;
	RelativeLayout actionLayout;
	
	@Override
	public View getView(int index, View  convertView, ViewGroup parent) {		
		// A fresh row is inflated on each call and convertView is never reused. Every row
		// therefore starts from the layout's default text and visibility before the rules below
		// change them.
		convertView = LayoutInflater.from(activity).inflate(R.layout.myorders_lv_item, null);
		ImageView pictureView = (ImageView)convertView.findViewById(R.id.myorders_lv_item_ico);
		typeText = (TextView)convertView.findViewById(R.id.myorders_lv_item_type);
		stateText = (TextView)convertView.findViewById(R.id.myorders_lv_item_state);
		docInfoText = (TextView)convertView.findViewById(R.id.myorders_lv_item_docName);
		nameText = (TextView)convertView.findViewById(R.id.myorders_lv_item_patientName);
		depInfoText = (TextView)convertView.findViewById(R.id.myorders_lv_item_department);
		timeText = (TextView)convertView.findViewById(R.id.myorders_lv_item_time);
		amountText = (TextView)convertView.findViewById(R.id.myorders_lv_item_amount);
		primaryButton=(Button)convertView.findViewById(R.id.myorders_lv_item_primaryaction);
		secondaryButton=(Button)convertView.findViewById(R.id.myorders_lv_item_secondaryaction);	
		actionLayout=(RelativeLayout)convertView.findViewById(R.id.myorders_lv_item_operationLayout);
		
		//设置图片
		ImageLoader imageLoader=ImageLoader.getInstance();
		// pictureUrl is a path appended to ApiClient.baseUrl. The image loader fetches it in the
		// background using the avatar options and fade-in listener.
		imageLoader.displayImage(ApiClient.baseUrl+orders.get(index).get("pictureUrl").toString(), 
				pictureView, ImageOptions.avatarOptions,ImageOptions.fadeInListener);//显示网络图片
		//显示其余信息
		typeText.setText(orders.get(index).get("typeName").toString());
		// typeName, stateName, docInfo, depInfo and amount must all be present in the map, since
		// toString() is called on each.
		stateText.setText(orders.get(index).get("stateName").toString());
        docInfoText.setText(orders.get(index).get("docInfo").toString());
        depInfoText.setText(orders.get(index).get("depInfo").toString());
        // Example: an amount of 50 shows as "50元".
        amountText.setText(orders.get(index).get("amount").toString()+"元");
        // Patient name and time are cleared rather than filled from the order.
        nameText.setText("");
        timeText.setText("");
        
        //设置可用按钮状态
		//订单状态：3---付款；1、2、4---隐藏操作栏；其它---取消
		if(orders.get(index).get("orderState").toString().equals("3")){
			// State "3" keeps both buttons visible and labels the primary one 付款, whose listener
			// then opens the pay screen.
			primaryButton.setText("付款");
		}else if(orders.get(index).get("orderState").toString().equals("2")||
				orders.get(index).get("orderState").toString().equals("1")||
				orders.get(index).get("orderState").toString().equals("4")){
			// States 1, 2 and 4 hide the whole action bar. The type-1 rule below can show it
			// again.
			actionLayout.setVisibility(View.GONE);
		}else{
			// Every other state hides the secondary button but keeps its space, leaving a single
			// 取消 button.
			secondaryButton.setVisibility(View.INVISIBLE);
			primaryButton.setText("取消");
		}
		
		//设置按钮监听事件
		primaryButton.setOnClickListener(new PayOrRefundClickListener(this 
				, index));
		// Both listeners are attached in every state, even when the bar is hidden; each keeps the
		// row index to look the order up on click.
		secondaryButton.setOnClickListener(new RefundClickListener(this, index 
				));
		//订单类型1且状态1时显示完成和取消
		if(orders.get(index).get("orderType").toString().equals("1")
				&&orders.get(index).get("orderState").toString().equals("1")){
			// Type "1" in state "1" overrides the state rule above. The bar reappears, the buttons
			// read 完成 and 取消, and the primary listener is replaced with
			// CompleteOrderClickListener.
			actionLayout.setVisibility(View.VISIBLE);
    		primaryButton.setText("完成");
    		secondaryButton.setText("取消");
    		primaryButton.setOnClickListener(new CompleteOrderClickListener(this, index 
    				));
    	}
		
		return convertView;
	}
}
