/*
 * Collects a recharge amount and a payment choice, then starts a GenerateOrderThread with the
 * typed amount. Taps on the two payment rows check the matching radio button. A tap on the pay
 * button reads the text, stops with a toast if it is empty, stores it in amount and passes it to
 * the thread. Static accessors let outside code read amount and the handler and read or replace
 * resultMap. Because amount is stored before the thread starts, getAmount returns the value being
 * submitted.
 */
package com.brarevik.yimi.patient.ui.mine.rechargecenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;

import java.util.Map;

import unnamed.RechargeCenterHandler;
import unnamed.GenerateOrderThread;
import unnamed.AppUtil;

public class RechargeCenterMainFragment extends Fragment implements
		View.OnClickListener {
	// 充值金额
	private EditText amountInput;
	/**
	 * Each row wraps a radio button; this class listens on the rows, and a tap anywhere on a row
	 * checks that row's button.
	 */
	private RelativeLayout weixinLayout;
	private RelativeLayout zhifubaoLayout;
	private RadioButton weixinRadio;
	private RadioButton zhifubaoRadio;
	// 充值按钮
	private Button payButton;
	private String amount;
	/**
	 * Written only through setResultMap; nothing in this class assigns it itself.
	 */
	private Map<String, Object> resultMap;

	// 预算明细界面
	private BudgetDetailFragment budgetFragment;
	// 充值记录界面
	private RechargeRecordFragment recordFragment;

	private final int timeoutMs = 10000;

	// 发送消息所需的Handler
	private Handler handler;

	public RechargeCenterMainFragment() {
		this.handler = new RechargeCenterHandler(this);
	}

	public static Map getResultMap(RechargeCenterMainFragment fragment) {
		return fragment.resultMap;
	}

	/**
	 * Returns the map it was given, so a caller can store and use it in one expression.
	 */
	public static Map setResultMap(RechargeCenterMainFragment fragment, Map resultMap) {
		fragment.resultMap = resultMap;
		return resultMap;
	}

	public static String getAmount(RechargeCenterMainFragment fragment) {
		return fragment.amount;
	}

	public static Handler getHandler(RechargeCenterMainFragment fragment) {
		return fragment.handler;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		budgetFragment = new BudgetDetailFragment();
		recordFragment = new RechargeRecordFragment();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rechargecenter_main,
				container, false);
		amountInput = (EditText) view
				.findViewById(R.id.edittext_rechargecenter_currentmoney);
		// The amount field is switched on explicitly here, whatever the layout sets.
		amountInput.setEnabled(true);
		weixinLayout = (RelativeLayout) view
				.findViewById(R.id.relativelayout_rechargecenter_weixin);
		weixinLayout.setOnClickListener(this);

		zhifubaoLayout = (RelativeLayout) view
				.findViewById(R.id.relativelayout_rechargecenter_zhifubao);
		zhifubaoLayout.setOnClickListener(this);
		weixinRadio = (RadioButton) view
				.findViewById(R.id.radiobutton_rechargecenter_weixin);
		zhifubaoRadio = (RadioButton) view
				.findViewById(R.id.radiobutton_rechargecenter_zhifubao);
		payButton = (Button) view.findViewById(R.id.btn_rechargecenter_pay);
		payButton.setOnClickListener(this);

		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_rechargecenter_pay:
			System.out.println("click btn_rechargecenter_pay");
			amount = amountInput.getText().toString();
			// isEmpty tests only for zero length, so input of spaces or non-numeric text passes on
			// to submitRecharge unchanged.
			if (amount.isEmpty()) {
				AppUtil.showToast(getActivity(), "请输入金额");
				return;
			}
			submitRecharge(amount);
			break;
		case R.id.relativelayout_rechargecenter_weixin:
			System.out.println("click relativelayout_rechargecenter_weixin");
			weixinRadio.setChecked(true);
			break;
		case R.id.relativelayout_rechargecenter_zhifubao:
			System.out.println("click relativelayout_rechargecenter_zhifubao");
			zhifubaoRadio.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 开启线程提交订单
	 * */
	private void submitRecharge(String amount) {
		// The order request runs off the UI thread, with one new thread per tap; tapping twice
		// starts two threads.
		GenerateOrderThread generateOrderThread = new GenerateOrderThread(this,
				amount);
		generateOrderThread.start();
	}
}
