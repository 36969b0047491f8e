/*
 * Inflates the payment success page and wires its two buttons, paySuccessFinish to
 * PaySuccessFinishListener and paySuccessLogin to GoLoginClickListener, each given this fragment.
 * The fragment keeps no state of its own.
 */
package com.brarevik.yimi.patient.ui.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.patient.R;

import unnamed.GoLoginClickListener;
import unnamed.PaySuccessFinishListener;

/**
 * 支付成功页：完成（关闭支付界面）或去登录
 */
public class PaySuccessFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.pay_success, container, false);
		Button finish = (Button) v.findViewById(R.id.paySuccessFinish);
		finish.setOnClickListener(new PaySuccessFinishListener(PaySuccessFragment.this));
		Button login = (Button) v.findViewById(R.id.paySuccessLogin);
		login.setOnClickListener(new GoLoginClickListener(PaySuccessFragment.this));
		return v;
	}
}
