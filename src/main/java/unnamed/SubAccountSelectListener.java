/*
 * Turns a tap in the sub-account dialog into a switch request. The selected row's friendsID
 * becomes the memberID sent through SettingFragment.switchSubAccount.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.setting.SettingFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubAccountSelectListener implements OnItemClickCallback2
{
	final SettingFragment fragment;
	final List list;

	public SubAccountSelectListener(SettingFragment fragment,
			List list)
	{
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void onItemSelected(int position)
	{
		// position indexes the list of maps given at construction, so it must fall within that
		// list's bounds.
		String memberID = ((Map) list.get(position)).get("friendsID").toString();

		HashMap<String, String> loginData = new HashMap<String, String>();
		loginData.put("memberID", memberID);
		SettingFragment.switchSubAccount(fragment, loginData);
	}
}
