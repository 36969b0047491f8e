/*
 * Requests page 1 of the referral-award list off the UI thread. It posts the parsed response to
 * the fragment's handler as message 10, which replaces the list and resets the paging state.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐奖励列表刷新线程（第一页）
 */
public class RecommendedAwardsRefreshThread extends Thread {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsRefreshThread(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// The page number is always "1" here, so each refresh restarts paging whatever the
		// fragment's current page is.
		params.put("pageNumber", "1");
		String resultJson = ApiClient.postForm(fragment.getActivity(), "/api/member/referralReward/index?",
				params, null).toString();
		Map<String, Object> result = JsonUtil.jsonToMap(resultJson);
		// The result map travels in obj. The handler casts it back to Map and reads retCode,
		// retMsg and data from it.
		Message hg = RecommendedAwardsMainFragment.getHandler(fragment).obtainMessage();
		hg.what = 10;
		hg.obj = result;
		RecommendedAwardsMainFragment.getHandler(fragment).sendMessage(hg);
	}

}
