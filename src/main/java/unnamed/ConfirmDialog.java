/*
 * Dialog showing a title, a message and up to two buttons, with optional custom button labels. The
 * constructors only store values. onCreate inflates the layout, fills the views, and applies
 * labels and visibility. It then hands both buttons to one shared listener, which passes the
 * clicked view to the ViewClickCallback and then dismisses the dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 带标题、内容以及取消/确认按钮的对话框
 *
 */
public class ConfirmDialog extends Dialog {

    private String title;
    private String message;
    private boolean showPositive;
    private boolean showNegative;
    private TextView titleView;
    private TextView messageView;
    /**
     * Package-visible so the shared click listener can reach it. It is called for either button,
     * and the view id tells the two apart.
     */
    ViewClickCallback callback;
    /**
     * Stays null unless the longer constructor is used; a null label keeps the text defined in the
     * layout.
     */
    private String positiveText;
    private String negativeText;

    public ConfirmDialog(Context context, String title, String message,
                         boolean showPositive, boolean showNegative,
                         ViewClickCallback callback) {
        super(context);

        this.title = title;
        this.message = message;
        this.showPositive = showPositive;
        this.showNegative = showNegative;
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String title, String message,
                         boolean showPositive, boolean showNegative, String cancel, String confirm,
                         ViewClickCallback callback) {
        super(context);

        this.title = title;
        this.message = message;
        this.showPositive = showPositive;
        this.showNegative = showNegative;
        // The cancel argument is stored as positiveText and later applied to the cancel button.
        // The confirm argument goes to negativeText and the confirm button.
        this.positiveText = cancel;
        this.negativeText = confirm;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_confirm);

        this.titleView = ((TextView) this.findViewById(R.id.tv_title));
        this.titleView.setText(this.title);

        this.messageView = ((TextView) this.findViewById(R.id.tv_message));
        this.messageView.setText(this.message);

        Button confirmButton = (Button) this.findViewById(R.id.btn_confirm);
        Button cancelButton = (Button) this.findViewById(R.id.btn_cancel);

        if (this.positiveText != null)
            cancelButton.setText(this.positiveText);
        if (this.negativeText != null)
            confirmButton.setText(this.negativeText);

        cancelButton.setOnClickListener(this.clickListener);
        confirmButton.setOnClickListener(this.clickListener);

        // showPositive controls the cancel button and showNegative the confirm button. GONE
        // removes a hidden button from the layout instead of leaving a gap.
        if (!this.showPositive) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (!this.showNegative) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initializers run during construction, so the listener exists before onCreate attaches
     * it to the buttons.
     */
    private View.OnClickListener clickListener = new ConfirmDialogClickListener2(this);
}
