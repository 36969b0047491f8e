/*
 * Backs the department list with a list of row maps. Each row shows a picture loaded from the API
 * base URL joined with the row's relative path, the department name and an HTML introduction. Each
 * row also has a booking button that is hidden when bed applications are closed and that opens the
 * booking fragment through DepartmentBookClickListener.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.DepartmetListFragment;

import java.util.List;
import java.util.Map;

public class DepartmentListAdapter extends BaseAdapter {

    final DepartmetListFragment fragment;
    /**
     * Not final, because setItems replaces it, and DepartmentBookClickListener reads it when a
     * click happens.
     */
    List<Map<String, Object>> items;

    public DepartmentListAdapter(final DepartmetListFragment f, List<Map<String, Object>> items) {
        fragment=f;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Replaces the list reference instead of copying it, then notifies observers so the list view
     * redraws.
     */
    public void setItems(List<Map<String, Object>> it) {
        items = it;
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(final int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(final int position) {
        // The row index serves as the item ID.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // convertView is not reused, so a new row is inflated on every call. The null parent means
        // the row's root layout params are not resolved against the list.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_department_list, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.hospitalPicture);
        TextView textView = (TextView) view.findViewById(R.id.hospitalName);
        TextView textView1 = (TextView) view.findViewById(R.id.des);
        Button button = (Button) view.findViewById(R.id.addFocus);

        ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("deptPicture").toString(),
                imageView,
                ImageOptions.avatarOptions,
                ImageOptions.fadeInListener);
        textView.setText(items.get(position).get("deptName").toString());
        textView1.setText(Html.fromHtml(items.get(position).get("deptIntroduction").toString()));

        // The flag is read as text, and Boolean.valueOf gives true only for "true" in any case.
        // Any other value, such as "1", hides the button.
        if(!Boolean.valueOf(items.get(position).get("isOpenBedApply").toString())){
            button.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden.
        button.setOnClickListener(new DepartmentBookClickListener(this, position));

        return view;
    }
}
