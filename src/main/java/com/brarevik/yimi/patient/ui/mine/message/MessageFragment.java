/*
 * Displays one stored message. The owner passes the message map through setMessage, then
 * onCreateView inflates the layout and copies the content, title, recipient name, sender name and
 * send time into their text views. It extends the platform android.app.Fragment rather than the
 * support-library class.
 */
package com.brarevik.yimi.patient.ui.mine.message;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.Map;

/**
 * 展示留言信息的Fragment
 */
public class MessageFragment extends Fragment {
    Map<String, Object> message;
    TextView titleText;
    TextView contentText;
    TextView toNameText;
    TextView fromNameText;
    TextView sendTimeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mymessage_content, container, false);
        contentText = (TextView) view.findViewById(R.id.textview_mymessage_contenttext);
        titleText = (TextView) view.findViewById(R.id.textview_mymessage_title);
        toNameText = (TextView) view.findViewById(R.id.textview_mymessage_toName);
        fromNameText = (TextView) view.findViewById(R.id.textview_mymessage_fromName);
        sendTimeText = (TextView) view.findViewById(R.id.textview_mymessage_time);
        // setMessage must have been called before the view is created. The map must also hold
        // non-null values for msgContent, msgTitle, msgToName, msgFromName and sendTime, because
        // each one is read with toString.
        contentText.setText(message.get("msgContent").toString());
        titleText.setText(message.get("msgTitle").toString());
        toNameText.setText(message.get("msgToName").toString());
        fromNameText.setText(message.get("msgFromName").toString());
        sendTimeText.setText(message.get("sendTime").toString());
        return view;
    }

    /**
     * Only the reference is stored, and the text views are filled once in onCreateView, so later
     * changes to the map do not reach views that are already built.
     */
    public void setMessage(Map<String, Object> message) {
        this.message = message;
    }
}
