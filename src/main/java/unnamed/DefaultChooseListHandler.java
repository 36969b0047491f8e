/*
 * Receives the fetch threads' reply maps on the handler's thread and applies them to the
 * fragment's list and adapter. Hospital (10003) and department (10004) replies follow the same
 * steps. A retCode of 0 shows retMsg and empties the list. A retCode of 1 replaces the list with
 * the parsed "data" array and warns when it comes back empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.Map;

public class DefaultChooseListHandler extends Handler {
    final ChooseListFragment fragment;

    public DefaultChooseListHandler(ChooseListFragment fragment) {
        // With no looper given, the handler uses the creating thread's looper, so handleMessage
        // runs on that thread.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10003: // 请求医院数据
				Map<String, Object> resMap1 = (Map<String, Object>) msg.obj;
				// Only an Integer 0 or 1 selects a branch, and any other value leaves the list
				// untouched. A null retCode throws a NullPointerException.
				if (resMap1.get("retCode").equals(0)) {// 查询数据出现异常
					AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());
					// Empties the shared list in place, then hands the same object back so the
					// adapter redraws with no rows.
					ChooseListFragment.getDataList(fragment).clear();
	    			ChooseListFragment.getAdapter(fragment).setData(ChooseListFragment.getDataList(fragment));
	    		} else if (resMap1.get("retCode").equals(1)) {
	    			// Stores a fresh list in the fragment and drops the old one.
	    			ChooseListFragment.setDataList(fragment,
							JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString()));
	    			if(ChooseListFragment.getDataList(fragment).isEmpty()) {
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
	    			if(ChooseListFragment.getDataList(fragment).isEmpty()) {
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
