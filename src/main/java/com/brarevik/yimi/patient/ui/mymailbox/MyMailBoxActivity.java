/*
 * Shows a two-tab mailbox screen and loads mail on a background thread chosen by a static
 * mail-type selector. onCreate points the selector at the inbox, builds both tabs from the same
 * content factory, installs a tab-change listener and starts the first load. Helper classes reach
 * the activity's list view, mail list, adapter, handler and tag through static accessors. reload
 * and onLoadMore both re-run loadMails for whichever type is current. The type is static, so every
 * instance of the screen shares one value.
 */
package com.brarevik.yimi.patient.ui.mymailbox;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TabHost;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.InboxThread;
import unnamed.MailBoxHandler;
import unnamed.MailBoxTabChangeListener;
import unnamed.MailBoxType;
import unnamed.MailListAdapter;
import unnamed.MailTabContentFactory;
import unnamed.OutboxThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

/**
 * Screen with an inbox tab and an outbox tab; onLoadMore reloads whichever box mailType currently
 * selects.
 */
public class MyMailBoxActivity extends BaseActivity implements Refreshable2 {
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.my_mailbox, "我的信箱", "back", "");
        // mailType is static and outlives any single activity, so it is set back to the inbox
        // here; otherwise an outbox choice from an earlier visit would carry into this one.
        mailType = MailBoxType.recieve;
        TabHost tabHost = (TabHost) this.findViewById(R.id.tabhost);
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("tab1")
                .setIndicator("收件箱")
                .setContent(new MailTabContentFactory(this, this)));
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator("发件箱")
                .setContent(new MailTabContentFactory(this, this)));
        tabHost.setOnTabChangedListener(new MailBoxTabChangeListener(this));
        // The first load uses the inbox type set above, before any tab change can happen.
        loadMails();
    }

    /**
     * Each call starts a fresh thread. The switch has no default: a null mailType throws
     * NullPointerException, and a value matching neither case starts no thread.
     */
    private void loadMails() {
        switch (mailType) {
            case recieve:
                new InboxThread(this).start();
                break;
            case send:
                new OutboxThread(this).start();
                break;
        }
    }

    public static AutoListView getListView(MyMailBoxActivity a) {
        return a.listView;
    }

    public static AutoListView setListView(MyMailBoxActivity a, AutoListView obj) {
        a.listView = obj;
        return obj;
    }

    private AutoListView listView;
    private MailListAdapter adapter = new MailListAdapter(this);
    private List<Map<String, Object>> mailList = new ArrayList<Map<String, Object>>();

    public static String setCurrentTag(MyMailBoxActivity a, String obj) {
        a.currentTag = obj;
        return obj;
    }

    /**
     * Static, so getMailType can read it without an instance and all instances see the same
     * selection.
     */
    private static MailBoxType mailType;

    public static MailBoxType getMailType() {
        return mailType;
    }

    public static List<Map<String, Object>> getMailList(MyMailBoxActivity a) {
        return a.mailList;
    }

    public static MailListAdapter getAdapter(MyMailBoxActivity a) {
        return a.adapter;
    }

    public static void reload(MyMailBoxActivity a) {
        a.loadMails();
    }

    public static MailBoxType setMailType(MailBoxType obj) {
        mailType = obj;
        return obj;
    }

    /**
     * Starts as an empty string until setCurrentTag stores a tab tag.
     */
    private String currentTag = "";

    public static String getCurrentTag(MyMailBoxActivity a) {
        return a.currentTag;
    }

    public static Handler getHandler(MyMailBoxActivity a) {
        return a.handler;
    }

    /**
     * Created during construction, before onCreate, and bound to this instance.
     */
    private Handler handler = new MailBoxHandler(this);

    /**
     * Refreshable2 callback; it reloads the currently selected box through loadMails.
     */
    @Override
    public void onLoadMore() {
        loadMails();
    }

    private final int refreshMsgCode = 10000;
    private final int loadMoreMsgCode = 10001;

}
