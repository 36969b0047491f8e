/*
 * A container fragment with three tabs, each backed by one child fragment in a list built once in
 * onCreate. setRetainInstance keeps the fragment and its list across configuration changes. Each
 * onCreateView restores the tab index from saved state, checks the matching radio button and
 * builds a new TabFragmentSwitcher from the list, the container id, the radio group and that
 * index. onSaveInstanceState writes the index back.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabFragmentSwitcher;

public class CaseHistoryFragment extends Fragment {

	/**
	 * The list order defines the tab indices used by selectTab and the switcher.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	// 选中的标签索引
	private int currentIndex = 0;
	// 视图是否已创建
	private boolean viewCreated = true;

	private View rootView;
	private Activity activity;
	private RadioGroup tabGroup;
	private RadioButton tabBaseInfo;
	private RadioButton tabDiagnosis;
	private RadioButton tabUpload;
	public TabFragmentSwitcher tabManager;

	public CaseHistoryFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 配置变化时fragment不重建
		setRetainInstance(true);
		// Index 0 is basic info, 1 is diagnosis records and 2 is the upload list, matching the
		// radio cases in selectTab.
		fragments.add(new BaseInfoFragment());
		fragments.add(new DiagnosisRecordFragment());
		fragments.add(new UploadListFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.moudle_casehistory_fragment, container, false);
		activity = getActivity();
		tabGroup = (RadioGroup) rootView.findViewById(R.id.case_history_radio_group);
		tabBaseInfo = (RadioButton) rootView.findViewById(R.id.case_history_base_info);
		tabDiagnosis = (RadioButton) rootView.findViewById(R.id.case_history_diagnosis_record);
		tabUpload = (RadioButton) rootView.findViewById(R.id.case_history_upload_list);
		// The saved index is read only when there is saved state, and defaults to 0 if the key is
		// missing.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("index", 0);
		}
		// The button is checked before the switcher is built, and the switcher receives the same
		// index.
		selectTab(currentIndex);

		// A new switcher is built on every view creation, replacing the one made for the previous
		// view.
		tabManager = new TabFragmentSwitcher(this, fragments,
				R.id.case_history_container, tabGroup, currentIndex);

		viewCreated = true;
		Log.i("", "onCreateView();");
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the index is saved; onCreateView reads it back under the same "index" key.
		outState.putInt("index", currentIndex);
	}

	public TabFragmentSwitcher getTabManager() {
		return tabManager;
	}

	/**
	 * Indices outside 0 to 2 leave every button unchecked.
	 */
	private void selectTab(int index) {
		switch (index) {
			case 0:
				tabBaseInfo.setChecked(true);
				break;
			case 1:
				tabDiagnosis.setChecked(true);
				break;
			case 2:
				tabUpload.setChecked(true);
				break;
			default:
				break;
		}
	}

}
