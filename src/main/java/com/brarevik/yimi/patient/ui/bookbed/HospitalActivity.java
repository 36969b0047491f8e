/*
 * Shows one hospital's header, a department list, a doctor list and an intro text, switching
 * between them by tab. onCreate binds the views, builds both adapters around empty lists and
 * requests the hospital record, whose reply goes to an observer that receives this activity.
 * switchTab swaps which adapter the single RecyclerView shows, or hides the list for the intro
 * text. Entering the doctor tab can trigger onRefresh, which resets paging and posts a delayed
 * doctor loader on the shared handler. The static accessors at the end expose the private fields
 * and steps to code outside the class.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.bumptech.glide.Glide;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.HospitalMainBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.FloatView;
import com.brarevik.yimi.patient.ui.bookbed.view.FullyLinearLayoutManager;
import com.brarevik.yimi.patient.ui.bookbed.view.MyRecyclerView;
import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.LoadMoreListener;
import unnamed.ActivityStackManager;
import unnamed.RetrofitClient;
import unnamed.CircleCropTransformation;
import unnamed.HospitalLayoutManager;
import unnamed.HospitalHeadMeasurer;
import unnamed.HospitalResultObserver;
import unnamed.HospitalDoctorLoader;
import unnamed.HospitalEmptyViewPoster;
import unnamed.HospitalDeptClickListener;
import unnamed.DoctorClickListener;
import unnamed.HospitalRefreshObserver;
import unnamed.HospitalReloadObserver;
import unnamed.HospitalPositionListener;
import unnamed.HospitalIndexListener;
import unnamed.HospitalScrollListener;
import unnamed.HospitalHandler;
import unnamed.LoadingDialog;
import unnamed.ItemCardAdapter;
import unnamed.DepartmentCardAdapter;
import unnamed.Logger;
import unnamed.ToolbarUtils;

/**
 * 医院详情页面
 * 显示医院基本信息、科室列表和医生列表
 */
