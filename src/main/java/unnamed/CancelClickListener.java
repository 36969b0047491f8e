/*
 * Cancel button handler for CustomEditTextActivity: closes the activity without returning data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.CustomEditTextActivity;

public class CancelClickListener implements View.OnClickListener{
    final CustomEditTextActivity activity;

    public CancelClickListener(CustomEditTextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_CANCELED with null data tells the caller that nothing was confirmed, and finish
        // then hands that result back.
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }

}
