/*
 * Pull-to-refresh listener for the points list. Pulling down logs against the fragment's user id
 * and reloads the points info; pulling up logs and loads more points through the fragment.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyPointsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final MyPointsMainFragment fragment;

	public MyPointsRefreshListener(MyPointsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(MyPointsMainFragment.getUserId(fragment), "pull-to-refresh");
		MyPointsMainFragment.reloadPointsInfo(fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.log(MyPointsMainFragment.getUserId(fragment), "pull-to-load-more");
		MyPointsMainFragment.reloadPoints(fragment);
	}

}
