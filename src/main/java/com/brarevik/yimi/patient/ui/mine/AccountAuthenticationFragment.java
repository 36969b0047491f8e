/*
 * Collects the payment password in a GridPasswordView. AccountAuthInputCallback receives the
 * fragment and, through the static accessors, can reach the view, submitPassword and
 * postClearMessage. submitPassword starts a CheckPayPasswordThread, and postClearMessage sends
 * message 499 to AccountAuthHandler, so results are handled outside this class. closeSelf is set
 * by AccountPasswordActivity before the fragment is shown, and a fresh AccountMainFragment is
 * created in onActivityCreated and exposed through getMainFragment.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;
import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

import unnamed.AccountAuthHandler;
import unnamed.AccountAuthInputCallback;
import unnamed.CheckPayPasswordThread;

public class AccountAuthenticationFragment extends Fragment implements View.OnClickListener {
    private GridPasswordView passwordView;

    private AccountMainFragment mainFragment;

    private final int requestCode = 501;
    private boolean closeSelf = false;
    /**
     * Reassigned in onActivityCreated only when the host is an AccountPasswordActivity; otherwise
     * it keeps the constructor's value.
     */
    AccountPasswordActivity activity = null;





    /**
     * These static accessors let helper classes that hold this fragment reach its private fields
     * and methods.
     */
    public static GridPasswordView getPasswordView(
      AccountAuthenticationFragment accountAuthenticationFragment) {
        return accountAuthenticationFragment.passwordView;
    }

    public static void submitPassword(
      AccountAuthenticationFragment accountAuthenticationFragment,
      String password) {
        accountAuthenticationFragment.submitPassword(password);
    }

    public static void postClearMessage(
      AccountAuthenticationFragment accountAuthenticationFragment) {
        accountAuthenticationFragment.postClearMessage();
    }

    public static boolean isCloseSelf(
      AccountAuthenticationFragment accountAuthenticationFragment) {
        return accountAuthenticationFragment.closeSelf;
    }

    public static AccountMainFragment getMainFragment(
      AccountAuthenticationFragment accountAuthenticationFragment) {
        return accountAuthenticationFragment.mainFragment;
    }


    /**
     * Built at field initialisation with a reference to this fragment, so it exists before any
     * view callback runs.
     */
    private Handler handler = new AccountAuthHandler(this);

    public AccountAuthenticationFragment() {
        activity = (AccountPasswordActivity) this.getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A new AccountMainFragment is made every time the activity is created.
        mainFragment = new AccountMainFragment();
        if (getActivity() instanceof AccountPasswordActivity) {
            activity = (AccountPasswordActivity) getActivity();
        }
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
          R.layout.fragment_account_fragment_authentication, container, false);

        passwordView = (GridPasswordView) view.findViewById(R.id.passwordview);

        passwordView.setOnPasswordChangedListener(new AccountAuthInputCallback(this));

        TextView forgetPasswordText = (TextView) view.findViewById(R.id.forgetpassword);

        forgetPasswordText.setOnClickListener(this);

        return view;
    }

    public static Handler getHandler(
      AccountAuthenticationFragment accountAuthenticationFragment) {
        return accountAuthenticationFragment.handler;
    }


    public void setCloseSelf(boolean close) {
        closeSelf = close;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpassword:
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ForgetPayPasswordMainActivity in the
                // task and clears the activities above it.
                startActivity(
                  new Intent(getActivity(), ForgetPayPasswordMainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }




    private void submitPassword(String password){
        // Each call starts a new thread with this fragment and the entered text.
        new CheckPayPasswordThread(this,password).start();
    }





    private void postClearMessage() {
        Message message = handler.obtainMessage();
        // Uses what = 499, the same code the reset fragment posts to its own handler.
        message.what = 499;
        handler.sendMessage(message);
    }

}
