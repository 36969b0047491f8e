/*
 * Receives the booking list for the current filter and puts it into both the activity's orders
 * list and its adapter, which the item click handling indexes by the same positions. A non-200
 * status shows the server message.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.bean.OrderBean;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;

import java.util.List;

import rx.Observer;

public class MyBookingListObserver implements Observer {
    final MyBookingActivity activity;

    public MyBookingListObserver(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleOrderListResult((HttpResultv2)obj);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        // When the request fails, the activity is finished instead of showing a stale or empty
        // list.
        activity.finish();
    }

    public void handleOrderListResult(HttpResultv2<List<OrderBean>> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            MyBookingActivity.setOrders(activity, result.data);
            // The orders list and the adapter are replaced even when empty; then the empty view
            // is made visible.
            activity.adapter.setData(result.data);
            // Example: zero orders set mTvEmpty to VISIBLE; three orders set it to GONE.
            if (result.data.size() > 0) {
                activity.mTvEmpty.setVisibility(View.GONE);
            } else {
                activity.mTvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
