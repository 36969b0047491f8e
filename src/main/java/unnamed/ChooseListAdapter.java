/*
 * List adapter that shows one text row per map in its list. listType picks the key: "hosName" for
 * 10003 and "deptName" for 10004. These are the same what codes the fetch threads put on their
 * messages.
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

public class ChooseListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private int listType = 0;

    public ChooseListAdapter(Context context, List<Map<String, Object>> data,
                             int listType) {
        super();
        this.context = context;
        this.data = data;
        this.listType = listType;
    }

    /**
     * Keeps the caller's list by reference, so a later clear() of that same list also empties this
     * adapter. notifyDataSetChanged makes the list view redraw.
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
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.choicesingle_list_adapter, null);

        TextView itemText = (TextView) convertView.findViewById(R.id.listitem_text);

        switch (this.listType) {
            case 10003: // 请求医院列表
                // A map without the key gives null here, and toString then throws a
                // NullPointerException.
                itemText.setText(this.data.get(position).get("hosName").toString());
                break;

            case 10004: // 请求科室列表
                itemText.setText(this.data.get(position).get("deptName").toString());
                break;

            // Any other listType leaves the row with the layout's default text.
            default:
                break;

        }

        return convertView;
    }
}
