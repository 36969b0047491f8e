/*
 * Loads an address-list response into the selection screen's city list, in the same way as
 * CityAdapterObserver. Every callback hides the loading dialog. Errors and non-200 statuses end in
 * a toast. A 200 status gives the data to the city adapter, swaps it in as the activity's city
 * list and scrolls the city list back to position 0.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

import java.util.List;

import rx.Observer;

public class CityTabObserver implements Observer {
    final SelectCommonActivity activity;

    public CityTabObserver(SelectCommonActivity activity) {
        this.activity = activity;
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

    @Override
    public void onNext(Object o) {
        HttpResultv2<List<AddressBean>> result = (HttpResultv2<List<AddressBean>>)o;
        handleProvinces(result);
    }

    public void handleProvinces(HttpResultv2<List<AddressBean>> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            activity.cityAdapter.setItems(result.data);
            activity.getCities().clear();
            activity.setCities(result.data);

            activity.mCityListView.smoothScrollToPosition(0);
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
