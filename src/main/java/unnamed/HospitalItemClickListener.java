package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

public class HospitalItemClickListener implements AdapterItemClickListener {
    final BookingBedFragment fragment;
    public HospitalItemClickListener(BookingBedFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Only taps on the card_image child open the hospital screen. Position must index the fragment's
     * hospital list, whose hos_id is passed as a string.
     */
    @Override
    public void onItemChildClick(CardAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.card_image) {
            HospitalActivity.launch(String.valueOf(BookingBedFragment.getHospitals(fragment).get(position).hos_id));
        }
    }
}
