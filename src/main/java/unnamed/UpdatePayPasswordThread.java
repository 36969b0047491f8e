/*
 * Worker thread that sends a new and an old pay password with the current token to the update
 * endpoint. It hides the soft keyboard and then hands the parsed reply to
 * AccountResetPasswordFragment's handler as message 501. Both passwords are fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.brarevik.yimi.patient.ui.mine.AccountResetPasswordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class UpdatePayPasswordThread extends Thread
{

	public UpdatePayPasswordThread(final AccountResetPasswordFragment accountResetPasswordFragment, final String pwd, final String pwdOld)
	{
		super();
		fragment = accountResetPasswordFragment;
		newPassword = pwd;
		oldPassword = pwdOld;
	}

	@Override
	public void run()
	{
		Map<String, Object> dataMap;
		Message message;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("resultType", "json");
		hashMap.put("token", PublicParams.token);
		// The constructor's pwd goes out as the new password and pwdOld as the current one.
		hashMap.put("pwd", newPassword);
		hashMap.put("pwdOld", oldPassword);
		dataMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/userSet/updatePayPassword?", hashMap, null).toString());
		message = AccountResetPasswordFragment.getHandler(fragment).obtainMessage();
		message.what = 501;
		message.obj = dataMap;
		final InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden from this worker thread, using the password view's window token,
		// before the reply is delivered.
		inputMethodManager.hideSoftInputFromWindow(AccountResetPasswordFragment.getPasswordView(fragment).getWindowToken(), 0);
		AccountResetPasswordFragment.getHandler(fragment).sendMessage(message);
	}

	final AccountResetPasswordFragment fragment;
	final String newPassword;
	final String oldPassword;
}
