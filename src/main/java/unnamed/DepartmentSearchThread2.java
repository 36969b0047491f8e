/*
 * Runs one department search page off the main thread. It builds form parameters from fixed
 * values, the token, the caller's map, a page size of 20 and the fragment's current page. It posts
 * them and hands the parsed response to the fragment's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.DepartmetListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentSearchThread2 extends Thread{

    final DepartmetListFragment fragment;
    final Map params;

    public DepartmentSearchThread2(final DepartmetListFragment f, final Map p){
        fragment=f;
        params=p;
    }

    @Override
    public void run(){
        Map<String,String> surParams=new HashMap<>();
        surParams.put("resultType", "json");
        surParams.put("token", PublicParams.token);
        // Caller entries override resultType and token when keys repeat. pageSize and pageNumber
        // are put afterwards, so they always win.
        surParams.putAll(params);
        surParams.put("pageSize", "20");
        surParams.put("pageNumber", ""+DepartmetListFragment.getPage(fragment));

        // postForm runs on this worker thread, which is why the result goes back through the
        // handler.
        Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/hospital/departmentSearch?", surParams, null).toString());
        Message msg = DepartmetListFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = resultMap;
        DepartmetListFragment.getHandler(fragment).sendMessage(msg);
    }
}
