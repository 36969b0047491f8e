/*
 * Routes clicks on the confirm dialog's two buttons. For either id it passes the view to the
 * dialog's callback and then dismisses the dialog; any other id is ignored.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

class ConfirmDialogClickListener2 implements View.OnClickListener {
  final ConfirmDialog dialog;
  ConfirmDialogClickListener2(ConfirmDialog confirmDialog) { this.dialog = confirmDialog; }
  @Override public void onClick(View view) {
    switch (view.getId()) {
      default:
        break;
      case R.id.btn_cancel:
        dialog.callback.onAction(view);
        dialog.dismiss();
        break;
      case R.id.btn_confirm:
        dialog.callback.onAction(view);
        dialog.dismiss();
        break;
    }
  }
}
