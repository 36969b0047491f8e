/*
 * A password-change form that reads the old, new and confirm passwords and forwards button clicks
 * to listeners set from outside. Submit calls dismiss on a Dismissible and next calls
 * submitNewPassword on a ChangePasswordCallback. The getters and setLayoutVisible use views bound
 * in onCreateView, so they work only after the view has been created. Checking the entered values
 * is left to the caller.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;

import unnamed.ChangePasswordCallback;
import unnamed.Dismissible;

@Deprecated
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    Button submitButton;
    Button nextButton;
    EditText confirmPasswordEdit;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    /**
     * Holds the progress area that setLayoutVisible shows or hides.
     */
    LinearLayout progressLayout;

    Dismissible submitListener;
    ChangePasswordCallback nextListener;

    public void setSubmitListener(Dismissible listener) {
        this.submitListener = listener;
    }

    public void setNextListener(ChangePasswordCallback listener) {
        this.nextListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        progressLayout = (LinearLayout) view.findViewById(R.id.linear_layout_progress);
        submitButton = (Button) view.findViewById(R.id.button_submit);
        nextButton = (Button) view.findViewById(R.id.button_next);
        oldPasswordEdit = (EditText) view.findViewById(R.id.edit_text_current_password);
        newPasswordEdit = (EditText) view.findViewById(R.id.edit_text_new_password);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.edit_text_confirm_new_password);

        // Both buttons share this fragment as their click handler, and onClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // A click whose listener is still null does nothing.
        switch (view.getId()) {
            case R.id.button_submit:
                if (submitListener != null) {
                submitListener.dismiss();
                }
                break;

            case R.id.button_next:
                if (nextListener != null) {
                nextListener.submitNewPassword();
                }
                break;

        }
    }

    /**
     * Returns the current text of the field, possibly empty; this throws if called before
     * onCreateView has bound the field.
     */
    public String getOldPassword() {
        return oldPasswordEdit.getText().toString();
    }

    public String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    public String getConfirmPassword() {
        return confirmPasswordEdit.getText().toString();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden progress area takes up no layout space.
     */
    public void setLayoutVisible(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        else {
            progressLayout.setVisibility(View.GONE);
        }
    }

}
