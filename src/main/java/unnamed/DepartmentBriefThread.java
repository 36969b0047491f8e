/*
 * Requests the hospital department brief on a worker thread and posts the parsed reply to the
 * fragment's UI handler as message 10001. There the reply's hosID drives the bed detail load.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentBriefThread  extends Thread
{
    final BookBedMainFragment fragment;
    final Map params;

    public DepartmentBriefThread(BookBedMainFragment fragment, Map params)
    {
        this.fragment = fragment;
        this.params = params;
    }

    public void run()
    {
        HashMap<String ,String > urlParams = new HashMap<String ,String >();
        urlParams.put("resultType", "json");
        urlParams.put("token", PublicParams.token);
        // Caller entries are added last, so a params key named resultType or token overrides the
        // defaults set above.
        urlParams.putAll(params);
        Map tempMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/hospital/departmentBrif?", urlParams, null).toString());
        Message msg = BookBedMainFragment.getUiHandler(fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = tempMap;
        BookBedMainFragment.getUiHandler(fragment).sendMessage(msg);
    }
}
