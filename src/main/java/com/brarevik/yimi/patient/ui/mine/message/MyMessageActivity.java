/*
 * Runs the "我的感谢信" screen. onCreate builds a custom title bar with back and add buttons, binds an
 * AutoListView to a MyMessageAdapter with a page size of 20, and starts a LoadMyMessagesThread and
 * a LoadFriendDoctorsThread. The public lists, adapter, send fragment and pending strings are
 * state that the handler, listeners and threads reach through the activity reference they are
 * given. Clicks from the title and send views of SendMessageFragment are routed here: the title
 * opens a popup over selectedIds, and the send button starts SendMessageThread2.
 */
package com.brarevik.yimi.patient.ui.mine.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FriendsPopupWindow;
import unnamed.LoadFriendDoctorsThread;
import unnamed.LoadMyMessagesThread;
import unnamed.MyMessageAddClickListener;
import unnamed.MyMessageAdapter;
import unnamed.MyMessageBackClickListener;
import unnamed.MyMessageHandler;
import unnamed.MyMessageItemClickListener;
import unnamed.Refreshable2;
import unnamed.SendMessageThread2;

/**
 * 感谢信界面
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener, Refreshable2 {

    public AutoListView listView;
    RelativeLayout titleBar;
    ImageButton backButton;
    TextView titleText;
    public ImageButton addButton;
    public MyMessageAdapter adapter;
    public SendMessageFragment sendFragment;
    /**
     * The popup helper is built in the field initializer with this activity, before onCreate runs.
     */
    FriendsPopupWindow messageHelper = new FriendsPopupWindow(this);
    public String pendingKeyword = "";
    public String pendingTitle = "";
    private final int sendRequestCode = 10000;
    private final int deleteRequestCode = 10001;
    private final int replyRequestCode = 10002;
    public List<Map<String, Object>> messages = new ArrayList<>();
    public List<Map<String, Object>> sentMessages = new ArrayList<>();
    /**
     * This list is passed to the popup as the same list object, not a copy.
     */
    public List<String> selectedIds = new ArrayList<>();
    private Handler handler = new MyMessageHandler(this);

    /**
     * A static entry point lets classes outside this file trigger a message reload, since
     * loadMessages is private.
     */
    public static void reloadMessages(MyMessageActivity o) {
        o.loadMessages();
    }

    public static Handler getHandler(MyMessageActivity o) {
        return o.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features
        // requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_my_message);
        // ADJUST_PAN shifts the window so that a focused input stays visible above the keyboard
        // instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar = (RelativeLayout) this.findViewById(R.id.textview_mymessage_title);
        backButton = (ImageButton) titleBar.findViewById(R.id.button_titlebar_left);
        addButton = (ImageButton) titleBar.findViewById(R.id.button_titlebar_right);
        titleText = (TextView) titleBar.findViewById(R.id.textView_titlebar_title);
        titleText.setText("我的感谢信");
        backButton.setImageResource(R.drawable.back_selector);
        backButton.setOnClickListener(new MyMessageBackClickListener(this));
        addButton.setTag("add");
        addButton.setBackgroundResource(R.drawable.add_selector);
        addButton.setOnClickListener(new MyMessageAddClickListener(this));
        listView = (AutoListView) findViewById(R.id.autolistview_mymessage);
        // The adapter is created with null as its data argument.
        adapter = new MyMessageAdapter(MyMessageActivity.this, null);
        listView.setAdapter(adapter);
        listView.setPageSize(20);
        listView.setOnItemClickListener(new MyMessageItemClickListener(this));
        // Both loads run on their own threads, started one after the other, so their results may
        // arrive in either order.
        loadMessages();
        loadContacts();
    }

    private void loadMessages() {
        new LoadMyMessagesThread(this).start();
    }

    private void loadContacts() {
        new LoadFriendDoctorsThread(this).start();
    }

    @Override
    public void onClick(View v) {
        // These ids belong to views in SendMessageFragment, which forwards its clicks to the
        // listener it was given. This switch therefore acts only when this activity is that
        // listener.
        switch (v.getId()) {
            case R.id.textView_sendmessage_title:
                messageHelper.showPopup(v, selectedIds);
                break;
            case R.id.button_sendmessage_send:
                new SendMessageThread2(this).start();
                break;
        }
    }

    @Override
    public void onLoadMore() {
    }

}
