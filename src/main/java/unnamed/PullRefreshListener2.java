/*
 * Wires the friend list's pull gestures to the fragment: pulling down calls refreshFriends and
 * pulling up calls runReload. Each first logs under WardmateFragment.TAG.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullRefreshListener2 implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final WardmateFragment fragment;

    public PullRefreshListener2(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log(WardmateFragment.TAG, "pull-to-refresh");
        fragment.refreshFriends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log(WardmateFragment.TAG, "pull-to-load-more");

        // Neither callback ends the refresh state itself.
        WardmateFragment.runReload(fragment);
    }
}
