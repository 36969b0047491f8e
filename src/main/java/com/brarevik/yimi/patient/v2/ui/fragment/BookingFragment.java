/*
 * Shows a paged hospital list filtered by city and department, with pull-to-refresh and load-more.
 * After BaseFragment's setup, initViews reads the stored city and builds the list adapter. A
 * filter tap opens a picker from the root fragment. onActivityResult stores the chosen cityName or
 * departFilter and calls onRefresh, which resets page to 1 and posts a runnable.
 * subscribeHospitals sends the current filters and page to the server. Static accessors give code
 * holding a fragment reference access to its private paging and list state.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;
import com.brarevik.yimi.patient.v2.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.AppUtil;
import unnamed.BookingAreaSelectListener;
import unnamed.BookingHospitalClickListener;
import unnamed.BookingInitRunnable;
import unnamed.BookingRefreshRunnable;
import unnamed.ItemCardAdapter;
import unnamed.LoadMoreListener;
import unnamed.LocationHelper;
import unnamed.LoadingDialog;
import unnamed.PreferenceUtil;
import unnamed.RetrofitClient;

public class BookingFragment extends BaseFragment implements LoadMoreListener, OnRefreshListener {
   @Bind(R.id.app_mRecyclerView)
           public RecyclerView mRecyclerView;
@Bind(R.id.content_address)
    public TextView tvAddress;
    @Bind(R.id.content_depart)
    TextView tvDepart;
    @Bind(R.id.content_compre)
    TextView tvCompre;
   @Bind(R.id.swipeRefresh)
   public SwipeRefreshLayout mSwipeRefreshLayout;
   @Bind(R.id.app_mTvEmpty)
   public TextView mTvEmpty;

    /**
     * Page number sent by subscribeHospitals; onRefresh resets it to 1 and nextPage advances it.
     */
    private int page = 1;
    private boolean lastPage = true;
    /**
     * City filter sent to the server; empty whenever the label shows "全国".
     */
    private String cityName = "";
    /**
     * Department filter; "不限" from the picker is stored as empty.
     */
    public String departFilter = "";
    /**
     * Sort key passed with every search; no code here changes it.
     */
    private String sortType = "1";
    private List<HospitalListBean.Hospital> hospitals;
    public ItemCardAdapter adapter;
    /**
     * Set each time the fragment becomes visible and released in onDestroy.
     */
    private LocationHelper locator;

    public static String setCityName(BookingFragment fragment, String cityName) {
        fragment.cityName = cityName;
        return cityName;
    }

    public static List<HospitalListBean.Hospital> getHospitals(BookingFragment fragment) {
        return fragment.hospitals;
    }

    public static List setHospitals(BookingFragment fragment, List hospitals) {
        fragment.hospitals = hospitals;
        return hospitals;
    }

    public static void subscribeHospitals(BookingFragment fragment, Observer observer) {
        fragment.subscribeHospitals(observer);
    }

    public static boolean setLastPage(BookingFragment fragment, boolean lastPage) {
        fragment.lastPage = lastPage;
        return lastPage;
    }

    public static boolean isLastPage(BookingFragment fragment) {
        return fragment.lastPage;
    }

    /** 返回当前页码并将页码加一 */
    public static int nextPage(BookingFragment fragment) {
        // Post-increment: with page at 1 the caller gets 1, and the next call gets 2.
        return fragment.page++;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_bookings,null);
        // Binding here, before onActivityCreated calls initViews, fills the view fields that
        // initViews uses.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews(View rootView) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color_blue),
                getResources().getColor(R.color.main_color_blue),
                getResources().getColor(R.color.main_color_blue),
                getResources().getColor(R.color.main_color_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The label shows the stored value as is, defaulting to "全国", but cityName is emptied for
        // "全国" so no city limit is sent.
        String localCity = PreferenceUtil.getString(ActivityStackManager.getInstance().peek(), PreferenceUtil.LOCATION_KEY, "全国");
        cityName=localCity;
        tvAddress.setText(cityName);
        if("全国".equals(localCity))cityName="";
        setupRecycler();
    }
    /**
     * 初始化列表，未选地区时加载第一页数据
     */
    private void setupRecycler() {
        hospitals = new ArrayList<>();
        adapter = new ItemCardAdapter(getActivity(), hospitals);
        adapter.enableAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadState(5, true);
        adapter.setOnItemChildClickListener(new BookingHospitalClickListener(this));//列表项点击事件
        adapter.setAnimationType(2);
        // The first page is requested here only when the city filter is empty; with a stored city,
        // setup starts no request.
        if(TextUtils.isEmpty(cityName)) {
            LoadingDialog.showLoading("加载中");
            onRefresh();
        }
    }

    @Override
    public void loadData() {
        // Starts with the area tab highlighted, matching the tab states btnClick sets.
        tvAddress.setSelected(true);
        tvDepart.setSelected(false);
        tvCompre.setSelected(false);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible, it fetches the LocationHelper and installs a
        // new callback bound to this fragment.
        if (isVisibleToUser) {
            locator = LocationHelper.getInstance(getActivity());
            locator.setCallback(new BookingAreaSelectListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the callback drops the helper's link to this fragment before it is destroyed.
        if (locator != null) {
            locator.setCallback(null);
            locator = null;
        }
        super.onDestroy();
    }

    /**
     * Walks getParentFragment up to the topmost ancestor; for this inside A inside B it returns B,
     * and with no parent it returns this.
     */
    private Fragment findRootFragment() {
        Fragment fragment = this;
        Fragment parentFragment = getParentFragment();
        while (parentFragment != null && parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment != null ? parentFragment : fragment;
    }
    @OnClick({R.id.wrapper_address, R.id.wrapper_depart, R.id.wrapper_compre})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.wrapper_address://区域选择
                tvAddress.setSelected(true);
                tvDepart.setSelected(false);
                tvCompre.setSelected(false);
                // Request codes 10 and 12 here match the checks in onActivityResult, paired with
                // result codes 11 and 13.
                SelectCommonActivity.startForResult(
                        findRootFragment(),
                        this.getActivity(),
                        10);
                break;
            case R.id.wrapper_depart://科室筛选
                tvAddress.setSelected(false);
                tvDepart.setSelected(true);
                tvCompre.setSelected(false);
                SelectCommonActivity.startForResult(
                        findRootFragment(),
                        this.getActivity(),
                        12);
                break;
            case R.id.wrapper_compre://综合排序
                tvAddress.setSelected(false);
                tvDepart.setSelected(false);
                tvCompre.setSelected(true);
                // Sorting only highlights the tab and shows a toast; sortType stays as it was.
                AppUtil.showToast(getActivity(), "排序成功");
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10
                && resultCode == 11) {//区域选择返回
            // The picked address is shown and sent as the city filter; "全国" is sent as empty.
            cityName=data.getStringExtra("address");
            tvAddress.setText(cityName);
            if("全国".equals(cityName))cityName="";
        } else if (requestCode == 12
                && resultCode == 13){//科室筛选返回
            // Same pattern as the area result: the label shows the raw choice, and "不限" clears the
            // filter.
            departFilter =data.getStringExtra("address");
            tvDepart.setText(departFilter);
            if("不限".equals(departFilter))departFilter="";
        }
        //无论返回结果如何都刷新列表
        onRefresh();
    }

    private void subscribeHospitals(Observer<HttpResultv2<HospitalListBean>> subscriber){
        // Sends the current filters and page; the request runs on the io scheduler, and the
        // observer gets the result on the main thread.
        RetrofitClient.createApi().searchHospitals(cityName, departFilter, sortType, 5, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The Handler uses the calling thread's looper, the main thread in these callbacks, and
        // the runnable runs about 100 ms later.
        new Handler().postDelayed(new BookingRefreshRunnable(this), 100);
    }

    @Override
    public void onLoadMore() {
        // Posting to the RecyclerView runs the runnable on the main thread after the current
        // callback returns.
        mRecyclerView.post(new BookingInitRunnable(this));
    }
}
