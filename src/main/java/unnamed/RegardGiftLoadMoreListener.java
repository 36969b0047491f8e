/*
 * Last-item-visible listener for the gift list that stores its fragment. onLastItemVisible has an
 * empty body, so no load starts from it.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

public class RegardGiftLoadMoreListener implements OnLastItemVisibleListener {

	final RegardGiftMainFragment fragment;

	public RegardGiftLoadMoreListener(RegardGiftMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
	}

}
