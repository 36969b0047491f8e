/*
 * Shows a list of strings in a dropdown under a CallApplyActivity view and passes the chosen row
 * to PopupItemClickListener. Each show call builds a new PopupWindow as wide as the anchor and
 * keeps it in popupWindow, which the item listener dismisses after a choice. listView and
 * popupWindow are replaced on every call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

import java.util.List;

public class DropDownPopup extends PopupWindow
{
	final CallApplyActivity activity;
	PopupWindow popupWindow;
	ListView listView;

	public DropDownPopup(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void show(View v, List<String> options)
	{
		View popupView = LayoutInflater.from(activity).inflate(R.layout.dropdown_popup, null);
		// The final true makes the window focusable, and together with the outside-touch flag and
		// the background set below, a tap outside the window closes it.
		popupWindow = new PopupWindow(popupView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));
		popupWindow.setOutsideTouchable(true);

		listView = (ListView) popupView.findViewById(R.id.listview_dropdown);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.item_text_black, options);
		listView.setAdapter(adapter);

		// The listener receives the same anchor and options list, so the tapped position maps to
		// options.get(position).
		listView.setOnItemClickListener(new PopupItemClickListener(this, v, options));

		if (!popupWindow.isShowing())
			popupWindow.showAsDropDown(v);
	}
}
