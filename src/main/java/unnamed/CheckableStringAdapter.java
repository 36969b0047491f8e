/*
 * List adapter that pairs each label with a flag; the flag shows or hides a check mark image in
 * the same row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;

public class CheckableStringAdapter extends BaseAdapter {

    List<String> labels;
    /**
     * Runs parallel to labels: entry i decides row i, so this list must be at least as long as
     * labels and must hold no null, which would fail when unboxed.
     */
    List<Boolean> checkedFlags;
    Context context;

    public CheckableStringAdapter(Context context, List<String> labels, List<Boolean> checkboxShowFlags) {
        this.context = context;
        this.labels = labels;
        this.checkedFlags = checkboxShowFlags;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a fresh row, so no state carries over from a recycled view.
        View view = inflater.inflate(R.layout.item_checkable_string, null);

        TextView tv = (TextView) view.findViewById(R.id.symptom_selection);
        ImageView checkbox = (ImageView) view.findViewById(R.id.symptom_checkbox);

        tv.setText(labels.get(position));
        if (checkedFlags.get(position))
            checkbox.setVisibility(View.VISIBLE);
        else
            checkbox.setVisibility(View.GONE);
        return view;
    }
}
