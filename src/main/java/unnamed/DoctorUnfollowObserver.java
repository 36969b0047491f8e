/*
 * Handles the response to unfollowing a doctor. Success refreshes the department page, and a
 * failure code or an error hides the loading dialog and shows the server message or the
 * exception's message.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

import rx.Observer;

public class DoctorUnfollowObserver implements Observer{

    final DepartMainActivity activity;

    public DoctorUnfollowObserver(final DepartMainActivity inst){
        activity=inst;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        // The message is passed as it is, with no fallback when it is null.
        AppUtil.showToast(activity, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleUnfollowResult((HttpResult<Object>) o);
    }

    public void handleUnfollowResult(HttpResult<Object> rs)
    {
        if ("1".equals(rs.retCode)) {
            activity.onRefresh();
        } else {
            LoadingDialog.hideLoading();
            AppUtil.showToast(activity, rs.retMsg);
        }
    }
}
