/*
 * A ListView adapter that draws one text row per item, choosing the text by the item's runtime
 * type among four bean kinds. Rows are recycled through a TextViewHolder kept in the view's tag.
 * An item of any other type leaves the recycled row's previous text on screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.AllDeptBean;
import com.brarevik.yimi.patient.bean.HospitalMainBean;
import com.brarevik.yimi.patient.bean.PreDepartListBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleTextAdapter<T> extends BaseAdapter {
    Context context;
    /**
     * The list starts out empty, so getCount returns 0 before setItems is called.
     */
    List<T> items = new ArrayList<>();

    public SimpleTextAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // A null list is ignored, which keeps the current items and skips notifyDataSetChanged.
        // Otherwise the adapter holds the caller's list itself rather than a copy.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder = null;

        // A new row inflates the layout and stores its TextView in a holder in the tag. A recycled
        // row gets that holder back and skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_text_view, null);
            holder = new TextViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.adapterTextView);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        T item = items.get(position);
        if (item instanceof AddressBean) {
            AddressBean addr = (AddressBean)items.get(position);
            holder.textView.setText(addr.name);
        } else if (item instanceof HospitalMainBean.OrgDepartments) {
            HospitalMainBean.OrgDepartments dep = (HospitalMainBean.OrgDepartments)item;
            holder.textView.setText(dep.deptName);
            // Only this branch and the DepartItem branch set a text colour. The other two branches
            // leave whatever colour the recycled row already had.
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (item instanceof AllDeptBean.SmallDept) {
            AllDeptBean.SmallDept dep = (AllDeptBean.SmallDept)item;
            holder.textView.setText(dep.category);
        } else if (item instanceof PreDepartListBean.DepartItem) {
            PreDepartListBean.DepartItem dep = (PreDepartListBean.DepartItem)item;
            holder.textView.setText(dep.deptName);
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
        }

        return convertView;
    }
}
