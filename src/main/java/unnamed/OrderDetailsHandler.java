/*
 * Turns server replies for the order detail screen into toasts on the handler's looper thread.
 * Message 10000 carries a cancel-order reply and 10004 a call reply, each as a parsed map in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

import java.util.Map;

public class OrderDetailsHandler extends Handler {
	final OrderDetailsFragment fragment;

	public OrderDetailsHandler(OrderDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//取消订单返回
		case 10000:
			// equals(0) boxes the literal to Integer, so this branch runs only when retCode is an
			// Integer 0. Any other value, or the same number stored as another type, goes to the
			// success branch.
			if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(0)) {
				// 执行失败提示重试
				AppUtil.showToast(OrderDetailsFragment
						.contextOf(fragment), ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else {
				// 执行成功
				AppUtil.showToast(OrderDetailsFragment
						.contextOf(fragment), "取消订单成功");
				// Only after a successful cancel, a message 10004 with no obj goes to the
				// fragment's UI handler before the fragment leaves the back stack.
				Message hmsg = OrderDetailsFragment
						.uiHandlerOf(fragment).obtainMessage();
				hmsg.what = 10004;
				OrderDetailsFragment
						.uiHandlerOf(fragment)
						.sendMessage(
								hmsg);
				// Popping the back stack removes the detail fragment and returns to the previous
				// screen.
				fragment.getFragmentManager().popBackStack();
			}
			break;
		//拨打电话返回
		case 10004:
			// Unlike 10000, this case toasts only for retCode 0 or 1; any other code shows
			// nothing.
			if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(0)) {
				// 执行失败提示重试
				AppUtil.showToast(fragment.getActivity(),
						((Map<String, Object>) msg.obj).get("retMsg")
								.toString());
			} else if (((Map<String, Object>) msg.obj)
					.get("retCode").equals(1)) {
				// 执行成功
				AppUtil.showToast(fragment.getActivity(),
						"呼叫成功");
			}
			break;
		default:
			break;
		}
	}
}
