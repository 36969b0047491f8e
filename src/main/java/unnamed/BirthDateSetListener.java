/*
 * Handles the date picker's confirm button. It formats the chosen date as year-month-day, stores
 * it through setIdCard, and checks it against today with DateUtil. It then either shows an error
 * toast or starts BirthDateUpdateThread, which sends the stored value.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

public class BirthDateSetListener implements DialogInterface.OnClickListener
{
	final DatePickerDialog dialog;
	final MyInformationShowActivity activity;

	public BirthDateSetListener(MyInformationShowActivity activity, DatePickerDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DatePicker datePicker = this.dialog.getDatePicker();
		int year = datePicker.getYear();
		int monthOfYear = datePicker.getMonth();
		int dayOfMonth = datePicker.getDayOfMonth();
		Logger.log("原始日期：", year + "," + monthOfYear + "," + dayOfMonth);
		String monthString, dayString;
		// DatePicker months are 0-based, so 1 is added and both parts are padded to two digits.
		// For example, 5 February 2020 arrives as 2020,1,5 and becomes "2020-02-05".
		if (monthOfYear + 1 < 10)
			monthString = "0" + (monthOfYear + 1);
		else
			monthString = "" + (monthOfYear + 1);
		if (dayOfMonth < 10)
			dayString = "0" + dayOfMonth;
		else
			dayString = "" + dayOfMonth;
		Logger.log("修正日期：", year + "-" + monthString + "-" + dayString);
		MyInformationShowActivity.setIdCard(activity, year + "-" + monthString + "-" + dayString);
		// 在上传之前，先检查日期是否正确～
		String currentDate = DateUtil.getCurrentDate();

		boolean isDateValidate = false;
		try
		{
			// A compareDate result of zero or above accepts the date. A negative result or any
			// exception rejects it with a toast, and nothing is sent.
			if (DateUtil.compareDate(currentDate, MyInformationShowActivity.getIdCard(activity)) > 0)
			{
				isDateValidate = true;

			} else if (DateUtil.compareDate(currentDate, MyInformationShowActivity.getIdCard(activity)) == 0)
			{
				isDateValidate = true;

			} else
			{
				isDateValidate = false;

			}

		} catch (Exception e)
		{
			isDateValidate = false;
			e.printStackTrace();
		}
		if (isDateValidate == false)
		{
			AppUtil.showToast(activity, "请输入合法日期");

		} else
		// 引发线程
			new BirthDateUpdateThread(this).start();
	}
}
