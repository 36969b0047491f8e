/*
 * On each click, reads the current text of the fragment's job input and passes it as a string to
 * the fragment's result callback. It then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.widget.JobDialogFragment;

public class ConfirmJobClickListener implements View.OnClickListener {

    final JobDialogFragment fragment;

    public ConfirmJobClickListener(JobDialogFragment f) {
        super();

        fragment = f;
    }

    public void onClick(View v) {
        JobDialogFragment.getResultCallback(fragment).onResult(JobDialogFragment.getJobInput(fragment).getText().toString());
        fragment.dismiss();
    }
}
