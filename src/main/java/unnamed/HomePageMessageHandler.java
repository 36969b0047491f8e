/*
 * Handler for the home fragment that turns server replies, delivered as maps in message.obj, into
 * UI updates. Code 123 shows the server message when retCode is 0, or opens a chat with the doctor
 * described in data when it is 1. Code 10000 builds the banner list with wraparound copies at both
 * ends, stores its size as the shared page count and refreshes the adapter. Code 10001, sent by
 * FriendAddThread, dismisses progress and shows the failure message or a success toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePageMessageHandler extends Handler {
    /**
     * True when assertions are disabled for the fragment class. It gates the non-empty check on
     * banner data.
     */
    static final boolean assertionsDisabled = !HomePageFragment2.class.desiredAssertionStatus();
    final HomePageFragment2 fragment;

    public HomePageMessageHandler(HomePageFragment2 homePageFragment2) {
        this.fragment = homePageFragment2;
    }

    @SuppressLint({"Assert"})
    public void handleMessage(Message message) {
        List<Map<String, Object>> list;
        switch (message.what) {
            case 123:
                // retCode is compared with Integer 0 and 1, so the parsed JSON must hold it as an
                // Integer. Any other value or type falls through with no action.
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(this.fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    Map _map = (Map) message.obj;
                    Map _doctorMap = JsonUtil.jsonToMap(_map.get("data").toString());
                    Bundle _bundle = new Bundle();
                    _bundle.putString("receiveMemberID", _doctorMap.get("memberID").toString());
                    // The chat title is a fixed string resource, not a name taken from the reply.
                    _bundle.putString("receiveMemberName", this.fragment.getString(R.string.item3_home));
                    _bundle.putString("receiveMemberAvator", _doctorMap.get("pictureUrl").toString());
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), ChatActivity.class).putExtras(_bundle));
                }
                break;
            case 10000:
                if (!((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                        list = new ArrayList();
                        list = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
                        if (!assertionsDisabled && list.size() <= 0) {
                            throw new AssertionError();
                        }
                        // The fragment's list is cleared and refilled in place, so the adapter,
                        // which is given this same list, sees the new data.
                        HomePageFragment2.getDataList(fragment).clear();
                        if (!list.isEmpty()) {
                            // Example: ads A, B, C become C, A, B, C, A, so pageCount is 5 and
                            // pages 1 to 3 are real.
                            HomePageFragment2.getDataList(fragment).add(list.get(list.size() - 1));
                            for (Map<String, Object> map : list) {
                                HomePageFragment2.getDataList(fragment).add(map);
                            }
                            HomePageFragment2.getDataList(fragment).add(list.get(0));
                        }
                        // pageCount is static and shared by every fragment instance. The page
                        // listener and the scroll task read it, and an empty reply leaves it at 0.
                        HomePageFragment2.pageCount = HomePageFragment2.getDataList(fragment).size();
                        // Before an adapter exists, only the list and count are updated.
                        if (HomePageFragment2.getAdapter(fragment) != null) {
                            HomePageFragment2.getAdapter(fragment).updateItems(HomePageFragment2.getDataList(fragment));
                        }
                    }
                }
                break;
            case 10001:
                // Progress is dismissed before the result is checked, so it closes for every
                // reply.
                HomePageFragment2.dismissProgress(fragment);
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(this.fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The toast says, in Chinese, that the friend was added.
                    AppUtil.showToast(this.fragment.getActivity(), "添加好友成功");
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
