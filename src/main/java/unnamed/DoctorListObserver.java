/*
 * Applies a first doctor page to the department page. It hides the loading dialog, and on retCode
 * "1" it replaces the activity's doctor list and the adapter's data. It then sets the adapter's
 * load state and shows the empty text when the page has no doctors.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

import rx.Observer;

class DoctorListObserver implements Observer {

    final DoctorListRefreshTask task;

    DoctorListObserver(final DoctorListRefreshTask t) {
        task=t;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        // Shows the exception's message, or the exception's text when the message is null.
        AppUtil.showToast(task.activity, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleDoctorList((HttpResult<DoctorBean>) o);
    }

    public void handleDoctorList(HttpResult<DoctorBean> rs)
    {
        LoadingDialog.hideLoading();
        // The dialog is hidden before the code check, so it also closes on failure codes, which
        // change nothing else.
        if ("1".equals(rs.retCode)) {
            // The flag takes lastPage. EmptyStateChecker reads it to decide whether paging stops.
            DepartMainActivity.setLastPage(task.activity, rs.data.lastPage);
            // The list is cleared before the new one is set, so a null list leaves it empty
            // instead of keeping the previous doctors.
            DepartMainActivity.getDoctors(task.activity).clear();
            if (rs.data.list != null) {
                DepartMainActivity.setDoctors(task.activity, rs.data.list);
            }
            // The adapter receives the raw list even when it is null.
            task.activity.adapter.setData(rs.data.list);
            task.activity.adapter.setLoadState(100,true);
            // A null list and an empty list both count as no doctors.
            if (rs.data.list == null || rs.data.list.size() ==0) {
                task.activity.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                task.activity.tvEmpty.setVisibility(View.GONE);
            }
        }
    }
}
