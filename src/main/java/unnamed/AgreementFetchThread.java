/*
 * Runs one form POST for a service agreement on a background thread. It sends the JSON result
 * flag, the shared token and the given service type, parses the reply into a map, and posts that
 * map to the activity's handler as message 1241, which AgreementHandler handles.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AgreementFetchThread extends Thread {
    final AgreementDetailActivity activity;
    final String serviceType;

    public AgreementFetchThread(AgreementDetailActivity activity, String serviceType) {
        this.activity = activity;
        this.serviceType = serviceType;
    }


    @Override
    public void run() {
        HashMap<String, String> mapVal = new HashMap<String, String>();
        mapVal.put("resultType", "json");
        // 输入token
        mapVal.put("token", PublicParams.token);
        // 输入服务码
        mapVal.put("serviceType", serviceType);
        // 发生请求，获取返回值，并转为map对象
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient
                .postForm(activity, "/api/common/serviceAgreement?", mapVal, null)
                .toString());
        // The message comes from the handler's own pool, and its what value must match the case
        // label in AgreementHandler.
        Message msg = AgreementDetailActivity.getHandler(activity).obtainMessage();
        msg.what = 1241;
        msg.obj = map;
        AgreementDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
