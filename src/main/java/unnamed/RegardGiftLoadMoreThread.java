/*
 * Requests the next page of the gift list in the background. It posts the parsed response to the
 * fragment's handler as message 13, where RegardGiftHandler appends it to the order list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取礼包列表下一页线程
 */
public class RegardGiftLoadMoreThread extends Thread {

	final RegardGiftMainFragment fragment;

	public RegardGiftLoadMoreThread(RegardGiftMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// Integer addition happens before the string append, so a current page of 4 sends "5".
		params.put("pageNumber", RegardGiftMainFragment.getCurrentPage(fragment) + 1 + "");
		String resultJson = ApiClient.postForm(fragment.getActivity(), "/api/member/expsGift/index?", 
				params, null).toString();
		Map<String, Object> result = JsonUtil.jsonToMap(resultJson);
		Message hg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
		hg.what = 13;
		hg.obj = result;
		RegardGiftMainFragment.getHandler(fragment).sendMessage(hg);
	}

}
