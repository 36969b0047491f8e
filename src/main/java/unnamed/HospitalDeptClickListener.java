/*
 * Handles taps inside department cards on the hospital page. A tap on the card body starts the
 * department page, passing departmentID as a string taken from getDepartments(). A tap on the
 * bed-booking button logs the encryptionId from the hospital info's orgDepartments, then opens a
 * web page whose path ends with that id.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.util.WebViewActivity;

public class HospitalDeptClickListener implements AdapterItemClickListener {
    final HospitalActivity activity;

    public HospitalDeptClickListener(HospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(CardAdapter adaper, View v, int position) {
        if (v.getId() == R.id.card_depart_item) {
            DepartMainActivity.start(String.valueOf(activity.getDepartments().get(position).departmentID));
        } else if (v.getId() == R.id.card_book_bed) {
            //预约床位
            Logger.debug("HospitalActivity", "  encryptionId=" + activity.getHospitalInfo().orgDepartments.get(position).encryptionId);
            // Both taps use the same card position to index two different lists, so
            // getDepartments() and orgDepartments must stay in the same order.
            WebViewActivity.openPage("http://qr.medapp.example/qrcode/hospital/dept/" + activity.getHospitalInfo().orgDepartments.get(position).encryptionId, "约床");
        }
    }
}
