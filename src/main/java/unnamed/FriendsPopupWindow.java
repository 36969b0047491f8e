/*
 * Shows a drop-down list of friend doctor names under an anchor view. Each showPopup call inflates
 * a new layout and creates a new focusable PopupWindow as wide as the anchor. It fills that
 * window's ListView from the given list and attaches a FriendsPopupItemClickListener. That
 * listener writes the choice back to the activity and dismisses the window through the popupWindow
 * field.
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
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;

import java.util.List;

/**
 * 好友医生下拉列表弹窗
 *
 */
public class FriendsPopupWindow extends PopupWindow {
	

	final MyMessageActivity activity;
	// 下拉列表
	ListView listView;
	/**
	 * Replaced on each showPopup call; the item listener reaches the current window through this
	 * field to dismiss it.
	 */
	PopupWindow popupWindow;

	public FriendsPopupWindow(MyMessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 显示列表对话框
	 */
	public void showPopup(final View anchor, List<String> list) {

		// 一、设置UI
		View view = LayoutInflater.from(activity).inflate(
				R.layout.popup_doctor_names, null);
		// Width matches the anchor and height wraps the rows, and the final true makes the window
		// focusable.
		popupWindow = new PopupWindow(view, anchor.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		// An opaque white background, together with setOutsideTouchable below, lets a touch
		// outside the list dismiss the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(255,
				255, 255, 255)));
		popupWindow.setOutsideTouchable(true);
		// 二、初始化控件
        listView = (ListView) view.findViewById(R.id.list_view);
		// 设置list内容
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, R.layout.spinner_item, list);
		listView.setAdapter(adapter);
		// item项点击监听
		listView.setOnItemClickListener(new FriendsPopupItemClickListener(this,anchor,list));
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchor);
		}
	}
}
