/*
 * Shows recommendation awards in a pull-to-refresh list under a fixed header row. Every resume
 * starts a RecommendedAwardsRefreshThread. Pull and last-item events go to listeners that receive
 * this fragment and can call startLoadData or startLoadMore. The paging state (page, awards,
 * awardSummary, firstPage, endReached) is private, and outside code reads and writes it only
 * through the static accessors. loadMoreOrToast checks endReached first: when it is set, it sends
 * handler message 12 and shows a toast instead of starting a RecommendedAwardsLoadMoreThread.
 */
package com.brarevik.yimi.patient.ui.mine.recommendedawards;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RecommendedAwardsHandler;
import unnamed.RecommendedAwardsRefreshListener;
import unnamed.RecommendedAwardsLoadMoreListener;
import unnamed.RecommendedAwardsItemClickListener;
import unnamed.RecommendedAwardsRefreshThread;
import unnamed.RecommendedAwardsLoadMoreThread;
import unnamed.RecommendedAwardsAdapter;
import unnamed.CallerInfo;
import unnamed.AppUtil;

public class RecommendedAwardsMainFragment extends Fragment {

    private ListView listView;
    private LinearLayout headerLayout;

    private RecommendedAwardsAdapter adapter;

    private PullToRefreshListView pullListView;

    private final int pageSize = 13;
    private final int fallbackPageSize = 12;
    /**
     * Starts at 1; this class only reads and writes it through setPage and getPage.
     */
    private int page = 1;
    /**
     * Handed to the adapter in onCreateView; setAwards later swaps the field, while the adapter
     * was built with whichever list the field held at that time.
     */
    private List<Map<String, Object>> awards = new ArrayList<Map<String, Object>>();
    private Map<String, Object> awardSummary = new HashMap<String, Object>();

    /**
     * Both flags are set from outside through setFirstPage and setEndReached. Once endReached is
     * true, load-more stops starting threads.
     */
    private boolean firstPage = false;
    /**
     * While false, each load-more request starts another thread.
     */
    private boolean endReached = false;

    /**
     * Evaluated once when the fragment is constructed and fixed after that; getUserToken returns
     * this value.
     */
    private final String userToken = CallerInfo.getCallerClassName();

    // 发送消息所需的Handler
    private Handler handler;

    public RecommendedAwardsMainFragment() {
        this.handler = new RecommendedAwardsHandler(this);
    }

    /**
     * Like the other setters here, it returns the value it was given, not the previous one.
     */
    public static int setPage(RecommendedAwardsMainFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static PullToRefreshListView getPullListView(RecommendedAwardsMainFragment fragment) {
        return fragment.pullListView;
    }

    public static List setAwards(RecommendedAwardsMainFragment fragment, List awards) {
        fragment.awards = awards;
        return awards;
    }

    public static Map setAwardSummary(RecommendedAwardsMainFragment fragment, Map awardSummary) {
        fragment.awardSummary = awardSummary;
        return awardSummary;
    }

    public static boolean setFirstPage(RecommendedAwardsMainFragment fragment, boolean firstPage) {
        fragment.firstPage = firstPage;
        return firstPage;
    }

    public static Map getAwardSummary(RecommendedAwardsMainFragment fragment) {
        return fragment.awardSummary;
    }

    public static boolean setEndReached(RecommendedAwardsMainFragment fragment, boolean endReached) {
        fragment.endReached = endReached;
        return endReached;
    }

    public static List getAwards(RecommendedAwardsMainFragment fragment) {
        return fragment.awards;
    }

    public static RecommendedAwardsAdapter getAdapter(RecommendedAwardsMainFragment fragment) {
        return fragment.adapter;
    }

    public static String getUserToken(RecommendedAwardsMainFragment fragment) {
        return fragment.userToken;
    }

    /**
     * Exposes the private loading method to outside code such as the refresh listener built with
     * this fragment.
     */
    public static void startLoadData(RecommendedAwardsMainFragment fragment) {
        fragment.loadData();
    }

    /**
     * Goes through the endReached check in loadMoreOrToast, so outside callers cannot start a
     * load-more thread past the end.
     */
    public static void startLoadMore(RecommendedAwardsMainFragment fragment) {
        fragment.loadMoreOrToast();
    }

    public static Handler getHandler(RecommendedAwardsMainFragment fragment) {
        return fragment.handler;
    }

    public static int getPage(RecommendedAwardsMainFragment fragment) {
        return fragment.page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommendedawards_main, container, false);

        headerLayout = (LinearLayout) view.findViewById(R.id.linearlayout_recommendedawards_header);
        ((TextView) headerLayout.findViewById(R.id.textview_listview_header_name)).setText("姓名");
        ((TextView) headerLayout.findViewById(R.id.textview_listview_header_integral)).setText("奖励积分");
        TextView textview = ((TextView) headerLayout.findViewById(R.id.textview_listview_header_chat));
        // INVISIBLE hides the chat heading but keeps its space in the layout, unlike GONE.
        textview.setVisibility(View.INVISIBLE);
        textview.setText("聊天");

        // The adapter gets this fragment, the activity, the row layout and the current awards
        // list.
        adapter = new RecommendedAwardsAdapter(this, getActivity() ,R.layout.list_item, awards);

        pullListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview_recommendedawards);
        // Mode.BOTH turns on both pulling down from the top and pulling up from the bottom.
        pullListView.setMode(Mode.BOTH);
        // getLoadingLayoutProxy(false, true) addresses only the bottom (end) loading layout, and
        // the three labels set there are for pull-up loading; (true, false) below addresses only
        // the top.
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pullup_to_load));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulldown_to_refresh));
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        pullListView.setOnRefreshListener(new RecommendedAwardsRefreshListener(this));
        pullListView.setOnLastItemVisibleListener(new RecommendedAwardsLoadMoreListener(this));

        // getRefreshableView returns the ListView inside the wrapper; the adapter and item
        // listener go on that inner view.
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendedAwardsItemClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // A refresh thread starts on every resume, before super.onResume.
        loadData();
        super.onResume();
    }

    private void loadData() {
        RecommendedAwardsRefreshThread refreshThread = new RecommendedAwardsRefreshThread(this);
        refreshThread.start();
    }

    private void loadMoreOrToast() {
        // Past the end, each further request only sends message 12 and shows the end-of-list
        // toast, so repeated scrolling to the bottom starts no more threads.
        if (endReached == true) {
            notifyEndReached();
            AppUtil.showToast(getActivity(), getString(R.string.list_eof));
            return;
        }
        RecommendedAwardsLoadMoreThread loadMoreThread = new RecommendedAwardsLoadMoreThread(this);
        loadMoreThread.start();
    }

    private void notifyEndReached() {
        // obtainMessage takes a Message from the shared pool, and sendMessage queues it for the
        // handler's handleMessage on the handler's looper thread.
        Message msg = handler.obtainMessage();
        msg.what = 12;
        handler.sendMessage(msg);

    }
}
