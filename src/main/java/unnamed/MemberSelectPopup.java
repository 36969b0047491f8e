/*
 * Shows a drop-down list of strings under an anchor view for FamApplyActivity. Each showPopup call
 * builds a new focusable PopupWindow as wide as the anchor and fills its ListView through an
 * ArrayAdapter. It also attaches a MemberSelectItemListener, which applies the picked row and
 * dismisses the popup.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.FamApplyActivity;

import java.util.List;

public class MemberSelectPopup extends PopupWindow {
	final FamApplyActivity activity;
	
	/**
	 * Replaced on each showPopup call; the item listener dismisses the popup through this field.
	 */
	PopupWindow listPopup;
	ListView listView;

	public MemberSelectPopup(FamApplyActivity fam) {
		activity = fam;
	}

	/**
	 * 在 anchor 下方显示列表弹窗
	 */
	public void showPopup(final View anchor, final List<String> list) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.pop_menu_group_listview, null);
		// Width follows the anchor, so the anchor must already be laid out for the popup to match
		// it.
		listPopup = new PopupWindow(view, anchor.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		listPopup.setFocusable(true);
		listPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		listPopup.setOutsideTouchable(true);
		listView = (ListView) view.findViewById(R.id.listview_group_menu);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				R.layout.simple_list_tv, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MemberSelectItemListener(this, anchor, list));

		// The popup was created just above, so this check passes on every call.
		if (!listPopup.isShowing()) {
			listPopup.showAsDropDown(anchor);
		}
	}

}
