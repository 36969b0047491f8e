/*
 * Applies a later doctor page fetched by DelayedDoctorLoader. On retCode "1" it stores lastPage
 * and appends the doctors to the activity's list and to the adapter. Errors and other codes change
 * nothing.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

import rx.Observer;

class DoctorPageObserver implements Observer{

    final DelayedDoctorLoader loader;

    DoctorPageObserver(final DelayedDoctorLoader l){
        loader=l;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored here, so lastPage keeps its previous value.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleDoctorPage((HttpResult<DoctorBean>) o);
    }

    @SuppressWarnings("unchecked")
    public void handleDoctorPage(HttpResult<DoctorBean> rs)
    {
        if ("1".equals(rs.retCode)) {
            // This flag is the one EmptyStateChecker tests before it schedules another page.
            DepartMainActivity.setLastPage(loader.checker.activity, rs.data.lastPage);
            DepartMainActivity.getDoctors(loader.checker.activity).addAll(rs.data.list);
            // The doctors are appended, not replaced, so earlier pages stay in the adapter.
            loader.checker.activity.adapter.appendData(rs.data.list, true);
        }
    }
}
