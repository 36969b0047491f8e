/*
 * Links the agreement checkbox to the choose button on Uploadcertificate. Checking the box enables
 * that button and unchecking it disables the button, so the button's enabled state follows the box
 * on every change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class AgreementCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final Uploadcertificate activity;

    public AgreementCheckListener2(Uploadcertificate uploadcertificate) {
        activity = uploadcertificate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Uploadcertificate.getChooseButton(activity).setEnabled(isChecked);
    }
}
