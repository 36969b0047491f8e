/*
 * Called when the friend list's last item comes into view. It does nothing; further loading comes
 * from the pull-up path in PullRefreshListener2.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LastItemVisibleListener3 implements
        PullToRefreshBase.OnLastItemVisibleListener {
    final WardmateFragment fragment;

    public LastItemVisibleListener3(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {

    }
}
