/*
 * A single-button fragment whose click calls clear on a Clearable listener. It can show a fixed
 * completion label instead of the layout's button text.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.patient.R;

import unnamed.Clearable;

@Deprecated
public class ChangePasswordSuccessFragment extends Fragment implements View.OnClickListener {

    Button doneButton;
    Clearable listener;
    private String message = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_changed, container, false);
        doneButton = (Button) view.findViewById(R.id.button_done);
        doneButton.setOnClickListener(this);
        // The message is read only here, so setDoneMessage has to be called before the view is
        // created to change the label.
        if (message != null) {

            doneButton.setText(message);
        }
        return view;
    }

    /**
     * Calling this after onCreateView leaves the button text as it is.
     */
    public void setDoneMessage() {
        message = "修改完成";
    }

    @Override
    public void onClick(View v) {
        // The click is ignored until a listener has been set.
        if (listener != null) {
            listener.clear();
        }
    }

    public void setListener(Clearable listener) {
        this.listener = listener;
    }
}
