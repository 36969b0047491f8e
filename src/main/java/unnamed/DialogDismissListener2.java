/*
 * Dismisses the given dialog when the attached view is clicked. The activity reference is stored
 * but the click does not use it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class DialogDismissListener2 implements View.OnClickListener {
    final Dialog dialog;
    final Uploadcertificate activity;

    public DialogDismissListener2(Uploadcertificate uploadcertificate, Dialog dialog) {
        activity = uploadcertificate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
