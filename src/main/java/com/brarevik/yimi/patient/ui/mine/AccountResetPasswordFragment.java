/*
 * Sets a payment password in two steps: a first entry, then a confirmation that must match before
 * the confirm button is enabled. ResetPasswordInputCallback drives the steps through the static
 * showConfirmStep, verifyConfirmInput and resetSetupStep, and each step change posts message 499
 * to ResetPasswordHandler. The confirm button starts UpdatePayPasswordThread with the first entry
 * and defaultCode. attempts returns to 0 on every reset and is read or advanced from outside
 * through getAttempts and incrementAttempts.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

import unnamed.AppUtil;
import unnamed.ResetPasswordHandler;
import unnamed.ResetPasswordInputCallback;
import unnamed.UpdatePayPasswordThread;

public class AccountResetPasswordFragment extends Fragment implements View.OnClickListener {

    private TextView hintText;
    private Button confirmButton;
    private GridPasswordView passwordView;

    /**
     * Changed only through resetSetupStep and incrementAttempts.
     */
    private int attempts;


    private AccountMainFragment mainFragment;

    private final int requestCode = 501;

    private String firstInput;

    // for closing self
    private boolean closeSelf = false;

    private Handler handler = new ResetPasswordHandler(this);



    public static GridPasswordView getPasswordView(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.passwordView;
    }

    public static void showConfirmStep(
      AccountResetPasswordFragment accountResetPasswordFragment,
      String input) {
        accountResetPasswordFragment.showConfirmStep(input);
    }

    public static void resetSetupStep(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        accountResetPasswordFragment.resetSetupStep();
    }

    public static void verifyConfirmInput(
      AccountResetPasswordFragment accountResetPasswordFragment,
      String confirm) {
        accountResetPasswordFragment.verifyConfirmInput(confirm);
    }

    public static boolean isCloseSelf(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.closeSelf;
    }

    public static AccountMainFragment getMainFragment(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.mainFragment;
    }

    /**
     * Post-increment returns the old value: when attempts is 2 this returns 2 and leaves 3.
     */
    public static int incrementAttempts(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.attempts++;
    }

    public static int getAttempts(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.attempts;
    }

    public static Handler getHandler(
      AccountResetPasswordFragment accountResetPasswordFragment) {
        return accountResetPasswordFragment.handler;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        mainFragment = new AccountMainFragment();

        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_reset_password, container, false);

        hintText = (TextView) view.findViewById(R.id.hintText);

        confirmButton = (Button) view.findViewById(R.id.confirmView);

        confirmButton.setOnClickListener(this);

        passwordView = (GridPasswordView) view.findViewById(R.id.passwordview);

        passwordView.setOnPasswordChangedListener(new ResetPasswordInputCallback(this));

        // Starts the view at step one; hintText and confirmButton must be bound first, and the
        // handler already exists from field initialisation.
        resetSetupStep();

        return view;
    }


    public void setCloseSelf(boolean close) {
        closeSelf = close;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmView:
                // firstInput equals the confirmation here, because only a matching
                // verifyConfirmInput enables the button.
                submitPassword(firstInput, defaultCode);

                break;
        }
    }

    /**
     * Passed as the oldPassword argument of submitPassword.
     */
    private String defaultCode = "123456";


    private void resetSetupStep() {
        hintText.setText("请设置6位数字账户密码");
        // The confirm button is hidden during the first entry.
        confirmButton.setVisibility(View.GONE);
        attempts = 0;
        // An empty string rather than null keeps the equals call in verifyConfirmInput from
        // failing.
        firstInput = "";
        postUpdateMessage();
    }

    private void showConfirmStep(String firstPasswordInput) {
        hintText.setText("请再次输入以确认");
        confirmButton.setVisibility(View.VISIBLE);
        // Shown but disabled until the confirmation matches.
        confirmButton.setEnabled(false);
        firstInput = firstPasswordInput;
        postUpdateMessage();
    }

    private void postUpdateMessage() {
        Message message = handler.obtainMessage();
        message.what = 499;
        handler.sendMessage(message);
    }

    private void verifyConfirmInput(String confirmPasswordInput) {

        // On a mismatch, for example "111111" then "111112", a toast is shown and everything
        // restarts from step one, dropping the first entry and zeroing attempts.
        if (firstInput.equals(confirmPasswordInput)) {
            confirmButton.setEnabled(true);
        } else {

            AppUtil.showToast(this.getActivity(), "两次输入密码不一致，请重新设置密码");

            resetSetupStep();
        }
    }


    private void submitPassword(String password,String oldPassword){
        // Each click starts a new thread with this fragment, the new password and the old code.
        new UpdatePayPasswordThread(this, password, oldPassword).start();
    }
}
