/*
 * Handles UI-thread messages for the reset-password fragment. Code 499 clears its password view,
 * and code 501 carries the server's reply to saving a new pay password. Failure shows a message
 * and restarts the setup step. Success shows a message and fills content_container with either the
 * authentication fragment or the fragment's main fragment. retCode 2 only shows the not-logged-in
 * text.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.ui.mine.AccountAuthenticationFragment;
import com.brarevik.yimi.patient.ui.mine.AccountResetPasswordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class ResetPasswordHandler extends Handler {
    final AccountResetPasswordFragment fragment;

    public ResetPasswordHandler(AccountResetPasswordFragment accountResetPasswordFragment) {
        this.fragment =accountResetPasswordFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 499:
                AccountResetPasswordFragment.getPasswordView(fragment).clear();
                break;
            case 501:

                // Stays empty unless retMsg is present, so each branch below can fall back to its
                // own default text.
                String returnMsg = "";
                // 返回数据
                if (((Map<String, Object>) msg.obj).get("retMsg") == null) {
                    returnMsg = "";

                } else {
                    returnMsg = ((Map<String, Object>) msg.obj).get("retMsg").toString();
                }
                // retCode is compared with boxed Integers through equals, so only an Integer value
                // can select a branch.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    if (returnMsg.isEmpty()) {
                        returnMsg = PublicParams.settingFailedMsg;
                    }
                    AppUtil.showToast(fragment.getActivity(), returnMsg);
                    // After a failure, the setup step restarts so both entries are asked for
                    // again.
                    AccountResetPasswordFragment.resetSetupStep(fragment);

                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    if (returnMsg.isEmpty()) {
                        returnMsg = PublicParams.settingSuccessMsg;
                    }
                    AppUtil.showToast(fragment.getActivity(), returnMsg);
                    FragmentManager fManager = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                    // When closeSelf is set, the activity's manager is searched for the
                    // authentication fragment under the class-name tag that AccountAuthHandler
                    // uses, and a new one is created if none is found. It inherits closeSelf, so
                    // its own successful check later finishes the activity.
                    if (AccountResetPasswordFragment.isCloseSelf(fragment)) {
                        // 修改密码成功，然后返回到认证界面
                        AccountAuthenticationFragment placeholder = (AccountAuthenticationFragment) fManager
                                .findFragmentByTag("Tag" + AccountAuthenticationFragment.class.getName());
                        if (placeholder == null) {
                            placeholder = new AccountAuthenticationFragment();
                        }
                        placeholder.setCloseSelf(AccountResetPasswordFragment.isCloseSelf(fragment));
                        transaction.replace(R.id.content_container, placeholder);
                    } else {
                        // The main fragment goes in only when it is not already added; otherwise
                        // the transaction is committed with nothing in it.
                        if (!AccountResetPasswordFragment.getMainFragment(fragment).isAdded()) {
                            transaction.replace(R.id.content_container, AccountResetPasswordFragment.getMainFragment(fragment));
                        }
                    }
                    transaction.commit();
                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(2)) {
                    // 未登录
                    if (returnMsg.isEmpty()) {
                        returnMsg = "未登录";
                    }
                    AppUtil.showToast(fragment.getActivity(), returnMsg);

                }
                break;

            default:
                break;
        }
    }
}
