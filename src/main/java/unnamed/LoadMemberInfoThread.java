/*
 * Worker thread that requests the logged-in member's profile with the current PublicParams token.
 * It delivers the parsed reply to MineFragment's handler as message 10001, where the nickname,
 * avatar and phone are cached and shown.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadMemberInfoThread extends Thread
{

	public LoadMemberInfoThread(final MineFragment mineFragment )
	{
		super();
		fragment = mineFragment;
	}

	@Override
	public void run()
	{
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("resultType", "json");
		hashMap.put("token", PublicParams.token);
		final Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/info/infoList?", hashMap, null).toString());
		Message message = MineFragment.getHandler(fragment).obtainMessage();
		message.obj = dataMap;
		// what is set after obj; the order doesn't matter, since nothing is sent until
		// sendMessage.
		message.what = 10001;
		MineFragment.getHandler(fragment).sendMessage(message);
	}

	final MineFragment fragment;
}
