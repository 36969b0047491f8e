/*
 * Constructing one immediately shows a DatePickerDialog preset to the current day, and
 * DatePickerDateSetListener writes the chosen date into the given TextView.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerLauncher  {
    public DatePickerLauncher(Context context, TextView textView){
        Calendar c= Calendar.getInstance(Locale.CHINA);
        Date curDate=new Date(System.currentTimeMillis());
        c.setTime(curDate);

        int year,month,day;
        year=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is made
        // here.
        month=c.get(Calendar.MONTH);
        day= c.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(context,new DatePickerDateSetListener(this,textView),
                year, month, day).show();

    }


}
