/*
 * Handles the reply to requeueing a booking. Status 200 shows a success toast and reloads the
 * bookings; any other status shows the server message. A network error shows a connection-failure
 * toast, and every path hides the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;

import rx.Observer;

public class MyBookingRequeueObserver implements Observer {
    final MyBookingActivity activity;

    public MyBookingRequeueObserver(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleRequeueBookingResult((HttpResultv2)obj);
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

    public void handleRequeueBookingResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "重新排队成功");
            // Reloading fetches the bookings with the current status filter, so the requeued entry
            // shows its new state.
            MyBookingActivity.reloadBookings(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
