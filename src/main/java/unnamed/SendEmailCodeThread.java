/*
 * Requests an email verify code on its own thread and posts the parsed reply as message 10000. It
 * then sleeps 60 seconds and posts 10002, so FindPayPasswordByEmailHandler re-enables the send
 * button that it disabled on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取邮箱验证码子线程类
 */
class SendEmailCodeThread extends Thread
{
  SendEmailCodeThread(SendEmailCodeListener listener)
  {
    this.listener = listener;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("resultType", "json");
    params.put("clientID", "1");
    params.put("clientSecret", "YOUR_CLIENT_SECRET");
    // The address is the email input that SendEmailCodeListener stored through setVerifyCode.
    params.put("email", FindPayPasswordByEmailActivity.getVerifyCode(this.listener.activity));
    String responseString = ApiClient.postForm(
      this.listener.activity, 
      "/api/common/userSet/sendVerifyToEmail?", 
      params, 
      null).toString();
    Map responseMap = JsonUtil.jsonToMap(
      responseString);
    Message msg = 
      FindPayPasswordByEmailActivity.getHandler(this.listener.activity).obtainMessage();
    msg.what = 10000;
    msg.obj = responseMap;
    FindPayPasswordByEmailActivity.getHandler(this.listener.activity).sendMessage(msg);
    try
    {
      // 60000 ms is the wait before the send button comes back; if interrupted, the trace is
      // printed and 10002 is sent at once.
      Thread.sleep(60000L);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // A new Message is obtained because the first one was handed to the handler's queue.
    msg = FindPayPasswordByEmailActivity.getHandler(this.listener.activity).obtainMessage();
    msg.what = 10002;
    FindPayPasswordByEmailActivity.getHandler(this.listener.activity).sendMessage(msg);
  }

  final SendEmailCodeListener listener;
}
