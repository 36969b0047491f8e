/*
 * Applies referral-award API results to RecommendedAwardsMainFragment on the thread whose looper
 * this handler was created on. Message 10 carries a first-page response and replaces the list, 13
 * carries a next-page response and appends to it, and 12 only ends the pull-to-refresh animation.
 * For 10 and 13, the response's retCode picks the path. A retCode of 0 shows retMsg as a toast. A
 * retCode of 1 parses "data", stores the paging flags, page number and rows in the fragment, and
 * rebinds the adapter.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendedAwardsHandler extends Handler {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsHandler(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			// Ends the refresh spinner without touching any data.
			RecommendedAwardsMainFragment.getPullListView(fragment).onRefreshComplete();
			break;
		case 10:
			// The spinner is stopped first so it ends whatever retCode comes back. Values other
			// than 0 or 1 change nothing else.
			RecommendedAwardsMainFragment.getPullListView(fragment).onRefreshComplete();
			// equals(0) is true only when retCode is an Integer with value 0.
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg")
						.toString());
			}else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				RecommendedAwardsMainFragment.setAwardSummary(fragment, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data")
						.toString()));
				RecommendedAwardsMainFragment.setFirstPage(fragment, Boolean.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("firstPage").toString()));
				RecommendedAwardsMainFragment.setEndReached(fragment, Boolean.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("lastPage").toString()));
				// RecommendedAwardsLoadMoreThread adds one to this stored page number for its next
				// request.
				RecommendedAwardsMainFragment.setPage(fragment, Integer.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("pageNumber").toString()));
				RecommendedAwardsMainFragment.setAwards(fragment, JsonUtil.jsonToMapList(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("list")
						.toString()));
				// The summary map is emptied once its fields have been copied out.
				RecommendedAwardsMainFragment.getAwardSummary(fragment).clear();
				RecommendedAwardsMainFragment.getAdapter(fragment).setItems(RecommendedAwardsMainFragment.getAwards(fragment));
			}
			break;
		case 13:
			RecommendedAwardsMainFragment.getPullListView(fragment).onRefreshComplete();
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>)msg.obj).get("retMsg")
						.toString());
			}else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				RecommendedAwardsMainFragment.setAwardSummary(fragment, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data")
						.toString()));
				RecommendedAwardsMainFragment.setFirstPage(fragment, Boolean.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("firstPage").toString()));
				RecommendedAwardsMainFragment.setEndReached(fragment, Boolean.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("lastPage").toString()));
				RecommendedAwardsMainFragment.setPage(fragment, Integer.valueOf(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("pageNumber").toString()));
				List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
				list = JsonUtil.jsonToMapList(RecommendedAwardsMainFragment.getAwardSummary(fragment).get("list")
						.toString());
				// An empty page leaves the list unchanged and tells the user the last page has
				// been reached.
				if (list.isEmpty()) {
					AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.last_page));
				}else {
					// Appends to the list the fragment already holds, then hands that same list
					// back to the adapter so it redraws.
					RecommendedAwardsMainFragment.getAwards(fragment).addAll(list);
					RecommendedAwardsMainFragment.getAdapter(fragment).setItems(RecommendedAwardsMainFragment.getAwards(fragment));
				}
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
