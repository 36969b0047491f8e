/*
 * Last-item-visible listener for the referral-award pull-to-refresh list that keeps a reference to
 * its fragment. onLastItemVisible has an empty body, so reaching the end starts no load.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

public class RecommendedAwardsLoadMoreListener implements OnLastItemVisibleListener {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsLoadMoreListener(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
	}

}
