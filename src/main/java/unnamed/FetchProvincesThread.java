/*
 * Fetches all provinces in the background; the parsed reply goes to the fragment's handler as
 * message 10005, where it fills the choose list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * @class FetchProvincesThread
 * 查找所有省.
 * @see BaseInfoHandler, ApiClient
 */
public class FetchProvincesThread extends Thread {
    final BaseInfoFragment fragment;

    public FetchProvincesThread(BaseInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap params;
        Map<String, Object> map = null;
        params = new HashMap();
        // The parameters are in the query string, and the form map stays empty.
        map = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/area/province?resultType=json&token=" + PublicParams.token, params, null).toString());

        /**
         * 向主线程返回信息
         */
        // 主UI线程中获取handler实例对象
        Message msg = fragment.getHandler().obtainMessage();
        // obtainMessage ties the message to that handler, so sendMessage delivers it on the
        // handler's thread, not this one.
        msg.what = 10005;
        msg.obj = map;
        fragment.getHandler().sendMessage(msg);
    }
}
