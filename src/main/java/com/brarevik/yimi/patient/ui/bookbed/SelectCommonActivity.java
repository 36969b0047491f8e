/*
 * A two-list picker that runs in one of two modes, chosen by the "type" extra. Type 10 requests
 * locations, and type 12 requests the department catalogue. onCreate binds the views, builds both
 * list adapters and starts the request for the chosen mode. Replies and item clicks are handled by
 * observer and listener classes that receive this activity and use its public accessors.
 * finishSelection builds the result from the two selected indices and closes the screen.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.AllDeptBean;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.RetrofitClient;
import unnamed.LoadingDialog;
import unnamed.DeptListObserver;
import unnamed.CityListObserver;
import unnamed.CityAdapterObserver;
import unnamed.CityTabObserver;
import unnamed.ProvinceItemClickListener;
import unnamed.ListSectionScrollListener;
import unnamed.DeptItemClickListener;
import unnamed.SimpleTextAdapter;
import unnamed.SelectableListAdapter;
import unnamed.ToolbarUtils;

public class SelectCommonActivity extends BaseActivity {

    @Bind(R.id.listView1)
    public ListView mProviceListView;

    @Bind(R.id.listView2)
    public ListView mCityListView;

    @Bind(R.id.tvFirstAdress)
    public TextView mTvFirstAdress;

    @Bind(R.id.tvLastAdress)
    public TextView mTvLastAdress;

    public SelectableListAdapter provinceAdapter;
    public SimpleTextAdapter cityAdapter;

    /**
     * Read from the intent and 0 if the extra is absent. Values other than 10 and 12 start no
     * request, and returnResult then neither sets a result nor finishes.
     */
    private int type;
    /**
     * Index into the first list, used as the department index in type 12.
     */
    private int selectedFirstIndex = 0;
    /**
     * Index into the second list. In type 10 it picks a city, and in type 12 the value 0 means the
     * whole top-level department.
     */
    private int selectedSecondIndex = 0;
    private List<AddressBean> provinces;
    private List<AddressBean> cities;
    private List<AllDeptBean> departments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    private void initViews() {
        // 10：地址选择，12：科室选择
        type = getIntent().getIntExtra("type", 0);
        // Type 10 gets the address title, and every other type, including 12, gets the department
        // title.
        if (type == 10) {
            ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_select_address, getString(R.string.addresschoose_title), "back", "");
        } else {
            ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_select_address, getString(R.string.department_title), "back", "");
        }

        ButterKnife.bind(this);
        // Both header texts start hidden with a white background.
        mTvFirstAdress.setVisibility(View.GONE);
        mTvFirstAdress.setBackgroundColor(Color.parseColor("#ffffff"));
        mTvLastAdress.setVisibility(View.GONE);
        mTvLastAdress.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void initData() {

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        departments = new ArrayList<>();
        // The adapters are built before any request starts, so they exist when replies arrive.
        initProvinceList();
        initCityList();

        // Type 10 calls fetchDepartments, which requests getLocations, and type 12 calls
        // fetchProvinces, which requests getAllDepartments.
        if (type == 10) {
            fetchDepartments();
        } else if (type == 12) {
            fetchProvinces();
        }
    }

    /**
     * Requests getAllDepartments, and the reply goes to DeptListObserver on the main thread. This
     * is used for type 12.
     */
    private void fetchProvinces() {
        LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d");
        RetrofitClient.createApi().getAllDepartments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeptListObserver(this));
    }

    /**
     * Requests getLocations, and the reply goes to CityListObserver on the main thread. This is
     * used for type 10.
     */
    private void fetchDepartments() {
        LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d");
        RetrofitClient.createApi().getLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityListObserver(this));
    }

    /**
     * Requests getHotCities and hands the reply to CityAdapterObserver. It is reached only through
     * loadDepartments.
     */
    private void fetchDeptCategories() {
        LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d");
        RetrofitClient.createApi().getHotCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityAdapterObserver(this));
    }

    /**
     * Passes the argument straight to getCityLocations, and the reply goes to CityTabObserver. It
     * is reached through fetchCities.
     */
    private void fetchCitiesOf(int position) {
        LoadingDialog.showLoading("\u52a0\u8f7d\u4e2d");
        RetrofitClient.createApi().getCityLocations(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityTabObserver(this));

    }

    private void initProvinceList() {
        provinceAdapter = new SelectableListAdapter<>(this);
        mProviceListView.setOnItemClickListener(new ProvinceItemClickListener(this));
        mProviceListView.setAdapter(provinceAdapter);
        mProviceListView.setVerticalScrollBarEnabled(false);
        // Only the first list gets a scroll listener.
        mProviceListView.setOnScrollListener(new ListSectionScrollListener(this));
    }

    private void initCityList() {
        cityAdapter = new SimpleTextAdapter<>(this);
        mCityListView.setOnItemClickListener(new DeptItemClickListener(this));
        mCityListView.setAdapter(cityAdapter);
        mCityListView.setVerticalScrollBarEnabled(false);
    }

    /**
     * The code serves as both the type extra and the request code, so code 10 opens address mode
     * and later returns result 11. context is used only to build the intent.
     */
    public static void startForResult(Fragment fragment, Activity context, int code) {
        Intent intent = new Intent(context, SelectCommonActivity.class);
        intent.putExtra("type", code);
        fragment.startActivityForResult(intent, code);
    }

    private void returnResult() {
        Intent intent = new Intent();

        if (type == 10) {
            // selectedSecondIndex must index into cities, or get throws before any result is set.
            intent.putExtra("address", cities.get(selectedSecondIndex).name);
            intent.putExtra("address_id", String.valueOf(cities.get(selectedSecondIndex).id));

            setResult(11, intent);
            finish();
        } else if (type == 12) {

            // For example, with first index 2 and second index 0 the result is
            // departments[2].level_one_name, and with second index 3 it is the category at
            // dept_cate_list[3].
            if (selectedSecondIndex == 0) {
                intent.putExtra("address", departments.get(selectedFirstIndex).level_one_name);
            } else {
                intent.putExtra("address", departments.get(selectedFirstIndex).dept_cate_list.get(selectedSecondIndex).category);
            }
            setResult(13, intent);
            finish();
        }
    }

    public int getType() {
        return type;
    }

    public List<AddressBean> getProvinces() {
        return provinces;
    }

    public List<AddressBean> getCities() {
        return cities;
    }

    /**
     * Replaces the list that returnResult reads for type 10.
     */
    public void setCities(List<AddressBean> cities) {
        this.cities = cities;
    }

    public List<AllDeptBean> getDepartments() {
        return departments;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public void setSelectedFirstIndex(int selectedFirstIndex) {
        this.selectedFirstIndex = selectedFirstIndex;
    }

    public void setSelectedSecondIndex(int selectedSecondIndex) {
        this.selectedSecondIndex = selectedSecondIndex;
    }

    /**
     * Public entry to returnResult, which finishes the activity only when type is 10 or 12.
     */
    public void finishSelection() {
        returnResult();
    }

    public void loadDepartments() {
        fetchDeptCategories();
    }

    public void fetchCities(int id) {
        fetchCitiesOf(id);
    }
}
