/*
 * Background thread that requests page 1 of the points index with the json result type and session
 * token. It then sends the parsed reply map to the fragment's handler as message 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class MyPointsFirstPageThread extends Thread {
	
	final MyPointsMainFragment fragment;

	public MyPointsFirstPageThread(MyPointsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// Always page 1, so the handler's code 10 path replaces the list and the header instead of
		// appending.
		params.put("pageNumber", "" + 1);
		
		Map<String,Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/point/index?", params, null).toString());
		Message msg = MyPointsMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        msg.obj = resultMap;
        MyPointsMainFragment.getHandler(fragment).sendMessage(msg);
	}

}
