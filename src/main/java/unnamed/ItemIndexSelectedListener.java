/*
 * Stores the chosen spinner position in RegisterActivity as a one-based title code. No selection
 * leaves the previous code unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;

public class ItemIndexSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegisterActivity activity;

    public ItemIndexSelectedListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        // pos is zero-based, so the first item gives "1" and the third gives "3".
        // RegisterSubmitClickListener later sends this string as capDoctor.titleID.
        RegisterActivity.setTitleCode(activity, "" + (pos + 1));

    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
