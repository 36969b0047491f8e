/*
 * Handles the reply to confirming the order on the detail screen. On status 200 it shows a success
 * toast and reloads that order; otherwise it shows the server message. A network error gives a
 * connection-failure toast, and each path hides the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

import rx.Observer;

public class OrderDetailConfirmObserver implements Observer {
    final OrderDetailActivity activity;

    public OrderDetailConfirmObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleConfirmOrderResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted(){
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(activity, "连接网络失败");
    }

    public void handleConfirmOrderResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "确认成功");
            // On success the order is fetched again so that the detail view shows its state after
            // confirmation.
            OrderDetailActivity.reloadOrder(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
