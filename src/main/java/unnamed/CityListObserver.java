/*
 * Despite its name, this handles the response that fills the first-level province list on the
 * selection screen. Each callback hides the shared loading dialog first. On status 200 it appends
 * an entry named from a string resource, then the server's entries, to the activity's province
 * list. It then hands that list to the province adapter and calls loadDepartments. Other statuses
 * show the server message, and a network error shows a fixed toast.
 */
package unnamed;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

import java.util.List;

import rx.Observer;

public class CityListObserver implements Observer {
    final SelectCommonActivity activity;

    public CityListObserver(SelectCommonActivity activity) {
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
        handleCities(result);
    }

    public void handleCities(HttpResultv2<List<AddressBean>> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            // When the province list starts empty, this entry ends up at position 0, and
            // ProvinceItemClickListener calls loadDepartments for that position instead of
            // fetching cities.
            AddressBean deptBean = new AddressBean();
            deptBean.name = activity.getString(R.string.act_hospital_location);
            activity.getProvinces().add(deptBean);

            activity.getProvinces().addAll(result.data);
            activity.provinceAdapter.setItems(activity.getProvinces());
            activity.loadDepartments();
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
