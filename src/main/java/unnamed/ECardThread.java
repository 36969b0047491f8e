/*
 * Requests the e-card for the activity's memberID off the UI thread, reaching the activity through
 * the listener. It posts the parsed reply as what 10003 to the activity's handler, which opens
 * DocQRCodeActivity on success or toasts the error.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class ECardThread extends Thread{
	/**
	 * Held only to reach its package-visible activity field.
	 */
	final ECardClickListener listener;
	
	ECardThread(ECardClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("memberID", DoctorMainActivity.getMemberId(listener.activity));
		
		String baseUrl = "/api/common/eCard/doctor?";
		String result = ApiClient.postForm(listener.activity, baseUrl, params, null).toString();
		
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		
		// 发送服务完成消息
		Message msg = DoctorMainActivity.getHandler(listener.activity).obtainMessage();
		msg.what = 10003;
		msg.obj = rmap;
		DoctorMainActivity.getHandler(listener.activity).sendMessage(msg);
	}
	
}
