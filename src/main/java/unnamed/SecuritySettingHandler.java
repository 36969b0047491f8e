/*
 * Applies the results that the background request threads post back to the security settings
 * screen, on this handler's looper thread. message.what selects the operation. For 10001 to 10008,
 * obj is the parsed JSON map: retCode 0 shows retMsg in a toast and retCode 1 updates the screen.
 * Codes 10009 and 10010 carry no map and only re-enable the phone or email send-code button after
 * the sender's 60-second sleep.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecuritySettingHandler extends Handler {

    final SecuritySettingActivity activity;
    public SecuritySettingHandler(SecuritySettingActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 10001://修改用户名
                // retCode is compared with equals against the boxed ints 0 and 1, so the map must
                // hold it as an Integer. A missing retCode throws, and any other value falls
                // through with no toast.
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    // userName comes from the entry UpdateUserNameThread put into the map with the
                    // requested name.
                    String userName = ((Map) message.obj).get("userName").toString();
                    AppPrefs.setUserName(userName);
                    SecuritySettingActivity.getUserNameText(activity).setText(userName);
                    AppUtil.showToast(activity, "修改用户名成功");
                }
                break;
            case 10002://修改手机号
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    // UpdatePhoneThread adds phoneNumber after parsing, so this shows the number
                    // the user typed.
                    SecuritySettingActivity.getPhoneText(activity).setText(((Map) message.obj).get("phoneNumber").toString());
                    AppUtil.showToast(activity, "修改手机号成功");
                }
                break;
            case 10003://发送手机验证码
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                    // On failure the send button is enabled at once so the user can retry. The
                    // later 10009 just enables it again.
                    SecuritySettingActivity.getVerifyPhoneButton(activity).setEnabled(true);
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    AppUtil.showToast(activity, "发送验证码成功，请注意查收");
                    // On success the button stays disabled until SendPhoneCodeThread2 posts 10009
                    // about 60 seconds later.
                    SecuritySettingActivity.getVerifyPhoneButton(activity).setEnabled(false);
                }
                break;
            case 10004://修改邮箱
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    AppUtil.showToast(activity, "修改邮箱成功");
                    // emailAddress is the address UpdateEmailThread put into the map.
                    SecuritySettingActivity.getEmailText(activity).setText(((Map) message.obj).get("emailAddress").toString());
                }
                break;
            case 10005://发送邮箱验证码
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                    // Same failure handling as 10003: the email send button comes back
                    // immediately.
                    SecuritySettingActivity.getVerifyEmailButton(activity).setEnabled(true);
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    AppUtil.showToast(activity, "发送成功，请到邮箱查看验证码");
                    // Stays disabled until SendEmailCodeThread2 posts 10010 after its 60-second
                    // sleep.
                    SecuritySettingActivity.getVerifyEmailButton(activity).setEnabled(false);
                }
                break;
            case 10006://修改网站预留信息
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    // webReservation is the text UpdateWebReservationThread added to the map.
                    SecuritySettingActivity.getReservationText(activity).setText(((Map) message.obj).get("webReservation").toString());
                    AppUtil.showToast(activity, "修改网站预留信息成功");
                }
                break;
            case 10007://设置密保问题答案
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    // Success puts a fixed "set" marker on the label and shows no toast.
                    SecuritySettingActivity.getQuestionText(activity).setText("已设置");
                }
                break;
            case 10008://获取可选的密保问题
                if(((Map) message.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
                }
                else if(((Map) message.obj).get("retCode").equals(1))
                {
                    // data is turned back into a string and reparsed into a list of maps, each
                    // expected to hold a question entry.
                    List<Map<String, Object>> dataList = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
                    // A fresh list replaces the old one, so fetching again doesn't append
                    // duplicates.
                    SecuritySettingActivity.setQuestionList(activity, new ArrayList<String>());
                    String question;
                    for(Map<String, Object> data : dataList)
                    {
                        question = data.get("question").toString();
                        SecuritySettingActivity.getQuestionList(activity).add(question);
                    }
                    SecuritySettingActivity.refreshQuestionSpinners(activity);
                }
                break;
            case 10009:
                SecuritySettingActivity.getVerifyPhoneButton(activity).setEnabled(true);
                break;
            case 10010:
                SecuritySettingActivity.getVerifyEmailButton(activity).setEnabled(true);
                break;
            default:
                break;
        }
    }


}
