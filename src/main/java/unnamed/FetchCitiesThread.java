/*
 * Fetches the cities under the fragment's selected province in the background and posts them to
 * the fragment's handler as message 10006 for the city chooser.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * @class FetchCitiesThread
 * 查找指定省的市级.
 * @see BaseInfoHandler, ApiClient
 */
public class FetchCitiesThread extends Thread {
    final BaseInfoFragment fragment;

    public FetchCitiesThread(BaseInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The form map is sent empty, because every parameter is in the URL.
        HashMap params;
        Map<String, Object> map = null;
        params = new HashMap();

        // With no province selected, fatherID is sent empty. Otherwise it is the areaID of the
        // selected province map; for example, areaID 11 gives fatherID=11.
        if (fragment.getSelectedProvince()!=null)
            map = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/area/city?resultType=json&token="+ PublicParams.token + "&fatherID=" + fragment.getSelectedProvince().get("areaID").toString(), params, null).toString());
        else
            map = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/area/city?resultType=json&token="+PublicParams.token+"&fatherID=",params,null).toString());

        /**
         * 向主线程返回信息
         */
        // 主UI线程中获取handler实例对象
        Message msg = fragment.getHandler().obtainMessage();
        msg.what = 10006;
        msg.obj = map;
        fragment.getHandler().sendMessage(msg);
    }
}
