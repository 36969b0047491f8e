/*
 * Runs on the handler's thread and turns replies from the mail content threads into feedback. Each
 * case reads retCode from the parsed map: 0 shows the server's retMsg as a toast, while 1 either
 * shows a success toast and finishes the activity (cases 1 and 2) or does nothing (case 3, the
 * read mark). Any other code shows nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class MailContentHandler extends Handler{
	final MyMailContentActiviry activity;
	public MailContentHandler(MyMailContentActiviry activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			// retCode must be an Integer for either branch to match, because equals compares it
			// against boxed 0 and 1.
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else if(((Map)msg.obj).get("retCode").equals(1)){
				AppUtil.showToast(activity,PublicParams.operationSuccessMsg);
				activity.finish();
			}
			break;
		case 2:
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else if(((Map)msg.obj).get("retCode").equals(1)){
				AppUtil.showToast(activity,PublicParams.operationSuccessMsg);
				activity.finish();
			}
			break;
		case 3:
			if(((Map)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map)msg.obj).get("retMsg").toString());
			} else if(((Map)msg.obj).get("retCode").equals(1)){
				
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
