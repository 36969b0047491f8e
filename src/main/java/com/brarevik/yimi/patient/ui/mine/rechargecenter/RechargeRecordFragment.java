/*
 * Shows recharge-record rows, each a map of string keys to values, in a ListView and starts a new
 * RechargeRecordThread every time the fragment resumes. The handler is built at construction and
 * the adapter in onCreateView. Static getters give both to code outside the class. Taps on buttons
 * inside a row come back through onViewClick, and whole-row taps go to a
 * RechargeRecordItemClickListener.
 */
package com.brarevik.yimi.patient.ui.mine.rechargecenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.RechargeRecordHandler;
import unnamed.RechargeRecordItemClickListener;
import unnamed.RechargeRecordThread;
import unnamed.FriendTitleAdapter;
import unnamed.ItemButtonClickListener2;

public class RechargeRecordFragment extends Fragment implements
		ItemButtonClickListener2 {

	// 充值记录listview
	private ListView listView;
	
	// Adapter
	private FriendTitleAdapter adapter;
	
	// 充值记录 对应list item
	public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private final int timeoutMs = 10000;
	
	private View rootView;
	
	// 发送消息所需的Handler
	private Handler handler;
	
	/**
	 * The handler is created with the fragment, so getHandler returns it even before any view
	 * exists.
	 */
	public RechargeRecordFragment() {
		this.handler = new RechargeRecordHandler(this);
	}

	/**
	 * Takes the fragment as an argument so other classes can reach the private adapter; it stays
	 * null until onCreateView runs.
	 */
	public static FriendTitleAdapter getAdapter(RechargeRecordFragment fragment) {
		return fragment.adapter;
	}

	public static Handler getHandler(RechargeRecordFragment fragment) {
		return fragment.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_friend_message, container, false);
		
		listView = (ListView)rootView
				.findViewById(R.id.fragment_friend_message);
		
		// The adapter receives the items field's own list instance rather than a list built here.
		adapter=new FriendTitleAdapter(getActivity(),items);
		listView.setAdapter(adapter);
		// Registering this fragment sends button taps inside a row to onViewClick below.
		adapter.setOnItemClickListener(this);
		listView.setOnItemClickListener(new RechargeRecordItemClickListener(this));
		Log.i("", "onCreateView();");
		return rootView;
	}
	
	/**
	 * 开启线程加载数据
	 */
	private void loadData(){
		RechargeRecordThread rechargeRecordThread=new RechargeRecordThread(this);
		rechargeRecordThread.start();
	}
	

	@Override
	public void onResume() {
		// A load thread starts on every resume, before super.onResume, so each return to the
		// screen fetches again.
		loadData();
		super.onResume();
	}

	@Override
	public void onPause() {
	
		super.onPause();
	}

	/**
	 * 实现ItemButtonClickListener2接口 item中的 -> 按钮 监听
	 */
	@Override
	public void onViewClick(View v) {
		// Only the two row-button ids are handled, and both only print; the chat case appends the
		// view's tag, so a tag of 3 prints the text followed by 3. Other ids are ignored.
		switch (v.getId()) {
		case R.id.fragment_friend_message_item_detail:
			System.out.println("去往 医生主页");
			break;
		case R.id.fragment_friend_message_item_btn:
			System.out.println("去往聊天"+v.getTag());
			break;
		default:
			break;
		}
	}
}
