/*
 * Background thread that sends a friend-add request for one member ID and command to the server.
 * It parses the JSON reply into a map and hands it to the home fragment's page handler as message
 * 10001, which shows the result on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FriendAddThread extends Thread {
    final String cmd;
    final String familyId;
    final HomePageFragment2 fragment2;

    public FriendAddThread(HomePageFragment2 homePageFragment2, String str, String str2) {
        this.fragment2 = homePageFragment2;
        this.familyId = str;
        this.cmd = str2;
    }

    public void run() {
        HashMap _params = new HashMap();
        _params.put("memberID", this.familyId);
        _params.put("cmd", this.cmd);
        // The token goes in the query string and the form body carries memberID and cmd. This is a
        // blocking network call, so it belongs off the main thread.
        Map _readMap = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment2.getActivity(), "/api/member/friend/addFriendForceAsMember?resultType=json&token=" + PublicParams.token, _params, null).toString());
        Message _msg = HomePageFragment2.getPageHandler(this.fragment2).obtainMessage();
        _msg.what = 10001;
        _msg.obj = _readMap;
        HomePageFragment2.getPageHandler(this.fragment2).sendMessage(_msg);
    }
}
