/*
 * Handles the reply to saving the order's information. Status 200 shows a success toast and other
 * statuses show the server message; a network error shows a connection-failure toast. Each path
 * hides the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

import rx.Observer;

public class OrderDetailSaveObserver implements Observer {
    final OrderDetailActivity activity;

    public OrderDetailSaveObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleSaveInfoResult((HttpResultv2)obj);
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

    public void handleSaveInfoResult(HttpResultv2<Object> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            // Unlike the other detail actions, a successful save does not reload the order.
            AppUtil.showToast(activity, "保存信息成功");
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
