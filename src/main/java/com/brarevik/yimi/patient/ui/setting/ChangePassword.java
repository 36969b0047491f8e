/*
 * A password-change screen as a fragment: onCreateView inflates the change_password layout, stores
 * its three inputs, layout and button, and gives the submit button a ChangePasswordClickListener
 * that receives this fragment. The inputs and string fields are public, and the static getHandler
 * returns this fragment's handler, so outside listener and handler code can read the form and post
 * results to it.
 */
package com.brarevik.yimi.patient.ui.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;

import unnamed.ChangePasswordClickListener;
import unnamed.ChangePasswordHandler;

@Deprecated
public class ChangePassword extends Fragment{
	public String oldPassword;
	public String newPassword;
	public String confirmPassword;
	public EditText oldPasswordInput;
	public EditText newPasswordInput;
	public EditText confirmPasswordInput;
	LinearLayout passwordLayout;
	Button submitButton;
	
	private final int requestCode = 10000;
	
	/**
	 * Built with this fragment when the fragment is constructed, so it exists before onCreateView
	 * runs, while the view fields are still null.
	 */
	private Handler handler = new ChangePasswordHandler(this);
	
	public static Handler getHandler(ChangePassword instance) {
		return instance.handler;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.change_password, container, false);
		
		oldPasswordInput = (EditText) view.findViewById(R.id.old_password_input);
		newPasswordInput = (EditText) view.findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) view.findViewById(R.id.confirm_password_input);
		passwordLayout = (LinearLayout) view.findViewById(R.id.password_layout);
		submitButton = (Button) view.findViewById(R.id.submit_button);

		// The listener holds the fragment, not the views, so the inputs are read when the button
		// is clicked.
		submitButton.setOnClickListener(new ChangePasswordClickListener(this));
		return view;
	}
}
