/*
 * Reports the outcome of a verification-code request on the booking info screen: retCode "1" shows
 * a success toast, and any other code shows the server's retMsg. Errors and completion are
 * ignored, so a failed network request produces no toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

import rx.Observer;

public class SendCodeObserver implements Observer {

    final BookingInfoActivity activity;

    public SendCodeObserver(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // The unchecked cast assumes the stream emits HttpResult objects.
        handleSendCodeResult((HttpResult<Object>) o);
    }

    public void handleSendCodeResult(HttpResult<Object> bean) {
        if ("1".equals(bean.retCode)) {
            AppUtil.showToast(activity, "获取成功");
        } else {
            AppUtil.showToast(activity, bean.retMsg);
        }
    }
}
