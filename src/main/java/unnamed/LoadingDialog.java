/*
 * Keeps a single modal loading dialog for the whole app in a static field. showLoading builds it
 * on the activity at the top of the stack, but only when none is open, so a second call keeps the
 * first dialog and its message. hideLoading dismisses the dialog and clears the field, and does
 * nothing when no dialog is showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

public class LoadingDialog extends Dialog {
    private String message;
    private TextView messageView;
    private static LoadingDialog instance;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.loading_dialog);
        this.message = msg;
        this.initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_loading, null);
        this.messageView = (TextView) view.findViewById(android.R.id.message);

        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }

        this.setContentView(view);
        // The dialog cannot be cancelled, so the back key does not close it and only hideLoading
        // does.
        this.setCancelable(false);
    }

    public static void showLoading(String msg) {
        if (instance == null) {
            instance = new LoadingDialog(ActivityStackManager.getInstance().peek(), msg);
            instance.show();
        }
    }

    public static void hideLoading() {
        if (instance != null) {
            instance.dismiss();
            // Clearing the field lets the next showLoading build a fresh dialog on whichever
            // activity is then on top.
            instance = null;
        }
    }
}
