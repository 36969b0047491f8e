/*
 * Ties the four bed-type radio buttons to bed-type indexes 0 through 3 on the booking info
 * activity. Each change first stores the index through the activity's static setter, then shows
 * the matching label in its bed-type text view, so the stored value and the shown text stay
 * paired.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

public class BedTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final BookingInfoActivity activity;

    public BedTypeCheckedListener(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checked id that matches none of the four radios, such as the -1 a RadioGroup reports
        // when its selection is cleared, falls through and changes neither the stored type nor the
        // label.
        switch (checkedId) {
            case R.id.radio_1:
                BookingInfoActivity.setBedType(activity, 0);
                activity.tvBedType.setText(activity.getString(R.string.bedType_1));
                break;
            case R.id.radio_2:
                BookingInfoActivity.setBedType(activity, 1);
                activity.tvBedType.setText(activity.getString(R.string.bedType_2));
                break;
            case R.id.radio_3:
                BookingInfoActivity.setBedType(activity, 2);
                activity.tvBedType.setText(activity.getString(R.string.bedType_3));
                break;
            case R.id.radio_4:
                BookingInfoActivity.setBedType(activity, 3);
                activity.tvBedType.setText(activity.getString(R.string.bedType_4));
                break;
        }
    }
}
