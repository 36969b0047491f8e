/*
 * Shows the fee popup under the clicked view with the activity's current option strings. Until
 * PicApplyHandler has filled options, that list is whatever the activity started with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

public class PopupClickListener implements View.OnClickListener {
    final PicApplyActivity activity;

    public PopupClickListener(PicApplyActivity picApplyActivity) {
        activity = picApplyActivity;
    }

    @Override
    public void onClick(View v) {
        PicApplyActivity.getHelper(activity).show(v, activity.options);
    }
}
