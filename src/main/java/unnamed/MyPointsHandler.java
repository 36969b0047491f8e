/*
 * Main-thread handler for the points fragment's network replies, and every code first ends the
 * pull-to-refresh animation. For codes 10 and 13, a retCode of 0 shows the server message. A
 * retCode of 1 unpacks the data map into the fragment's paging flags, page number and record list.
 * Code 10 replaces the list and updates the points header, while 13 appends the next page. Other
 * retCode values change nothing more.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointsHandler extends Handler {
	
	final MyPointsMainFragment fragment;

	public MyPointsHandler(MyPointsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
            	MyPointsMainFragment.getPullListView(fragment).onRefreshComplete();
            	// retCode is compared with equals against an Integer, so it matches only when the
            	// parsed value is an Integer; a missing retCode throws.
            	if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
            		AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
            	}
            	else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
            		// The text form of data is parsed into the info map, and the next lines read
            		// firstPage, lastPage, pageNumber, list and accountCredit from it.
            		MyPointsMainFragment.setPointsInfo(fragment, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
            		MyPointsMainFragment.setFirstPage(fragment, Boolean.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("firstPage").toString()));
            		MyPointsMainFragment.setLastPage(fragment, Boolean.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("lastPage").toString()));
            		MyPointsMainFragment.setPage(fragment, Integer.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("pageNumber").toString()));
            		MyPointsMainFragment.setPoints(fragment, JsonUtil.jsonToMapList(MyPointsMainFragment.getPointsInfo(fragment).get("list").toString()));
            		MyPointsMainFragment.getPointsText().setText(fragment.getString(R.string.my_points) + MyPointsMainFragment.getPointsInfo(fragment).get("accountCredit").toString());
            		// The info map is cleared once its values have been copied into the fragment,
            		// so later reads of it find no keys.
            		MyPointsMainFragment.getPointsInfo(fragment).clear();
            		MyPointsMainFragment.getAdapter(fragment).refreshData(MyPointsMainFragment.getPoints(fragment));
            	}
            	break;
            case 12:
            	// Code 12 only stops the refresh animation.
            	MyPointsMainFragment.getPullListView(fragment).onRefreshComplete();
            	break;
            case 13:
            	MyPointsMainFragment.getPullListView(fragment).onRefreshComplete();
            	if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
            		AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
            	}
            	else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
            		MyPointsMainFragment.setPointsInfo(fragment, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
            		MyPointsMainFragment.setFirstPage(fragment, Boolean.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("firstPage").toString()));
            		MyPointsMainFragment.setLastPage(fragment, Boolean.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("lastPage").toString()));
            		MyPointsMainFragment.setPage(fragment, Integer.valueOf(MyPointsMainFragment.getPointsInfo(fragment).get("pageNumber").toString()));
            		List<Map<String,Object>> newPoints = new ArrayList<>();
            		newPoints = JsonUtil.jsonToMapList(MyPointsMainFragment.getPointsInfo(fragment).get("list").toString());
            		// An empty page leaves the list as it is and shows a no-more toast; otherwise
            		// it is appended to the existing list and the adapter redraws. The page number
            		// and flags are updated before this check either way.
            		if(!newPoints.isEmpty()) {
            			MyPointsMainFragment.getPoints(fragment).addAll(newPoints);
            			MyPointsMainFragment.getAdapter(fragment).refreshData(MyPointsMainFragment.getPoints(fragment));
            		}
            		else {
            			AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.no_more_apt));
            		}
            	}
            	break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

}
