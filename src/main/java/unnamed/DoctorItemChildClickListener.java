package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

public class DoctorItemChildClickListener implements AdapterItemClickListener {
    final ConsultActivity activity;

    public DoctorItemChildClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(CardAdapter adapter, View view, int position) {
        // Only taps on card_image open the doctor page. position indexes the activity's doctor list
        // and must be in range.
        if (view.getId() == R.id.card_image) {
            DoctorMainActivity.launch(((DoctorListBean.DoctorItem) ConsultActivity.getDoctorList(this.activity).get(position)).memberID);
        }
    }
}
