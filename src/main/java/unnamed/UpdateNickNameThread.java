/*
 * Worker thread that sends the activity's pending nickname with the current token to the nickname
 * update endpoint. It posts the parsed reply as message 10001, whose success path writes that same
 * pending name to the view and caches.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickNameThread extends Thread
{

	public UpdateNickNameThread(MyInformationShowActivity myInformationShowActivity)
	{
		super();
		activity = myInformationShowActivity;
	}

	@Override
    public void run()
    {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("resultType", "json");
        hashMap.put("token", PublicParams.token);
        // The pending name is read when run starts, so SaveFieldClickListener must have set it
        // before the thread is started.
        hashMap.put("nickName", MyInformationShowActivity.getPendingName(activity));
        final Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/nickNameUpdate?", hashMap, null).toString());
        final Message message = MyInformationShowActivity.getHandler(activity).obtainMessage();
        // This prints the Message before obj and what are set, so the output shows an empty
        // message.
        System.out.print(message+"这是昵称昵称~~~~~~");
        message.obj = dataMap;
        message.what = 10001;
        MyInformationShowActivity.getHandler(activity).sendMessage(message);
    }

	final MyInformationShowActivity activity;
}
