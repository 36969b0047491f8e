/*
 * Shows a drop-down list of fee options under an anchor view for PicApplyActivity. Each show call
 * inflates the option layout, builds a new PopupWindow as wide as the anchor, and fills its list
 * from the given strings. It then attaches a FeeOptionClickListener, which reads the activity and
 * the popupWindow field back from this object.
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
import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

import java.util.List;

public class FeeOptionPopup extends PopupWindow {
    /**
     * This inner window is the one actually shown and dismissed. The PopupWindow this class
     * extends is never displayed here.
     */
    PopupWindow popupWindow;
    ListView listView;
    final PicApplyActivity activity;

    public FeeOptionPopup(PicApplyActivity activity) {
        super();
        this.activity = activity;
    }

    public void show(View v, List<String> options) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout
                .doctor_consult_apply_mail_popup_option, null);
        // The width is taken from the anchor's current width, so the anchor must already be laid
        // out. The final argument makes the window focusable.
        popupWindow = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // An opaque white background together with outside touchable lets a tap outside the list
        // close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));
        popupWindow.setOutsideTouchable(true);
        listView = (ListView) contentView.findViewById(R.id.doctor_consult_apply_mail_popup_option_list);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout
                .doctor_consult_apply_mail_popup_option_item, options));
        // The listener gets the same anchor and options, so it can put the chosen string back into
        // the anchor.
        listView.setOnItemClickListener(new FeeOptionClickListener(this, v, options));
        if (!popupWindow.isShowing())
            popupWindow.showAsDropDown(v);
    }
}
