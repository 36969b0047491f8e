/*
 * Background thread that requests the page after the fragment's current page from the points
 * index, with the json result type and token. It sends the parsed reply to the fragment's handler
 * as message 13, which appends the new records.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class MyPointsNextPageThread extends Thread {
	
	final MyPointsMainFragment fragment;

	public MyPointsNextPageThread(MyPointsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// The current page is the pageNumber from the last successful reply; after page 2 this
		// requests "3".
		params.put("pageNumber", "" + (MyPointsMainFragment.getPage(fragment) + 1));
		Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/point/index?", params, null).toString());
		Message msg = MyPointsMainFragment.getHandler(fragment).obtainMessage();
		msg.what = 13;
		msg.obj = resultMap;
		MyPointsMainFragment.getHandler(fragment).sendMessage(msg);
	}

}
