/*
 * Provides the compose view for a new message and exposes its entered text. The title text and the
 * send button both report their clicks to this fragment. The fragment passes them on to the
 * listener set through setClickListener, so the owner decides what each click does.
 */
package com.brarevik.yimi.patient.ui.mine.message;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

/**
 * 发送留言Fragment
 */
public class SendMessageFragment extends Fragment implements View.OnClickListener {

    TextView titleText;
    Button sendButton;
    EditText contentEdit;
    EditText toNameEdit;
    View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mymessage_sendmessage, container, false);
        titleText = (TextView) view.findViewById(R.id.textView_sendmessage_title);
        titleText.setOnClickListener(this);
        sendButton = (Button) view.findViewById(R.id.button_sendmessage_send);
        sendButton.setOnClickListener(this);
        contentEdit = (EditText) view.findViewById(R.id.textview_mymessage_contenttext);
        // This edit is bound to the title id and pre-filled with the default title, so getToName
        // returns that title text unless the user edits it.
        toNameEdit = (EditText) view.findViewById(R.id.textview_mymessage_title);
        toNameEdit.setText(getString(R.string.mymsg_title_1));//设置默认标题
        return view;
    }

    /**
     * Both getters need onCreateView to have run, since the edit fields are assigned there.
     */
    public String getContent() {
        return contentEdit.getText().toString();
    }

    public String getToName() {
        return toNameEdit.getText().toString();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before a listener is set is dropped.
        if (clickListener != null)
            clickListener.onClick(v);
    }
}
