/*
 * Shows a two-button yes/no dialog with a caller-given title and reports the choice through a
 * ChoiceCallback. onCreate builds the view and gives both buttons one shared
 * ChoiceDialogClickListener. That listener reads the package-private callback field and then
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarevik.yimi.patient.R;

public class ChoiceDialog extends Dialog {
    /**
     * A single listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener buttonListener = new ChoiceDialogClickListener(this);
    private String title;
    ChoiceCallback callback;

    public ChoiceDialog(Context context, String title, ChoiceCallback callback) {
        super(context);
        this.title = title;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout R.layout.alert_custom_dialog must contain both button ids, or findViewById
        // returns null and setting the listener throws.
        setContentView(R.layout.alert_custom_dialog);
        setTitle(title);
        Button cancelBtn = (Button) findViewById(R.id.btn_choice_cancel);
        Button confirmBtn = (Button) findViewById(R.id.btn_choice_confirm);
        cancelBtn.setOnClickListener(buttonListener);
        confirmBtn.setOnClickListener(buttonListener);
    }
}
