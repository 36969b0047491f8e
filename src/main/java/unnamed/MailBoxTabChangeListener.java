/*
 * On a tab switch, empties the mail list and resets the paging tag before choosing the mail type,
 * so reload starts fresh for the new box. tab1 selects received mail and tab2 selects sent mail.
 * Any other id keeps the previous type.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TabHost;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;

public class MailBoxTabChangeListener implements TabHost.OnTabChangeListener {
    final MyMailBoxActivity activity;

    public MailBoxTabChangeListener(MyMailBoxActivity myMailBoxActivity) {
        activity = myMailBoxActivity;
    }

    @Override
    public void onTabChanged(String tabId) {

        MyMailBoxActivity.getMailList(activity).clear();
        MyMailBoxActivity.setCurrentTag(activity, "");
        if (TextUtils.equals("tab1", tabId)) {
            MyMailBoxActivity.getMailType();
            MyMailBoxActivity.setMailType(MailBoxType.recieve);
        } else if (TextUtils.equals("tab2", tabId)) {
            MyMailBoxActivity.getMailType();
            MyMailBoxActivity.setMailType(MailBoxType.send);
        }
        MyMailBoxActivity.reload(activity);
    }
}
