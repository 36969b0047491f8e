/*
 * Asks the server, off the UI thread, to delete one case-history record by its id, then posts the
 * parsed reply to the fragment's handler as message 10 with the list index in arg1.
 * UploadListHandler uses that index to drop the row when retCode is 1, so the index must still
 * match the list when the reply arrives.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// UploadListFragment 删除列表项的HTTP请求线程
public class DeleteCaseThread extends Thread {
	final UploadListFragment fragment;
	final String caseInfoId;
	final int position;
	
	public DeleteCaseThread(UploadListFragment f, String identifier, int index) {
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
		Object response = ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/deleteInfo?", params, null);
		Map<String,Object> ret = JsonUtil.jsonToMap(response.toString());
		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 10;
		msg.arg1 = position;
		msg.obj = ret;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
