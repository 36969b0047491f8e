/*
 * Click handler that asks the held CustomDialogFragment to submit its remark and only then
 * dismisses it.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.util.CustomDialogFragment;

public class ConfirmClickListener implements View.OnClickListener {

    final CustomDialogFragment fragment;

    public ConfirmClickListener(CustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitRemark();
        fragment.dismiss();
    }
}
