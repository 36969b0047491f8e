/*
 * Fetches, on a worker thread, the departments that can take bed applications and posts the parsed
 * reply to the fragment's UI handler as message 10000. The handler then fills the department list
 * and selects its first entry.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentsAllThread extends Thread
{
    final BookBedMainFragment fragment;
    final Map params;

    public DepartmentsAllThread(BookBedMainFragment activity, Map params)
    {
        this.fragment = activity;
        this.params = params;
    }

    public void run()
    {
        HashMap<String,String> urlParams = new HashMap<String ,String >();
        urlParams.put("resultType", "json");
        urlParams.put("token", PublicParams.token);
        // Caller entries are added last, so a params key named resultType or token replaces the
        // defaults set above.
        urlParams.putAll(params);
        Map tempMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/hospital/departmentsAllCanBedApply?", urlParams, null).toString());
        Message msg = BookBedMainFragment.getUiHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = tempMap;
        BookBedMainFragment.getUiHandler(fragment).sendMessage(msg);
    }
}
