/*
 * Applies the hospital info response. It hides the loading dialog, and on retCode "1" it stores
 * the bean and fills doctorAdapter and the empty text from the departments when they are present.
 * It then binds the header and passes the departments to both the head and the pinned filter
 * views.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HospitalMainBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

import rx.Observer;

public class HospitalResultObserver implements Observer {

    final HospitalActivity activity;

    public HospitalResultObserver(final HospitalActivity a) {
        activity = a;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored here, and the loading dialog is left as it is on this path.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleHospitalResult((HttpResult<HospitalMainBean>) o);
    }

    @SuppressWarnings("unchecked")
    public void handleHospitalResult(HttpResult<HospitalMainBean> rs) {
        // The dialog is hidden before the code check, so it also closes on failure codes.
        LoadingDialog.hideLoading();
        if ("1".equals(rs.retCode)) {
            HospitalActivity.setHospitalInfo(activity, rs.data);
            // The stored info is read back, and a null data bean returns before any view is
            // touched.
            if (HospitalActivity.getHospitalInfo(activity) == null) return;
            // With a null department list, the list and the empty text are left as they were,
            // while the header and the filters are still updated.
            if (HospitalActivity.getHospitalInfo(activity).orgDepartments != null) {
                HospitalActivity.setDepartments(activity, HospitalActivity.getHospitalInfo(activity).orgDepartments);
                activity.doctorAdapter.setData(HospitalActivity.getDepartments(activity));
                activity.doctorAdapter.setLoadState(100, true);
                // An empty list shows the no-department text. For example, 0 departments show it
                // and 3 departments hide it.
                if (HospitalActivity.getDepartments(activity).size() == 0) {
                    activity.tvEmpty.setText(activity.getString(R.string.no_department_info));
                    activity.tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    activity.tvEmpty.setVisibility(View.GONE);
                }
            }
            HospitalActivity.bindHeader(activity);
            // Both filter views receive the same list, which can be null when the bean has no
            // departments.
            activity.fvHead.setDepartData(HospitalActivity.getHospitalInfo(activity).orgDepartments);
            activity.fvTopFilter.setDepartData(HospitalActivity.getHospitalInfo(activity).orgDepartments);

        }

    }
}
