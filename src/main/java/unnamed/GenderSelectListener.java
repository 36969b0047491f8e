/*
 * Handles the gender choice dialog. It maps the chosen index to the gender text, records the index
 * with setEditType, closes the dialog, and starts SexUpdateThread to send genderText.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 性别选择监听器
 */
public class GenderSelectListener implements DialogInterface.OnClickListener {
	/**
	 * 所属 Activity
	 */
	final MyInformationShowActivity activity;

	public GenderSelectListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 选择性别
		// which为0时对应“男”，为1时对应“女”
		switch (which) {
		// Indexes other than 0 and 1 leave genderText as it was, yet the index is still stored and
		// the update is still sent.
		case 0:
			activity.genderText = "男";
			break;
		case 1:
			activity.genderText = "女";
			break;
		}
		MyInformationShowActivity.setEditType(activity, which);

		dialog.dismiss();

		// 启动线程提交服务器，要改变性别
		new SexUpdateThread(this).start();
	}
}
