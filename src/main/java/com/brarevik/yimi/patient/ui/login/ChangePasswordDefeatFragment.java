/*
 * A fragment with two buttons that forwards clicks to listeners set from outside. Confirm calls
 * goBack on a ChangePasswordDefeatListener and cancel calls refresh on a Refreshable. The
 * listeners are read only when a click happens, so they can be set before or after the view is
 * created.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.patient.R;

import unnamed.ChangePasswordDefeatListener;
import unnamed.Refreshable;

@Deprecated
public class ChangePasswordDefeatFragment extends Fragment implements View.OnClickListener {

    Button confirmButton;
    Button cancelButton;
    ChangePasswordDefeatListener confirmListener;
    Refreshable cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_change_defeat, container, false);
        confirmButton = (Button) view.findViewById(R.id.button_conform_defeat);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        // Both buttons share this fragment as their click handler; onClick tells them apart by
        // view id.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // A click whose listener is still null does nothing, so no error arises.
        switch (view.getId()) {
            case R.id.button_conform_defeat:
                if (confirmListener != null) {
                    confirmListener.goBack();
                }
                break;

            case R.id.button_cancel:
                if (cancelListener != null) {
                    cancelListener.refresh();
                }
                break;

        }
    }

    /**
     * Replaces any earlier confirm listener; passing null turns the confirm button into a no-op.
     */
    public void setConfirmListener(ChangePasswordDefeatListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Replaces any earlier cancel listener; passing null turns the cancel button into a no-op.
     */
    public void setCancelListener(Refreshable listener) {
        this.cancelListener = listener;
    }
}
