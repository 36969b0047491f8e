/*
 * Runs a chat between the signed-in member, whose nickname, avatar and id come from PublicParams,
 * and one receiving member named in the launching intent's extras. Loading, sending, image upload
 * and deletion each run on a thread class given this activity, and those classes reach its fields
 * through the static accessors at the end and through the ChatHandler built on it. A loader stores
 * a page of raw server maps with setRawMessages. reloadMessages then replaces the shown rows with
 * them, or prependMessages puts them above the existing rows. The lifecycle methods write the open
 * conversation's id and state into PublicParams. onNewIntent clears everything and reloads when
 * another member's chat is opened.
 */
package com.brarevik.yimi.patient.ui.chat;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.Logger;
import unnamed.ChatClickListener;
import unnamed.ChatFadeInImageListener;
import unnamed.ChatHandler;
import unnamed.ChatHistoryLoadThread;
import unnamed.ChatImageUploadThread;
import unnamed.ChatItemLongClickCallback;
import unnamed.ChatLastItemListener;
import unnamed.ChatMessageItem;
import unnamed.ChatMessageAdapter;
import unnamed.ChatPullRefreshListener;
import unnamed.ChatSendMessageThread;
import unnamed.ChatSendTextMessageThread;
import unnamed.ConfirmDialog;
import unnamed.CustomDialog;
import unnamed.DeleteChatDialogListener;
import unnamed.DeleteChatThread;
import unnamed.DialogDismissListener;
import unnamed.FileSizeUtils;
import unnamed.InputWatcher2;
import unnamed.LoadChatThread;
import unnamed.AppUtil;
import unnamed.UriUtils;

public class ChatActivity extends BaseActivity implements View.OnClickListener, ChatItemLongClickCallback {

    private static final String TAG = ChatActivity.class.getName();
    /**
     * The rows behind chatAdapter. reloadMessages, prependMessages and onNewIntent clear and
     * refill this same list instance rather than replacing it.
     */
    private List<ChatMessageItem> messageList = new ArrayList<>();
    /**
     * The latest page of raw message maps from a loader. Each map must hold contentID and
     * contentType as Integer, and createTime, sendMemberID and content as non-null values.
     */
    private List<Map<String, Object>> rawMessages = new ArrayList<>();
    private Map<String, Object> extraParams = new HashMap<>();

    private Button backButton, sendButton;
    private EditText inputEdit;
    private ListView chatListView;
    private PullToRefreshListView pullRefreshList;
    private ChatMessageAdapter chatAdapter;
    private ImageButton expandButton;
    private LinearLayout menuPanel;
    private LinearLayout pictureLayout, diagnosisLayout, caseShootLayout;

    private String receiveMemberId, receiveMemberName, receiveMemberAvatar;
    /**
     * Paging markers set by the loader threads and reset to 0 in onNewIntent.
     */
    private long firstContentId = 0L, lastContentId = 0L;
    /**
     * Guards that stop a second text send or a second image upload from starting while one is
     * running. The workers clear them through setSending and setUploading.
     */
    private boolean isSending = false, isUploading = false;

    /**
     * Static, so the chosen image is shared by every instance. It is set in onActivityResult and
     * read by the upload thread through getPendingImage.
     */
    private static File pendingImage;
    /**
     * A snapshot of the input text taken when sending starts, so the send thread reads what was
     * typed at tap time and not later edits.
     */
    private String pendingContent;
    /**
     * Static like pendingImage. sendPicture reads it without taking any input itself.
     */
    private static String pendingText;

    private CustomDialog sendDialog, uploadDialog;

