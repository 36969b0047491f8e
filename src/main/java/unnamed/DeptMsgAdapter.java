/*
 * Backs a list view of department thank-you messages, where each row is a map from the server.
 * getView inflates a fresh row and fills four text views: the recipient line, the content, the
 * send time and the sender. DeptMsgListHandler keeps it current by passing the activity's growing
 * data list to setItems after each page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.DeptMsgListActivity;

import java.util.List;
import java.util.Map;

public class DeptMsgAdapter extends BaseAdapter {
    final DeptMsgListActivity activity;
    List<Map<String, Object>> items;

    public DeptMsgAdapter(DeptMsgListActivity deptmsglistactivity, List list) {
        this.activity = deptmsglistactivity;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Swaps in the list by reference and calls notifyDataSetChanged. The handler passes the same
     * accumulated list each time, so this mainly forces a redraw.
     */
    public void setItems(List<Map<String, Object>> list) {
        items = list;
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call and the recycled view argument is ignored.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.listitem_deptmsg, null);
        TextView textview = (TextView) view1.findViewById(R.id.text_msg_to_name);
        TextView textview1 = (TextView) view1.findViewById(R.id.text_msg_content);
        TextView textview2 = (TextView) view1.findViewById(R.id.text_msg_send_time);
        TextView textview3 = (TextView) view1.findViewById(R.id.text_msg_send_name);
        // The recipient line is the fixed prefix in this literal, including its two trailing
        // spaces, followed by msgToName.
        StringBuilder stringbuilder = (new StringBuilder()).append("\u611f\u8c22  ");
        List list = items;
        Object obj = ((Map) (list.get(i))).get("msgToName");
        String s = stringbuilder.append(obj.toString()).toString();
        textview.setText(s);
        List list1 = items;
        Object obj1 = ((Map) (list1.get(i))).get("msgContent");
        String s1 = obj1.toString();
        textview1.setText(s1);
        List list2 = items;
        Object obj2 = ((Map) (list2.get(i))).get("sendTime");
        String s2 = obj2.toString();
        textview2.setText(s2);
        // msgContent, sendTime and msgFromName must all be present in each row, since a missing
        // one makes toString() throw.
        List list3 = items;
        Object obj3 = ((Map) (list3.get(i))).get("msgFromName");
        String s3 = obj3.toString();
        textview3.setText(s3);
        return view1;
    }
}
