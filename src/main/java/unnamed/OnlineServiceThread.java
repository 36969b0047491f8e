/*
 * Asks for the online service contact on a background thread, with an empty form and the token in
 * the query string. The parsed map goes to the fragment's page handler as code 123, where retCode
 * 1 opens a chat with the returned member.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class OnlineServiceThread extends Thread {
    final HomePageFragment fragment;

    public OnlineServiceThread(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Map<String, String> nameValuePairs = new HashMap<String, String>();
        // postForm returns its result directly, so the wait for the reply happens on this thread.
        Map map = JsonUtil.jsonToMap((ApiClient.postForm(fragment.getActivity(), "/api/common/chat/onlineService?resultType=json&token=" + PublicParams.token, nameValuePairs, null)).toString());

        Message msg = HomePageFragment.getPageHandler(fragment).obtainMessage();
        msg.what = 123;
        msg.obj = map;
        HomePageFragment.getPageHandler(fragment).sendMessage(msg);
    }

}
