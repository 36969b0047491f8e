/*
 * Backs a list view of department doctor notes, drawing each row's notesContent and createTime
 * from its map into a freshly inflated listitem_deptnotes row. DeptNotesListHandler passes the
 * activity's accumulated list to setItems after every successful page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.DeptNotesListActivity;

import java.util.List;
import java.util.Map;

public class DeptNotesAdapter extends BaseAdapter {
    final DeptNotesListActivity activity;
    List<Map<String, Object>> items;

    public DeptNotesAdapter(DeptNotesListActivity deptnoteslistactivity, List list) {
        this.activity = deptnoteslistactivity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Keeps the list by reference and calls notifyDataSetChanged so the view re-reads the count
     * and rows.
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
        View view1 = LayoutInflater.from(activity).inflate(R.layout.listitem_deptnotes, null);
        TextView textview = (TextView) view1.findViewById(R.id.text_content);
        TextView textview1 = (TextView) view1.findViewById(R.id.text_createTime);
        List list = items;
        // Both notesContent and createTime must be present in each row map, or toString() throws.
        Object obj = ((Map) (list.get(i))).get("notesContent");
        String s = obj.toString();
        textview.setText(s);
        List list1 = items;
        Object obj1 = ((Map) (list1.get(i))).get("createTime");
        String s1 = obj1.toString();
        textview1.setText(s1);
        return view1;
    }
}
