/*
 * Entry screen of the wallet password flow. onCreate sets the layout and title bar, reads the
 * optional isCloseSelf extra and starts CheckHasPayPasswordThread with this activity. The public
 * showFragment takes whether a payment password exists: true shows AccountAuthenticationFragment,
 * false shows AccountResetPasswordFragment, both in content_container and tagged "Tag" plus the
 * class name. onActivityResult forwards results to currentFragment.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.AccountPasswordHandler;
import unnamed.CheckHasPayPasswordThread;
import unnamed.ToolbarUtils;

public class AccountPasswordActivity extends BaseActivity {

    /**
     * Only the authentication branch of showFragment assigns this, so results reach that fragment
     * alone and it stays null if only the reset fragment was shown.
     */
    Fragment currentFragment;

    private Map <String, Object> params;



    private final int requestCode = 10001;

    public boolean passwordSet = false;

    protected boolean closeSelf = false;

    /**
     * Built with this activity and exposed through getHandler.
     */
    private Handler handler = new AccountPasswordHandler(this);

    public static Map getParams(AccountPasswordActivity accountPasswordActivity) {
        return accountPasswordActivity.params;
    }

    public static Map setParams(AccountPasswordActivity accountPasswordActivity, Map params) {
        accountPasswordActivity.params = params;
        return params;
    }

    public static Handler getHandler(AccountPasswordActivity accountPasswordActivity) {
        return accountPasswordActivity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarUtils.initWindow(this, R.layout.activity_account_password);

        ToolbarUtils.setupTitleBar(this,
          "我的钱包", "back", "");

        Bundle bundle = getIntent().getExtras();
        // Defaults to false when the intent has no extras or no isCloseSelf key.
        if (bundle != null && bundle.containsKey("isCloseSelf")) {
            closeSelf = bundle.getBoolean("isCloseSelf");
        }
       // The check runs on every onCreate, including recreation.
       startBackgroundLoad();


    }


    public void showFragment(boolean hasPayPwd) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        if (hasPayPwd) {
            ToolbarUtils.setupTitleBar(
              this, "身份验证", "back", "");
            fragmentManager = this.getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Looks the fragment up by tag first, so recreation reuses the existing instance
            // instead of adding a second one.
            currentFragment =
              fragmentManager.findFragmentByTag("Tag" + AccountAuthenticationFragment.class.getName());
            if (currentFragment == null) {
                AccountAuthenticationFragment fragment = new AccountAuthenticationFragment();
                // The flag is set only on a newly made fragment; a reused one keeps its earlier
                // value.
                fragment.setCloseSelf(closeSelf);
                currentFragment = fragment;
            }
            // Replace swaps out whatever occupies the container. The commit allows state loss
            // because the check may return after the activity state is saved.
            fragmentTransaction.replace(
              R.id.content_container, currentFragment,
              "Tag" + AccountAuthenticationFragment.class.getName()).commitAllowingStateLoss();
        } else {
            ToolbarUtils.setupTitleBar(
              this, "设置安全密码", "back", "");
            fragmentManager = this.getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            AccountResetPasswordFragment fragment =
              (AccountResetPasswordFragment) fragmentManager.findFragmentByTag(
                "Tag" + AccountResetPasswordFragment.class.getName());
            if (fragment == null) {
                fragment = new AccountResetPasswordFragment();
            }
            // Unlike the other branch, the flag is applied to both found and new reset fragments.
            fragment.setCloseSelf(closeSelf);
            fragmentTransaction.replace(
              R.id.content_container, fragment,
              "Tag" + AccountResetPasswordFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    private void startBackgroundLoad() {
       new CheckHasPayPasswordThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity receives results first, then hands them to the authentication fragment.
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

}
