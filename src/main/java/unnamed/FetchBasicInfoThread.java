/*
 * Fetches the member's basic case-history info in the background. The parsed reply is posted to
 * the fragment's handler as message 10000, which BaseInfoHandler uses to fill the form.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * @class FetchBasicInfoThread
 * 开始在子线程查询基础信息.
 * @see BaseInfoHandler, ApiClient
 */
public class FetchBasicInfoThread extends Thread{
    final BaseInfoFragment fragment;

    public FetchBasicInfoThread(BaseInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        /**
         * 获取数据
         */
        HashMap<String, String> params = new HashMap<>();
        // Here resultType and token are sent as form fields, while the province and city fetches
        // put them in the query string.
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        Map<String,Object> map = null;

        // The reply object is turned into text and parsed as JSON before it is posted back.
        map = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/findBasic?", params, null).toString());
        /**
         * 向主线程返回信息
         */
        // 主UI线程中获取handler实例对象
        Message msg = fragment.getHandler().obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        fragment.getHandler().sendMessage(msg);
    }
}
