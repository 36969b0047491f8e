/*
 * Opens the detail screen for a tapped mail after first marking that mail read in the list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;

import java.util.Map;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailTabContentFactory tabFactory;

    MailItemClickListener(MailTabContentFactory tabFactory) {
        this.tabFactory = tabFactory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count have no mail behind them and are ignored.
        if(position<MyMailBoxActivity.getAdapter(tabFactory.activity).getCount()){
            System.out.println(position);
            Intent i=new Intent();
            Bundle bundle=new Bundle();
            Map m=MyMailBoxActivity.getMailList(tabFactory.activity).get(position);
            // Writing readState 1 into the list and refreshing the adapter hides the unread icon
            // at once: MailListAdapter compares readState.toString() with "1", and Integer 1 gives
            // "1".
            m.put("readState",1);
            MyMailBoxActivity.getMailList(tabFactory.activity).set(position,m);
            MyMailBoxActivity.getAdapter(tabFactory.activity).notifyDataSetChanged();
            // Each of these seven keys must be present and non-null in the mail map, since
            // toString is called on every value; the bundle carries them as strings to
            // MyMailContentActiviry.
            bundle.putString("messageID", MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("messageID").toString());
            bundle.putString("msgTitle",MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("msgTitle").toString());
            bundle.putString("msgFromName", MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("msgFromName").toString());
            bundle.putString("sendTime", MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("sendTime").toString());
            bundle.putString("msgContent", MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("msgContent").toString());
            bundle.putString("handleType",MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("handleType").toString());
            bundle.putString("handle",MyMailBoxActivity.getMailList(tabFactory.activity).get(position).get("handle").toString());
            i.putExtras(bundle);
            // Explicit intent that targets MyMailContentActiviry and is started from the mail box
            // activity.
            i.setClass(tabFactory.activity, MyMailContentActiviry.class);
            tabFactory.activity.startActivity(i);
        }
    }
}
