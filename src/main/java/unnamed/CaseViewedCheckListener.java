/*
 * Maps the two radio buttons of the reservation form to the activity's payType string, which
 * ReservationSubmitThread sends as orderPlus.caseViewed.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

public class CaseViewedCheckListener implements RadioGroup.OnCheckedChangeListener{

    final AddReservationActivity activity;

    public CaseViewedCheckListener(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Any other id, including -1 when the group is cleared, leaves payType as it was.
        switch (checkId) {
            case R.id.reservation_gender_male: // 允许查看
                activity.payType = "1";
                break;
            case R.id.reservation_gender_female: // 不允许查看
                activity.payType = "0";
                break;
        }
    }
}
