/*
 * Receives the list's last-item-visible event for the diagnosis record fragment and takes no
 * action; next pages are requested through the pull-up refresh listener instead.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

public class DiagnosisRecordLastItemListener implements OnLastItemVisibleListener {
    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordLastItemListener(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
