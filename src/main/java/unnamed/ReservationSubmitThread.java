/*
 * Sends the reservation order on a worker thread, reading the values from the activity through its
 * owner listener. It posts the parsed reply to the activity's handler with what 10001, which
 * ReservationHandler turns into a PayActivity launch on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class ReservationSubmitThread extends Thread {
    final ReservationSubmitClickListener owner;

    ReservationSubmitThread(ReservationSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("resultType", "json");
        apiParams.put("token", PublicParams.token);
        apiParams.put("orders.toID", AddReservationActivity.getDoctorId(owner.activity));
        // province holds the chosen slot's text, which PlaceItemClickListener sets.
        apiParams.put("timeAndAmount", owner.activity.province);
        // payType is "1" or "0", set by CaseViewedCheckListener.
        apiParams.put("orderPlus.caseViewed", owner.activity.payType);
        // The name input, which the click listener checked as a phone number, goes as phone1. The
        // age input goes as nameDes and the remark input as conditiondes.
        apiParams.put("orderPlus.phone1", AddReservationActivity.getNameInput(owner.activity).getText().toString());
        apiParams.put("orderPlus.phone2", AddReservationActivity.getPhoneInput(owner.activity).getText().toString());
        apiParams.put("orderPlus.nameDes", AddReservationActivity.getAgeInput(owner.activity).getText().toString());
        apiParams.put("orderPlus.conditiondes", AddReservationActivity.getRemarkInput(owner.activity).getText().toString());
        Object json = ApiClient.postForm(owner.activity,
                "/api/member/plus/save?", apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(json.toString());
        Message msg = AddReservationActivity.getHandler(owner.activity).obtainMessage();
        msg.what = 10001;
        msg.obj = result;
        AddReservationActivity.getHandler(owner.activity).sendMessage(msg);
    }
}
