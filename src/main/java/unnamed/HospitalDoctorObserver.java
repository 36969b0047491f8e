/*
 * Applies a first doctor page to the hospital page. It hides the loading dialog, and on retCode
 * "1" it turns off auto refresh and stores lastPage. It replaces the activity's doctor list and
 * departmentAdapter's data, then sets the load state. It shows the empty text with a no-doctor
 * message when the page has no doctors.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

import rx.Observer;

class HospitalDoctorObserver implements Observer {

    final HospitalDoctorLoader loader;

    HospitalDoctorObserver(final HospitalDoctorLoader l){
        loader=l;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        AppUtil.showToast(loader.activity, String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext(Object o) {
        handleDoctorList((HttpResult<DoctorBean>) o);
    }

    public void handleDoctorList(HttpResult<DoctorBean> rs)
    {
        // The dialog is hidden before the code check, so failure codes also close it and change
        // nothing else.
        LoadingDialog.hideLoading();
        if ("1".equals(rs.retCode)) {
            HospitalActivity.setAutoRefreshEnabled(loader.activity, false);
            // The flag takes lastPage. HospitalEmptyViewPoster reads it to decide whether paging
            // stops.
            HospitalActivity.setLastPage(loader.activity, rs.data.lastPage);
            // The list is cleared first, so a null list leaves no earlier doctors behind.
            HospitalActivity.getDoctors(loader.activity).clear();
            if (rs.data.list != null) {
                HospitalActivity.setDoctors(loader.activity, rs.data.list);
            }
            loader.activity.departmentAdapter.setData(rs.data.list);
            loader.activity.departmentAdapter.setLoadState(100,true);
            // A null list and an empty list both count as no doctors.
            if (rs.data.list == null || rs.data.list.size() ==0) {
                loader.activity.tvEmpty.setVisibility(View.VISIBLE);
                // The text is set on each empty result because HospitalResultObserver writes a
                // no-department message into the same TextView.
                loader.activity.tvEmpty.setText(loader.activity.getString(R.string.no_doctor_info));
            } else {
                loader.activity.tvEmpty.setVisibility(View.GONE);
            }
        }
    }
}
