/*
 * Shows a drop-down for choosing which order category the orders list displays. show() inflates
 * the popup layout into a new inner PopupWindow and gives each of the six rows a listener that
 * changes the activity's category and dismisses that inner window. It then makes the check icon of
 * the current category visible. The class extends PopupWindow, but show() displays only the inner
 * window held in popupWindow, which the row listeners reach through this package-private field.
 */
package unnamed;

import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

// 订单类型选择弹出框
public class OrderFilterPopup extends PopupWindow {
	
	/**
	 * This field is created anew on every show(). Row listeners call dismiss() on it, so it must
	 * be set before they run.
	 */
	PopupWindow popupWindow;
	
	/**
	 * Rows and check icons are looked up from the inflated layout in show(); they stay null until
	 * show() runs.
	 */
	RelativeLayout allItem;
	RelativeLayout famDetailItem;
	RelativeLayout onlineDetailItem;
	RelativeLayout callDetailItem;
	RelativeLayout bookBedItem;
	RelativeLayout plusDetailItem;
    ImageView allIcon;
    ImageView famDetailIcon;
    ImageView onlineDetailIcon;
    ImageView callDetailIcon;
    ImageView bookBedIcon;
    ImageView plusDetailIcon;
    /**
     * The row listeners change this activity's list, and its content layout anchors the drop-down.
     */
    final MyOrdersMainActivity activity;
        
    public OrderFilterPopup(MyOrdersMainActivity context) {
        this.activity = context;
    }
	
    public void show() {
    	View contentView = LayoutInflater.from(this.activity).inflate(R.layout.myorders_popup, null);    	    	
    	// The window spans the parent's width and wraps its content's height; true makes it
    	// focusable from creation.
    	popupWindow=new PopupWindow(contentView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
    	// Focus lets the popup's rows receive taps.
    	popupWindow.setFocusable(true); // 加上这个popupwindow中的ListView才可以接收点击事件   	
	    // Some Android releases dismiss on outside touch only when a background is set, so an
	    // empty PaintDrawable is supplied.
	    popupWindow.setBackgroundDrawable(new PaintDrawable());
    	popupWindow.setOutsideTouchable(true);//点击窗口外时关闭弹出框
	
    	this.allIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_all);
    	this.bookBedIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_bookbed);
    	this.plusDetailIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_plus);
    	this.onlineDetailIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_imgtxt);
    	this.callDetailIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_phone);
    	this.famDetailIcon=(ImageView)contentView.findViewById(R.id.myorders_popup_icon_fam);

    	this.allItem =(RelativeLayout)contentView.findViewById(R.id.myorders_popup_all_order);
    	this.bookBedItem=(RelativeLayout)contentView.findViewById(R.id.myorders_popup_bookbed_order);
    	this.plusDetailItem=(RelativeLayout)contentView.findViewById(R.id.myorders_popup_plus_order);
    	this.onlineDetailItem=(RelativeLayout)contentView.findViewById(R.id.myorders_popup_imgtxt_order);
    	this.callDetailItem=(RelativeLayout)contentView.findViewById(R.id.myorders_popup_phone_order);
    	this.famDetailItem=(RelativeLayout)contentView.findViewById(R.id.myorders_popup_fam_order);
    	
    	
    	
    	// Each row listener holds this popup, so it can reach the activity and dismiss
    	// popupWindow.
    	this.allItem.setOnClickListener(new AllOrdersFilterClickListener(this));
    	
    	this.bookBedItem.setOnClickListener(new BookBedFilterClickListener(this));
    	
    	this.plusDetailItem.setOnClickListener(new PlusDetailFilterClickListener(this));
    	
    	this.onlineDetailItem.setOnClickListener(new OnlineDetailFilterClickListener(this));
    	
    	this.callDetailItem.setOnClickListener(new CallDetailFilterClickListener(this));
    	
    	this.famDetailItem.setOnClickListener(new FamDetailFilterClickListener(this));
		
    	//设置初始状态
    	switch (MyOrdersMainActivity.getOrderCategory()) {
			// This switch sets only the current category's icon VISIBLE; the other icons keep the
			// visibility the layout gives them. For example, with category FamDetail only
			// famDetailIcon is set VISIBLE here.
			case All:
				allIcon.setVisibility(View.VISIBLE);
				break;
			case BookBed:
				bookBedIcon.setVisibility(View.VISIBLE);
				break;
			case CallDetail:
				callDetailIcon.setVisibility(View.VISIBLE);
				break;
			case FamDetail:
				famDetailIcon.setVisibility(View.VISIBLE);
				break;
			case OnlineDetail:
				onlineDetailIcon.setVisibility(View.VISIBLE);
				break;
			case PlusDetail:
				plusDetailIcon.setVisibility(View.VISIBLE);
				break;
			default:
				break;
        }

	    // popupWindow was just created, so isShowing() is false and the drop-down opens under the
	    // activity's content layout.
	    if (!popupWindow.isShowing()){
	        popupWindow.showAsDropDown(MyOrdersMainActivity.getContentLayout(this.activity));
	    }		
    }	
}
