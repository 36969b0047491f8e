package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckableListAdapter;

/**
 * Shows a list of strings with a check state per row and passes row clicks to an optional
 * listener.
 */
public class ChoiceListFragment extends Fragment implements AdapterView.OnItemClickListener {
	ListView listView;
	List<String> items;
	List<Boolean> checked;
	CheckableListAdapter adapter;

	/**
	 * Items and check states must be set before the view is created, because the adapter receives
	 * those lists here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//获取view
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (ListView) view.findViewById(R.id.listview);
		//创建适配器
		adapter = new CheckableListAdapter(getActivity(), items, checked);
		//设置适配器
		listView.setAdapter(adapter);
		//设置事件监听
		listView.setOnItemClickListener(this);

		return view;
	}

	/**
	 * 设置条目信息
	 * @param items
	 * @param selected
	 */
	public void setItemsWithSelection(List<String> items, String selected ) {
		// selected must be non-null. Every item equal to it is checked, so duplicates are all
		// checked, and an empty list yields an empty check list.
		this.items = items;
		this.checked = new ArrayList<Boolean>();
		//遍历记录
		for (int i = 0; i < items.size(); i++) {
			//判定选择
			if (selected.equals(items.get(i))) {
				this.checked.add(true);
			} else {
				this.checked.add(false);
			}
		}
	}

	/**
	 * 设置条目选中
	 * @param items
	 * @param checked
	 */
	public void setItemsAndChecked(List<String> items, List<Boolean> checked) {
		// Both lists are stored as given and are not copied.
		this.items = items;
		this.checked = checked;
	}

	/**
	 * 更新选中状态并刷新列表
	 * @param checked
	 */
	public void setChecked(List<Boolean> checked) {
		// Call only after onCreateView, since the adapter is created there. A different list gets
		// a new adapter, which reads it; the same list only refreshes, keeping the scroll position.
		if (checked != this.checked)
			listView.setAdapter(adapter = new CheckableListAdapter(getActivity(), items, checked));
		this.checked = checked;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 条目监听
	 */
	AdapterView.OnItemClickListener itemClickListener;

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	/**
	 * 条目事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks are ignored until setItemClickListener has supplied a listener.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

}
