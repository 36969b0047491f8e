/*
 * Records the user's answer to the permit question on PicApplyActivity. One radio id stores "允许"
 * (allow) and the other "不允许" (do not allow) in defaultOption, which SubmitThread2 sends as
 * permitOrNot.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

public class PermitRadioListener implements RadioGroup.OnCheckedChangeListener {
    final PicApplyActivity activity;

    public PermitRadioListener(PicApplyActivity picApplyActivity) {
        activity = picApplyActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves defaultOption as it was.
        switch (checkedId) {
            case R.id.pic_apply_gender_male: {
                activity.defaultOption = "允许";
                break;
            }
            case R.id.pic_apply_gender_female: {
                activity.defaultOption = "不允许";
                break;
            }
        }
    }
}
