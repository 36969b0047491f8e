/*
 * Centred progress dialog with an optional message, built through create. create stores the new
 * dialog in a static field that setMessage and onWindowFocusChanged read instead of this. Each
 * create replaces that field, so setMessage acts on the newest dialog even when called on an older
 * one.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog2 extends Dialog {
    private static LoadingDialog2 instance = null;
    private static TextView messageView = null;
    private Context context = null;

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog2 create(Context context, String message, boolean cancelable) {
        instance = new LoadingDialog2(context, R.style.loading_dialog);
        // Must come before setMessage, because findViewById searches the content set here.
        instance.setContentView(R.layout.customprogressdialog);

        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // false stops the back key and outside touches from closing the dialog.
        instance.setCancelable(cancelable);

        instance.setMessage(message);

        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance != null) {
            ProgressBar progressBar = (ProgressBar) instance.findViewById(R.id.progress_bar);
        }
    }

    public LoadingDialog2 setMessage(String message) {
        messageView = (TextView) instance.findViewById(R.id.progress_message);
        // null or "" hides the message. A non-empty message sets the text but does not make a
        // hidden view visible again.
        if (message == null || message.isEmpty()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        return instance;
    }
}
