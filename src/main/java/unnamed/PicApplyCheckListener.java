/*
 * Keeps the submit button of PicApplyActivity enabled only while the attached checkbox is checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

public class PicApplyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PicApplyActivity activity;

    public PicApplyCheckListener(PicApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button follows every change, so unchecking disables it again.
        PicApplyActivity.getSubmitButton(activity).setEnabled(isChecked);
    }
}
