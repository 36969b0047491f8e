/*
 * Receives the date confirmed in a DatePickerDialog, stores it in fields and writes it into the
 * given TextView as year-month-day with a two-digit month and day.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    int year;
    int month;
    int dayOfMonth;

    DatePickerDateSetListener(DatePickerLauncher date, TextView textview) {
        super();

        launcher = date;
        textView = textview;
    }

    /**
     * Called for each confirmed selection; the fields are overwritten before formatting.
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        updateDisplay();
    }

    private void updateDisplay() {
        // Pre-increments the stored zero-based month field, so month and realMonth both hold 1..12
        // afterwards; month index 0 gives "01".
        int realMonth=++month;
        String monthStr;
        String dayStr;

        if (realMonth < 10)
            monthStr = "0" + realMonth;
        else
            monthStr = realMonth+"";

        if (dayOfMonth < 10)
        {
            dayStr = "0" + dayOfMonth;
        } else {
            dayStr = dayOfMonth+"";
        }

        textView.setText(new StringBuilder()
                // Month is 0 based so add 1
                .append(year).append("-").append(monthStr).append("-")
                .append(dayStr));


    }

    final DatePickerLauncher launcher;
    final TextView textView;
}
