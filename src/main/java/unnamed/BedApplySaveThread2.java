/*
 * Posts the bed application form on a worker thread. The parsed JSON reply goes to the fragment's
 * UI handler as message 10006, where the handler chooses between the deposit payment screen and a
 * success toast.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

import java.util.Map;

public class BedApplySaveThread2 extends Thread
{
    final BookBedMainFragment fragment;
    final Map params;

    public BedApplySaveThread2(BookBedMainFragment fragment, Map params)
    {
        this.fragment = fragment;
        this.params = params;
    }

    public void run()
    {
        // params is sent exactly as given; unlike the other request threads, no resultType or
        // token entries are added here.
        Map tempMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/bedApply/save?", params, null).toString());
        Message msg = BookBedMainFragment.getUiHandler(fragment).obtainMessage();
        msg.what = 10006;
        msg.obj = tempMap;
        BookBedMainFragment.getUiHandler(fragment).sendMessage(msg);
    }

}
