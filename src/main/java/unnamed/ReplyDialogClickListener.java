package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

/**
 * Cancel just dismisses. Confirm joins the title line and the typed text with a newline, so the
 * callback receives the nickname label line followed by the content, then dismisses.
 */
class ReplyDialogClickListener implements View.OnClickListener {
  final ReplyDialog dialog;
  ReplyDialogClickListener(ReplyDialog replyDialog) { this.dialog = replyDialog; }
  
  @Override public void onClick(View view) {
    switch (view.getId()) {
      default:
        break;
      case R.id.btn_cancel:
        dialog.dismiss();
        break;
      case R.id.btn_confirm:
        dialog.callback.onSubmit(dialog.nameView.getText().toString() + "\n"
            + dialog.contentInput.getText().toString());
        dialog.dismiss();
        break;
    }
  }
}
