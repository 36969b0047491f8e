/*
 * Handles a tap on a row of the question popup. It shows the tapped text in the anchor view,
 * stores the passwordQuestionIndex from the same position in questionList through
 * setSelectedQuestion, and dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;

import java.util.List;

class QuestionItemClickListener implements AdapterView.OnItemClickListener{
	final QuestionPopupWindow popup;
	final View anchor;
	final List items;

	QuestionItemClickListener(QuestionPopupWindow popup, View anchor,
			List items) {
		super();
		this.popup = popup;
		this.anchor = anchor;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int mposition,
			long id) {
		((TextView) anchor).setText((CharSequence) items.get(mposition));
		// The click position indexes both items and questionList, so the two lists must be in the
		// same order and the anchor must be a TextView for the cast above.
		FindPasswordByQuestionActivity.setSelectedQuestion(popup.activity, popup.activity.questionList.get(mposition).get("passwordQuestionIndex").toString());
		popup.popupWindow.dismiss();
	}
	
}
