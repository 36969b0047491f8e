/*
 * Last-item-visible listener whose callback has an empty body; it only holds the fragment
 * reference.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyPointsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final MyPointsMainFragment fragment;

	public MyPointsLastItemListener(MyPointsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
	}

}
