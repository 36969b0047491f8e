/*
 * Callback for the logout confirm dialog on the settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.setting.SettingFragment;

public class LogoutDialogListener implements ViewClickCallback
{
	final SettingFragment fragment;
	
	public LogoutDialogListener(SettingFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAction(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_confirm:
			// Confirm clears the stored login state first, then starts MainActivity with
			// FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing MainActivity
			// in the task.
			ApiClient.clearLoginState();
	
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			Logger.log("", "btn_confirm");
			break;
		case R.id.btn_cancel:
			Logger.log("", "btn_cancel");
			// Only the cancel branch dismisses the dialog, through the fragment's accessor.
			SettingFragment.getConfirmDialog(fragment).dismiss();
			break;
		default:
			break;
		}
	}
}
