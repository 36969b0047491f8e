/*
 * Opens CaseShootActivity for the tapped upload-list row, passing the record's id in a Bundle
 * under the key id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

// UploadListFragment List Item点击进入CaseShootActivity
public class UploadItemClickListener implements AdapterView.OnItemClickListener {
	final UploadListFragment fragment;

	public UploadItemClickListener(UploadListFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The view's position is shifted down by one to index the upload items, with 0 clamped:
		// position 3 reads item 2, and positions 0 and 1 both read item 0.
		int mPosition = position > 0 ? position - 1 : 0;
		Logger.log("", "onItemClick position-1 = mPosition = " + mPosition);
		String caseInfoId = UploadListFragment.getUploadItems().get(mPosition).id;
		//在bundle中放上病历的信息id
		final Bundle info = new Bundle();
		info.putString("id", caseInfoId);
		
		fragment.startActivity(new Intent(fragment.getActivity(), CaseShootActivity.class).putExtras(info));
	}
}
