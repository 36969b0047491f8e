/*
 * Opens the input screen for the tapped diagnosis record, passing its id in a Bundle under the key
 * "id".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

public class DiagnosisRecordItemClickListener implements AdapterView.OnItemClickListener {

    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordItemClickListener(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The position is shifted down by one to index the item list, so position 3 opens item 2
        // and position 0 is clamped to item 0.
        int mPosition = position > 0 ? position - 1 : 0;
        Logger.log("", "onItemClick position-1 = mPosition = " + mPosition);
        Bundle b = new Bundle();
        b.putString("id", DiagnosisRecordFragment.getMessageItems().get(mPosition).id);

        fragment.startActivity(new Intent(fragment.getActivity(), DiagnosisInputActivity.class).putExtras(b));

    }

}
