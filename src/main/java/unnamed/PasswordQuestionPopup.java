/*
 * Shows a dropdown list of password questions under an anchor view. Each showQuestionList call
 * inflates a new content view and a new PopupWindow held in popupWindow; this object itself is
 * never shown. The strings are bound through an ArrayAdapter, and taps go to
 * PasswordQuestionItemClickListener, which reads activity and popupWindow from here.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.List;

/**
 * 密码问题列表
 */
public class PasswordQuestionPopup extends PopupWindow
{
  final FindPayPasswordByQuestionActivity activity;
  protected PopupWindow popupWindow;
  protected ListView questionList;

  public PasswordQuestionPopup(FindPayPasswordByQuestionActivity activity)
  {
    this.activity = activity;
  }

  public void showQuestionList(View anchorView, List<String> items)
  {
    View contentView = LayoutInflater.from(this.activity).inflate(R.layout.list_activity, null);
    // Width matches the anchor view so the list lines up directly beneath it.
    this.popupWindow = new PopupWindow(contentView, anchorView.getWidth(), -2, 
      true);

    this.popupWindow.setFocusable(true);
    // Opaque white background; together with setOutsideTouchable, a tap outside the list closes
    // the window.
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 
      255, 255)));

    this.popupWindow.setOutsideTouchable(true);

    this.questionList = ((ListView)contentView.findViewById(R.id.listView1));
    this.questionList.setAdapter(new ArrayAdapter(this.activity, R.layout.spinner_itme, 
      items));

    this.questionList.setOnItemClickListener(new PasswordQuestionItemClickListener(this, 
      anchorView, items));

    // The window was created just above, so it is not yet showing and this branch runs on every
    // call.
    if (!this.popupWindow.isShowing())
      this.popupWindow.showAsDropDown(anchorView);
  }
}
