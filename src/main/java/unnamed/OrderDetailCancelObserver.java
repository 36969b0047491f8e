/*
 * Handles the reply to cancelling the order shown on the detail screen. Status 200 shows a success
 * toast and loads the order again; other statuses show the server message. A network error shows a
 * connection-failure toast.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

import rx.Observer;

public class OrderDetailCancelObserver implements Observer {
    final OrderDetailActivity activity;

    public OrderDetailCancelObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleCancelOrderResult((HttpResultv2)obj);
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

    public void handleCancelOrderResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "取消成功");
            // Reloading fetches the order again from the server instead of changing its fields
            // locally.
            OrderDetailActivity.reloadOrder(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
