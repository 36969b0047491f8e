/*
 * Requests the case-history page after the last one loaded and posts the parsed reply as message
 * 10001, which UploadListHandler appends to the list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// UploadListFragment 下一页的加载线程
public class LoadNextPageThread extends Thread {
	final UploadListFragment fragment;

	public LoadNextPageThread(UploadListFragment f) {
		this.fragment = f;
	}

	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// position holds the pageNumber the server last returned, so position 2 requests page 3;
		// after an empty first page it is 0, and this asks for page 1.
		params.put("pageNumber", "" + (UploadListFragment.getPosition( fragment) + 1));
		Object response = ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/listInfo?", params, null);
		Map<String,Object> nextPage = JsonUtil.jsonToMap(response.toString());
		Message msg = UploadListFragment.getHandler(fragment).obtainMessage();
		msg.what = 10001;
		msg.obj = nextPage;
		UploadListFragment.getHandler(fragment).sendMessage(msg);
	}
}
