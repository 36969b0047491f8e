/*
 * Handles the response to following a doctor. Success refreshes the department page, and a failure
 * code or an error hides the loading dialog and shows a message.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

import rx.Observer;

public class DoctorFollowObserver implements Observer {

    final DepartMainActivity activity;

    public DoctorFollowObserver(final DepartMainActivity inst){
        activity=inst;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        // The exception's own text is the fallback when it has no message, so the toast still has
        // content.
        AppUtil.showToast(activity, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleFollowResult((HttpResult<Object>) o);
    }

    public void handleFollowResult(HttpResult<Object> rs)
    {
        if ("1".equals(rs.retCode)) {
            activity.onRefresh();
        } else {
            LoadingDialog.hideLoading();
            // The server's retMsg is shown as it arrives.
            AppUtil.showToast(activity, rs.retMsg);
        }
    }
}
