/*
 * Shows the user's points total and a paged points list in a pull-to-refresh list. onResume starts
 * MyPointsFirstPageThread, and loadPoints starts MyPointsNextPageThread unless lastPage is set.
 * The threads, MyPointsHandler and the list listeners all receive this fragment and read or
 * replace its private state through the static get and set methods. The title bar lives in the
 * activity's layout, so it is configured in onActivityCreated, after the host activity has run its
 * own onCreate.
 */
package com.brarevik.yimi.patient.ui.mine.mypoints;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackButtonListener;
import unnamed.CallerInfo;
import unnamed.EmptyClickListener2;
import unnamed.MyPointsAdapter;
import unnamed.MyPointsFirstPageThread;
import unnamed.MyPointsHandler;
import unnamed.MyPointsLastItemListener;
import unnamed.MyPointsNextPageThread;
import unnamed.MyPointsRefreshListener;
import unnamed.TitleClickListener;
import unnamed.AppUtil;

/**
 * 我的积分界面fragment
 */
public class MyPointsMainFragment extends Fragment {

    private PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * This field is static, so it is shared by every instance and reachable through getPointsText
     * without a fragment. Each onCreateView overwrites it with the newest view.
     */
    private static TextView pointsText;
    private final String userId = CallerInfo.getCallerClassName();
    private final int pageSize = 13;
    /**
     * This is the what value of the message that sendRefreshMessage posts, so the handler can tell
     * that message apart.
     */
    private final int refreshWhat = 12;
    /**
     * These fields are static because the static setupTitleBar assigns them.
     */
    private static ImageButton backButton, rightButton;
    private MyPointsAdapter adapter;
    private List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
    private Map<String, Object> pointsInfo = new HashMap<String, Object>();
    /**
     * Both flags start false. While lastPage is true, loadPoints starts no next-page thread.
     */
    private boolean firstPage = false, lastPage = false;
    /**
     * The page counter starts at 1 and, apart from this initializer, is changed only through
     * setPage.
     */
    private int page = 1;
    private Handler handler = new MyPointsHandler(this);

    /**
     * Each setter assigns the field and returns the same value, so a caller can assign and use the
     * value in one expression.
     */
    public static int setPage(MyPointsMainFragment o, int n) {
        o.page = n;
        return n;
    }

    public static TextView getPointsText() {
        return pointsText;
    }

    public static PullToRefreshListView getPullListView(MyPointsMainFragment o) {
        return o.pullListView;
    }

    public static List setPoints(MyPointsMainFragment o, List l) {
        o.points = l;
        return l;
    }

    public static Map setPointsInfo(MyPointsMainFragment o, Map m) {
        o.pointsInfo = m;
        return m;
    }

    public static boolean setFirstPage(MyPointsMainFragment o, boolean b) {
        o.firstPage = b;
        return b;
    }

    public static Map getPointsInfo(MyPointsMainFragment o) {
        return o.pointsInfo;
    }

    public static boolean setLastPage(MyPointsMainFragment o, boolean b) {
        o.lastPage = b;
        return b;
    }

    public static List getPoints(MyPointsMainFragment o) {
        return o.points;
    }

    public static MyPointsAdapter getAdapter(MyPointsMainFragment o) {
        return o.adapter;
    }

    public static String getUserId(MyPointsMainFragment o) {
        return o.userId;
    }

    /**
     * These static wrappers let classes that hold only the fragment start the private loaders.
     */
    public static void reloadPointsInfo(MyPointsMainFragment o) {
        o.loadPointsInfo();
    }

    public static void reloadPoints(MyPointsMainFragment o) {
        o.loadPoints();
    }

    public static Handler getHandler(MyPointsMainFragment o) {
        return o.handler;
    }

    public static int getPage(MyPointsMainFragment o) {
        return o.page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypoints_main, container, false);
        pointsText = (TextView) view.findViewById(R.id.textview_mypoints_points);
        // The label starts as the points caption followed by a "- - - -" placeholder.
        String text = getString(R.string.mypoints_points) + "- - - -";
        pointsText.setText(text);
        adapter = new MyPointsAdapter(MyPointsMainFragment.this, getActivity(), R.layout.fragment_health_report, points);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview_mypoints_content);
        // BOTH enables pulling down at the top and pulling up at the bottom. The proxy for (true,
        // false) holds the top header labels, and the proxy for (false, true) holds the bottom
        // footer labels.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_refresh_label));
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing_label));
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh_label));
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_label));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading_label));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load_label));
        // Refresh gestures and reaching the last item are both handed to listener classes built
        // with this fragment.
        pullListView.setOnRefreshListener(new MyPointsRefreshListener(MyPointsMainFragment.this));
        pullListView.setOnLastItemVisibleListener(new MyPointsLastItemListener(MyPointsMainFragment.this));
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs before super and looks up views on the activity, which works because the
        // activity's onCreate has finished by now. With "back" the back button is shown, and with
        // "" the right button is hidden.
        setupTitleBar(this.getActivity(), "我的积分", "back", "");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // This runs on every resume, not only the first, so returning to this screen starts the
        // points-info load again.
        loadPointsInfo();
        super.onResume();
    }

    private void loadPointsInfo() {
        new MyPointsFirstPageThread(MyPointsMainFragment.this).start();
    }

    private void loadPoints() {
        // When lastPage is set, no thread starts. The handler gets the refresh message (what = 12)
        // instead, and a network-error toast appears.
        if (lastPage) {
            sendRefreshMessage();
            AppUtil.showToast(getActivity(), getString(R.string.network_error));
        } else
            new MyPointsNextPageThread(MyPointsMainFragment.this).start();
    }

    /**
     * Sends a refresh message to the handler
     */
    private void sendRefreshMessage() {
        // obtainMessage takes a Message from the shared pool with this handler as its target, so
        // sendMessage delivers it back to the same handler.
        Message msg = handler.obtainMessage();
        msg.what = refreshWhat;
        handler.sendMessage(msg);
    }

    /**
     * Sets up the title bar of an activity with correct response to
     * button actions
     * @param activity the activity the title bar is created for
     * @param title    the title of the activity
     * @param left     function of the left button
     * @param right    function of the right button
     */
    private static void setupTitleBar(Activity activity, String title, String left, String right) {
        TextView titleText = (TextView) activity.findViewById(R.id.textView_titlebar_title);
        titleText.setText(title);
        backButton = (ImageButton) activity.findViewById(R.id.button_titlebar_left);
        rightButton = (ImageButton) activity.findViewById(R.id.button_titlebar_right);
        // A left value of "" hides the back button, and "back" shows it with the back icon. Any
        // other value leaves its visibility as the layout set it. The right button is hidden only
        // for "" and is otherwise left untouched.
        if (left.equals(""))
            backButton.setVisibility(View.GONE);
        else if (left.equals("back")) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.back_selector);
        }
        if (right.equals(""))
            rightButton.setVisibility(View.GONE);
        // Listeners are attached whatever the visibility, and the back listener is given the left
        // action and the activity.
        backButton.setOnClickListener(new BackButtonListener(left, activity));
        rightButton.setOnClickListener(new EmptyClickListener2());
        titleText.setOnClickListener(new TitleClickListener());
    }


}
