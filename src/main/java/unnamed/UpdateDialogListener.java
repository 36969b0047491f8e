/*
 * Callback for the new-version dialog: confirm starts a download of the url from the version-check
 * reply through SettingFragment.startDownload, while cancel only logs.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.SettingFragment;

class UpdateDialogListener implements ViewClickCallback
{
	final SettingFragmentHandler owner;
	final String url;
	
	UpdateDialogListener(SettingFragmentHandler owner,String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onAction(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_confirm:
			SettingFragment.startDownload(owner.fragment,1, url);
			Logger.log("", "btn_confirm");
			break;
		case R.id.btn_cancel:
			Logger.log("", "btn_cancel");
			break;
		default:
			break;
		}
	}
}
