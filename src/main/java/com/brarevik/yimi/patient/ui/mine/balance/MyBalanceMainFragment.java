/*
 * Shows the account balance and a list of income and expense records. onCreate fills a list of
 * payment types, each mapping a numeric paymentType value to its display text. onCreateView sets
 * placeholder texts, wires the recharge button, attaches an adapter over the records list and
 * starts a BalanceQueryThread that is given MyBalanceHandler. The static getTitleText and
 * getPaymentTypes accessors expose the title view and the type list to other classes.
 */
package com.brarevik.yimi.patient.ui.mine.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BalanceQueryThread;
import unnamed.BalanceRecordAdapter;
import unnamed.MyBalanceClickListener;
import unnamed.MyBalanceHandler;

/**
 * 我的余额：余额标题和收支记录列表。
 * 余额向服务器查询（与支付界面相同）；服务器没有余额记录的接口，所以记录列表为空。
 */
public class MyBalanceMainFragment extends Fragment {

	private TextView titleText;
	private TextView subtitleText;
	private Button rechargeButton;
	private ListView listView;
	private BalanceRecordAdapter adapter;
	/**
	 * Starts empty; this is the list handed to the adapter.
	 */
	private List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
	private MyBalanceHandler handler = new MyBalanceHandler(this);
	/**
	 * 收支类型：value 为 paymentType 的值，text 为显示的名称（与我的积分的类型相同）
	 */
	private List<Map<String, Object>> paymentTypes = new ArrayList<Map<String, Object>>();

	public static List<Map<String, Object>> getPaymentTypes(MyBalanceMainFragment fragment) {
		return fragment.paymentTypes;
	}

	public static TextView getTitleText(MyBalanceMainFragment fragment) {
		return fragment.titleText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Filled in onCreate rather than onCreateView, so the four types (8, 9, 10 and 13, in that
		// order) are added once per fragment instance and not again each time the view is
		// recreated.
		addPaymentType(8, getString(R.string.constant_reward));
		addPaymentType(9, "心意礼物");
		addPaymentType(10, "感谢信");
		addPaymentType(13, "注册奖励");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mybalance_fragment, container, false);
		titleText = (TextView) view.findViewById(R.id.mybalance_title);
		titleText.setText("账户余额：- - - -元");
		subtitleText = (TextView) view.findViewById(R.id.mybalance_subtitle);
		subtitleText.setText("收支明细");
		rechargeButton = (Button) view.findViewById(R.id.btn_mybalance_recharge);
		rechargeButton.setOnClickListener(new MyBalanceClickListener(this));
		listView = (ListView) view.findViewById(R.id.mybalance_listview);
		adapter = new BalanceRecordAdapter(this, getActivity(), R.layout.item_mybalance_record, records);
		listView.setAdapter(adapter);
		// 余额在服务器回复后替换标题中的占位文字
		new BalanceQueryThread(getActivity(), handler).start();
		return view;
	}

	private void addPaymentType(int value, String text) {
		// Each type is a map with the keys value (an Integer) and text (a String).
		Map<String, Object> type = new HashMap<String, Object>();
		type.put("value", value);
		type.put("text", text);
		paymentTypes.add(type);
	}
}
