/*
 * Builds an AlertDialog around the fragment_casehistroy_dialog layout and gives its two rows,
 * add_text_layout and add_image_layout, click listeners that each receive this fragment.
 */
package com.brarevik.yimi.patient.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;

import unnamed.CaseAddDialogClickListener;
import unnamed.CaseHistoryAddClickListener;

public class CasehistoryAddDialogFragment extends DialogFragment {

    private LinearLayout addTextLayout;
    private LinearLayout addImageLayout;




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater =  getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.fragment_casehistroy_dialog, null);

        // The rows are found in contentView rather than through the dialog, which does not exist
        // until builder.create(); the fields are reassigned each time the dialog is recreated.
        addTextLayout = (LinearLayout) contentView.findViewById(R.id.add_text_layout);
        addImageLayout = (LinearLayout) contentView.findViewById(R.id.add_image_layout);

        addTextLayout.setOnClickListener(new CaseHistoryAddClickListener(this));
        addImageLayout.setOnClickListener(new CaseAddDialogClickListener(this));

        builder.setView(contentView);

        return builder.create();
    }

}
