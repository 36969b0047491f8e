/*
 * Click listener that opens the bed-booking activity through the fragment's host activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class BookBedClickListener implements View.OnClickListener {
    final HomePageFragment2 fragment2;

    public BookBedClickListener(HomePageFragment2 homePageFragment2) {
        this.fragment2 = homePageFragment2;
    }

    public void onClick(View view) {
        // The bundle holds no keys, so the started activity gets no extra data from it.
        Bundle _data = new Bundle();
        this.fragment2.getActivity().startActivity(new Intent(this.fragment2.getActivity(), BookBedActivity.class).putExtras(_data));
    }
}
