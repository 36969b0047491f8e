/*
 * Handles the reply to confirming a booking. On status 200 it shows a success toast and reloads
 * the booking list; otherwise it shows the server message. A network error shows a
 * connection-failure toast, and each path hides the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;

import rx.Observer;

public class MyBookingConfirmObserver implements Observer {
    final MyBookingActivity activity;

    public MyBookingConfirmObserver(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleConfirmBookingResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    public void handleConfirmBookingResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "确认成功");
            // The reload runs only on success; a failed confirm leaves the current list as it is.
            MyBookingActivity.reloadBookings(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
