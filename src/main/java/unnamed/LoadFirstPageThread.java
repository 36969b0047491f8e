/*
 * Requests page 1 of the member's case-history list off the UI thread and posts the parsed reply
 * as message 10000. UploadListHandler then replaces the whole upload list with that page and
 * resets the paging state.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// UploadListFragment第一页数据的加载线程
public class LoadFirstPageThread extends Thread {
	final UploadListFragment fragment;
	
	public LoadFirstPageThread(UploadListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("pageNumber", "1");
		Object response = ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/listInfo?", params, null);
		Map<String,Object> firstPage = JsonUtil.jsonToMap(response.toString());
		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = firstPage;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
