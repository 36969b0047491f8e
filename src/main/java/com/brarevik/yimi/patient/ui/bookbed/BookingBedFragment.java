/*
 * Shows a paged list of hospitals that can be filtered by address and department, plus a sort
 * string that starts empty and is never changed. Filters come from a stored location preference
 * and from SelectCommonActivity results. Each change ends in onRefresh, which resets page to 1 and
 * posts a refresh runnable after 100 ms. Requests go through requestHospitals, which calls
 * searchHospitals with a page size of 5 on the io scheduler and delivers results on the main
 * thread. Static accessors let helper objects built with this fragment read and change hospitals,
 * lastPage, page and address, and start requests.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.AppUtil;
import unnamed.BookingBedAddressCallback;
import unnamed.BookingBedCallbackImpl;
import unnamed.BookingBedEmptyStateRunnable;
import unnamed.BookingBedRefreshRunnable;
import unnamed.HospitalItemClickListener;
import unnamed.HospitalRequest;
import unnamed.ItemCardAdapter;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.LocationHelper;
import unnamed.PreferenceUtil;
import unnamed.RetrofitClient;

/**
 * 预约床位 -> 首页
 */
public class BookingBedFragment extends Fragment implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreateView fills these fields, so they are null until that call has
     * run.
     */
    @Bind(R.id.rv_card)
    public RecyclerView mRecyclerView;
    @Bind(R.id.rl_address)
    RelativeLayout mRelativeAddress;
    @Bind(R.id.tv_address)
    public TextView tvAddress;
    @Bind(R.id.rl_depart)
    RelativeLayout mRelativeDepart;
    @Bind(R.id.tv_depart)
    TextView tvDepart;
    @Bind(R.id.rl_com)
    RelativeLayout mRelativeCom;
    @Bind(R.id.tv_compre)
    TextView tvCompre;
    @Bind(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    public TextView mTvEmpty;

    /**
     * 适配器对象
     */
    public ItemCardAdapter adapter;

    /**
     * 列表数据源
     */
    private List<HospitalListBean.Hospital> hospitals;

    /**
     * 定位类
     */
    private LocationHelper locationManager;

    /**
     * 医院列表
     */
    private HospitalRequest hospitalRequest;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * 是否已是最后一页
     */
    private boolean lastPage = true;

    /**
     * 当前的地址id
     */
    private String addressId = "";

    /**
     * 当前的地址
     */
    private String address = "";

    /**
     * 科室
     */
    public String departName = "";

    /**
     * 综合排序
     */
    private String compreSort = "";

    /**
     * The view is inflated with no parent and bound right away. onActivityCreated depends on the
     * fields being set by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //添加布局文件
        View view = View.inflate(getActivity(), R.layout.fragment_booking_bed, null);
        //绑定控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //下拉刷新监听
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_txt_color),
                getResources().getColor(R.color.base_txt_color),
                getResources().getColor(R.color.base_txt_color),
                getResources().getColor(R.color.base_txt_color));
        // Pull-to-refresh gestures call this fragment's onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //固定高度
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //获取当前的地址
        address = PreferenceUtil.getString(ActivityStackManager.getInstance().peek(), PreferenceUtil.LOCATION_KEY, "全国");
        // The label shows the stored text, including the "全国" default, but the request field is
        // set to empty for "全国" so no address filter is sent.
        tvAddress.setText(address);
        if ("全国".equals(address)) {
            address = "";
        }

        //初始化适配器
        initAdapter();

        //初始化定位对象
        locationManager = LocationHelper.getInstance(getActivity());
        // The location helper is a shared instance; its callback receives this fragment.
        locationManager.setCallback(new BookingBedAddressCallback(this));

        //判断科室是否有值
        if (!TextUtils.isEmpty(departName)) {
            tvDepart.setText(departName);
            tvAddress.setSelected(false);
            tvDepart.setSelected(true);
            tvCompre.setSelected(false);
        } else {
            tvAddress.setSelected(true);
            tvDepart.setSelected(false);
            tvCompre.setSelected(false);
        }
        //设置主页回调
        ((MainActivity) getActivity()).setTabListener(new BookingBedCallbackImpl(this));
    }

    /**
     * 初始化适配器对象
     */
    private void initAdapter() {
        //构造器初始化
        hospitals = new ArrayList<>();
        // The adapter receives the same list object that hospitals refers to at this moment.
        adapter = new ItemCardAdapter<>(getActivity(), hospitals);
        adapter.enableAnimation();
        mRecyclerView.setAdapter(adapter);
        //滚动监听，作加载更多
        adapter.setOnLoadMoreListener(this);
        //设置加载更多的个数
        adapter.setLoadState(5, true);
        //跳转监听
        adapter.setOnItemChildClickListener(new HospitalItemClickListener(this));

        //设置布局
        adapter.setAnimationType(2);

        //第一次数据
        if (TextUtils.isEmpty(address)) {
            // The first load starts here only when address is empty, that is, nothing stored or
            // "全国". With a stored specific place, no load starts in initAdapter.
            LoadingDialog.showLoading("加载中");
            onRefresh();
        }
    }

    /**
     * 找到最外层的Fragment
     */
    private Fragment findRootFragment() {
        Fragment parentfragment = getParentFragment();
        Fragment fragment = this;
        // Climbs parent links to the topmost fragment. If A holds B and B holds this, A is
        // returned; with no parent, this fragment itself is returned.
        while (parentfragment != null && parentfragment.getParentFragment() != null) {
            parentfragment = parentfragment.getParentFragment();
        }
        return parentfragment != null ? parentfragment : fragment;
    }

    @OnClick({R.id.rl_address, R.id.rl_depart, R.id.rl_com})
    public void btnClick(View view) {
        // Highlights the tapped row. Address and department open the picker with request codes 10
        // and 12. Sort only shows a toast and leaves compreSort as it was.
        switch (view.getId()) {
            //地址
            case R.id.rl_address:
                tvAddress.setSelected(true);
                tvDepart.setSelected(false);
                tvCompre.setSelected(false);
                SelectCommonActivity.startForResult(findRootFragment(), getActivity(), 10);
                break;

            //科室
            case R.id.rl_depart:
                tvAddress.setSelected(false);
                tvDepart.setSelected(true);
                tvCompre.setSelected(false);
                SelectCommonActivity.startForResult(findRootFragment(), getActivity(), 12);
                break;

            //综合
            case R.id.rl_com:
                tvAddress.setSelected(false);
                tvDepart.setSelected(false);
                tvCompre.setSelected(true);
                AppUtil.showToast(getActivity(), "排序成功");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A matching code pair assumes data is non-null, since its extras are read without a
        // check.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == 11) {
            //地址
            // The picked place is shown and sent as the address filter; 全国 is sent as empty.
            address = data.getStringExtra("address");
            tvAddress.setText(address);
            addressId = data.getStringExtra("address_id");
            if ("全国".equals(address)) {
                address = "";
            }
        } else if (requestCode == 12 && resultCode == 13) {
            //科室
            departName = data.getStringExtra("address");
            tvDepart.setText(departName);
            // "不限" is shown on the label but sent as empty, meaning no department filter.
            if ("不限".equals(departName)) {
                departName = "";
            }
        }
        //点击操作完毕，显示第一页数据
        onRefresh();
    }

    /**
     * 请求列表数据
     */
    private void requestHospitals(Observer<HttpResultv2<HospitalListBean>> observer) {
        hospitalRequest = new HospitalRequest(this, address, addressId, departName, compreSort, 5, page);
        // addressId goes only into HospitalRequest and is not passed to searchHospitals. Results
        // arrive on the main thread, so the observer may touch views.
        RetrofitClient.createApi()
                .searchHospitals(address, departName, compreSort, 5, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onRefresh() {
        // page is reset at once, but the load runs 100 ms later through the Handler of the calling
        // thread. All callers here run on the main thread.
        page = 1;
        new Handler().postDelayed(new BookingBedRefreshRunnable(this), 100);
    }

    @Override
    public void onLoadMore() {
        // Posting defers the runnable to a later UI-thread pass instead of running it inside the
        // adapter's load-more callback.
        mRecyclerView.post(new BookingBedEmptyStateRunnable(this));
    }

    public static List<HospitalListBean.Hospital> getHospitals(BookingBedFragment fragment) {
        return fragment.hospitals;
    }

    public static void setHospitals(BookingBedFragment fragment, List<HospitalListBean.Hospital> hospitals) {
        fragment.hospitals = hospitals;
    }

    public static void setLastPage(BookingBedFragment fragment, boolean lastPage) {
        fragment.lastPage = lastPage;
    }

    public static boolean isLastPage(BookingBedFragment fragment) {
        return fragment.lastPage;
    }

    /**
     * Returns the page before incrementing it. With page 1, the call returns 1 and leaves page at
     * 2.
     */
    public static int nextPage(BookingBedFragment fragment) {
        return fragment.page++;
    }

    public static void setAddress(BookingBedFragment fragment, String address) {
        fragment.address = address;
    }

    /**
     * Lets outside helpers start the private request using the current filters and page.
     */
    public static void loadHospitals(BookingBedFragment fragment, Observer<HttpResultv2<HospitalListBean>> observer) {
        fragment.requestHospitals(observer);
    }
}
