/*
 * A dialog fragment for editing a remark name: it prefills the input from the bundle's "job"
 * entry, and on submit sends the text to the handler supplied by the code that created it. The
 * message carries what 10001, obj set to the entered text and arg1 set to the bundle's "position".
 * The no-arg constructor leaves the handler null, and onCreate then dismisses at once, so a copy
 * without a handler never shows a dialog.
 */
package com.brarevik.yimi.patient.util;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import unnamed.ConfirmClickListener;

/**
 * The lint warning is suppressed because the fragment relies on a constructor that takes
 * arguments.
 */
@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {

	private Fragment ownerFragment = null;
	private Bundle args = null;
	private Handler resultHandler = null;
	private EditText editText = null;
	
	public CustomDialogFragment(Fragment fragment, Bundle bundle, Handler handler) {
		ownerFragment = fragment;
		args = bundle;
		resultHandler = handler;
	}

	/** The system restores a shown dialog through this; such a copy has no handler and closes. */
	public CustomDialogFragment() {
		this(null, new Bundle(), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Showing is switched off before dismiss, so the framework creates no dialog window for
		// this instance.
		if (resultHandler == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		View view = inflater.inflate(R.layout.dialog_remarkname, container, false);

		// 控件句柄赋值
		Button submitButton = (Button) view.findViewById(R.id.btnSubmitRemark);
		TextView textView = (TextView) view.findViewById(R.id.tvRemarkIntro);
		textView.setText("修改备注为：");
		editText = (EditText) view.findViewById(R.id.etRemarkInput);
		editText.setHint("请输入备注名");
		// Prefills the current value. If the bundle has no "job" entry, getString returns null.
		editText.setText(args.getString("job"));

		// 添加事件监听
		submitButton.setOnClickListener(new ConfirmClickListener(this));
		return view;
	}

	/*
	 * 功能描述：提交备注名
	 */
	public void submitRemark() {
		// Requires onCreateView to have run so that editText is set, and a non-null handler. It is
		// reached through ConfirmClickListener.
		String name = editText.getText().toString();
		Message msg = resultHandler.obtainMessage();
		msg.what = 10001;
		msg.obj = name;
		// arg1 tells the receiver which item to update. For example, a bundle with position 3
		// sends arg1 = 3, while a missing key gives 0.
		msg.arg1 = args.getInt("position");
		resultHandler.sendMessage(msg);
	}
}
