/*
 * Loads one order into the detail screen. On status 200 it stores the order, rebuilds the priority
 * text from the order's priorities and then calls showOrder. Any other status shows the server
 * message, and a network error only closes the loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.bean.OrderBean;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;

import java.util.List;

import rx.Observer;

public class OrderDetailLoadObserver implements Observer {
    final OrderDetailActivity activity;

    public OrderDetailLoadObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleOrderDetailResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted(){
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the action observers, a failed load shows no toast.
        LoadingDialog.hideLoading();
    }

    public void handleOrderDetailResult(HttpResultv2<OrderBean> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            // The order must be stored first, because the priorities below are read back through
            // getOrder.
            OrderDetailActivity.setOrder(activity, result.data);
            // Joins every param_name with a full-width comma, so A, B and C give "A，B，C". Each load
            // starts from an empty text, and a null list leaves it empty.
            List<OrderBean.Priorities> priorities = OrderDetailActivity.getOrder(activity).priorities;
            OrderDetailActivity.setPriority(activity, "");
            if(priorities != null){
                for(int i = 0; i < priorities.size();i++){
                    // Only index 0 goes without the separator, so a single priority "A" gives just
                    // "A".
                    if(i == 0){
                        OrderDetailActivity.setPriority(activity, OrderDetailActivity.getPriority(activity) + priorities.get(i).param_name);
                    } else {
                        OrderDetailActivity.setPriority(activity, OrderDetailActivity.getPriority(activity) + "，" + priorities.get(i).param_name);
                    }
                }
            }
            // showOrder runs last, after both the order and the priority text have been set.
            OrderDetailActivity.showOrder(activity);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
