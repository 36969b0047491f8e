/*
 * Handles a tap on the "all orders" row of the filter popup: it sets the activity's static order
 * category to All, retitles the screen 我的订单, resets and reloads the list, then closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

//查看所有订单（点击后切换查看类型并更新列表）
class AllOrdersFilterClickListener implements View.OnClickListener {
	final OrderFilterPopup popup;

	AllOrdersFilterClickListener(OrderFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.getOrderCategory();
		// The category is static on the activity, so the popup's show() reads it back to mark the
		// checked row next time.
		MyOrdersMainActivity.setOrderCategory(OrderCategory.All);
		MyOrdersMainActivity.getTitleView(popup.activity).setText("我的订单");
		MyOrdersMainActivity.resetOrdersFor(popup.activity);
		MyOrdersMainActivity.loadOrdersFor(popup.activity);
		popup.popupWindow.dismiss();
	}
}
