/*
 * Worker thread that fetches e-card details for one member and posts the parsed reply to
 * MineFragment's handler as message 1006. The token comes from PublicParams at run time, and the
 * member ID is fixed when the thread is constructed.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadECardInfoThread extends Thread
{

	@Override
	public void run()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("resultType", "json");
		hashMap.put("token", PublicParams.token);
		hashMap.put("memberID", this.memberId);
		// The path ends in "?" and resultType is sent as a form field, not as a query parameter.
		Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(LoadECardInfoThread.this.fragment.getActivity(), "/api/common/eCard/ecardInfo?", hashMap, null).toString());
		Message message = MineFragment.getHandler(LoadECardInfoThread.this.fragment).obtainMessage();
		// 1006 makes MineFragmentHandler clear the e-card loading flag and show or report the
		// result.
		message.what = 1006;
		message.obj = dataMap;
		MineFragment.getHandler(LoadECardInfoThread.this.fragment).sendMessage(message);
	}

	public LoadECardInfoThread(MineFragment mineFragment, String memberID)
	{
		super();
		this.fragment = mineFragment;
		this.memberId = memberID;
	}

	final String memberId;
	final MineFragment fragment;
}
