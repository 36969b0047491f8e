/*
 * Fills the selection screen's first-level list with the department tree when the response status
 * is 200. Other statuses show the server message, and a network error shows a fixed toast. On
 * success it adds a placeholder first entry to the activity's department list. It also puts one
 * placeholder at the front of each group's second-level list, then gives the department list to
 * the adapter.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.AllDeptBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

import java.util.List;

import rx.Observer;

public class DeptListObserver implements Observer {
    final SelectCommonActivity activity;

    public DeptListObserver(SelectCommonActivity activity) {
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
        HttpResultv2<List<AllDeptBean>> result = (HttpResultv2<List<AllDeptBean>>)o;
        handleDepts(result);
    }

    public void handleDepts(HttpResultv2<List<AllDeptBean>> result) {
        LoadingDialog.hideLoading();
        if (200 == result.status) {
            // The placeholder is added even when data is null. When the list starts empty,
            // position 0 is this entry, and ProvinceItemClickListener ends the selection on that
            // position.
            AllDeptBean deptBean = new AllDeptBean();
            deptBean.level_one_name = "不限";
            activity.getDepartments().add(deptBean);

            if (result.data != null) {
                // A single SmallDept object is inserted at index 0 of every group's
                // dept_cate_list, so with two groups the same instance appears in both lists. Each
                // dept_cate_list must be non-null for the insert.
                AllDeptBean.SmallDept deptBeen = deptBean.new SmallDept();
                deptBeen.category = "不限";
                for (int j = 0; j < result.data.size(); j++) {
                    result.data.get(j).dept_cate_list.add(0, deptBeen);
                }

                activity.getDepartments().addAll(result.data);
            }
            activity.provinceAdapter.setItems(activity.getDepartments());
        } else {
            AppUtil.showToast(activity, result.message);
        }
    }
}
