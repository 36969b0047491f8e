/*
 * Applies the replies of the upload list's background requests to the fragment on the handler's
 * thread. Each message's what names the request and obj holds the parsed server reply; retCode 0
 * shows retMsg and returns, and retCode 1 applies the change. Deletes edit the static upload items
 * in place, secret-flag changes call loadList, and the two page loads fill the items while
 * tracking the page number in position and the loaded flag. Any exception from parsing or casting
 * is logged instead of thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.handmark.pulltorefresh.library.widget.listslidedelete.MessageItem;

import java.util.Map;

// UploadListFragment handler to process many async http request
public class UploadListHandler extends Handler {
	final UploadListFragment fragment;
	
	public UploadListHandler(UploadListFragment f) {
		this.fragment = f;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try{
			switch(msg.what) {
			case 11: { // refresh finished
				if (UploadListFragment.getPullRefreshView(fragment) != null) {
					UploadListFragment.getPullRefreshView(fragment).onRefreshComplete();
				}
			}
				break;
			case 10: { // delete result
				if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
					AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
					return;
				}
				if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
					// arg1 is the index the delete thread was given; removing it shifts later rows
					// down, and then the adapter gets the same list again.
					int mPosition2 = msg.arg1;
					UploadListFragment.getUploadItems().remove(mPosition2);
					UploadListFragment.getAdapter(fragment).setItems(UploadListFragment.getUploadItems());
				}
			}
				break;
			case 12: { // set secret result
				if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
					AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
					return;
				}
				if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
					// A secret-flag change is shown by calling loadList rather than by editing the
					// row at arg1.
					fragment.loadList();
				}
			}
				break;
			case 13: { // set not secret result
				if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
					AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
					return;
				}
				if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
					fragment.loadList();
				}
			}
				break;
			case 10001: { // next page loaded
				// With no pull view, the whole reply is dropped, including the retCode check.
				if (UploadListFragment.getPullRefreshView(fragment) != null) {
					UploadListFragment.getPullRefreshView(fragment).onRefreshComplete();
					if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
						AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
						return;
					}
					if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
						UploadListFragment.setParams(fragment, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
						// The page number comes from the reply's data: data {pageNumber: 2,
						// caseInfos: [...]} sets position 2, which the next-page request turns
						// into page 3.
						UploadListFragment.setPosition(fragment, Integer.valueOf(UploadListFragment.getParams(fragment).get("pageNumber").toString()));
						UploadListFragment.setDataList(fragment, JsonUtil.jsonToMapList(UploadListFragment.getParams(fragment).get("caseInfos").toString()));

						// An empty page sets loaded and leaves the list as it is.
						if(UploadListFragment.getDataList(fragment).isEmpty()) {
							fragment.loaded = true;
						} else {
							fragment.loaded = false;
							for(Map<String,Object> item : UploadListFragment.getDataList(fragment)) {
								MessageItem msgItem = new MessageItem();
								// Each field is read through toString, so a missing key throws and
								// caseAuth must parse as an integer; the catch at the end logs
								// such failures.
								msgItem.caseName = item.get("caseName").toString();
								msgItem.createTime = item.get("createTime").toString();
								msgItem.caseAuth = Integer.valueOf(item.get("caseAuth").toString());
								msgItem.id = item.get("infoID").toString();
								UploadListFragment.getUploadItems().add(msgItem);
							}
							UploadListFragment.getDataList(fragment).clear();
							UploadListFragment.getAdapter(fragment).setItems(UploadListFragment.getUploadItems());
							if(UploadListFragment.getAdapter(fragment).getCount() > 0) {
								// Scrolls the list to its last row, where the appended entries
								// are.
								UploadListFragment.getListView(fragment).setSelection(UploadListFragment.getAdapter(fragment).getCount() - 1);
							}
						}
					}
				}
			}
				break;
			case 10000: { // first page loaded
				if (UploadListFragment.getPullRefreshView(fragment) != null) {
					UploadListFragment.getPullRefreshView(fragment).onRefreshComplete();
					
					// loaded is cleared before the retCode check, so even a failed first-page
					// reply leaves it false.
					fragment.loaded = false;
					if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
						AppUtil.showToast(fragment.getActivity(), ((Map<String,Object>)msg.obj).get("retMsg").toString());
						return;
					}
					if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
						UploadListFragment.setParams(fragment, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
						UploadListFragment.setPosition(fragment, Integer.valueOf(UploadListFragment.getParams(fragment).get("pageNumber").toString()));
						UploadListFragment.setDataList(fragment, JsonUtil.jsonToMapList(UploadListFragment.getParams(fragment).get("caseInfos").toString()));

						// Unlike the next-page case, existing items are cleared first, so this
						// page replaces them.
						UploadListFragment.getUploadItems().clear();
						for(Map<String,Object> item : UploadListFragment.getDataList(fragment)) {
							MessageItem msgItem = new MessageItem();
							msgItem.caseName = item.get("caseName").toString();
							msgItem.createTime = item.get("createTime").toString();
							msgItem.caseAuth = Integer.valueOf(item.get("caseAuth").toString());
							msgItem.id = item.get("infoID").toString();
							UploadListFragment.getUploadItems().add(msgItem);
						}
						// The adapter is updated before the empty check, so an empty first page
						// empties the list on screen.
						UploadListFragment.getAdapter(fragment).setItems(UploadListFragment.getUploadItems());
						if(UploadListFragment.getDataList(fragment).isEmpty()) {
							fragment.loaded = true;
							// Position 0 makes the next-page request ask for page 1 again.
							UploadListFragment.setPosition(fragment, 0);
						} else {
							fragment.loaded = false;
							UploadListFragment.getDataList(fragment).clear();
						}
					}
				}
			}
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		} catch(Exception e) {
			// Logs the failing what code with the exception; the handler keeps receiving later
			// messages.
			Log.e("UploadListHandler", "handleMessage failed for what=" + msg.what, e);
		}
	}
}
