/*
 * On each click, copies the account and password inputs into the activity and then shows one of
 * two toasts depending on whether both fields are filled. No request is made.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.RegisteredToSubActivity;

/**
 * 添加现有账号为子账号：读取账号和密码并检查是否填写。
 * 服务器没有关联现有账号的接口，所以填写完整时只提示暂不支持，不发送请求。
 */
public class RegisteredToSubmitListener implements View.OnClickListener {
	final RegisteredToSubActivity activity;

	public RegisteredToSubmitListener(RegisteredToSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RegisteredToSubActivity.setAccountNo(activity, RegisteredToSubActivity.getAccountInput(activity).getText().toString());
		RegisteredToSubActivity.setPassword(activity, RegisteredToSubActivity.getPasswordInput(activity).getText().toString());
		// The values are not trimmed, so input made only of spaces counts as filled.
		if (RegisteredToSubActivity.getAccountNo(activity).equals("") || RegisteredToSubActivity.getPassword(activity).equals(""))
			AppUtil.showToast(activity, "请输入您的信息");
		else
			AppUtil.showToast(activity, "暂不支持添加现有账号为子账号");
	}
}
