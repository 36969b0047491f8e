/*
 * Handles a tap on the family-doctor row of the filter popup: it sets the static order category to
 * FamDetail, retitles the screen 家庭医生订单, resets and reloads the list, then closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

//查看家庭医生订单（点击后切换查看类型并更新列表）
class FamDetailFilterClickListener implements View.OnClickListener {
	final OrderFilterPopup popup;

	FamDetailFilterClickListener(OrderFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.getOrderCategory();
		// The popup's show() reads this static value back to decide which check icon to make
		// visible.
		MyOrdersMainActivity.setOrderCategory(OrderCategory.FamDetail);
		MyOrdersMainActivity.getTitleView(popup.activity).setText("家庭医生订单");
		MyOrdersMainActivity.resetOrdersFor(popup.activity);
		MyOrdersMainActivity.loadOrdersFor(popup.activity);
		popup.popupWindow.dismiss();
	}
}
