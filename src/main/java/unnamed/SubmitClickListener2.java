/*
 * Checks the picture-consult form when submit is tapped. If no fee option has been chosen, or the
 * first three text inputs are empty, it shows a toast saying the information entered is
 * incomplete. Otherwise it starts SubmitThread2 to send the order.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

public class SubmitClickListener2 implements View.OnClickListener {
    final PicApplyActivity activity;

    public SubmitClickListener2(PicApplyActivity picApplyActivity) {
        activity = picApplyActivity;
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before either outcome, so the toast or the pay screen is not
        // covered.
        InputUtils.hideSoftInput(v);
        // content is null until a fee row is picked in the popup. The description input is not
        // checked, so it may be left empty.
        if (activity.content == null ||
                PicApplyActivity.getNameInput(activity).getText().toString().equals("") ||
                PicApplyActivity.getPhoneInput(activity).getText().toString().equals("") ||
                PicApplyActivity.getAgeInput(activity).getText().toString().equals("")) {
            AppUtil.showToast(activity, "您输入的信息不全");
        } else {
            // Each valid tap starts a new thread, so repeated taps send repeated submissions.
            Thread thread = new SubmitThread2(this);
            thread.start();
        }
    }
}
