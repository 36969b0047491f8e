/*
 * Applies a dropdown choice: it writes the chosen string into the anchor, updates
 * CallApplyActivity according to which view the popup was anchored to, and then closes the popup.
 * position must also be a valid index into rows, areas and slots, or times, depending on the
 * branch.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener
{
	final DropDownPopup popup;
	final View anchor;
	/**
	 * This is the list the popup displays, so items.get(position) is the tapped text, and its
	 * values must be CharSequence.
	 */
	final List items;

	PopupItemClickListener(DropDownPopup popup, View anchor, List items)
	{
		this.popup = popup;
		this.anchor = anchor;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		((TextView) anchor).setText((CharSequence) items.get(position));
		// Any anchor id not listed only gets its text set before the dismiss.
		switch (anchor.getId())
		{
			case R.id.callphone_apply_time:
				// Option i was built from rows.get(i), so this copies the chosen option's fee into
				// name and its telSEQ into phone. phone stays null until this branch runs, and
				// SubmitClickListener checks for that.
				popup.activity.name = CallApplyActivity.getRows(popup.activity).get(position).get("fee").toString();
				popup.activity.phone = CallApplyActivity.getRows(popup.activity).get(position).get("telSEQ").toString();
				// A missing consultDes shows an empty description instead of throwing.
				String description = CallApplyActivity.getRows(popup.activity).get(position).get("consultDes") == null ? "" : "" + CallApplyActivity.getRows(popup.activity).get(position).get("consultDes").toString();
				CallApplyActivity.getPriceView(popup.activity).setText(description);
				break;
			case R.id.callphone_apply_area:
				// Choosing a day also resets the date view to that day's first time: times
				// ["09:00","10:00"] gives "09:00", and a day with no times leaves it blank.
				CallApplyActivity.setSelectedIndex(popup.activity, position);
				String area = CallApplyActivity.getAreas(popup.activity).get(position).toString();
				CallApplyActivity.setTimes(popup.activity, JsonUtil.jsonToStringList(CallApplyActivity.getSlots(popup.activity).get(position).get(area).toString()));
				CallApplyActivity.getAreaView(popup.activity).setText(area);
				if (CallApplyActivity.getTimes(popup.activity).size() > 0)
					CallApplyActivity.getDateView(popup.activity).setText(CallApplyActivity.getTimes(popup.activity).get(0).toString());
				else
					CallApplyActivity.getDateView(popup.activity).setText("");
				break;
			case R.id.tv_study_prep:
				// times must already hold this index, loaded either by FeePopupListener or by a
				// day choice.
				CallApplyActivity.getDateView(popup.activity).setText(CallApplyActivity.getTimes(popup.activity).get(position).toString());
				break;
		}
		// Closes the window built by the most recent DropDownPopup.show call.
		popup.popupWindow.dismiss();
	}
}
