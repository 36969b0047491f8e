/*
 * Reacts to the booking-status spinner. It restyles the chosen item's text, then reloads the
 * bookings with a status filter worked out from the selected position.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;

public class MyBookingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MyBookingActivity activity;

    public MyBookingSpinnerListener(MyBookingActivity activity) {
        this.activity = activity;
    }

    //选中时做得处理
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view is cast to TextView, so the spinner's item layout must be a TextView.
        TextView tv = (TextView) view;
        tv.setTextColor(activity.getResources().getColor(R.color.main_color_text));
        tv.setTextSize(12f);
        tv.setGravity(Gravity.RIGHT);
        // Position 0 sends an empty status; every other position is shifted down by one, so
        // position 3 sends "2".
        if (position == 0) {
            MyBookingActivity.setSelectedStatus(activity, "");
        } else {
            MyBookingActivity.setSelectedStatus(activity, String.valueOf(position - 1));
        }
        MyBookingActivity.reloadBookings(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
        // Nothing is reloaded here; this only shows a toast.
        Toast.makeText(activity.getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
    }
}
