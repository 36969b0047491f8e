/*
 * Shows rows, each a map of string keys to values, in a ListView, and starts a new
 * BudgetDetailThread to load them every time the fragment resumes. The handler is built in the
 * constructor and the adapter in onCreateView, and static getters pass both to code outside the
 * class. The adapter is built on the public items list itself. Button taps inside a row come back
 * through onButtonClick, and taps on a whole row go to a BudgetDetailItemClickListener.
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

import unnamed.BudgetDetailHandler;
import unnamed.BudgetDetailItemClickListener;
import unnamed.BudgetDetailThread;
import unnamed.FriendListAdapter2;
import unnamed.FriendItemButtonListener;

@Deprecated
public class BudgetDetailFragment extends Fragment implements
		FriendItemButtonListener {
	
	// 预算明细listview
	private ListView listView;
	
	// Adapter
	private FriendListAdapter2 adapter;
	
	// 预算明细 对应list item
	public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private final int timeoutMs = 10000;
	
	private View rootView;
	
	// 发送消息所需的Handler
	private Handler handler;
	
	
	public BudgetDetailFragment() {
		// The handler exists from construction on, before any view, so getHandler returns it for
		// any constructed fragment.
		this.handler = new BudgetDetailHandler(this);
	}

	/**
	 * The fragment is passed in as an argument, so code in other classes can reach the private
	 * adapter; it is null until onCreateView has run.
	 */
	public static FriendListAdapter2 getAdapter(BudgetDetailFragment fragment) {
		return fragment.adapter;
	}

	public static Handler getHandler(BudgetDetailFragment fragment) {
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
		
		// The adapter is given the items field's own list instance, so code holding items and code
		// holding the adapter start from the same list.
		adapter=new FriendListAdapter2(getActivity(),items);
		listView.setAdapter(adapter);
		
		// Registering this fragment sends taps on buttons inside a row to onButtonClick below,
		// separately from whole-row taps.
		adapter.setListener(this);
		listView.setOnItemClickListener(new BudgetDetailItemClickListener(this));
		
		Log.i("", "onCreateView();");
		return rootView;
	}
	
	/**
	 * 开启线程加载数据
	 */
	private void loadData(){
		// Each call creates and starts a fresh thread; nothing here waits for or cancels an
		// earlier one.
		BudgetDetailThread budgetThread=new BudgetDetailThread(this);
		budgetThread.start();
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i("", "onActivityCreated();");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		
		super.onStart();
	}

	@Override
	public void onResume() {
		// Loading runs on every resume, not just the first, so coming back to this screen starts
		// another thread; it is started before super.onResume.
		loadData();
		super.onResume();
	}

	@Override
	public void onPause() {
	
		super.onPause();
	}
	
	/**
	 * 实现FriendItemButtonListener接口 item中的 -> 按钮 监听
	 */
	@Override
	public void onButtonClick(View v) {
		// Only the two row-button ids are handled, and each only prints to standard output; for
		// the chat button the view's tag is appended, so a tag of 7 prints the text followed by 7.
		// Any other id does nothing.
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
