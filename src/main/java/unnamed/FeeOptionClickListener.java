/*
 * Handles a tap on a row of the fee popup built by FeeOptionPopup. It writes the chosen option
 * text into the anchor view, stores that row's fee and picSEQ on PicApplyActivity, shows its
 * consultDes in the title view, and then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

import java.util.List;

class FeeOptionClickListener implements AdapterView.OnItemClickListener {

    /**
     * Gives access to both the owning activity and the popup window that must be closed after a
     * pick.
     */
    final FeeOptionPopup popup;
    /**
     * The view the popup was dropped from; it is cast to TextView, so it must be one.
     */
    final View anchorView;
    final List options;

    FeeOptionClickListener(FeeOptionPopup feeOptionPopup, View v, List options) {
        super();
        popup = feeOptionPopup;
        anchorView=v;
        this.options=options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) anchorView).setText((CharSequence) options.get(position));
        // The same position indexes the option strings and the activity's item list, so both must
        // be in the same order. PicApplyHandler builds the options in item order. The fee becomes
        // extra and picSEQ becomes content, which SubmitClickListener2 requires to be non-null.
        popup.activity.extra = PicApplyActivity.getItems(popup.activity).get(position).get("fee").toString();
        popup.activity.content = PicApplyActivity.getItems(popup.activity).get(position).get("picSEQ").toString();
        String strCon = "";
        // A missing consultDes leaves the title empty instead of showing the text "null".
        if (PicApplyActivity.getItems(popup.activity).get(position).get("consultDes") == null) {
            strCon = "";
        } else {
            strCon += PicApplyActivity.getItems(popup.activity).get(position).get("consultDes").toString();
        }
        PicApplyActivity.getTitleView(popup.activity).setText(strCon);
        // The inner popupWindow is dismissed, not this listener's outer FeeOptionPopup.
        popup.popupWindow.dismiss();
    }
}
