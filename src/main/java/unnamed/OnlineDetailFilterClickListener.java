/*
 * Handles a tap on the picture-and-text row of the filter popup: it sets the static order category
 * to OnlineDetail, retitles the screen 图文咨询订单, resets and reloads the list, then closes the popup.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

//查看图文订单（点击后切换查看类型并更新列表）
class OnlineDetailFilterClickListener implements
		View.OnClickListener {
	final OrderFilterPopup popup;

	OnlineDetailFilterClickListener(
			OrderFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.getOrderCategory();
		// The popup's show() reads this static value back to decide which check icon to make
		// visible.
		MyOrdersMainActivity
				.setOrderCategory(OrderCategory.OnlineDetail);
		MyOrdersMainActivity.getTitleView(popup.activity).setText("图文咨询订单");
		MyOrdersMainActivity.resetOrdersFor(popup.activity);
		MyOrdersMainActivity.loadOrdersFor(popup.activity);
		popup.popupWindow.dismiss();
	}
}
