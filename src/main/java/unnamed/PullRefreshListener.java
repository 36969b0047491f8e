/*
 * Connects the upload list's two pull gestures to the fragment: pulling down calls loadList, and
 * pulling up calls refreshData. Each gesture is first logged under the fragment's tag;
 * UploadListHandler stops the refresh spinner when a page reply arrives.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;

// UploadListFragment下拉刷新与上拉加载的监听
public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListViewCompat> {
	final UploadListFragment fragment;
	
	public PullRefreshListener(UploadListFragment f) {
		this.fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
		Logger.log(UploadListFragment.getTag(fragment), "pull-to-refresh");
		fragment.loadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
		Logger.log(UploadListFragment.getTag(fragment), "pull-to-load-more");
		UploadListFragment.refreshData(fragment);
	}
}
