/*
 * Holds a row's TextView for the hospital page's list, along with the activity that created it.
 */
package unnamed;

import android.widget.TextView;

import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;

public class HospitalViewHolder {
    public TextView textView;
    final HospitalMainPageActivity activity;

    public HospitalViewHolder(HospitalMainPageActivity activity) {
        super();
        this.activity = activity;
    }
}
