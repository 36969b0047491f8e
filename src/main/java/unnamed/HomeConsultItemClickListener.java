/*
 * Item click handler for the home consult menu. It sets the host activity's title to the clicked
 * item's ItemText, then acts by position. Positions 0 to 2 start consultations in call, online and
 * famdoc modes, 4 opens case shooting and 5 the online shop. Any other position only changes the
 * title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

import java.util.HashMap;

public class HomeConsultItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment2 fragment2;

    public HomeConsultItemClickListener(HomePageFragment2 homePageFragment2) {
        this.fragment2 = homePageFragment2;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be HashMaps holding an ItemText string.
        HashMap _map = (HashMap) parent.getItemAtPosition(position);
        this.fragment2.getActivity().setTitle((String) _map.get("ItemText"));
        switch (position) {
            case 0:
                ConsultActivity.startConsult("call");
                break;
            case 1:
                ConsultActivity.startConsult("online");
                break;
            case 2:
                ConsultActivity.startConsult("famdoc");
                break;
            case 4:
                this.fragment2.startActivity(new Intent(this.fragment2.getActivity(), CaseShootActivity.class));
                break;
            case 5:
                Intent _intent = new Intent(this.fragment2.getActivity(), OnLineShopActivity.class);
                this.fragment2.getActivity().startActivity(_intent);
                break;
        }
    }
}
