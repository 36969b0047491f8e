/*
 * Click handler installed by EditTextDatePicker that opens the date dialog for its EditText
 * through the static showDatePicker, using the stored context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class ShowDatePickerClickListener implements View.OnClickListener {

    final EditTextDatePicker datePicker;
    final EditText textField;
    final Context context;

    ShowDatePickerClickListener(EditTextDatePicker editdate, Context context, EditText textfield) {
        super();

        datePicker = editdate;
        this.context = context;
        textField = textfield;
    }

    public void onClick(View v) {
        EditTextDatePicker.showDatePicker(context, textField);
    }


}
