/*
 * Shows a searchable list of diseases and reports the tapped one's id and name to a registered
 * callback. A caller hands in the list with setDiseaseList, either before or after the view
 * exists, and either path ends with an adapter built from the same list and selection flags. The
 * search button, handler and static accessors are tied to this instance, and the accessors give
 * outside code access to the private list, filtered list, handler and search field.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DiseaseChooseCallback;
import unnamed.DiseaseListAdapter;
import unnamed.DiseaseSearchClickListener;
import unnamed.DiseaseSearchHandler;

public class DiseaseChooseListFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Rows are maps keyed by "id" and "dieaseName"; it holds whatever the last setDiseaseList call
	 * passed, and is null before that call.
	 */
	private List<Map<String, Object>> diseaseList;// 显示用的病情
	private DiseaseListAdapter adapter;
	/**
	 * Parallel to diseaseList: entry i marks whether row i is preselected.
	 */
	private List<Boolean> selectedFlags;// 多选列表选中标志
	private EditText searchEditText;
	private Button searchButton;
	private ListView listView;
	private DiseaseChooseCallback selectionListener;
	private List<Map<String, Object>> filteredList;
	private Handler handler = new DiseaseSearchHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The local view shadows the listView field, so the field is reached through this.listView
		// below.
		View listView = inflater.inflate(R.layout.listview_layout, container, false);
		searchEditText = (EditText) listView.findViewById(R.id.et_search_key);
		searchButton = (Button) listView.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new DiseaseSearchClickListener(this));
		this.listView = (ListView) listView.findViewById(R.id.case_history_list);
		// If setDiseaseList has not run yet, the adapter gets null for both lists; a later
		// setDiseaseList call replaces this adapter.
		adapter = new DiseaseListAdapter(getActivity(), diseaseList, selectedFlags);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
		return listView;
	}

	/**
	 * 设置病情列表。如果不传selectedIds,则可以设置为空字符串""
	 * 
	 * @param checkedList
	 *            病情数组
	 * @param selectedIds
	 *            预选的值
	 */
	public void setDiseaseList(List<Map<String, Object>> checkedList, String selectedIds) {
		diseaseList = checkedList;
		selectedFlags = new ArrayList<Boolean>();
		for (int i = 0; i < checkedList.size(); i++) {
			if (selectedIds.equals(String.valueOf(checkedList.get(i).get("id")))) {
				selectedFlags.add(true);
			} else {
				selectedFlags.add(false);
			}
		}
		// Before onCreateView the adapter is null and the new lists are used when the view is
		// built. After that, a fresh adapter is set so the list shows them.
		if (adapter != null) {
			adapter = new DiseaseListAdapter(getActivity(), diseaseList, selectedFlags);
			listView.setAdapter(adapter);
		}
	}

	public void setOnDiseaseSelectedListener(DiseaseChooseCallback listener) {
		selectionListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectionListener != null) {
			// The row id from the adapter is used as the index into diseaseList, so it must match
			// the row's position. Both "id" and "dieaseName" must be non-null or toString throws.
			selectionListener.onDiseaseChosen(diseaseList.get((int) id).get("id").toString(), diseaseList.get((int) id).get("dieaseName")
					.toString());
		}
	}

	public static Handler getHandler(DiseaseChooseListFragment f) {
		return f.handler;
	}

	public static List<Map<String, Object>> getDiseaseList(DiseaseChooseListFragment f) {
		return f.diseaseList;
	}

	public static List<Map<String, Object>> getFilteredList(DiseaseChooseListFragment f) {
		return f.filteredList;
	}

	public static void setFilteredList(DiseaseChooseListFragment f, List<Map<String, Object>> filteredList) {
		f.filteredList = filteredList;
	}

	public static EditText getSearchEditText(DiseaseChooseListFragment f) {
		return f.searchEditText;
	}
}
