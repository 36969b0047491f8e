/*
 * Counterpart of the not-secret request: on a background thread it asks the server to mark one
 * case-history record secret and posts the parsed reply as message 12 with the row index in arg1.
 * UploadListHandler shows retMsg on retCode 0 and calls loadList on 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// UploadListFragment 设置机密 HTTP请求线程
public class SetSecretThread extends Thread {
	final UploadListFragment fragment;
	final String caseInfoId;
	final int position;
	
	public SetSecretThread(UploadListFragment f, String identifier, int index) {
		this.fragment = f;
		this.caseInfoId = identifier;
		this.position = index;
	}
	
	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("caseInfoID", caseInfoId);
		Object response = ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/setIsSecret?", params, null);
		Map<String,Object> ret = JsonUtil.jsonToMap(response.toString());
		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 12;
		msg.arg1 = position;
		msg.obj = ret;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
