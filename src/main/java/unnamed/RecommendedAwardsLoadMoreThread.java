/*
 * Fetches the next page of referral awards on a background thread. It posts the parsed response to
 * the fragment's handler as message 13, and RecommendedAwardsHandler appends that page to the
 * list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐奖励列表加载下一页线程
 */
public class RecommendedAwardsLoadMoreThread extends Thread {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsLoadMoreThread(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// Addition runs before string concatenation, so a current page of 2 sends "3", not "21".
		params.put("pageNumber", RecommendedAwardsMainFragment.getPage(fragment) + 1 + "");
		String resultJson = ApiClient.postForm(fragment.getActivity(), "/api/member/referralReward/index?",
				params, null).toString();
		Map<String, Object> result = JsonUtil.jsonToMap(resultJson);
		// obtainMessage targets this handler, and sendMessage moves the result onto the handler's
		// thread for the UI updates.
		Message hg = RecommendedAwardsMainFragment.getHandler(fragment).obtainMessage();
		hg.what = 13;
		hg.obj = result;
		RecommendedAwardsMainFragment.getHandler(fragment).sendMessage(hg);
	}

}
