/*
 * Receives the department info response from an rx request and applies it to a DepartMainActivity.
 * On success it stores the bean, shows or hides the booking button by whether bed applications are
 * open, binds the department info and triggers a refresh.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.DepartMainBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

import rx.Observer;

/**
 * Handles the department info response. onError hides the loading dialog and tells the user;
 * onCompleted does nothing.
 */
public class DepartMainResultObserver implements Observer {

    final DepartMainActivity activity;

    public DepartMainResultObserver(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    @Override
    public void onNext(Object o) {
        // The raw Object is cast without a check, so a payload of another type throws
        // ClassCastException here.
        handleDepartMainResult((HttpResult<DepartMainBean>)o);
    }

    @SuppressWarnings("unchecked")
    public void handleDepartMainResult(HttpResult<DepartMainBean> rs)
    {
        // retCode is compared as the string "1". A null retCode falls to the else branch instead
        // of throwing.
        if ("1".equals(rs.retCode)) {
            DepartMainActivity.setDepartInfo(activity, rs.data);
            // The stored info is read back, and a null data bean returns before the button,
            // binding and refresh steps run.
            if (DepartMainActivity.getDepartInfo(activity) == null) return;
            if (DepartMainActivity.getDepartInfo(activity).baseInfo.isOpenBedApply)
            {
                activity.btnBooking.setVisibility(View.VISIBLE);
            }else{
                activity.btnBooking.setVisibility(View.GONE);
            }
            DepartMainActivity.bindDepartInfoStatic(activity);
            // The refresh starts only after the info has been bound.
            activity.onRefresh();
        } else {
            // Any code other than "1" only hides the loading dialog, with no message to the user.
            LoadingDialog.hideLoading();
        }

    }

}
