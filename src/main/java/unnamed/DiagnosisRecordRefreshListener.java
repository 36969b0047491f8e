/*
 * Routes the list's two pull gestures to the fragment: pulling down calls reload and pulling up
 * calls refreshData, each logging under the fragment's tag first.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;

public class DiagnosisRecordRefreshListener implements OnRefreshListener2<ListViewCompat> {
    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordRefreshListener(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
        Logger.log(DiagnosisRecordFragment.getLogTag(), "pull-to-refresh");
        // The handler also calls reload after a privacy change, so a pull-down and a privacy
        // change refresh the list the same way.
        this.fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
        //加载更多数据,实际加载的数据必须是上次请求的数据下一页的数据,因为下拉刷新后都会重置数据
        Logger.log(DiagnosisRecordFragment.getLogTag(), "pull-to-load-more");
        DiagnosisRecordFragment.refreshData(fragment);
    }
}
