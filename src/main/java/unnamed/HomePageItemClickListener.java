/*
 * Item click handler for the HomePageFragment menu. It copies the clicked item's ItemText into the
 * activity title, then acts by position. 0 opens doctor search, 1 bed booking, 2 reloads the
 * fragment's data, 3 diagnosis input, 4 case shooting and 5 the online shop. Other positions only
 * set the title.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

import java.util.HashMap;

public class HomePageItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment fragment;

    public HomePageItemClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be HashMaps holding an ItemText string.
        HashMap map = (HashMap) parent.getItemAtPosition(position);
        this.fragment.getActivity().setTitle((String) map.get("ItemText"));
        Intent intent;
        switch (position) {
            case 0:
                this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), FindDoctorMainActivity.class));
                break;
            case 1:
                // The bundle is empty, so bed booking starts with no extras.
                Bundle _data = new Bundle();
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), BookBedActivity.class).putExtras(_data));
                break;
            case 2:
                // Position 2 opens no screen.
                this.fragment.loadData();
                break;
            case 3:
                intent = new Intent(this.fragment.getActivity(), DiagnosisInputActivity.class);
                this.fragment.startActivity(intent);
                break;
            case 4:
                intent = new Intent(this.fragment.getActivity(), CaseShootActivity.class);
                this.fragment.startActivity(intent);
                break;
            case 5:
                Intent intent1 = new Intent(this.fragment.getActivity(), OnLineShopActivity.class);
                this.fragment.getActivity().startActivity(intent1);
                break;
        }
    }
}
