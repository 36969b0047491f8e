/*
 * Handles the reply to cancelling a booking. Status 200 shows a success toast and reloads the
 * booking list; other statuses show the server message. A network error shows a connection-failure
 * toast, and every path closes the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;

import rx.Observer;

public class MyBookingCancelObserver implements Observer {
    final MyBookingActivity activity;

    public MyBookingCancelObserver(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleCancelBookingResult((HttpResultv2)obj);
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

    public void handleCancelBookingResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "取消成功");
            // The list is fetched again rather than edited in place, so what it shows follows the
            // server.
            MyBookingActivity.reloadBookings(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
