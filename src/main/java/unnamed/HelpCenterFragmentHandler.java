/*
 * Handler bound to a HelpCenterFragment. handleMessage reads the message code into a local and
 * takes no action for any message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterFragment;

public class HelpCenterFragmentHandler extends Handler {
	
	final HelpCenterFragment fragment;

	/**
	 * 构造函数
	 */
	public HelpCenterFragmentHandler(HelpCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}
}
