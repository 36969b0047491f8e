/*
 * Gathers the family application from FamApplyActivity: the selected member IDs, the checked
 * service IDs, the chosen consult item and the fragment's description. It posts them to the
 * famSave endpoint on this thread and sends the parsed reply to the activity's handler with what
 * set to 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FamApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FamApplySaveThread extends Thread {
	final FamApplyActivity activity;

	public FamApplySaveThread(FamApplyActivity famApplyActivity) {
		activity = famApplyActivity;
	}

	@Override
	public void run() {
		// 选中的家庭成员
		String membersId = "";
		// Each memberID is prefixed with a comma. For example, members 3 and 7 give ",3,7", and
		// cutting the first character leaves "3,7".
		for (int i = 0; i < activity.selectedMembers.size(); i++)
			membersId += ","
					+ activity.selectedMembers.get(i).get("memberID");
		membersId = membersId.substring(1);
		// 选中的服务项目
		String permitOrNot = activity.checkedIds.toString().substring(1);
		// Together with the preceding substring, this cuts the first and last characters and
		// removes spaces. A string form of "[1, 2]" ends as "1,2".
		permitOrNot = permitOrNot.substring(0, permitOrNot.length() - 1)
				.replaceAll(" ", "");

		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("docID", activity.doctorId);
		params.put("consultID", activity.applyInfo);
		params.put("refferal", "");
		params.put("membersID", membersId);
		params.put("permitOrNot", permitOrNot);
		params.put("notes", activity.fragment.getDescription());

		String url = "/api/member/consultApply/famSave?";
		Object ob = ApiClient.postForm(activity, url, params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		Message msg = activity.getHandler().obtainMessage();
		msg.what = 10001;
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}
}
