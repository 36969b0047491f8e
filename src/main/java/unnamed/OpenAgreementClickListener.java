/*
 * Opens AgreementDetailActivity from Uploadcertificate, passing the int 212 under the key "item"
 * in a bundle of extras. A new Bundle is built on every click.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class OpenAgreementClickListener implements View.OnClickListener {
    final Uploadcertificate activity;

    public OpenAgreementClickListener(Uploadcertificate uploadcertificate) {
        activity = uploadcertificate;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("item", 212);
        Intent intent = new Intent(activity, AgreementDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
