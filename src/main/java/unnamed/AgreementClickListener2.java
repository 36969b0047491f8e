/*
 * Opens the agreement detail screen when the attached view on the reservation screen is tapped,
 * sending a fixed int extra under the key "item".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

public class AgreementClickListener2 implements View.OnClickListener{

    final AddReservationActivity activity;

    public AgreementClickListener2(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The value travels in a Bundle that putExtras merges into the Intent, so the target
        // screen gets it as an int extra named "item".
        bundle.putInt("item", 191);
        activity.startActivity(new Intent(activity, AgreementDetailActivity.class).putExtras(bundle));
    }

}
