/*
 * Applies a help-center article reply to the detail activity. On retCode 0 it shows retMsg, or the
 * shared network-failure text when retMsg is null or empty, and still calls showArticle. On
 * retCode 1 it parses data into the activity's article map and shows it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

/**
 * 常见问题消息处理类
 *
 */
public class HelpCenterDetailHandler extends Handler {
	
	
	final HelpCenterDetailActivity activity;

	/**
	 * 构造函数
	 */
	public HelpCenterDetailHandler(HelpCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 查询常见问题内容
		case 1241:
			Object retMsg = ((Map<String, Object>) msg.obj).get("retMsg");
			// retMsg is read null-safely because the failure branch replaces a missing or empty
			// message with a default text.
			String temp = retMsg == null ? null : retMsg.toString();
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				if (temp == null || temp.isEmpty()) {
					temp = PublicParams.networkInfoFailedMsg;
				}
				AppUtil.showToast(activity, temp);
				// showArticle runs even on failure, using whatever article the activity already
				// holds.
				activity.showArticle();
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
				activity.article = JsonUtil.jsonToMap(
						((Map<String, Object>) msg.obj).get("data").toString());
				activity.showArticle();
			}
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}
}
