/*
 * Inflates the payment-failed layout and gives its cancel and retry buttons listeners that each
 * receive this fragment.
 */
package com.brarevik.yimi.patient.ui.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.patient.R;

import unnamed.PayDefeatBackListener;
import unnamed.PayDefeatFinishListener;

public class PayDefeatFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.activity_pay_failed, container,
				false);
		Button cancel = (Button) v.findViewById(R.id.payFailedCancel);
		cancel.setOnClickListener(new PayDefeatBackListener(PayDefeatFragment.this));
		Button retry = (Button) v.findViewById(R.id.payFailedRetry);
		retry.setOnClickListener(new PayDefeatFinishListener(PayDefeatFragment.this));
		return v;
	}


}
