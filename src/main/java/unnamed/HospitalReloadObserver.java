/*
 * Behaves like HospitalRefreshObserver. A response with retCode "1" calls onRefresh and leaves the
 * loading dialog up, while any other code hides the dialog and shows retMsg. A thrown error shows
 * getMessage(), falling back to toString() when that is null. Completion does nothing.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

import rx.Observer;

/**
 * Refreshes the page when a request succeeds; an error hides the loading dialog and shows its
 * message.
 */
public class HospitalReloadObserver implements Observer {
    final HospitalActivity activity;

    public HospitalReloadObserver(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onNext(Object o) {
        HttpResult<Object> result = (HttpResult<Object>)o;
        handleResult(result);
    }

    public void handleResult(HttpResult<Object> result) {
        // Because equals is called on the literal "1", a null retCode takes the failure branch
        // instead of throwing.
        if ("1".equals(result.retCode)) {
            activity.onRefresh();
        } else {
            LoadingDialog.hideLoading();
            AppUtil.showToast(activity, result.retMsg);
        }
    }
}
