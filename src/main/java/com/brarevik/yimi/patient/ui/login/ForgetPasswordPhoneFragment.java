/*
 * Phone-entry step of the ForgetPasswordActivity flow. It inflates the same layout as
 * ForgetPasswordMainActivity and forwards clicks on both of its buttons to a PasswordStepCallback,
 * which reads the number back through getPhone.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;

import unnamed.PasswordStepCallback;

/**
 * 忘记密码第一步：验证手机号
 */
@Deprecated
public class ForgetPasswordPhoneFragment extends Fragment implements View.OnClickListener {

    private Button btnSendCode, btnNext;
    private EditText etPhone;

    /**
     * While this is null, button clicks do nothing.
     */
    private PasswordStepCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_forget_password_main, container,
                false);

        btnSendCode = (Button) view.findViewById(R.id.btn_ver_code_send);
        btnNext = (Button) view.findViewById(R.id.btn_next);
        etPhone = (EditText) view.findViewById(R.id.et_find_phone);

        btnSendCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return view;
    }

    public void setListener(PasswordStepCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so the send button and the next button trigger the same
        // callback.
        if (listener != null) {
            listener.onStepComplete();
        }
    }

    /**
     * Only valid after onCreateView. Before then etPhone is null and this throws
     * NullPointerException.
     */
    public String getPhone() {
        return etPhone.getText().toString();
    }
}
