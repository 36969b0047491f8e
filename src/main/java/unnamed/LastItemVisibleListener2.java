/*
 * Last-item-visible callback for the doctor list that does nothing when the end is reached; more
 * rows come from the pull-up gesture instead.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LastItemVisibleListener2 implements PullToRefreshBase.OnLastItemVisibleListener {

    final DoctorFragment fragment;

    public LastItemVisibleListener2(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
