/*
 * Handles the server reply to a booking submission from the booking info screen. Both the reply
 * and error paths hide the loading dialog. On retCode "1" it either opens payment, when the order
 * amount is positive, or reports success and closes the screen. Any other code shows the server's
 * retMsg, and an error shows a generic network toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.bean.OrderSuccessBean;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import rx.Observer;

public class BookingSubmitObserver implements Observer {

    final BookingInfoActivity activity;

    public BookingSubmitObserver(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "网络异常，请稍后重试");
    }

    @Override
    public void onNext(Object o) {
        handleBookingResult((HttpResult<OrderSuccessBean>) o);
    }

    public void handleBookingResult(HttpResult<OrderSuccessBean> bean) {
        LoadingDialog.hideLoading();
        if ("1".equals(bean.retCode)) {
            // For example, an amount of 0 ends the booking here, while 0.01 opens the pay screen;
            // in the payment branch this screen is not finished and stays beneath the pay screen.
            if(Float.valueOf(bean.data.amount)>0){//金额大于0时支付
                PayActivity.startPayActivity(bean.data.orderID,bean.data.amount,bean.data.orderType,"支付押金");
            }else{//金额不大于0表示不需要支付
                AppUtil.showToast(activity, "约床成功！");
                activity.finish();
            }
        } else {
            AppUtil.showToast(activity, bean.retMsg);
        }
    }
}
