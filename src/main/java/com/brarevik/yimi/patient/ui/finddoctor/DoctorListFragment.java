/*
 * Hosts the doctor rows inside DeptmentMainActivity. Follow results go to that activity's handler,
 * and load-more passes that activity to the load thread, so getActivity() must be a
 * DeptmentMainActivity or the casts throw. The list view and adapter are built in onCreateView
 * over the doctors list, which appendDoctors later grows.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DoctorAddFromListThread;
import unnamed.DoctorListAdapter;
import unnamed.DoctorListItemClickListener;
import unnamed.DoctorRemoveFromListThread;
import unnamed.DoctorSearchLoadThread;
import unnamed.OnButtonClickListener;
import unnamed.Refreshable2;

/**
 * The department page's doctor list. Rows arrive only through appendDoctors, load-more asks the
 * department page for its next page of doctors, and a row's follow button follows or unfollows it.
 */
public class DoctorListFragment extends Fragment implements
		OnButtonClickListener, Refreshable2 {
	private AutoListView listView;
	private List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
	private DoctorListAdapter adapter;

	/**
	 * Static accessors let helper classes reach the private adapter and rows.
	 */
	public static DoctorListAdapter getAdapter(DoctorListFragment fragment) {
		return fragment.adapter;
	}

	public static List<Map<String, Object>> getDoctors(DoctorListFragment fragment) {
		return fragment.doctors;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle b) {
		View v = inflater.inflate(R.layout.fragment_doctor_list,
				container, false);

		listView = (AutoListView) v.findViewById(R.id.fragment_doc_list);
		listView.setOnLoadListener(this);
		adapter = new DoctorListAdapter(getActivity(), doctors);
		listView.setAdapter(adapter);
		listView.setPageSize(20);
		// 设置医生列表适配器中的按钮监听器
		adapter.setOnButtonClickListener(this);
		// The row-tap listener receives this fragment so it can reach the rows through getDoctors.
		listView.setOnItemClickListener(new DoctorListItemClickListener(this));

		return v;
	}

	@Override
	public void onClickListener(View v) {
		// 根据isFriend选择开启关注或者取消关注的线程，结果交给科室页的handler（10003/10004）
		Handler handler = DeptmentMainActivity.getHandler((DeptmentMainActivity) getActivity());
		// The tag is the row's Integer position. Only a string form of exactly "true" triggers
		// unfollow.
		if (doctors.get((Integer) v.getTag()).get("isFriend").toString().equals("true")) {
			new DoctorRemoveFromListThread(getActivity(), doctors, handler, 10004, v).start();
		} else {
			new DoctorAddFromListThread(getActivity(), doctors, handler, 10003, v).start();
		}
	}

	@Override
	public void onLoadMore() {
		// The load thread receives the department activity, not this fragment, and results come
		// back through appendDoctors.
		new DoctorSearchLoadThread((DeptmentMainActivity) getActivity()).start();
	}

	/**
	 * 追加医生数据并刷新列表
	 * 
	 * @param result
	 */
	public void appendDoctors(List<Map<String, Object>> result) {
		// Rows are added before the view calls. If listView is still null because onCreateView has
		// not run, the NullPointerException is caught and the adapter refresh is skipped, but the
		// rows stay in the list.
		doctors.addAll(result);
		try {
			listView.finishLoading();
			// This passes the size of this batch only, not the list's total.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

}