    /**
     * Built at field initialisation so it is ready before onCreate starts any thread.
     */
    private Handler handler = new ChatHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because the title bar and setupViews both use
        // receiveMemberName.
        readMemberExtras();
        ToolbarUtils.initWindow(this, R.layout.activity_chat);
        ToolbarUtils.setupTitleBar(this, receiveMemberName, "back", "");
        setupViews();
        // Loading starts last, once the adapter and list view it fills exist.
        fetchInitialMessages();
    }

    @Override
    protected void onResume() {
        // The member id must parse as a number: for example "42" stores 42L, and a non-numeric id
        // throws NumberFormatException.
        PublicParams.timestamp = Long.valueOf(receiveMemberId);
        PublicParams.chatStatus = PublicParams.ChatStatus.onResume;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The notification id used here is the receiving member's numeric id. For example, with
        // member "42" and timestamp 42, gaining focus cancels notification 42.
        if (hasFocus && PublicParams.timestamp == Integer.valueOf(receiveMemberId).intValue()) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(Integer.valueOf(receiveMemberId));
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before readMemberExtras, because getIntent would otherwise still
        // return the intent that first started the activity.
        setIntent(intent);
        readMemberExtras();
        ToolbarUtils.setupTitleBar(this, receiveMemberName, "back", "");
        // Unlike setupViews, which only hides these entries, this sets both states, because the
        // previous chat may have been with the assistant.
        int caseVisibility = receiveMemberName.equals(getString(R.string.app_name_assistant)) ? View.GONE : View.VISIBLE;
        diagnosisLayout.setVisibility(caseVisibility);
        caseShootLayout.setVisibility(caseVisibility);
        // The ids and rows are cleared and the adapter is given the empty list before loading, so
        // messages from the previous member are never mixed in.
        firstContentId = 0L;
        lastContentId = 0L;
        messageList.clear();
        chatAdapter.setMessages(messageList);
        fetchInitialMessages();
    }

    private void readMemberExtras() {
        // Throws a NullPointerException if the intent carries no extras. Keys that are missing
        // leave the fields null.
        Bundle extras = getIntent().getExtras();
        receiveMemberId = extras.getString("receiveMemberID");
        receiveMemberName = extras.getString("receiveMemberName");
        receiveMemberAvatar = extras.getString("receiveMemberAvator");
    }

    @Override
    protected void onPause() {
        PublicParams.chatStatus = PublicParams.ChatStatus.onPause;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the static set of shown image URLs and zeroes the published conversation id, so
        // neither survives into the next chat screen.
        ChatFadeInImageListener.shownUrls.clear();
        PublicParams.timestamp = 0L;
        PublicParams.chatStatus = PublicParams.ChatStatus.onDistory;
        super.onDestroy();
    }

    public void setupViews() {
        this.sendButton = (Button) findViewById(R.id.send_button);
        this.sendButton.setOnClickListener(this);
        // The send button is made INVISIBLE here and GONE again below. Code shown here never makes
        // it visible.
        this.sendButton.setVisibility(View.INVISIBLE);

        this.backButton = (Button) findViewById(R.id.return_button);
        this.backButton.setOnClickListener(this);

        this.expandButton = (ImageButton) findViewById(R.id.expand_button);
        this.expandButton.setOnClickListener(this);
        this.menuPanel = (LinearLayout) findViewById(R.id.menu_panel);
        this.menuPanel.setVisibility(View.GONE);
        this.pictureLayout = (LinearLayout) findViewById(R.id.picture_layout);
        this.diagnosisLayout = (LinearLayout) findViewById(R.id.diagnosis_layout);
        this.caseShootLayout = (LinearLayout) findViewById(R.id.case_shoot_layout);

        this.pictureLayout.setOnClickListener(this);
        this.diagnosisLayout.setOnClickListener(this);
        this.caseShootLayout.setOnClickListener(this);

        // In a conversation with the assistant (matched by its display name), the diagnosis and
        // case-shoot entries are hidden.
        if (receiveMemberName.equals(getString(R.string.app_name_assistant))) {
            this.diagnosisLayout.setVisibility(View.GONE);
            this.caseShootLayout.setVisibility(View.GONE);
        }

        this.inputEdit = (EditText) findViewById(R.id.message_input);
        this.inputEdit.setOnClickListener(this);
        this.inputEdit.addTextChangedListener(new InputWatcher2(this));

        chatAdapter = new ChatMessageAdapter(this, messageList);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.chat_container);
        pullRefreshList.setOnClickListener(this);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(true, false) sets the header labels for pulling down, and (false,
        // true) sets the footer labels for pulling up.
        pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down));
        pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.ok_loading));
        pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up));
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.ok_refreshing));
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load_more));
        pullRefreshList.setOnRefreshListener(new ChatPullRefreshListener(this));
        pullRefreshList.setOnLastItemVisibleListener(new ChatLastItemListener(this));
        chatListView = pullRefreshList.getRefreshableView();
        chatListView.setAdapter(chatAdapter);

        sendButton.setVisibility(View.GONE);
        chatAdapter.setItemLongClickListener(this);
    }

    /**
     * Replaces every shown row with rawMessages in their given order. An empty page only shows a
     * toast and leaves the current rows unchanged. The sender decides the row's side: if
     * sendMemberID differs from PublicParams.memberId, the row uses receiveMemberName and the
     * map's avatar, otherwise it uses the member's own values. createTime goes into setNickname
     * and the display name into setTime. The switch has only a default case, so every content type
     * becomes a row with its content stored unchanged.
     */
    public void reloadMessages() {
        if (rawMessages.isEmpty()) {
            AppUtil.showToast(getApplicationContext(), getString(R.string.chat_no_more));
        } else {
            Logger.debug(TAG, PublicParams.memberId);
            Map<String, Object> firstMap = new HashMap<>();
            firstMap = rawMessages.get(0);
            ChatMessageItem chatMessage;
            messageList.clear();
            for (Map<String, Object> map : rawMessages) {
                chatMessage = new ChatMessageItem();
                chatMessage.setTimestamp(Long.valueOf(((Integer) map.get("contentID")).intValue()));
                chatMessage.setNickname((map.get("createTime")).toString());
                if (!PublicParams.memberId.equals(map.get("sendMemberID").toString())) {
                    chatMessage.setTime(receiveMemberName);
                    chatMessage.setAvatar(map.get("sendMemberAvator").toString());
                    chatMessage.setMine(false);
                } else {
                    chatMessage.setTime(PublicParams.nickName);
                    chatMessage.setAvatar(PublicParams.pictureUrl);
                    chatMessage.setMine(true);
                }
                int contentType = ((Integer) map.get("contentType")).intValue();
                String contentString = (map.get("content")).toString();
                chatMessage.setType(contentType);

                switch (contentType) {
                    default:
                        chatMessage.setContent(contentString);
                        messageList.add(chatMessage);
                        break;
                }
            }
            chatAdapter.setMessages(messageList);
            if (chatAdapter.getCount() > 0) {
                // Scrolls to the newest row, the last in the list.
                chatListView.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Builds rows from rawMessages the same way as reloadMessages, then re-adds the old rows after
     * them, so the fetched page appears above what was already shown. For example, with 10 rows
     * shown and 5 fetched, the list becomes 15 rows and the selection moves to index 4. That is
     * the last fetched row, just above the row that was previously first.
     */
    public void prependMessages() {
        if (rawMessages.isEmpty()) {
            AppUtil.showToast(getApplicationContext(), "无更多聊天内容");
        } else {
            Logger.debug(TAG, PublicParams.memberId);
            Map<String, Object> firstMap = new HashMap<>();
            firstMap = rawMessages.get(0);
            ChatMessageItem chatMessage;
            List<ChatMessageItem> oldMessages = new ArrayList<>();
            // The old rows are copied before messageList is cleared, because the adapter holds
            // this same list instance.
            oldMessages.addAll(messageList);
            messageList.clear();
            for (Map<String, Object> map : rawMessages) {
                chatMessage = new ChatMessageItem();
                chatMessage.setTimestamp(Long.valueOf(((Integer) map.get("contentID")).intValue()));
                chatMessage.setNickname((map.get("createTime")).toString());
                if (!PublicParams.memberId.equals(map.get("sendMemberID").toString())) {
                    chatMessage.setTime(receiveMemberName);
                    chatMessage.setAvatar(map.get("sendMemberAvator").toString());
                    chatMessage.setMine(false);
                } else {
                    chatMessage.setTime(PublicParams.nickName);
                    chatMessage.setAvatar(PublicParams.pictureUrl);
                    chatMessage.setMine(true);
                }
                int contentType = ((Integer) map.get("contentType")).intValue();
                String contentString = (map.get("content")).toString();
                chatMessage.setType(contentType);

                switch (contentType) {
                    default:
                        chatMessage.setContent(contentString);
                        messageList.add(chatMessage);
                        break;
                }
            }
            messageList.addAll(oldMessages);
            chatAdapter.setMessages(messageList);
            if(rawMessages.size() > 0) {
                chatListView.setSelection(rawMessages.size() - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_input:
                this.menuPanel.setVisibility(View.GONE);
                break;
            case R.id.send_button:
                sendMessage();
                break;
            // Tapping the message list opens the menu panel.
            case R.id.chat_container:
                menuPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.expand_button:
                // Toggles the menu panel and swaps the button icon to match. The send button is
                // hidden in both cases.
                if (menuPanel.getVisibility() == View.VISIBLE) {
                    expandButton.setImageResource(R.drawable.ic_chat_photo);
                    menuPanel.setVisibility(View.GONE);
                } else {
                    expandButton.setImageResource(R.drawable.ic_chat_close);
                    menuPanel.setVisibility(View.VISIBLE);
                }
                sendButton.setVisibility(View.GONE);
                break;
            case R.id.return_button:
                finish();
                break;
            case R.id.diagnosis_layout:
                startActivity(new Intent(ChatActivity.this, DiagnosisInputActivity.class));
                break;
            case R.id.case_shoot_layout:
                startActivity(new Intent(ChatActivity.this, CaseShootActivity.class));
                break;
            case R.id.picture_layout:
                // Opens the system picker for external images. Request code 14 must match the case
                // in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 14);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 14 is handled. The picked URI is turned into a file
        // path by UriUtils and stored in the static pendingImage before the upload starts.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode){
                case 14:
                    uri = data.getData();
                    pendingImage = null;
                    pendingImage = new File(UriUtils.getPath(getApplicationContext(), uri));
                    if (pendingImage != null) {
                        uploadPicture();
                    }
                    break;
            }
        }
    }

    private void uploadPicture(){
        // isUploading blocks a second upload while one is in progress. sendPicture clears it when
        // the text is empty.
        if (!isUploading) {
            // If FileSizeUtils reports more than 10 for the file (with mode argument 3), only a
            // confirmation dialog is shown and nothing is uploaded. Otherwise the flag is set and
            // a dialog that ignores outside touches is shown before the thread starts.
            if((FileSizeUtils.getFileSize(pendingImage.getPath(), 3) > 10)) {
                new ConfirmDialog(this, getString(R.string.confirm_messgae), getString(R.string.dialog_confirmed), false, true, new ChatClickListener(this)).show();
            }else {
                isUploading = true;
                uploadDialog = new CustomDialog(this);
                uploadDialog.setCanceledOnTouchOutside(false);
                uploadDialog.show();
                new ChatImageUploadThread(this).start();
            }
        }
    }

    /**
     * Reached through sendPendingPicture. pendingText must be set first, or length() throws.
     * Non-empty text starts ChatSendMessageThread. Empty text ends the upload state here and tells
     * the user the message cannot be empty.
     */
    private void sendPicture(){
        if(pendingText.length() > 0) {
            new ChatSendMessageThread(this).start();
        }else {
            isUploading = false;
            if(uploadDialog != null && uploadDialog.isShowing()) uploadDialog.dismiss();
            AppUtil.showToast(this, getString(R.string.not_empty_message));
        }
    }

    /**
     * Does nothing while a send is running. Empty input only shows a toast and leaves isSending
     * false, so the next tap can try again.
     */
    private void sendMessage() {
        if (!isSending) {
            pendingContent = inputEdit.getText().toString();
            if (pendingContent.length() > 0) {
                isSending = true;
                sendDialog = new CustomDialog(this);
                sendDialog.setCanceledOnTouchOutside(false);
                sendDialog.show();
                new ChatSendTextMessageThread(this).start();
            } else {
                AppUtil.showToast(ChatActivity.this, getString(R.string.null_message));
            }
        }
    }

    private String formatNow() {
        // A new formatter is made on each call. It produces local time as year-month-day
        // hours:minutes:seconds with a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(new Date());
        return now;
    }

    /**
     * fetchInitialMessages starts ChatHistoryLoadThread, and fetchOlderMessages starts
     * LoadChatThread. Each call starts a new thread.
     */
    private void fetchInitialMessages() {
        new ChatHistoryLoadThread(this).start();
    }

    private void fetchOlderMessages() {
        new LoadChatThread(this).start();
    }

    /**
     * Adds a row for a message this member just sent, stamped with the current local time, and
     * scrolls to it. Type 101 adds a row without setting its type, and 102 adds a row with type 1.
     * Every other content type adds nothing.
     */
    private void appendMessage(String content, long timestamp, int contentType) {
        if (contentType == 101) {
            ChatMessageItem chatMessage = new ChatMessageItem();
            chatMessage.setTime(PublicParams.nickName);
            chatMessage.setNickname(formatNow());
            chatMessage.setContent(content);
            chatMessage.setMine(true);
            chatMessage.setTimestamp(timestamp);
            chatMessage.setAvatar(PublicParams.pictureUrl);
            messageList.add(chatMessage);
            chatAdapter.setMessages(messageList);
            if (chatAdapter.getCount() > 0) {
                chatListView.setSelection(chatAdapter.getCount() - 1);
            }
        }
        if (contentType == 102) {
            ChatMessageItem chatMessage = new ChatMessageItem();
            chatMessage.setTime(PublicParams.nickName);
            chatMessage.setNickname(formatNow());
            chatMessage.setType(1);
            chatMessage.setContent(content);
            chatMessage.setMine(true);
            chatMessage.setTimestamp(timestamp);
            chatMessage.setAvatar(PublicParams.pictureUrl);
            messageList.add(chatMessage);
            chatAdapter.setMessages(messageList);
            if (chatAdapter.getCount() > 0) {
                chatListView.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    private void deleteMessage(int id) {
        new DeleteChatThread(this, id).start();
    }

    /**
     * A long press on a message's text or image opens a confirmation dialog. Confirming passes the
     * pressed view to DeleteChatDialogListener. Always returns true, so the long click counts as
     * handled for any view.
     */
    @Override
    public boolean onViewLongClick(View view) {
        switch (view.getId()) {
            case R.id.chat_content:
            case R.id.chat_image:
                AlertDialog.Builder logo = new AlertDialog.Builder(this);
                logo.setMessage("删除消息");
                logo.setPositiveButton("确认", new DeleteChatDialogListener(this, view)).setNegativeButton("取消", new DialogDismissListener(this));
                logo.create().show();
                break;
        }
        return true;
    }

    /**
     * Static accessors through which the thread, listener and handler classes read and change this
     * instance's private state and call its private methods.
     */
    public static Handler getHandler(ChatActivity o) { return o.handler; }
    public static String getReceiveMemberId(ChatActivity o) { return o.receiveMemberId; }
    public static String getReceiveMemberName(ChatActivity o) { return o.receiveMemberName; }
    public static String getReceiveMemberAvatar(ChatActivity o) { return o.receiveMemberAvatar; }
    public static List<ChatMessageItem> getMessageList(ChatActivity o) { return o.messageList; }
    public static ChatMessageAdapter getChatAdapter(ChatActivity o) { return o.chatAdapter; }
    public static PullToRefreshListView getPullRefreshList(ChatActivity o) { return o.pullRefreshList; }
    public static void setRawMessages(ChatActivity o, List<Map<String, Object>> rawMessages) { o.rawMessages = rawMessages; }
    public static Map<String, Object> getExtraParams(ChatActivity o) { return o.extraParams; }
    public static void setExtraParams(ChatActivity o, Map<String, Object> extraParams) { o.extraParams = extraParams; }
    public static EditText getInputEdit(ChatActivity o) { return o.inputEdit; }
    public static ImageButton getExpandButton(ChatActivity o) { return o.expandButton; }
    public static Button getSendButton(ChatActivity o) { return o.sendButton; }
    public static String getPendingContent(ChatActivity o) { return o.pendingContent; }
    public static String getPendingText() { return pendingText; }
    public static void setPendingText(String text) { pendingText = text; }
    public static File getPendingImage() { return pendingImage; }
    public static void setSending(ChatActivity o, boolean sending) { o.isSending = sending; }
    public static void setUploading(ChatActivity o, boolean uploading) { o.isUploading = uploading; }
    public static CustomDialog getSendDialog(ChatActivity o) { return o.sendDialog; }
    public static CustomDialog getUploadDialog(ChatActivity o) { return o.uploadDialog; }
    public static long getLastContentId(ChatActivity o) { return o.lastContentId; }
    public static void setLastContentId(ChatActivity o, long id) { o.lastContentId = id; }
    public static void setFirstContentId(ChatActivity o, long id) { o.firstContentId = id; }
    public static String getTag() { return TAG; }
    public static void appendMessageFor(ChatActivity o, String content, long timestamp, int contentType) { o.appendMessage(content, timestamp, contentType); }
    public static void deleteMessageFor(ChatActivity o, int id) { o.deleteMessage(id); }
    public static void fetchMessagesFor(ChatActivity o) { o.fetchInitialMessages(); }
    public static void fetchOlderMessagesFor(ChatActivity o) { o.fetchOlderMessages(); }
    public static void sendPendingPicture(ChatActivity o) { o.sendPicture(); }
}
