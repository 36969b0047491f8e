/*
 * Handles UI-thread messages for the account authentication fragment. Code 499 clears its password
 * view. Code 501 carries the parsed server reply to a pay-password check, which becomes a toast
 * followed by one of three outcomes: a cleared input, a closed activity, or a swap to the
 * fragment's main fragment. The reply map is read for retCode and, optionally, retMsg; a non-empty
 * server message always replaces the default text of a branch.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.ui.mine.AccountAuthenticationFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class AccountAuthHandler extends Handler{
    /**
     * Every branch reaches the activity, views and fragment manager through this fragment, and
     * getActivity() is called with no null check.
     */
    final AccountAuthenticationFragment fragment;

    public AccountAuthHandler(AccountAuthenticationFragment accountAuthenticationFragment) {
        this.fragment = accountAuthenticationFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 499:
                AccountAuthenticationFragment.getPasswordView(fragment).clear();
                break;
            case 501:

                // returnMsg stays empty unless the map holds a non-null retMsg, and that empty
                // string is what lets each branch below put in its own default text.
                String returnMsg = "";
                // 返回数据
                if (((Map<String, Object>) msg.obj).get("retMsg") == null) {
                    returnMsg = "";

                } else {
                    returnMsg = ((Map<String, Object>) msg.obj).get("retMsg").toString();
                }
                // retCode is compared with boxed Integers through equals, so a value parsed as
                // another numeric type (for example 0L or 0.0) matches none of the three branches
                // and nothing is shown.
                if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
                    if (returnMsg.isEmpty()) {
                        returnMsg = PublicParams.accountVerifyFailedMsg;
                    }
                    AppUtil.showToast(fragment.getActivity(), returnMsg);
                    // On failure the fragment posts a clear message back, so the password view is
                    // emptied for another try.
                    AccountAuthenticationFragment.postClearMessage(fragment);

                } else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
                    if (returnMsg.isEmpty()) {
                        returnMsg = PublicParams.accountVerifySuccessMsg;
                    }
                    AppUtil.showToast(fragment.getActivity(), returnMsg);
                    // With closeSelf set, success is reported to the calling activity as RESULT_OK
                    // and that activity finishes. Otherwise the title bar is reset with a back
                    // button, and the main fragment replaces this one in content_container under a
                    // tag built from the authentication fragment's class name.
                    if (AccountAuthenticationFragment.isCloseSelf(fragment)) {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    } else {
                        ToolbarUtils.setupTitleBar(fragment.getActivity(), "我的钱包", "back", "");
                        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                        ft.replace(R.id.content_container, AccountAuthenticationFragment.getMainFragment(fragment), "Tag" + AccountAuthenticationFragment.class.getName());
                        ft.commit();
                    }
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
