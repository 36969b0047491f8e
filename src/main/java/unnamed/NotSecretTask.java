/*
 * Asks the server on a background thread to mark one case-history record as not secret, then posts
 * the parsed reply as message 13 with the row index in arg1. On retCode 1 UploadListHandler calls
 * loadList rather than editing that row; on 0 it shows retMsg.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// UploadListFragment 设置非机密 HTTP请求线程
public class NotSecretTask extends Thread {
	final UploadListFragment fragment;
	final String caseInfoId;
	final int position;
	
	public NotSecretTask(UploadListFragment f, String identifier, int index) {
		this.fragment = f;
		caseInfoId = identifier;
		position = index;
	}
	
	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("caseInfoID", caseInfoId);
		Object response = ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/setNotSecret?", params, null);
			Map<String,Object> ret = JsonUtil.jsonToMap(response.toString());
			Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
			msg.what = 13;
			msg.arg1 = position;
			msg.obj = ret;
			UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
