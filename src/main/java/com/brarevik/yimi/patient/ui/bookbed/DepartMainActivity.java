/*
 * Shows one department: its header details, a pageable list of doctors and a text brief, switched
 * by tabs in two filter bars. onCreate binds the views, sets up the list and the filters, builds
 * the adapter and then requests the department using the hosId extra; DepartMainResultObserver
 * receives the response. Department, doctor-page, follow and unfollow calls go through the
 * Retrofit API on an IO thread and deliver their results on the main thread to observer objects.
 * Those helpers reach private state through the static accessors at the end of the class. A
 * handler runs HeadHeightMeasurer one second after each resume.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.bumptech.glide.Glide;
import com.brarevik.yimi.patient.bean.DepartMainBean;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.FloatView;
import com.brarevik.yimi.patient.ui.bookbed.view.FullyLinearLayoutManager;
import com.brarevik.yimi.patient.ui.bookbed.view.MyRecyclerView;
import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;
import com.brarevik.yimi.patient.ui.finddoctor.DeptQRCodeActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.ToolbarUtils;
import unnamed.CircleCropTransformation;
import unnamed.DepartMainLayoutManager;
import unnamed.DepartMainResultObserver;
import unnamed.DoctorListRefreshTask;
import unnamed.EmptyStateChecker;
import unnamed.DoctorItemClickListener;
import unnamed.DoctorFollowObserver;
import unnamed.DoctorUnfollowObserver;
import unnamed.DepartMainTabSelectListener;
import unnamed.DepartMainTabSelectListener2;
import unnamed.DepartMainScrollListener;
import unnamed.DepartMainHandler;
import unnamed.HeadHeightMeasurer;
import unnamed.ItemCardAdapter;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.RetrofitClient;

/**
 * 科室主页
 */
