/*
 * Sends a delete request for one gift entry in the background. It then posts the parsed response
 * to the fragment's handler as message 11, with the entry's list position in arg1, so
 * RegardGiftHandler can remove that row.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除条目线程，结果带上条目位置发回
 */
public class RegardGiftDeleteThread extends Thread {

	final RegardGiftMainFragment fragment;
	final HashMap params;
	final int position;

	public RegardGiftDeleteThread(RegardGiftMainFragment fragment, HashMap params, int position) {
		super();
		this.fragment = fragment;
		this.params = params;
		this.position = position;
	}

	@Override
	public void run() {
		HashMap param = new HashMap();
		// Caller parameters are copied into a new map first. The caller's map stays unchanged, and
		// resultType and token overwrite any keys of the same name.
		param.putAll(params);
		param.put("resultType", "json");
		param.put("token", PublicParams.token);
		String resultJson = ApiClient.postForm(fragment.getActivity(), "/api/member/expsTopUp/delete?", 
				param, null).toString();
		Map<String, Object> result = JsonUtil.jsonToMap(resultJson);
		Message hg = RegardGiftMainFragment.getHandler(fragment).obtainMessage();
		hg.what = 11;
		hg.arg1 = position;
		hg.obj = result;
		RegardGiftMainFragment.getHandler(fragment).sendMessage(hg);
	}

}
