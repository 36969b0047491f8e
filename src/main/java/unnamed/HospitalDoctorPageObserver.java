/*
 * Applies a later hospital doctor page fetched by HospitalDelayedLoader. On retCode "1" the page's
 * doctors are appended to the activity's list and to departmentAdapter.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

import rx.Observer;

//翻页
class HospitalDoctorPageObserver implements Observer{

    final HospitalDelayedLoader loader;

    HospitalDoctorPageObserver(final HospitalDelayedLoader l){
        loader=l;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are dropped with no dialog change and no message, so the flag and the list keep their
     * values.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handlePage((HttpResult<DoctorBean>) o);
    }

    @SuppressWarnings("unchecked")
    public void handlePage(HttpResult<DoctorBean> rs)
    {
        if ("1".equals(rs.retCode)) {
            // lastPage goes into the flag, which stops later paging once true.
            HospitalActivity.setLastPage(loader.poster.activity, rs.data.lastPage);
            // The doctors are appended, not replaced, so earlier pages stay in the list.
            HospitalActivity.getDoctors(loader.poster.activity).addAll(rs.data.list);
            loader.poster.activity.departmentAdapter.appendData(rs.data.list, true);
        }
    }
}
