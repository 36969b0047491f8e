/*
 * Styles the visible view of a question spinner each time an item is selected, using the held
 * activity for resource lookup.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

/**
 * Restyles the selected item view with colour resource R.color.main_color_text, 12sp text and
 * horizontal centring.
 */
public class QuestionSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SecuritySettingActivity activity;

    public QuestionSpinnerItemSelectedListener(SecuritySettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the spinner's item layout is a TextView; any other view type throws
        // ClassCastException.
        TextView tv = (TextView) view;
        // A null view leaves nothing to style, so the method returns without changes.
        if (tv == null) {
            return;
        }
        tv.setTextColor(activity.getResources().getColor(R.color.main_color_text));
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Clearing the selection keeps whatever styling was last applied.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
