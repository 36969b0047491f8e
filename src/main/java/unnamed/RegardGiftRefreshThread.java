/*
 * Requests page 1 of the gift list in the background. It posts the parsed response to the
 * fragment's handler as message 10, which replaces the order list and resets the paging flags.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取礼包列表第一页线程
 */
public class RegardGiftRefreshThread extends Thread {

	final RegardGiftMainFragment fragment;

	public RegardGiftRefreshThread(RegardGiftMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// Fixed at "1", so each request from this thread starts over from the first page.
		params.put("pageNumber", "1");
		String resultJson = ApiClient.postForm(fragment.getActivity(), "/api/member/expsGift/index?", 
				params, null).toString();
		Map<String, Object> result = JsonUtil.jsonToMap(resultJson);
		Message hg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
		hg.what = 10;
		hg.obj = result;
		RegardGiftMainFragment.getHandler(fragment).sendMessage(hg);
	}

}
