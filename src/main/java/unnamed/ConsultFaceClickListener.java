/*
 * Click listener that opens the consultation flow in "face" mode through the static
 * ConsultActivity.startConsult, which takes no context from the fragment.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

public class ConsultFaceClickListener implements View.OnClickListener {
    final HomePageFragment2 fragment2;

    public ConsultFaceClickListener(HomePageFragment2 homePageFragment2) {
        this.fragment2 = homePageFragment2;
    }

    public void onClick(View view) {
        ConsultActivity.startConsult("face");
    }
}
