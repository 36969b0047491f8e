/*
 * Checks an entered pay password on a background thread. It posts the password as a form field to
 * the check endpoint, with token and resultType in the query string, and parses the JSON reply. It
 * then hides the soft keyboard from the fragment's password view and delivers the map as code 501
 * to the fragment's handler, which AccountAuthHandler interprets.
 */
package unnamed;

import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.brarevik.yimi.patient.ui.mine.AccountAuthenticationFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CheckPayPasswordThread extends Thread {
    final AccountAuthenticationFragment fragment;
    /**
     * The password as typed, sent unchanged in the payPassword field.
     */
    final String password;

    public CheckPayPasswordThread(AccountAuthenticationFragment accountAuthenticationFragment, String password) {
        this.fragment =accountAuthenticationFragment;
        this.password=password;
    }

    @Override
    public void run() {
        Object result;

        Map<String, String> map = new HashMap<String, String>();

        map.put("payPassword", password);
        String url = "/api/common/checkPayPassword/check?resultType=json&token=" + PublicParams.token;

        result = ApiClient.postForm(fragment.getActivity(),
                url, map, null);
        Map<String, Object> jsonMap = JsonUtil.jsonToMap(result.toString());
        // 将结果放入handler对象
        Message msg = AccountAuthenticationFragment.getHandler(fragment).obtainMessage();
        msg.what = 501;
        msg.obj = jsonMap;
        // 尝试除去键盘
        final InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(fragment.getActivity().INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the message is sent, so it is dismissed whatever retCode
        // the reply carries.
        inputManager.hideSoftInputFromWindow(AccountAuthenticationFragment.getPasswordView(fragment).getWindowToken(), 0);
        AccountAuthenticationFragment.getHandler(fragment).sendMessage(msg);
    }
}
