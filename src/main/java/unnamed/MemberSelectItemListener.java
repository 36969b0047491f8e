/*
 * Handles a pick in MemberSelectPopup's list. It writes the chosen label into the anchor text view
 * and copies that row's cltFamID, serviceDes, serviceFee and serviceNum from the activity's
 * pendingList into the activity and its fragment, then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class MemberSelectItemListener implements AdapterView.OnItemClickListener{
	final MemberSelectPopup owner;
	final View anchor;
	final List items;
	
	MemberSelectItemListener(MemberSelectPopup popup, View anch, List list)	{
		owner = popup;
		anchor = anch;
		items = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((TextView) anchor).setText((CharSequence) items.get(position));
		// 记录选中的服务项目id
		owner.activity.applyInfo = owner.activity.pendingList.get(position).get("cltFamID").toString();
		// 获得服务描述
		String serviceDes = "";
		// A missing serviceDes leaves the description text empty.
		if (null != owner.activity.pendingList.get(position).get("serviceDes"))
			serviceDes += owner.activity.pendingList.get(position).get("serviceDes")
					.toString();
		// The position indexes both the label list and pendingList, so both must list the same
		// services in the same order.
		owner.activity.fragment.secondOptionView.setText(serviceDes);
		// 获得服务费用
		owner.activity.remark = owner.activity.pendingList.get(position).get("serviceFee").toString();
		// 初始申请项目多选提示
		owner.activity.selectCount = Integer.parseInt(owner.activity.pendingList.get(position).get("serviceNum").toString());
		
		// Dismisses the list popup built in showPopup, not the MemberSelectPopup window itself.
		owner.listPopup.dismiss();
	}
}
