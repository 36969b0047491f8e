/*
 * Connects the pull-to-refresh list's two gestures to the fragment and logs each one. Pulling down
 * calls the fragment's invokeFetchCardList, and pulling up calls invokeLoadMoreCards.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RechargeCardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final RechargeableCardMainFragment fragment;
    
    public RechargeCardRefreshListener(final RechargeableCardMainFragment fm) {
        fragment = fm;
    }
    
    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log(RechargeableCardMainFragment.getLogTag(fragment), "pull-to-refresh");
        RechargeableCardMainFragment.invokeFetchCardList(fragment);
    }
    
    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log(RechargeableCardMainFragment.getLogTag(fragment), "pull-to-load-more");
        RechargeableCardMainFragment.invokeLoadMoreCards(fragment);
    }
}
