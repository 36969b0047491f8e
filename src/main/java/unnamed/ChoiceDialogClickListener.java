/*
 * Sends clicks from a ChoiceDialog's two buttons to its callback, false for cancel and true for
 * confirm, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;

class ChoiceDialogClickListener implements View.OnClickListener {
    final ChoiceDialog dialog;

    ChoiceDialogClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's callback must be non-null; a view with any other id falls through without
        // effect.
        switch (v.getId()){
            case R.id.btn_choice_cancel:
                dialog.callback.onResult(false);
                dialog.dismiss();
                break;
            case R.id.btn_choice_confirm:
                dialog.callback.onResult(true);
                dialog.dismiss();
                break;
        }
    }
}
