/*
 * Sends the picture-consult order in the background. It builds the form from the activity's
 * applyId, chosen fee option, permit answer and four text inputs, posts it, and sends the parsed
 * reply to the activity's handler as message 10001, which opens the pay screen on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SubmitThread2 extends Thread {
    final SubmitClickListener2 listener;

    SubmitThread2(SubmitClickListener2 submitClickListener2) {
        super();
        listener = submitClickListener2;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // applyId is sent as docID here, while PicApplyLoadThread sends the same value as id.
        params.put("docID", listener.activity.applyId);
        params.put("consultID", listener.activity.content);
        // defaultOption keeps whatever value the activity started with unless a permit radio has
        // changed it.
        params.put("permitOrNot", listener.activity.defaultOption);
        // refferal is always sent, but empty.
        params.put("refferal", "");
        //详细的在线订单
        params.put("orderOnline.question", PicApplyActivity.getNameInput(listener.activity).getText().toString());
        params.put("orderOnline.conditionDes", PicApplyActivity.getPhoneInput(listener.activity).getText().toString());
        params.put("orderOnline.cureMethodDes", PicApplyActivity.getAgeInput(listener.activity).getText().toString());
        params.put("orderOnline.notes", PicApplyActivity.getDescriptionInput(listener.activity).getText().toString());
        //请求订单
        Map<String, Object> resultMap =
                JsonUtil.jsonToMap(ApiClient.postForm(listener.activity, "/api/member/consultApply/picSave?", params, null)
                                .toString());
        // what 10001 selects the order branch of PicApplyHandler.
        Message msg = PicApplyActivity.getHandler(listener.activity).obtainMessage();
        msg.what = 10001;
        msg.obj = resultMap;
        PicApplyActivity.getHandler(listener.activity).sendMessage(msg);
    }
}
