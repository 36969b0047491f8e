/*
 * Handles the agreement reply map on the handler's thread and updates AgreementDetailActivity with
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class AgreementHandler extends Handler {
    final AgreementDetailActivity activity;

    public AgreementHandler(AgreementDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1241:
                // retMsg is read and turned into text before retCode is looked at, so every 1241
                // reply needs both keys.
                String msgValue = ((Map) msg.obj).get("retMsg").toString();// 服务返回信息
                // On code 0 the message is shown, with the shared network-failure text used when
                // it is empty, and the article view is still refreshed. On code 1 articleData is
                // replaced first and then shown. Any other code leaves the screen as it is.
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    if (msgValue == null || msgValue.isEmpty()) {
                        msgValue = PublicParams.networkInfoFailedMsg; // 默认提示信息
                    }
                    AppUtil.showToast(activity, msgValue); // 弹出提示
                    activity.showArticle();
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    activity.articleData = JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString());
                    activity.showArticle();
                }
                break;
            default:
                // Messages with any other what value go to the base Handler.
                super.handleMessage(msg);
        }
    }
}
