/*
 * Handles a pick from the department popup on the consult screen. It closes and forgets the popup,
 * hides view_popup_bcg, shows the chosen department's name and stores its id on the activity. It
 * then shows a loading dialog and asks the activity to refresh.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.bean.PreDepartListBean;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

public class DepartItemClickListener implements AdapterView.OnItemClickListener {
    final ConsultActivity activity;

    public DepartItemClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        if (ConsultActivity.getPopupWindow(this.activity) != null && ConsultActivity.getPopupWindow(this.activity).isShowing()) {
            ConsultActivity.getPopupWindow(this.activity).dismiss();
            // Clearing the reference means the next check sees null instead of a window that is
            // already dismissed.
            ConsultActivity.setPopupWindow(this.activity, (PopupWindow) null);
        }
        this.activity.view_popup_bcg.setVisibility(View.GONE);
        this.activity.tvDepart.setText(((PreDepartListBean.DepartItem) ConsultActivity.getDepartList(this.activity).get(position)).deptName);
        // position indexes the activity's department list directly, so that list must match the
        // popup's rows.
        ConsultActivity.setDepartId(this.activity, ((PreDepartListBean.DepartItem) ConsultActivity.getDepartList(this.activity).get(position)).departmentID);
        LoadingDialog.showLoading("加载中。。。");
        this.activity.onRefresh();
    }
}
