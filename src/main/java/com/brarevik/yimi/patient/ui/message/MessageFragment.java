/*
 * Shows the message tab: it inflates fragment_message and, once the activity exists, attaches scan
 * and mailbox click listeners to two rows.
 */
package com.brarevik.yimi.patient.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;

import unnamed.MessageMailboxClickListener;
import unnamed.MessageScanClickListener;

public class MessageFragment extends Fragment {

    private RelativeLayout firstEntry;

    private RelativeLayout secondEntry;



    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = View.inflate(getActivity(), R.layout.fragment_message, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookup goes through the activity's view tree, so it only works once this fragment's
        // view is attached, which is why it happens here and not in onCreateView.
        firstEntry = (RelativeLayout) getActivity().findViewById(R.id.relativelayout_scan);

        secondEntry = (RelativeLayout) getActivity().findViewById(R.id.relativelayout_mailbox);

        firstEntry.setOnClickListener(new MessageScanClickListener(this));

        secondEntry.setOnClickListener(new MessageMailboxClickListener(this));




    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
