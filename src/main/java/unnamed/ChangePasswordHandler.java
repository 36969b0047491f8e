/*
 * Receives the change-password result on the handler's thread and swaps the settings container to
 * a failure or success fragment. For what 10000, retCode 0 toasts the server message and shows a
 * failure fragment. retCode 1 stores the new password and shows a success fragment. Any other code
 * leaves the screen as it is.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.patient.ui.setting.ChangePassword;

import java.util.Map;

public class ChangePasswordHandler extends Handler
{
	final ChangePassword owner;

	public ChangePasswordHandler(ChangePassword owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10000:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) // 请求失败
			{
				AppUtil.showToast(owner.getActivity(), "修改密码失败，" + ((Map<String, Object>) msg.obj).get("retMsg"));

				FragmentManager fmr = owner.getFragmentManager();
				FragmentTransaction fat = fmr.beginTransaction();

				ChangePasswordDefeatFragment cpdf = new ChangePasswordDefeatFragment();
				cpdf.setConfirmListener(new ChangePasswordBackListener(this));
				cpdf.setCancelListener(new ChangePasswordCloseListener(this));

				fat.replace(R.id.activity_settings, cpdf);
				// The failure fragment is kept on the back stack so the back listener's back press
				// pops it and returns to the form. The close listener instead finishes the
				// activity.
				fat.addToBackStack(null);
				fat.commit();
			}
			else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) // 请求成功，密码修改成功
			{
				AppUtil.showToast(owner.getActivity(), "修改密码成功");

				FragmentManager fmr = owner.getFragmentManager();
				FragmentTransaction fat = fmr.beginTransaction();

				ChangePasswordSuccessFragment cpsf = new ChangePasswordSuccessFragment();
				cpsf.setDoneMessage();
				// Reads the newPassword that ChangePasswordClickListener stored on the owner
				// before the request.
				AppPrefs.setUserPassword(owner.newPassword);
				cpsf.setListener(new ChangePasswordSuccessListener(this));

				fat.replace(R.id.activity_settings, cpsf);
				fat.commit();
			}
			break;
		default:
			break;
		}
	}
}