public class DepartMainActivity extends BaseActivity implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The generated view binder fills these fields when ButterKnife.bind runs in onCreate. They
     * are null before that and after unbind.
     */
    @Bind(R.id.fv_head)
    public FloatView fvHead;
    @Bind(R.id.rv_list)
    public MyRecyclerView mRecyclerView;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.fv_top_filter)
    public FloatView fvTopFilter;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.sv_main)
    ObservableScrollView mScrollView;

    @Bind(R.id.iv_logo)
    ImageView ivHosLogo;
    @Bind(R.id.tv_name)
    TextView tvHosName;
    @Bind(R.id.tv_type)
    TextView tvHosType;
    @Bind(R.id.tv_hos_depart)
    TextView tvHosDepart;
    @Bind(R.id.tv_address)
    TextView tvHosAddress;
    @Bind(R.id.tv_empty)
    public TextView tvEmpty;
    @Bind(R.id.btn_booking)
    public Button btnBooking;
    @Bind(R.id.ib_q_code)
    ImageButton ibQCode;
    @Bind(R.id.view_empty)
    View view_empty;


    public ItemCardAdapter adapter;

    /**
     * Created in initAdapter and given to the adapter. switchTab reads its size to decide whether
     * to show the empty text.
     */
    private List<DoctorBean.Doctor> doctors;

    private DepartMainBean departInfo;
    /**
     * The page to request next, starting at 1. nextPageNo returns the current value and then
     * advances it, and onRefresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Starts true. It is read and written only through the static accessors.
     */
    private boolean lastPage = true;
    private int pageCursor;
    /**
     * Starts at 1, the doctor-list tab.
     */
    private int currentTab = 1;
    private FullyLinearLayoutManager layoutManager;
    /**
     * Stays -1 until the brief tab is shown; at that point it takes the first visible list
     * position.
     */
    private int savedScrollPosition = -1;
    /**
     * Read from the extra that start sets, and passed as the id to getDepartment.
     */
    private String hosId;


    @OnClick(R.id.ib_q_code)
    public void jump2DeptQCode() {
        DeptQRCodeActivity.launch(departInfo);
    }


    @OnClick(R.id.btn_booking)
    public void setBtnBooking() {
        // Requires departInfo to be set. A click before the department info has been assigned
        // is ignored.
        if (departInfo == null) {
            return;
        }
        // Opens the booking page for this department, keyed by its encryptionId.
        WebViewActivity.openPage("http://qr.medbook.example/qrcode/hospital/dept/" + departInfo.encryptionId, "约床");
    }


    /**
     * Both are created along with the activity. The handler also carries the delayed refresh
     * tasks, and onDestroy clears every one of its callbacks and messages.
     */
    public Handler handler = new DepartMainHandler(this);
    public Runnable refreshTask = new HeadHeightMeasurer(this);

    /**
     * ButterKnife.bind must run before initRecycler and initFilters, which use the bound views.
     * hosId must be read before loadDepartInfo sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.common_bar_white_title, getString(R.string.department), "back", "");
        ButterKnife.bind(DepartMainActivity.this);
        hosId = getIntent().getStringExtra("hosId");
        initRecycler();
        initFilters();
        initAdapter();
        loadDepartInfo();
    }

    private void initRecycler() {
        // Starts in the tab-1 layout: the top filter bar is invisible but keeps its space, the
        // brief is gone, and the QR button and the empty view are shown.
        ibQCode.setVisibility(View.VISIBLE);
        ibQCode.setBackgroundResource(R.drawable.icon_qr_code);
        view_empty.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new DepartMainLayoutManager(this, this);
        mRecyclerView.setLayoutManager(layoutManager);
        fvTopFilter.setVisibility(View.INVISIBLE);
        tvBrief.setVisibility(View.GONE);
        fvTopFilter.setHindeDepart();
        fvHead.setHindeDepart();
    }

    private void initAdapter() {

        // Child clicks in the list go to DoctorItemClickListener, which receives the activity.
        doctors = new ArrayList<>();
        adapter = new ItemCardAdapter<DoctorBean.Doctor>(this, doctors);
        adapter.enableAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadState(100, true);
        adapter.setOnItemChildClickListener(new DoctorItemClickListener(this));
        adapter.setAnimationType(2);

    }

    /**
     * pos indexes doctors and must be in range. The method shows a loading dialog, then sends the
     * doctor's memberID with the user token; DoctorFollowObserver gets the result on the main
     * thread.
     */
    private void followDoctor(int pos) {
        LoadingDialog.showLoading("刷新中。。。");
        RetrofitClient.createApi().addFriendDoctor("json", PublicParams.token, doctors.get(pos).memberID, "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DoctorFollowObserver(this));
    }

    /**
     * Same flow as followDoctor, but it calls removeFriendDoctor and the result goes to
     * DoctorUnfollowObserver.
     */
    private void unfollowDoctor(int pos) {
        LoadingDialog.showLoading("刷新中。。。");
        RetrofitClient.createApi().removeFriendDoctor("json", PublicParams.token, doctors.get(pos).memberID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DoctorUnfollowObserver(this));
    }

    // Tab 0 leaves the views as they are, tab 1 shows the doctor list, any other tab the brief.
    private void switchTab(int tabIndex) {
        currentTab = tabIndex;
        switch (tabIndex) {
            case 0:

                break;
            case 1:
                mRecyclerView.setVisibility(View.VISIBLE);
                tvBrief.setVisibility(View.GONE);
                // With zero doctors the empty text is shown; otherwise it is hidden.
                if (doctors.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            default:
                // Records the list position before the list is hidden.
                savedScrollPosition = layoutManager.findFirstVisibleItemPosition();
                mRecyclerView.setVisibility(View.GONE);
                tvBrief.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each filter bar gets its own listener class, and the main scroll view gets a scroll
     * listener.
     */
    private void initFilters() {
        fvHead.setOnFilterClickListener(new DepartMainTabSelectListener(this));
        fvTopFilter.setOnFilterClickListener(new DepartMainTabSelectListener2(this));
        mScrollView.setScrollViewListener(new DepartMainScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HeadHeightMeasurer runs 1000 ms after every resume. onPause removes it, so pausing
        // within that second cancels the run.
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending callback and message, including the posted refresh tasks, before the
        // activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadDepartInfo() {
        // Shows a loading dialog and requests the department by hosId with the user token.
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().getDepartment("json", PublicParams.token, hosId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepartMainResultObserver(this));

    }

    private void bindDepartInfo() {

        // deptPicture must be non-null here. A value without "http" is treated as a path on the
        // site and gets the site's base address in front, so "/img/a.png" becomes that base plus
        // "/img/a.png"; a value that already contains "http" is used as it is.
        String url = departInfo.baseInfo.deptPicture;
        if (!url.contains("http")) {
            url = "https://www.medbook.example" + url;
        }

        // Loads the picture cropped to a circle and shows the default portrait until it arrives.
        // The crop transformation receives the activity on top of ActivityStackManager's stack.
        Glide.with(this).load(url)
                .bitmapTransform(new CircleCropTransformation(ActivityStackManager.getInstance().peek()))
                .placeholder(R.drawable.default_list_portrait)
                .into(ivHosLogo);
        // The department name goes in the name field and the hospital name in the type field; the
        // depart field is hidden.
        tvHosName.setText(departInfo.baseInfo.deptName);
        tvHosType.setText(departInfo.hospitalInfo.hosName);
        tvHosDepart.setVisibility(View.GONE);
        tvHosAddress.setText(departInfo.hospitalInfo.hosAddress);
        String brief = departInfo.baseInfo.deptIntroduction;
        // A null or empty introduction leaves the brief untouched; otherwise the brief is rendered
        // from HTML.
        if (!TextUtils.isEmpty(brief)) {
            tvBrief.setText(Html.fromHtml(brief));
        }
    }

    /**
     * Needs departInfo to be loaded, because the hospital and department ids come from it. It
     * requests the current pageNo but does not advance it; callers move it forward with
     * nextPageNo.
     */
    private void loadDepartDoctors(Observer<HttpResult<DoctorBean>> observer) {
        String hospitalId = departInfo.hospitalInfo.hosID;
        String departmentId = departInfo.baseInfo.departmentID;
        RetrofitClient.createApi().searchDoctors("json", PublicParams.token, "", hospitalId, departmentId, "", 100, pageNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1. The reload runs 1000 ms later on the activity's handler.
        pageNo = 1;
        handler.postDelayed(new DoctorListRefreshTask(this), 1000);
    }

    @Override
    public void onLoadMore() {
        // Posts EmptyStateChecker to the list's message queue instead of running it right away.
        mRecyclerView.post(new EmptyStateChecker(this));
    }

    /**
     * Launches from the activity on top of ActivityStackManager's stack and passes hosId as the
     * extra that onCreate reads.
     */
    public static void start(String hosId) {
        Intent intent = new Intent(ActivityStackManager.getInstance().peek(), DepartMainActivity.class);
        intent.putExtra("hosId", hosId);
        ActivityStackManager.getInstance().peek().startActivity(intent);
    }

    /**
     * Static accessors let helper classes, given the activity, reach its private state. The
     * *Static variants forward to the private methods.
     */
    public static DepartMainBean getDepartInfo(DepartMainActivity activity) {
        return activity.departInfo;
    }

    public static void setDepartInfo(DepartMainActivity activity, DepartMainBean departInfo) {
        activity.departInfo = departInfo;
    }

    public static List<DoctorBean.Doctor> getDoctors(DepartMainActivity activity) {
        return activity.doctors;
    }

    public static void setDoctors(DepartMainActivity activity, List<DoctorBean.Doctor> doctors) {
        activity.doctors = doctors;
    }

    public static boolean isLastPage(DepartMainActivity activity) {
        return activity.lastPage;
    }

    public static void setLastPage(DepartMainActivity activity, boolean lastPage) {
        activity.lastPage = lastPage;
    }

    public static int getPageCursor(DepartMainActivity activity) {
        return activity.pageCursor;
    }

    public static void setPageCursor(DepartMainActivity activity, int pageCursor) {
        activity.pageCursor = pageCursor;
    }

    public static int getCurrentTab(DepartMainActivity activity) {
        return activity.currentTab;
    }

    /**
     * Post-increment: it returns the page to request now and leaves the next one behind, so when
     * pageNo is 1 it returns 1 and pageNo becomes 2.
     */
    public static int nextPageNo(DepartMainActivity activity) {
        return activity.pageNo++;
    }

    public static void bindDepartInfoStatic(DepartMainActivity activity) {
        activity.bindDepartInfo();
    }

    public static void switchTabStatic(DepartMainActivity activity, int tabIndex) {
        activity.switchTab(tabIndex);
    }

    public static void followDoctorStatic(DepartMainActivity activity, int pos) {
        activity.followDoctor(pos);
    }

    public static void unfollowDoctorStatic(DepartMainActivity activity, int pos) {
        activity.unfollowDoctor(pos);
    }

    public static void loadDepartDoctors(DepartMainActivity activity, Observer<HttpResult<DoctorBean>> observer) {
        activity.loadDepartDoctors(observer);
    }
}
