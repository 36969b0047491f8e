/*
 * Connects both pull gestures of the referral-award list to the fragment, logging each with the
 * fragment's getUserToken value first. Pulling down calls startLoadData and pulling up calls
 * startLoadMore.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 推荐奖励页面刷新监听器
 */
public class RecommendedAwardsRefreshListener implements OnRefreshListener2<ListView> {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsRefreshListener(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(RecommendedAwardsMainFragment.getUserToken(fragment), "pull-to-refresh");
		RecommendedAwardsMainFragment.startLoadData(fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(RecommendedAwardsMainFragment.getUserToken(fragment), "pull-to-load-more");
		RecommendedAwardsMainFragment.startLoadMore(fragment);
	}

}
