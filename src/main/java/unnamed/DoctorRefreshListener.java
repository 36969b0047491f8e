/*
 * Connects the list's pull gestures to the fragment: pulling down calls refreshFriends and pulling
 * up calls DoctorFragment.startLoadFriends, and each is logged under the fragment's tag first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DoctorRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DoctorFragment fragment;

    public DoctorRefreshListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Neither callback reads refreshView. The spinner is stopped later, when DoctorMessageHandler
     * calls onRefreshComplete on the fragment's refresh list for reply 10000 or 1090.
     */
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        Logger.log(DoctorFragment.TAG, "pull-to-refresh");
        fragment.refreshFriends();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        Logger.log(DoctorFragment.TAG, "pull-to-load-more");
        DoctorFragment.startLoadFriends(fragment);
    }
}
