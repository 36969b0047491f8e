/*
 * Shows the feedback result: retCode 0 toasts a failure, retCode 1 toasts success and finishes the
 * activity, and other codes do nothing. msg.what is not checked, since SubmitFeedbackThread leaves
 * it unset.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.FeedbackActivity;

import java.util.Map;

public class FeedbackHandler extends Handler {
	
	final FeedbackActivity activity;
	
	public FeedbackHandler(FeedbackActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg){
		//反馈意见
		if(((Map<String,Object>)msg.obj).get("retCode").equals(0)){
			AppUtil.showToast(activity, "反馈失败");
		}else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)){
			AppUtil.showToast(activity, "反馈成功");
			this.activity.finish();
		}
	}
}
