/*
 * Handles the gallery button of the avatar dialog for MyInformationShowActivity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 从相册选择头像：打开系统相册（请求码 1，由 onActivityResult 处理），并关闭选择对话框
 */
public class TakePhotoClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	final Dialog dialog;

	public TakePhotoClickListener(MyInformationShowActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The activity, not the dialog, starts the picker, so the result still reaches the
		// activity after the dialog is dismissed.
		activity.startActivityForResult(intent, 1);
		this.dialog.dismiss();
	}
}
