/*
 * Shows uploaded case items in a pull-to-refresh list with slide-to-delete rows, and passes each
 * load, delete, withdraw and resubmit to a worker thread started with this fragment as its
 * argument. The rows come from the static uploadItems list. onCreateView builds the adapter on
 * that list, and onButtonClick looks items up in it by the tapped view's tag. Listeners and
 * workers reach the fragment's handler, views, request params, data list and paging position
 * through the static accessors at the end, each of which takes the fragment as its first argument.
 * The view and adapter accessors return null until onCreateView has run.
 */
package com.brarevik.yimi.patient.ui.casehistory.uploadlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListViewCompat;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;
import com.handmark.pulltorefresh.library.widget.listslidedelete.MessageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.DeleteCaseThread;
import unnamed.LastItemVisibleListener;
import unnamed.LoadFirstPageThread;
import unnamed.LoadNextPageThread;
import unnamed.DiagnosisItemClickListener;
import unnamed.MessageSlideAdapter;
import unnamed.NotSecretTask;
import unnamed.PullRefreshListener;
import unnamed.SetSecretThread;
import unnamed.UploadItemClickListener;
import unnamed.UploadItemLongClickListener;
import unnamed.UploadListHandler;

public class UploadListFragment extends Fragment implements DiagnosisItemClickListener {

    private View rootView;
    private Context context;

    private final String tag = UploadListFragment.class.getName();

    private PullToRefreshListViewCompat pullRefreshView;
    private MessageSlideAdapter adapter;
    private ListViewCompat listView;

    private final int pageSize = 10;
    private List<Map<String, Object>> dataList;
    private Map<String, Object> extraParams;
    private Map<String, Object> params;

    /**
     * This is the what code that sendRefreshMessage posts. UploadListHandler decides what a
     * refresh does.
     */
    private final int MSG_REFRESH = 11;
    private final int MSG_LOAD_OK = 10000;
    private final int MSG_LOAD_FAIL = 10001;
    private Handler handler;

    /**
     * Static, so every instance of this fragment and every caller of getUploadItems share one
     * list. Each new adapter in onCreateView is built on this same list.
     */
    private static ArrayList<MessageItem> uploadItems = new ArrayList<MessageItem>();
    private int position;
    /**
     * Read by refreshList. When true, a refresh is posted to the handler instead of loading
     * another page.
     */
    public boolean loaded;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. The handler
     * is built here so it exists before any worker thread asks for it.
     */
    public UploadListFragment() {
        // Required empty public constructor
        dataList = new ArrayList<>();
        extraParams = new HashMap<>();
        params = new HashMap<String, Object>();
        handler = new UploadListHandler(this);
        position = 0;
        loaded =  false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_upload_list, container, false);

        // The context comes from the inflated view, so it is only available from this point on.
        this.context = rootView.getContext();

        this.adapter = new MessageSlideAdapter(this.context, uploadItems);
        this.pullRefreshView = (PullToRefreshListViewCompat) rootView.findViewById(R.id.upload_list);

        // BOTH allows pulling from the top and from the bottom. getLoadingLayoutProxy(false, true)
        // selects only the end (footer) layout, so these labels apply to pull-up and the header
        // keeps the library's default text.
        this.pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullRefreshView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_down));
        this.pullRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.ok_loading));
        this.pullRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
        this.pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        this.pullRefreshView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

        this.listView = pullRefreshView.getRefreshableView();
        this.listView.setAdapter(this.adapter);
        // Registering this fragment as the adapter's item listener is what routes taps on row
        // buttons to onButtonClick.
        this.adapter.setItemListener(this);
        this.listView.setOnItemClickListener(new UploadItemClickListener(this));
        this.listView.setOnItemLongClickListener(new UploadItemLongClickListener(this));
        return rootView;
    }

    /**
     * Every call starts a separate thread for the first page.
     */
    public void loadList() {
        new LoadFirstPageThread(this).start();
    }

    /**
     * For example, loaded == false starts LoadNextPageThread. loaded == true posts MSG_REFRESH
     * (11) and loads nothing here.
     */
    private void refreshList() {
        if (this.loaded) {
            sendRefreshMessage();
        } else {
            new LoadNextPageThread(this).start();
        }
    }

    private void sendRefreshMessage() {
        // obtainMessage takes a pooled Message that already targets this handler, so sendMessage
        // delivers it on the handler's thread.
        Message message = this.handler.obtainMessage();
        message.what = this.MSG_REFRESH;
        this.handler.sendMessage(message);
    }

    private void deleteUpload(int position, String caseId) {
        new DeleteCaseThread(this, caseId, position).start();
    }

    /**
     * The clicked view's tag must be an Integer row index into uploadItems, or the cast throws.
     * For example, tag 3 with caseAuth 0 starts SetSecretThread for item 3's id at position 3, and
     * caseAuth 1 starts NotSecretTask. Any other caseAuth value does nothing.
     */
    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.diagnosis_auth_btn:
                int mPosition = (Integer) view.getTag();
                String caseId = uploadItems.get(mPosition).id;
                switch (uploadItems.get(mPosition).caseAuth) {
                    case 0:
                        withdrawUpload(mPosition, caseId);
                        break;
                    case 1:
                        resubmitUpload(mPosition, caseId);
                        break;
                }
                break;
            // Both delete views take the same path: the tag gives the row, and that row's id is
            // sent to DeleteCaseThread.
            case R.id.txt_delete_layout:
            case R.id.delete:
                int mPosition2 = (Integer) view.getTag();
                deleteUpload(mPosition2, uploadItems.get(mPosition2).id);

                Logger.info(tag, "delete mPosition=" + mPosition2);
                break;
        }
    }

    private void withdrawUpload(int position, String caseId) {
        new SetSecretThread(this, caseId, position).start();
    }

    private void resubmitUpload(int position, String caseId) {
        new NotSecretTask(this, caseId, position).start();
    }

    /**
     * These static accessors let the listener and thread classes read and replace private state on
     * the instance passed in.
     */
    public static Handler getHandler(UploadListFragment f) {
        return f.handler;
    }

    public static MessageSlideAdapter getAdapter(UploadListFragment f) {
        return f.adapter;
    }

    public static ListViewCompat getListView(UploadListFragment f) {
        return f.listView;
    }

    public static PullToRefreshListViewCompat getPullRefreshView(UploadListFragment f) {
        return f.pullRefreshView;
    }

    public static Map<String, Object> getParams(UploadListFragment f) {
        return f.params;
    }

    public static void setParams(UploadListFragment f, Map<String, Object> params) {
        f.params = params;
    }

    public static List<Map<String, Object>> getDataList(UploadListFragment f) {
        return f.dataList;
    }

    public static void setDataList(UploadListFragment f, List<Map<String, Object>> dataList) {
        f.dataList = dataList;
    }

    public static int getPosition(UploadListFragment f) {
        return f.position;
    }

    public static void setPosition(UploadListFragment f, int position) {
        f.position = position;
    }

    public static ArrayList<MessageItem> getUploadItems() {
        return uploadItems;
    }

    /**
     * Wrappers that let outside helpers call the private refreshList and deleteUpload.
     */
    public static void refreshData(UploadListFragment f) {
        f.refreshList();
    }

    public static void deleteRemote(UploadListFragment f, int position, String caseId) {
        f.deleteUpload(position, caseId);
    }

    public static String getTag(UploadListFragment f) {
        return f.tag;
    }
}
