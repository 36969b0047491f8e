/*
 * Builds the home page. initViews sets up an ad carousel over the pager and its dot row, plus a
 * grid of hot departments backed by a list shared with its adapter. loadData then shows a loading
 * dialog and requests the home index, handing the result on the main thread to an observer that
 * holds this fragment. Taps on the search field, QR scan, more link and five feature entries go to
 * btnClick. Static accessors give code holding a fragment reference access to the private list,
 * adapter and carousel.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.ui.homepage.adapter.HotDepartAdapter;
import com.brarevik.yimi.patient.ui.homepage.view.MyGridView;
import com.brarevik.yimi.patient.util.camerabarcode.qr_codescan.MipcaActivityCapture;
import com.brarevik.yimi.patient.v2.ui.activity.MainActivity;
import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;
import com.brarevik.yimi.patient.v2.ui.animation.DepthPageTransformer;
import com.brarevik.yimi.patient.v2.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BannerCarousel;
import unnamed.HomeDataObserver2;
import unnamed.HomeDeptItemClickListener;
import unnamed.LoadingDialog;
import unnamed.RetrofitClient;

public class HomeFragment extends BaseFragment{
    //热门科室数据源
    private List<HomeBean.HotDept> hotDeparts;
    //热门科室适配器
    private HotDepartAdapter hotDepartAdapter;
    private BannerCarousel bannerHelper;

    @Bind(R.id.myGridView)
    MyGridView myGridView;
    //轮播广告
    @Bind(R.id.ad_viewPage)
    ViewPager ad_viewPage;
    //广告的点
    @Bind(R.id.ll_dian)
    LinearLayout ll_dian;
    @Bind(R.id.tv_home_search)
    TextView tvSearch;

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = View.inflate(getActivity(), R.layout.v2_fragment_home,null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reverse drawing order in setPageTransformer draws the leftward page above the right one,
     * which DepthPageTransformer keeps in place while fading it in.
     */
    @Override
    public void initViews(View rootView) {
        //广告的翻页动画
        ad_viewPage.setPageTransformer(true, new DepthPageTransformer());
        bannerHelper= new BannerCarousel(ad_viewPage, ll_dian);
        //适配器
        hotDeparts = new ArrayList<>();
        // The grid adapter is built on the hotDeparts list, which starts empty.
        hotDepartAdapter = new HotDepartAdapter(hotDeparts);
        myGridView.setAdapter(hotDepartAdapter);
        // Grid item taps go to a listener that receives this fragment.
        myGridView.setOnItemClickListener(new HomeDeptItemClickListener(this));

        tvSearch.setEnabled(true);
        // A view focusable in touch mode takes focus on a tap while unfocused and fires no click.
        // It is kept out of touch-mode focus so every tap reaches btnClick.
        tvSearch.setFocusableInTouchMode(false);
        tvSearch.setFocusable(true);
    }

    @Override
    public void loadData() {
        requestData();
    }
    /**请求首页数据*/
    private void requestData() {
        // The loading dialog appears before the request is sent.
        LoadingDialog.showLoading("加载中");
        // The request runs on the io scheduler, and HomeDataObserver2 gets the result on the main
        // thread.
        RetrofitClient.createApi().getHomeIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeDataObserver2(this));
    }

    @OnClick({R.id.tv_sub_title_more, R.id.tv_homeecy_physician, R.id.tv_homeecy_pharmacy,R.id.tv_homeecy_myfollow,
            R.id.tv_homeecy_my_hospital,R.id.tv_homeecy_other,R.id.tv_home_qr_scan,R.id.tv_home_search})
    public void btnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_home_search://搜索
                // Opens the search page in the app's web screen with a fixed address and title.
                WebActivity.start(this.getActivity(),"http://search.clinic.example/home", "搜索");
                break;
            case R.id.tv_home_qr_scan://二维码扫描
                intent = new Intent();
                intent.setClass(this.getActivity(), MipcaActivityCapture.class);
                // CLEAR_TOP clears activities above an existing scanner instance in the task
                // instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                break;
            // The cast requires the host activity to be MainActivity, or a ClassCastException is
            // thrown; page 1 is selected there.
            case R.id.tv_sub_title_more://更多
                ((MainActivity)getActivity()).setCurrentPage(1);
                break;
            // These five entries share one case and only show the same fixed toast.
            case R.id.tv_homeecy_physician://找医生
            case R.id.tv_homeecy_pharmacy://智慧药房
            case R.id.tv_homeecy_myfollow:
            case R.id.tv_homeecy_my_hospital:
            case R.id.tv_homeecy_other:
                Toast.makeText(this.getActivity(),"此功能尚未开通，敬请期待！",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Static accessors take the fragment as a parameter; setHotDeparts returns the list it stored.
     */
    public static List<HomeBean.HotDept> getHotDeparts(HomeFragment homeFragment) {
        return homeFragment.hotDeparts;
    }

    public static List setHotDeparts(HomeFragment homeFragment, List hotDeparts) {
        homeFragment.hotDeparts = hotDeparts;
        return hotDeparts;
    }

    public static BannerCarousel getBannerHelper(HomeFragment homeFragment) {
        return homeFragment.bannerHelper;
    }

    public static HotDepartAdapter getHotDepartAdapter(HomeFragment homeFragment) {
        return homeFragment.hotDepartAdapter;
    }
}