public class HospitalActivity extends BaseActivity implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.fvHead)
    public FloatView fvHead;

    @Bind(R.id.rv_address_list)
    public MyRecyclerView mRecyclerView;

    @Bind(R.id.tv_brife)
    TextView tvBrief;

    @Bind(R.id.fvTopFilter)
    public FloatView fvTopFilter;

    @Bind(R.id.tv_base_title)
    public TextView tvTitle;

    @Bind(R.id.scrollView)
    ObservableScrollView mScrollView;

    @Bind(R.id.iv_hos_logo)
    ImageView ivHosLogo;

    @Bind(R.id.tv_hos_name)
    TextView tvHosName;

    @Bind(R.id.tv_hos_type)
    TextView tvHosType;

    @Bind(R.id.tv_hos_depart)
    TextView tvHosDepart;

    @Bind(R.id.tv_hos_address)
    TextView tvHosAddress;

    @Bind(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Built in initDoctorAdapter around the departments list and attached to the RecyclerView for
     * tab 0, so it is the adapter shown first.
     */
    public DepartmentCardAdapter doctorAdapter;
    /**
     * Built in initDepartmentAdapter around the doctors list, but only attached to the
     * RecyclerView when switchTab(1) runs.
     */
    public ItemCardAdapter departmentAdapter;

    /**
     * Page number sent to searchDoctors. onRefresh resets it to 1, and nextPage hands out the
     * current value before incrementing it.
     */
    private int currentPage = 1;
    /**
     * Starts at -1 and is overwritten with the first visible list position each time the intro tab
     * is chosen. In this class it is only logged.
     */
    private int visiblePosition = -1;
    /**
     * Read and written only through getPendingPosition and setPendingPosition, never by this
     * class's own steps.
     */
    private int pendingPosition;
    /**
     * This holds the last value passed to switchTab: 0 shows the departments list, 1 the doctors
     * list, and any other value the intro text. It starts on the departments list.
     */
    private int currentTab = 0;
    /**
     * Starts true and is only read and written through isLastPage and setLastPage.
     */
    private boolean lastPage = true;
    private String hospitalId;
    private List<HospitalMainBean.OrgDepartments> departments;
    private List<DoctorBean.Doctor> doctors;
    private HospitalMainBean hospitalInfo;
    /**
     * When true, every switch to tab 1 shows a loading dialog and calls onRefresh.
     * setAutoRefreshEnabled turns this off or back on.
     */
    private boolean autoRefreshEnabled = true;
    private FullyLinearLayoutManager layoutManager;

    /**
     * Created with this activity and shared by the resume timer and onRefresh's delayed loaders,
     * so onDestroy can cancel all of them in one call.
     */
    public Handler handler = new HospitalHandler(this);
    /**
     * Posted one second after each onResume and removed in onPause.
     */
    public Runnable refreshRunnable = new HospitalHeadMeasurer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置标题栏
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_select_hospital,
                getString(R.string.hospital_main_title), "back", "");

        // Binding must precede every init call below, because each of them dereferences bound
        // views.
        ButterKnife.bind(this);

        // 获取传入的医院ID
        hospitalId = getIntent().getStringExtra("hosId");

        // 初始化数据集合
        departments = new ArrayList<>();
        // Both lists must exist before the adapters are constructed around them two steps later.
        doctors = new ArrayList<>();

        // 初始化视图
        initRecyclerView();
        // initRecyclerView runs first because initDoctorAdapter attaches its adapter to the
        // RecyclerView configured there.
        initFilterListeners();
        initDoctorAdapter();
        initDepartmentAdapter();

        // 加载医院信息
        loadHospitalInfo();
    }

    /**
     * 初始化RecyclerView
     * 设置自定义布局管理器
     */
    private void initRecyclerView() {
        // Sets the starting state: list visible, intro text gone, and the top filter bar invisible
        // but still taking its space.
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new HospitalLayoutManager(this, this);
        mRecyclerView.setLayoutManager(layoutManager);

        fvTopFilter.setVisibility(View.INVISIBLE);
        tvBrief.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化科室适配器
     * 设置科室列表的适配器和点击事件
     */
    private void initDoctorAdapter() {
        doctorAdapter = new DepartmentCardAdapter<>(this, departments);
        doctorAdapter.enableAnimation();
        doctorAdapter.setOnLoadMoreListener(this);
        doctorAdapter.setLoadState(100, true);
        doctorAdapter.setOnItemChildClickListener(new HospitalDeptClickListener(this));
        doctorAdapter.setAnimationType(2);
        mRecyclerView.setAdapter(doctorAdapter);
    }

    /**
     * 初始化医生适配器
     * 设置医生列表的适配器和点击事件
     */
    private void initDepartmentAdapter() {
        departmentAdapter = new ItemCardAdapter<>(this, doctors);
        departmentAdapter.enableAnimation();
        departmentAdapter.setOnLoadMoreListener(this);
        departmentAdapter.setLoadState(100, true);
        departmentAdapter.setOnItemChildClickListener(new DoctorClickListener(this));
        departmentAdapter.setAnimationType(2);
    }

    /**
     * 请求指定位置医生的数据
     * @param position 医生位置
     */
    private void requestFollowDoctor(int position) {
        // Both follow and cancel index doctors directly, so position must lie within
        // 0..doctors.size()-1 or get throws before any request is sent.
        LoadingDialog.showLoading("\u5237\u65b0\u4e2d\u3002\u3002\u3002");
        // The request runs on an io thread, and the reply is handled on the main thread by
        // HospitalRefreshObserver, which receives this activity.
        RetrofitClient.createApi().addFriendDoctor("json",
                PublicParams.token,
                doctors.get(position).memberID,
                "",
                ""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HospitalRefreshObserver(this));
    }

    /**
     * 对指定位置的医生发起请求
     * @param position 医生位置
     */
    private void requestCancelDoctor(int position) {
        LoadingDialog.showLoading("\u5237\u65b0\u4e2d\u3002\u3002\u3002");
        // Same pattern as the follow request, using removeFriendDoctor and delivering the reply to
        // HospitalReloadObserver instead.
        RetrofitClient.createApi().removeFriendDoctor("json",
                PublicParams.token,
                doctors.get(position).memberID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HospitalReloadObserver(this));
    }

    /**
     * 切换标签页
     * @param position 标签位置：0-科室列表，1-医生列表，其他-简介
     */
    private void switchTab(int position) {
        // Stored before branching, so getCurrentTab reports any value passed, including values
        // that select the intro text.
        currentTab = position;
        if (position == 0) {
            mRecyclerView.setAdapter(doctorAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            tvBrief.setVisibility(View.GONE);
            // An empty departments list shows the no_dept text in place of the list contents.
            if (departments.size() == 0) {
                tvEmpty.setText(getString(R.string.no_dept));
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            mRecyclerView.setAdapter(departmentAdapter);
            // The refresh only posts a delayed loader, so the empty check below still sees the
            // doctors list as it was before this load.
            if (autoRefreshEnabled) {
                LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d\u3002\u3002\u3002");
                onRefresh();
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            tvBrief.setVisibility(View.GONE);
            if (doctors.size() == 0) {
                tvEmpty.setText(getString(R.string.no_doctor));
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // Captured before the list is hidden. While the list was showing,
            // findFirstVisibleItemPosition gives the current top item.
            visiblePosition = layoutManager.findFirstVisibleItemPosition();
            Logger.info("HospitalActivity", " visiblePos= " + visiblePosition);
            mRecyclerView.setVisibility(View.GONE);
            tvBrief.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化过滤器监听器
     * 设置筛选栏点击和滚动监听
     */
    private void initFilterListeners() {
        // Both filter bars and the scroll view get listeners built around this activity, which
        // they can use to call selectTab.
        fvHead.setOnFilterClickListener(new HospitalPositionListener(this));
        fvTopFilter.setOnFilterClickListener(new HospitalIndexListener(this));
        mScrollView.setScrollViewListener(new HospitalScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-second delay after every resume. Because onPause always removes it, at most one
        // refreshRunnable is queued at a time.
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including HospitalDoctorLoader
        // posts from onRefresh, so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 加载医院信息
     */
    private void loadHospitalInfo() {
        // Sends hospitalId exactly as it was read from the intent, which is null if the "hosId"
        // extra was missing.
        LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d");
        RetrofitClient.createApi().getHospital("json", PublicParams.token, hospitalId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HospitalResultObserver(this));
    }

    /**
     * 绑定医院头部信息
     * 设置医院基本信息和图片
     */
    private void bindHospitalHeader() {
        // Requires hospitalInfo, its baseInfo and hosPicture to be non-null. Any value containing
        // "http" is used as is, and anything else, such as "/img/a.png", gets the site root
        // prepended.
        String imageUrl = hospitalInfo.baseInfo.hosPicture;
        if (!imageUrl.contains("http")) {
            imageUrl = "https://www.patient-app.example" + imageUrl;
        }

        // 加载医院图片
        Glide.with(this)
                .load(imageUrl)
                .bitmapTransform(new CircleCropTransformation(ActivityStackManager.getInstance().peek()))
                .placeholder(R.mipmap.load_image)
                .into(ivHosLogo);

        tvHosName.setText(hospitalInfo.baseInfo.hosName);
        tvHosType.setText(hospitalInfo.baseInfo.hosLevel);
        // The department line is hidden on every bind, whatever the data holds.
        tvHosDepart.setVisibility(View.GONE);
        tvHosAddress.setText(hospitalInfo.baseInfo.hosAddress);

        String introduction = hospitalInfo.baseInfo.hosIntroduction;
        // An empty or null introduction leaves tvBrief's text unchanged. Otherwise the text is
        // parsed as HTML before display.
        if (!TextUtils.isEmpty(introduction)) {
            tvBrief.setText(Html.fromHtml(introduction));
        }
    }

    /**
     * 加载医生列表
     * @param observer 数据观察者
     */
    private void requestDoctorList(Observer<HttpResult<DoctorBean>> observer) {
        // Uses the numeric hosID from the loaded record rather than the hospitalId extra, so
        // hospitalInfo must be set before this call.
        String hosId = String.valueOf(hospitalInfo.baseInfo.hosID);
        RetrofitClient.createApi().searchDoctors("json",
                PublicParams.token,
                "",
                hosId,
                "",
                "",
                100,
                currentPage
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Each call schedules one more loader 1 s later on the activity's handler, so repeated
        // calls queue repeated loads.
        currentPage = 1;
        // The loader is handed this activity and runs on the main thread, where the handler was
        // created with the activity.
        handler.postDelayed(new HospitalDoctorLoader(this), 1000);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Posting to the RecyclerView defers the work to a later turn of the UI thread instead of
        // running it inside the adapter's callback.
        mRecyclerView.post(new HospitalEmptyViewPoster(this));
    }

    /**
     * 启动Activity
     * @param hospitalId 医院ID
     */
    public static void launch(String hospitalId) {
        // The intent is started from whatever context ActivityStackManager currently holds, not from
        // a caller-supplied one.
        Intent intent = new Intent(ActivityStackManager.getInstance().peek(), HospitalActivity.class);
        // The key must match the "hosId" that onCreate reads.
        intent.putExtra("hosId", hospitalId);
        // Both peek calls need ActivityStackManager to hold a started activity.
        ActivityStackManager.getInstance().peek().startActivity(intent);
    }

    public List<DoctorBean.Doctor> getDoctors() {
        return doctors;
    }

    public List<HospitalMainBean.OrgDepartments> getDepartments() {
        return departments;
    }

    public HospitalMainBean getHospitalInfo() {
        return hospitalInfo;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Public entry to switchTab: 0 shows departments, 1 shows doctors, and any other value shows
     * the intro.
     */
    public void selectTab(int position) {
        switchTab(position);
    }

    public void cancelDoctor(int position) {
        requestCancelDoctor(position);
    }

    public void followDoctor(int position) {
        requestFollowDoctor(position);
    }

    /**
     * These static accessors give outside classes read and write access to the activity's private
     * fields.
     */
    public static HospitalMainBean getHospitalInfo(HospitalActivity activity) {
        return activity.hospitalInfo;
    }

    public static void setHospitalInfo(HospitalActivity activity, HospitalMainBean hospitalInfo) {
        activity.hospitalInfo = hospitalInfo;
    }

    public static List<HospitalMainBean.OrgDepartments> getDepartments(HospitalActivity activity) {
        return activity.departments;
    }

    public static void setDepartments(HospitalActivity activity, List<HospitalMainBean.OrgDepartments> departments) {
        activity.departments = departments;
    }

    public static List<DoctorBean.Doctor> getDoctors(HospitalActivity activity) {
        return activity.doctors;
    }

    public static void setDoctors(HospitalActivity activity, List<DoctorBean.Doctor> doctors) {
        activity.doctors = doctors;
    }

    public static int getPendingPosition(HospitalActivity activity) {
        return activity.pendingPosition;
    }

    public static void setPendingPosition(HospitalActivity activity, int pendingPosition) {
        activity.pendingPosition = pendingPosition;
    }

    public static boolean isLastPage(HospitalActivity activity) {
        return activity.lastPage;
    }

    public static void setLastPage(HospitalActivity activity, boolean lastPage) {
        activity.lastPage = lastPage;
    }

    /**
     * Post-increment, so with currentPage at 1 the call returns 1 and leaves the field at 2.
     */
    public static int nextPage(HospitalActivity activity) {
        return activity.currentPage++;
    }

    public static void setAutoRefreshEnabled(HospitalActivity activity, boolean autoRefreshEnabled) {
        activity.autoRefreshEnabled = autoRefreshEnabled;
    }

    /**
     * Calls bindHospitalHeader, which expects hospitalInfo to be set already, for example through
     * setHospitalInfo.
     */
    public static void bindHeader(HospitalActivity activity) {
        activity.bindHospitalHeader();
    }

    public static void loadDoctorList(HospitalActivity activity, Observer<HttpResult<DoctorBean>> observer) {
        activity.requestDoctorList(observer);
    }
}
