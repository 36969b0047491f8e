package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

    public class BookingHospitalClickListener implements AdapterItemClickListener {
      public BookingHospitalClickListener(BookingFragment fragment) {
        this.fragment = fragment;
      }

      final BookingFragment fragment;

      @Override
      public void onItemChildClick(CardAdapter adapter,View view,int position) {
        // Only the card_image child opens the hospital page. Position indexes the fragment's hospital
        // list, which must match the adapter's order.
        if (view.getId() == R.id.card_image) {
          String hospitalUrl="http://web.app.example/hospital-main/"+BookingFragment.getHospitals(fragment).get(position).hos_id;
          WebActivity.start(fragment.getActivity(),hospitalUrl,"医院主页");
        }
      }
    }
