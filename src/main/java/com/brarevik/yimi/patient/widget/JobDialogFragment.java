/*
 * A dialog for entering a job. onCreateDialog inflates the layout into an AlertDialog and gives
 * the confirm button a ConfirmJobClickListener holding this fragment. The static getters expose
 * the input field and the result callback to other classes. setResultCallback has to be called
 * before confirm is pressed, or getResultCallback returns null.
 */
package com.brarevik.yimi.patient.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;

import unnamed.ConfirmJobClickListener;
import unnamed.StringResultCallback;

/**
 * Dialog to type the job; the confirm button hands the text to the result callback.
 */
public class JobDialogFragment extends DialogFragment {

    private EditText jobInput;
    /**
     * A plain field that is not saved with the fragment's state, so after recreation it is null
     * until set again.
     */
    private StringResultCallback resultCallback;

    public void setResultCallback(StringResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.ly_jobdialogfragment, null);
        jobInput = (EditText) contentView.findViewById(R.id.edt_jobdialogFragment_job);
        Button sureButton = (Button) contentView.findViewById(R.id.btn_jobdialogFragment_sure);
        sureButton.setOnClickListener(new ConfirmJobClickListener(this));
        builder.setView(contentView);
        return builder.create();
    }

    public static StringResultCallback getResultCallback(JobDialogFragment f) {
        return f.resultCallback;
    }

    public static EditText getJobInput(JobDialogFragment f) {
        return f.jobInput;
    }
}
