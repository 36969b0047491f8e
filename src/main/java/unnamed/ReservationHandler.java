/*
 * Applies the two reservation server replies on the handler's looper thread and tells them apart
 * by what. Code 10000 comes from ReservationLoadThread and fills the activity's form data,
 * selected time and slot lists. Code 10001 comes from ReservationSubmitThread and, on success,
 * opens PayActivity with the order values. In both, retCode 0 shows the server's message and
 * retCode 1 is the success path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.List;
import java.util.Map;

public class ReservationHandler extends Handler {

    final AddReservationActivity activity;

    public ReservationHandler(AddReservationActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) { // 此处的msg就是从线程中传递过来的msg ，之后要用这个msg
        // What codes other than these two fall through with no effect, since there is no default
        // branch.
        switch (msg.what) {
            case 10000:
                if (((Map<String, Object>) msg.obj).get("retCode")
                        .equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
                            .get("retMsg").toString()); // 操作失败
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                        1)) {
                    // data holds JSON text, parsed into the form map that PlaceItemClickListener
                    // later reads "notes" from.
                    AddReservationActivity.setFormData(activity, JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data")
                            .toString()));
                    AddReservationActivity.setSelectedTime(activity, AddReservationActivity.getFormData(activity).get("place").toString());
                    AddReservationActivity.getTimeView(activity).setText(AddReservationActivity.getSelectedTime(activity));
                    // plusDayList is itself JSON text, parsed into a list of maps whose "text"
                    // entries become the dropdown labels.
                    AddReservationActivity.setTimeSlots(activity, JsonUtil.jsonToMapList(AddReservationActivity.getFormData(activity).get("plusDayList").toString()));
                    for (int i = 0; i < AddReservationActivity.getTimeSlots(activity).size(); i++) {
                        // Concatenating with an empty string turns a missing text into "null"
                        // instead of throwing. Entries are appended in slot order, so index i here
                        // matches timeSlots index i.
                        activity.areaNames.add(AddReservationActivity.getTimeSlots(activity).get(i).get("text") + "");
                    }
                }
                break;
            case 10001:
                if (((Map<String, Object>) msg.obj).get("retCode")
                        .equals(0)) {
                    AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
                            .get("retMsg").toString()); // 操作失败
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                        1)) {
                    AppUtil.showToast(activity, "成功");
                    // data is a list of value/text pairs, and each pair becomes a bundle string
                    // keyed by its value. The pair whose value is "amount" is also copied to
                    // "price". For example, [{value:"amount", text:"50"}, {value:"orderNo",
                    // text:"A1"}] gives price=50, amount=50 and orderNo=A1.
                    List<Map<String, Object>> dataList = JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Records AddReservationActivity in process-wide state before PayActivity
                    // opens.
                    PublicParams.targetClass = AddReservationActivity.class;
                    intent.setClass(activity, PayActivity.class);
                    bundle.putString("title", "订单支付");
                    for (Map<String, Object> map_temp : dataList) {
                        if(map_temp.get("value").toString().equals("amount")){
                            bundle.putString("price", map_temp.get("text").toString());
                        }
                        bundle.putString(map_temp.get("value").toString(), map_temp.get("text").toString());
                    }
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing PayActivity in the task forward
                    // and removes the activities above it, instead of stacking a second copy.
                    activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;

        }
    }

}
