/*
 * Handles the reply to requeueing the order on the detail screen. Status 200 shows a success toast
 * and reloads the order; any other status shows the server message. A network error shows a
 * connection-failure toast, and every path closes the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

import rx.Observer;

public class OrderDetailRequeueObserver implements Observer {
    final OrderDetailActivity activity;

    public OrderDetailRequeueObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleRequeueOrderResult((HttpResultv2)obj);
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

    public void handleRequeueOrderResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            AppUtil.showToast(activity, "重新排队成功");
            // The order is fetched again so the detail view reflects the requeue.
            OrderDetailActivity.reloadOrder(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
