/*
 * Applies mailbox page replies, posted as what 10000 or 10001, to MyMailBoxActivity's list. Both
 * cases stop the list's loading indicator. On failure it toasts the server message and sets a
 * result size of zero. On success it appends the parsed page to the shared mail list, gives that
 * list to the adapter, and records the last message id as the current tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;

import java.util.List;
import java.util.Map;

public class MailBoxHandler extends Handler {
    final MyMailBoxActivity activity;

    public MailBoxHandler(MyMailBoxActivity myMailBoxActivity) {
        super();
        activity = myMailBoxActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 10000:
            case 10001:
                MyMailBoxActivity.getListView(activity).finishLoading();
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                    MyMailBoxActivity.getListView(activity).setResultSize(0);

                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    List<Map<String, Object>> mailArray = JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString());
                    // The list view gets this page's size, not the accumulated total.
                    MyMailBoxActivity.getListView(activity).setResultSize(mailArray.size());
                    MyMailBoxActivity.getMailList(activity).addAll(mailArray);
                    MyMailBoxActivity.getAdapter(activity).setMails(MyMailBoxActivity.getMailList(activity));
                    // An empty page leaves the tag unchanged. Otherwise the tag comes from the
                    // last item of the whole accumulated list.
                    if (mailArray.size() != 0)
                        MyMailBoxActivity.setCurrentTag(activity, MyMailBoxActivity.getMailList(activity).get(MyMailBoxActivity.getMailList(activity).size() - 1).get("messageID").toString());
                }
                break;
        }
    }
}
