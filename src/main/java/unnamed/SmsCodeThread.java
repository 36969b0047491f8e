/*
 * Asks the server to send an SMS verification code to the fragment's phone number and reports the
 * reply to the UI handler as message 10002. The same thread then waits and sends message 10003,
 * which makes the handler re-enable the verify-code button. The thread therefore stays alive for
 * the whole wait.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeThread extends Thread
{
    final BookBedMainFragment fragment;

    public SmsCodeThread(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        HashMap<String,String> urlParams = new HashMap<String ,String >();
        urlParams.put("resultType", "json");
        urlParams.put("token", PublicParams.token);
        urlParams.put("phone", BookBedMainFragment.getPhoneNumber(fragment));
        Map tempMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/bedApply/sendSmsVerifyCode?", urlParams, null).toString());
        Message msg = BookBedMainFragment.getUiHandler(fragment).obtainMessage();
        msg.what = 10002;
        msg.obj = tempMap;
        BookBedMainFragment.getUiHandler(fragment).sendMessage(msg);

        // keep the verify-code button disabled for 60 seconds
        try
        {
            sleep(60000L);
        }
        catch  (Exception ex)
        {
            // An interrupted sleep is only logged, and execution continues to the next message.
            ex.printStackTrace();
        }

        // Sent even when the sleep ends early, in which case the button comes back before the full
        // wait.
        Message msg2 = BookBedMainFragment.getUiHandler(fragment).obtainMessage();
        msg2.what = 10003;
        BookBedMainFragment.getUiHandler(fragment).sendMessage(msg2);
    }
}
