/*
 * Runs on the UI side and receives the fetch threads' parsed replies: what 10003 carries hospitals
 * and what 10004 carries departments. Both cases do the same work. retCode 0 toasts retMsg and
 * empties the fragment's list. retCode 1 parses the "data" JSON into a new list, stores it in the
 * fragment, toasts when it is empty, and gives it to the adapter. The fragment's data list and
 * adapter, reached through its static accessors, are the state shared with the listeners and
 * threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.Map;

public class ChooseListHandler extends Handler {
    final ChooseListFragment fragment;

    public ChooseListHandler(ChooseListFragment fragment) {
        // A Handler built with no looper binds to the looper of the thread that creates it, and
        // handleMessage runs there.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10003: // 请求医院数据
                Map<String, Object> resMap1 = (Map<String, Object>) msg.obj;
                // equals(0) matches only an Integer 0, so a retCode of another type matches
                // neither branch and nothing happens. A missing retCode throws a
                // NullPointerException.
                if (resMap1.get("retCode").equals(0)) {// 查询数据出现异常
                    // If the fragment has detached, getActivity() is null and showToast skips the
                    // toast, but the list is still cleared.
                    AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    // Clears the current list in place and then hands the same instance back, so
                    // the adapter redraws empty.
                    ChooseListFragment.getDataList(fragment).clear();
                    ChooseListFragment.getAdapter(fragment).setData(ChooseListFragment.getDataList(fragment));
                } else if (resMap1.get("retCode").equals(1)) {
                    // Swaps in a new list object instead of filling the old one.
                    ChooseListFragment.setDataList(fragment,
                            JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString()));
                    if (ChooseListFragment.getDataList(fragment).isEmpty()) {
                        AppUtil.showToast(fragment.getActivity(), "未搜索到相关内容");
                    }
                    ChooseListFragment.getAdapter(fragment).setData(ChooseListFragment.getDataList(fragment));
                }
                break;

            case 10004: // 请求科室数据
                Map<String, Object> resMap2 = (Map<String, Object>) msg.obj;
                if (resMap2.get("retCode").equals(0)) {// 查询数据出现异常
                    AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
                    ChooseListFragment.getDataList(fragment).clear();
                    ChooseListFragment.getAdapter(fragment).setData(ChooseListFragment.getDataList(fragment));
                } else if (resMap2.get("retCode").equals(1)) {
                    ChooseListFragment.setDataList(fragment,
                            JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString()));
                    if (ChooseListFragment.getDataList(fragment).isEmpty()) {
                        AppUtil.showToast(fragment.getActivity(), "未搜索到相关内容");
                    }
                    ChooseListFragment.getAdapter(fragment).setData(ChooseListFragment.getDataList(fragment));
                }
                break;

            default:
                break;

        }
    }
}
