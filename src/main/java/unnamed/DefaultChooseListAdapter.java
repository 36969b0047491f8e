/*
 * Adapter that shows one text row per map in its list. listType picks "hosName" for 10003 or
 * "deptName" for 10004, the same codes the fetch threads send. setData swaps the list and makes
 * the view redraw.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultChooseListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private int listType = 0;

    public DefaultChooseListAdapter(Context context, List<Map<String, Object>> data,
                                    int listType) {
        super();
        this.context = context;
        this.data = data;
        this.listType = listType;
    }

    /**
     * Stores the caller's list itself, so changes made to that list elsewhere show on the next
     * redraw.
     */
    public void setData(List<Map<String, Object>> data) {
        this.data = data;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row, because convertView is not reused.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.choicesingle_list_adapter, null);

        TextView itemText = (TextView) convertView.findViewById(R.id.listitem_text);

        switch (this.listType) {
            case 10003: // 请求医院列表
                // An entry without this key gives null, and toString then throws a
                // NullPointerException.
                itemText.setText(this.data.get(position).get("hosName").toString());
                break;

            case 10004: // 请求科室列表
                itemText.setText(this.data.get(position).get("deptName").toString());
                break;

            // Other listType values leave the row text from the layout.
            default:
                break;

        }

        return convertView;
    }
}
