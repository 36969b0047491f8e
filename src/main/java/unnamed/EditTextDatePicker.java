/*
 * Turns an EditText into a date field. The field is made non-focusable, a click opens a
 * DatePickerDialog through ShowDatePickerClickListener, and the dialog's positive button writes
 * the date through DatePickerConfirmListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

public class EditTextDatePicker {

    Context context;

    public EditTextDatePicker(Context context, EditText textField) {
        this.context = context;
        textField.setFocusable(false);
        textField.setOnClickListener(new ShowDatePickerClickListener(this, context, textField));
    }

    public static void showDatePicker(Context context, final EditText textField) {
        Calendar c = Calendar.getInstance(Locale.CHINA);

        // No OnDateSetListener is passed; the positive-button handler reads the date from the
        // dialog's DatePicker instead.
        final DatePickerDialog dialog =
                new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DatePickerConfirmListener(dialog, textField));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DatePickerCancelListener());

        dialog.show();

    }

}
