/*
 * Validates the reservation form on tap and starts ReservationSubmitThread if it passes; otherwise
 * it shows a prompt to enter valid information.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

public class ReservationSubmitClickListener implements View.OnClickListener {
    final AddReservationActivity activity;

    public ReservationSubmitClickListener(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputUtils.disableClickTemporarily(v);
        // There are three checks: a slot was picked (province non-empty), the field from
        // getNameInput passes ValidateUtil.isPhoneNumber, and the age field is non-empty. Any
        // failure stops the request from being sent.
        if(activity.province.equals("") || !ValidateUtil.isPhoneNumber(AddReservationActivity.getNameInput(activity).getText().toString()) || AddReservationActivity.getAgeInput(activity).getText().toString().equals("")){
            // 录入的信息验证
            AppUtil.showToast(activity, "请输入有效信息");
        }else{
            new ReservationSubmitThread(this).start();
        }
    }
}
