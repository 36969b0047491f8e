/*
 * Saves the basic info form in the background: posts the caller's params, then sends the parsed
 * reply to the fragment's handler as message 10001, which shows a toast.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * @class SaveBasicInfoThread
 * 保存基础信息到服务端.
 * @see BaseInfoHandler, ApiClient
 */
public class SaveBasicInfoThread extends Thread{
    final BaseInfoFragment fragment;
    /**
     * Sent unchanged as the form body, so the caller must supply every field, the token included,
     * since none are added here.
     */
    final HashMap params;

    public SaveBasicInfoThread(BaseInfoFragment fragment, HashMap params)
    {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        /**
         * 获取数据
         */
        Map<String,Object> map = null;

        map = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/saveBasic?",params,null).toString());
        /**
         * 向主线程返回信息
         */
        // 主UI线程中获取handler实例对象
        Message msg = fragment.getHandler().obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        fragment.getHandler().sendMessage(msg);
    }
}
