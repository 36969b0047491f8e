/*
 * Gatekeeper for the avatar upload. A click shows a toast when no image path is stored, shows a
 * warning dialog when the picked file is too large, and otherwise starts AvatarUploadThread to do
 * the work off the UI thread.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

/**
 * 头像点击监听器
 */
public class AvatarClickListener implements View.OnClickListener
{
	final MyInformationShowActivity activity;
	
	public AvatarClickListener(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{	//当imagePath路径为空时，提示用户先去选择图片
		if(MyInformationShowActivity.getImagePath(activity) == null || MyInformationShowActivity.getImagePath(activity).isEmpty()){
			AppUtil.showToast(activity.getApplicationContext(), "请先选择头像图片");
			return;
		}
		//当图片过大时，弹出提示
		else if(FileSizeUtils.getFileSize(MyInformationShowActivity.getImagePath(activity), 3) > 2){
			// Files for which FileSizeUtils returns more than 2 stop here. The dialog's callback
			// is the only follow-up, and no upload thread is started.
			new ConfirmDialog(activity, activity.getString(R.string.user_personal),
					activity.getString(R.string.dialog_content_size), false, true, new AvatarSizeWarningCallback(this)).show();
			return ;
		}
		else {
			new AvatarUploadThread(this).start();
		}
	}
}
