/*
 * Sends a friend-add request on a background thread and passes the parsed reply to the fragment's
 * page handler as message code 10001. The form carries memberID and cmd, and the token goes in the
 * query string. That handler dismisses the progress indicator and shows either the server's
 * message or a success toast.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AddFriendThread extends Thread {
    final HomePageFragment fragment;
    final String memberId;
    final String cmd;

    public AddFriendThread(HomePageFragment fragment, String memberId, String cmd) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.cmd = cmd;
    }
    @Override
    public void run() {
        Map<String, String> nameValuePairs = new HashMap<String, String>();

        nameValuePairs.put("memberID", memberId);
        nameValuePairs.put("cmd",cmd );

        // postForm returns its result directly, so this thread waits for the reply. The reply is
        // turned into a string and then parsed into a map.
        Map map = JsonUtil.jsonToMap((ApiClient.postForm(fragment.getActivity(), "/api/member/friend/addFriendForceAsMember?resultType=json&token=" + PublicParams.token, nameValuePairs, null)).toString());

        // The message is obtained from the same handler it is sent to, so the reply is handled on
        // that handler's thread.
        Message msg = HomePageFragment.getPageHandler(fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        HomePageFragment.getPageHandler(fragment).sendMessage(msg);
    }

}
