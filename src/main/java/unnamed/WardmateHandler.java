/*
 * Handles the friend screen's worker-thread results on the handler's thread, switching on
 * msg.what: 10 is a delete reply, 1090 an appended page, 1091 a message-send reply, 10000 the full
 * list, 10001 a remark edit request and 10002 a remark-saved reply. Reply maps with retCode 0 show
 * retMsg as a toast, and 1 applies the result; other codes do nothing. Any exception inside is
 * logged rather than thrown, so a malformed reply skips its update without stopping the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WardmateHandler extends Handler {
    final WardmateFragment fragment;

    public WardmateHandler(WardmateFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        try {

            switch (msg.what) {
                //删除好友数据
                case 10:
                    // equals(0) compares with an Integer, so a retCode parsed as Long or Double
                    // matches neither branch. A missing retCode throws and lands in the catch.
                    if (((Map) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        int arg1 = msg.arg1;
                        // remove(int) drops by index; an arg1 outside the list throws and is
                        // logged.
                        fragment.friends.remove(arg1);
                        WardmateFragment.getFriendAdapter(fragment).setData(fragment.friends);
                    }

                    break;
                //上拉加载
                case 1090:

                    if (WardmateFragment.getRefreshListView(fragment) != null) {
                        // The refresh is completed before retCode is checked, so it ends on
                        // failure too.
                        WardmateFragment.getRefreshListView(fragment).onRefreshComplete();
                        if (((Map) msg.obj).get("retCode").equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        } else if (((Map) msg.obj).get("retCode").equals(1)) {
                            //数据部分
                            List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
                            friends = JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString());
                            // An empty page leaves the list and adapter untouched.
                            if (!friends.isEmpty()) {
                                fragment.friends.addAll(friends);
                                WardmateFragment.getFriendAdapter(fragment).setData(fragment.friends);
                            }
                        }
                    }
                    break;
                //发送消息
                case 1091:
                    if (((Map) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        AppUtil.showToast(fragment.getActivity(), "发送成功");
                    }
                    break;
                //初始化数据
                case 10000:
                    if (WardmateFragment.getRefreshListView(fragment) != null) {
                        WardmateFragment.getRefreshListView(fragment).onRefreshComplete();
                        if (((Map) msg.obj).get("retCode").equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        } else if (((Map) msg.obj).get("retCode").equals(1)) {
                            //数据部分
                            fragment.friends = JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString());
                            // The parsed list replaced fragment.friends outright, dropping any
                            // rows appended earlier, and is handed to the adapter here.
                            WardmateFragment.getFriendAdapter(fragment).setData(fragment.friends);
                            if (fragment.friends.isEmpty()) {

                            }

                        }
                    }
                    break;
                //编辑备注
                case 10001:
                    int arg2 = msg.arg1;
                    // arg1 is the row index and obj the new nickname. A friendsID such as "42"
                    // becomes 42, and a non-numeric one throws into the catch.
                    int friendID = Integer.valueOf(fragment.friends.get(arg2).get("friendsID").toString());
                    String nickName = (String) msg.obj;
                    // The save reply arrives later as 10002, the code FriendActionThread sends.
                    WardmateFragment.runFriendAction(fragment, friendID, nickName);
                    break;
                //备注保存后的操作
                case 10002:
                    if (((Map) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    } else if (((Map) msg.obj).get("retCode").equals(1)) {
                        // Success reloads the whole list instead of patching the one row.
                        fragment.refreshFriends();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        } catch (Exception e) {
            // The catch also covers a ClassCastException when obj is not of the expected type.
            Log.e("WardmateHandler", "handleMessage failed for what=" + msg.what, e);
        }
    }

}
