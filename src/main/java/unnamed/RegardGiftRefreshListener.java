/*
 * Routes the gift list's pull gestures to the fragment, logging each with the fragment's request
 * tag first. Pulling down calls triggerLoadOrders and pulling up calls triggerRefreshList.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

public class RegardGiftRefreshListener implements OnRefreshListener2<ListView> {

	final RegardGiftMainFragment fragment;

	public RegardGiftRefreshListener(RegardGiftMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(RegardGiftMainFragment.getRequestTag(fragment), "pull-to-refresh");
		RegardGiftMainFragment.triggerLoadOrders(fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(RegardGiftMainFragment.getRequestTag(fragment), "pull-to-load-more");
		RegardGiftMainFragment.triggerRefreshList(fragment);
	}

}
