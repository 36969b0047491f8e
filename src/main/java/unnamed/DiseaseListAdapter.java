/*
 * Backs a disease list view with two parallel lists. Each item map supplies the row title from its
 * dieaseName entry, and the boolean at the same index decides whether the added marker is shown.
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
import java.util.Map;

public class DiseaseListAdapter extends BaseAdapter {
    private List<Map<String, Object>> items;
    private List<Boolean> checkedStates;
    private Context context;

    /**
     * Both lists are held by reference. Callers must keep them the same length and update both
     * before the view is refreshed.
     */
    public DiseaseListAdapter(Context context, List<Map<String, Object>> items, List<Boolean> listItemUseStates) {
        this.context = context;
        this.items = items;
        this.checkedStates = listItemUseStates;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int idx) {
        return this.items.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // The position doubles as the id.
        return idx;
    }

    @Override
    public View getView(int idx, View v, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        // A fresh row is inflated on every call, and the recycled view v is not used.
        View itemView = mInflater.inflate(R.layout.disease_row, null);
        TextView title = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView hasAdded = (ImageView) itemView.findViewById(R.id.img_has_added);
        title.setText(this.items.get(idx).get("dieaseName").toString());

        if (checkedStates.get(idx)) {
            hasAdded.setVisibility(View.VISIBLE);
        } else hasAdded.setVisibility(View.GONE);

        return itemView;
    }
}
