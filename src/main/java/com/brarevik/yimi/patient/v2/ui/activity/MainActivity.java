/*
 * Main screen with a ViewPager of pages from MainPagerAdapter and a RadioGroup whose tabs rbA, rbB
 * and rbC select pages 0, 1 and 2. onCreate binds views before initViews uses them, then loadData
 * shows a loading dialog and calls refreshToken on the io scheduler. The result is delivered to
 * LoginObserver2 on the main thread. Page changes go to MainPageChangeListener, and setCurrentPage
 * lets other code switch pages directly.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.LoadingDialog;
import unnamed.LoginObserver2;
import unnamed.MainPageChangeListener;
import unnamed.MainPagerAdapter;
import unnamed.RetrofitClient;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rbTab)
    public RadioGroup rbTab;

    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.v2_activity_main);
        // Must follow setContentView and come before initViews, or viewPager and rbTab are still
        // null.
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    private void loadData() {
        LoadingDialog.showLoading("加载中");
        RetrofitClient
                .createApi()
                .refreshToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginObserver2(this));
    }
    private void initViews() {
        rbTab.setOnCheckedChangeListener(this);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The listener is built with this activity and null.
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this, null));
    }

    /**
     * @description 从外部直接设置展示的Fragment
     * @param currentPage 索引
     */

    public void setCurrentPage(int currentPage) {
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the three tab ids move the pager; any other id is ignored.
        switch (checkedId) {
            case R.id.rbA:
                viewPager.setCurrentItem(0 );
                break;
            case R.id.rbB:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rbC:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
