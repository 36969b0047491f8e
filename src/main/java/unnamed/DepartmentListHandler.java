/*
 * Applies department search results on the main thread. A message with what 10000 carries the
 * response map, and handling it ends the list's loading state. A retCode of 0 shows retMsg. A
 * retCode of 1 parses data.list, appends it to the fragment's items, reports the page size and
 * advances the page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.DepartmetListFragment;

import java.util.List;
import java.util.Map;

public class DepartmentListHandler extends Handler {

    final DepartmetListFragment fragment;

    public DepartmentListHandler(final DepartmetListFragment f){
        fragment=f;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                fragment.listView.finishLoading();
                // retCode is matched with equals against boxed Integers, so a value parsed as a
                // Double or a String matches neither branch, and only the loading state ends.
                if (((Map<Object, Object>) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map<Object, Object>) msg.obj).get("retMsg").toString());
                } else if (((Map<Object, Object>) msg.obj).get("retCode").equals(1)) {
                    // data is handled as JSON text: it is parsed to a map, its list value is
                    // turned back into text, and that text is parsed into row maps.
                    List<Map<String, Object>> temp = JsonUtil.jsonToMapList(JsonUtil.jsonToMap(((Map<Object, Object>) msg.obj).get("data").toString()).get("list").toString());
                    DepartmetListFragment.getItems(fragment).addAll(temp);
                    // The size of this page, not the running total, goes to setResultSize.
                    fragment.listView.setResultSize(temp.size());
                    // The grown items list goes back to the adapter, whose setItems calls
                    // notifyDataSetChanged.
                    DepartmetListFragment.getAdapter(fragment).setItems(DepartmetListFragment.getItems(fragment));
                    DepartmetListFragment.nextPage(fragment);
                }
                break;
            default:
                break;
        }
    }

}
