/*
 * Handles a tap in the question popup: shows the chosen question on the anchor view, stores that
 * question's passwordQuestionIndex on the activity for ResetPasswordByQuestionThread, then closes
 * the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.List;

/**
 * 密码问题项目点击事件
 */
class PasswordQuestionItemClickListener implements AdapterView.OnItemClickListener
{
  PasswordQuestionItemClickListener(PasswordQuestionPopup popup, View anchorView, List items)
  {
    this.popup = popup;
    this.anchorView = anchorView;
    this.items = items;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ((TextView)this.anchorView).setText((CharSequence)this.items.get(position));
    // Relies on items and activity.questions sharing order, as FindPayPasswordByQuestionHandler
    // builds them, so position 2 reads questions[2].
    FindPayPasswordByQuestionActivity.setSelectedQuestion(this.popup.activity, 
      this.popup.activity.questions.get(position).get("passwordQuestionIndex")
      .toString());
    // Closes the inner popupWindow field, the one actually shown, not the PasswordQuestionPopup
    // object.
    this.popup.popupWindow.dismiss();
  }

  final PasswordQuestionPopup popup;
  final View anchorView;
  final List items;
}
