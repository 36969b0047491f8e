/*
 * Listener for the pull-to-refresh library's last-item-visible event whose callback does nothing;
 * loading more cards goes through the pull-up path in RechargeCardRefreshListener instead.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RechargeCardLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    
    final RechargeableCardMainFragment fragment;
    
    public RechargeCardLastItemListener(final RechargeableCardMainFragment fm) {
        fragment = fm;
    }
    
    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
    public void onLastItemVisible() {
    }
}
