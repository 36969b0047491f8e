/*
 * Applies, on the handler's looper, the results that the worker threads post for the doctor list,
 * chosen by msg.what: 10000 replaces the list, 1090 appends to it, 10 removes one row, 10001
 * starts a nickname update, 10002 reloads after one, and 1091 and 10004 only show toasts. Each
 * reply map is checked for retCode: 0 shows the server's retMsg, 1 applies the result, and any
 * other value, or a value that is not an Integer, does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorMessageHandler extends Handler {

    final DoctorFragment fragment;

    public DoctorMessageHandler(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception in a case, such as a missing key, a failed cast or a bad index, ends
        // handling of that message and is logged.
        try {
            switch (msg.what) {
                case 10000:
                    // With no refresh list on the fragment the whole reply is ignored. Otherwise
                    // the pull-to-refresh spinner is stopped before retCode is read, so it stops
                    // on failures too.
                    if (DoctorFragment.getRefreshList(fragment) != null) {
                        DoctorFragment.getRefreshList(fragment).onRefreshComplete();
                        if (((Map<String, Object>) msg.obj).get("retCode")
                                .equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                        } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                            // The data field is turned back into a string and reparsed as a list
                            // of maps, which becomes both the fragment's list and the adapter's
                            // items.
                            DoctorFragment.setFriendList(fragment, JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString()));
                            DoctorFragment.getFriendAdapter(fragment).setItems(DoctorFragment.getFriendList(fragment));
                            // An empty result shows the placeholder text; one or more rows hide
                            // it.
                            if (DoctorFragment.getFriendList(fragment).isEmpty()) {
                                DoctorFragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
                            } else {
                                DoctorFragment.getEmptyText(fragment).setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 10:
                    if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                        // arg1 is the row index that RemoveDoctorThread2 was given. The row is
                        // removed only after the server reports success, so a failed delete leaves
                        // the list as it was.
                        int position = msg.arg1;
                        DoctorFragment.getFriendList(fragment).remove(position);
                        DoctorFragment.getFriendAdapter(fragment).setItems(DoctorFragment.getFriendList(fragment));
                    }
                    break;
                case 1090:
                    if (DoctorFragment.getRefreshList(fragment) != null) {
                        DoctorFragment.getRefreshList(fragment).onRefreshComplete();
                        if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                            AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                        } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                            list = JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString());
                            // New rows are appended to the existing list, and an empty page leaves
                            // the adapter untouched. The adapter is given the same list object
                            // again, and setItems makes it redraw.
                            if (!list.isEmpty()) {
                                DoctorFragment.getFriendList(fragment).addAll(list);
                                DoctorFragment.getFriendAdapter(fragment).setItems(DoctorFragment.getFriendList(fragment));
                            }
                        }
                    }
                    break;
                case 10001:
                    int position = msg.arg1;
                    // friendsID of the row at arg1 must parse as an int, for example "42" gives
                    // 42. A non-numeric id throws, and the catch below drops the message.
                    int otherMemberID = Integer.valueOf(DoctorFragment.getFriendList(fragment).get(position).get("friendsID").toString());
                    // For this code obj is the new name string, not a reply map.
                    String name = (String) msg.obj;
                    DoctorFragment.startUpdateNickname(fragment, otherMemberID, name);
                    break;
                case 10002:
                    if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                        // On success the list is reloaded from the server instead of being edited
                        // in place, so the shown nickname comes from the server's data.
                        fragment.refreshFriends();
                    }
                    break;
                case 1091:
                    if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                        AppUtil.showToast(fragment.getActivity(), "发送成功");
                    }
                    break;
                case 10004:
                    if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                        AppUtil.showToast(fragment.getActivity(), "呼叫成功");
                    }
                    break;
                default:
                    // Unknown codes fall through to Handler's default handling.
                    super.handleMessage(msg);
                    break;
            }
        } catch (Exception e) {
            Log.e("DoctorMessageHandler", "Failed to handle message " + msg.what, e);
        }
    }
}
