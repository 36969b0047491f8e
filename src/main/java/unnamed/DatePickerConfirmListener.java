/*
 * Positive-button handler that reads the picker's current selection and writes it into the given
 * EditText as year-month-day, with month and day zero-padded to two digits.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    final DatePickerDialog dialog;
    final EditText targetText;

    DatePickerConfirmListener(DatePickerDialog datePickerDialog, EditText textField) {
        super();


        dialog = datePickerDialog;
        targetText = textField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker datePicker = this.dialog.getDatePicker();
        int year = datePicker.getYear();// 获取年月日
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();

        Logger.log("原始日期：", year + "," + month + "," + day);

        // DatePicker months are zero-based, so the value is shifted to 1..12 before formatting;
        // month index 2 with day 5 becomes "03" and "05".
        month = month + 1;
        String monthStr;
        String dayStr;

        if (month < 10)
            monthStr = "0" + month;
        else
            monthStr = month + "";

        if (day < 10)
        {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }


        Logger.log("修正日期：", year + "-" + monthStr + "-" + dayStr );
        targetText.setText(year + "-" + monthStr + "-" + dayStr);
    }


}
