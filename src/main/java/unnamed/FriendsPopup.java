/*
 * Builds and shows a drop-down list of friend names under an anchor view on the gift screen. Each
 * showDropDown call inflates a new popup window, keeps it in popup and fills its list with the
 * given names. It also wires FriendItemClickListener3, which sets the selected friend and
 * dismisses that same popup.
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
import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;

import java.util.List;

public class FriendsPopup extends PopupWindow {
   final ChooseDoctorActivity activity;
   PopupWindow popup;
   ListView listView;


   public FriendsPopup(ChooseDoctorActivity activity) {
      this.activity = activity;
   }

   public void showDropDown(View anchor, List<String> items) {
      View popupView = LayoutInflater.from(this.activity).inflate(R.layout.list_activity, null);
      // The width matches the anchor, -2 is WRAP_CONTENT for the height, and the final true makes
      // the window focusable.
      this.popup = new PopupWindow(popupView, anchor.getWidth(), -2, true);
      this.popup.setFocusable(true);
      // An opaque white background is set; together with outside-touchable, a tap outside the list
      // closes the popup.
      this.popup.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
      this.popup.setOutsideTouchable(true);
      this.listView = (ListView) popupView.findViewById(R.id.listView1);
      this.listView.setAdapter(new ArrayAdapter(this.activity, R.layout.spinner_itme, items));
      this.listView.setOnItemClickListener(new FriendItemClickListener3(this, anchor, items));
      if (!this.popup.isShowing()) {
         this.popup.showAsDropDown(anchor);
      }
   }
}
