/*
 * Receives the upload list's callback for when its last row scrolls into view; the callback body
 * is empty, so nothing happens then.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

// UploadListFragment ListView的Last Item 监听
public class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final UploadListFragment fragment;
	
	public LastItemVisibleListener(UploadListFragment f) {
		fragment = f;
	}
	
	@Override
	public void onLastItemVisible() {}
}
