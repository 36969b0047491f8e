/*
 * Runs the two-entry pay-password setup. Each entered password raises the fragment's attempt
 * counter. The first entry moves to the confirm step carrying that password, the second goes to
 * verifyConfirmInput, and any later count resets the setup.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.mine.AccountResetPasswordFragment;

public class ResetPasswordInputCallback implements PasswordInputCallback {
    final AccountResetPasswordFragment fragment;

    public ResetPasswordInputCallback(AccountResetPasswordFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onPasswordChanged(String password) {
        System.out.println("Password entered");
        // The counter is raised before the switch, so it has to start at 0 for the first entry to
        // reach case 1.
        AccountResetPasswordFragment.incrementAttempts(fragment);
        switch (AccountResetPasswordFragment.getAttempts(fragment)) {
            case 1:
                // 进入第2次设置密码
                AccountResetPasswordFragment.showConfirmStep(fragment, password);
                break;
            case 2:
                AccountResetPasswordFragment.verifyConfirmInput(fragment, password);
                break;
            default:
                // 重置界面
                AccountResetPasswordFragment.resetSetupStep(fragment);
                break;

        }
    }

    @Override
    public void onPasswordCompleted(String s) {

    }
}
