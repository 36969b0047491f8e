/*
 * A tap in the first-level list records the index and highlights the row. The screen type then
 * decides what loads next.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

public class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCommonActivity activity;

    public ProvinceItemClickListener(SelectCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setSelectedFirstIndex(position);
        activity.provinceAdapter.setSelectedPosition(position);

        if (activity.getType() == 10) {
            // In type 10, position 0 is expected to be the leading entry CityListObserver adds,
            // and tapping it reloads departments. Any other row fetches cities by that province's
            // id.
            if (position == 0) {
                activity.loadDepartments();
            } else {
                //更新市的列表
                activity.fetchCities(activity.getProvinces().get(position).id);
            }
        } else if (activity.getType() == 12) {
            // In type 12, position 0 is the placeholder DeptListObserver adds, and tapping it ends
            // the selection at once. Any other row shows that group's second-level list and
            // scrolls it to the top.
            if (position == 0) {
                activity.finishSelection();
            } else {
                //更新departments
                activity.cityAdapter.setItems(activity.getDepartments().get(position).dept_cate_list);
                activity.mCityListView.smoothScrollToPosition(0);
            }
        }
    }
}
