/*
 * Shows a list of question strings as a dropdown under an anchor view. showQuestions inflates the
 * puplist layout into a new inner PopupWindow as wide as the anchor and binds the items through an
 * ArrayAdapter. It also attaches a QuestionItemClickListener, which reads activity and popupWindow
 * from this object to store the choice and dismiss the window.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;

import java.util.List;

public class QuestionPopupWindow extends PopupWindow {
	final FindPasswordByQuestionActivity activity;
	protected PopupWindow popupWindow;
	protected ListView listView;

	public QuestionPopupWindow(FindPasswordByQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	public void showQuestions(View anchor, List<String> items) {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.puplist, null);
		// Each call creates a new inner window and stores it in popupWindow, which is the one the
		// item listener later dismisses.
		popupWindow = new PopupWindow(contentView, anchor.getWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
		// The white background is set together with setOutsideTouchable so that a touch outside
		// the dropdown closes it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(255,
				255, 255, 255)));
		popupWindow.setOutsideTouchable(true);
		listView = (ListView) contentView
				.findViewById(R.id.lv_in_popup);

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
				R.layout.text_popup_item, items);
		listView.setAdapter(arrayAdapter);

		listView.setOnItemClickListener(new QuestionItemClickListener(this, anchor, items));
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchor);
		}
	}
}
