/*
 * Handles a tap on the bed-booking row of the filter popup: it sets the static order category to
 * BookBed, retitles the screen 约床订单, resets and reloads the list, then closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

//查看预订床位的订单（点击后切换查看类型并更新列表）
class BookBedFilterClickListener implements View.OnClickListener {
	final OrderFilterPopup popup;

	BookBedFilterClickListener(OrderFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.getOrderCategory();
		// The popup's show() reads this static value back to decide which check icon to make
		// visible.
		MyOrdersMainActivity.setOrderCategory(OrderCategory.BookBed);
		MyOrdersMainActivity.getTitleView(popup.activity).setText("约床订单");
		MyOrdersMainActivity.resetOrdersFor(popup.activity);
		MyOrdersMainActivity.loadOrdersFor(popup.activity);
		popup.popupWindow.dismiss();
	}
}
