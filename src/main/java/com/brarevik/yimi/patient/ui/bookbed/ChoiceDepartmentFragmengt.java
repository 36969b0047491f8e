/*
 * Lets the user narrow a department search by picking province, city, hospital and department in
 * turn, or by typing a keyword, and then opens a result list. Each row click starts a loader
 * thread that receives this fragment, and the loading flag keeps a second one from starting until
 * something clears it. The level the open list belongs to is kept in mode, set from outside
 * through the static setMode, and the shared ChoiceListFragment reports the picked row back to
 * onItemClick. The visible TextViews decide which rows may be opened and supply the search values,
 * while the maps and ids hold the raw records of each pick.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.ChoiceListFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChoiceLevel;
import unnamed.CityLoadThread;
import unnamed.DepartmentChoiceHandler;
import unnamed.DepartmentSearchThread;
import unnamed.HospitalSearchThread;
import unnamed.ProvinceLoadThread;
import unnamed.AppUtil;

public class ChoiceDepartmentFragmengt extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    private RelativeLayout rlProvince;
    private RelativeLayout rlCity;
    private RelativeLayout rlHospital;
    private RelativeLayout rlDepartment;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvHospital;
    private TextView tvDepartment;
    private Button btnSearch;
    private Button btnSearch2;
    private EditText etKeyword;

    /**
     * One list fragment is reused for every level. onCreateView creates it with this fragment as
     * its item listener, and getListFragment hands it out.
     */
    private ChoiceListFragment listFragment;

    /**
     * Rows for each level, stored as maps. onItemClick indexes them by the clicked position, so
     * each list must hold the rows that were on screen when the click arrives.
     */
    private List<Map<String,Object>> provinceList;
    private Map<String,Object> selectedProvince;
    private List<Map<String,Object>> areaList;
    private Map<String,Object> selectedArea;
    private List<Map<String,Object>> hospitalList;
    private Map<String,Object> selectedHospital;
    private List<Map<String,Object>> departmentList;
    private Map<String,Object> selectedDepartment;
    private Map<String ,Object> lastQuery;

    /**
     * The level the current list belongs to. onItemClick switches on it, so it must be set before
     * any row can be clicked.
     */
    private ChoiceLevel mode;

    /**
     * Blocks a second loader or search from starting while one is pending. It stays true until
     * setLoading(false) is called, which DepartmetListFragment does when it creates its view.
     */
    private boolean loading = false;

    /**
     * Ids of the picked records, kept as strings and starting empty.
     */
    private String provinceId = "";
    private String hospitalId = "";
    private String departmentId = "";

    private final int MSG_PROVINCE = 10000;
    private final int MSG_AREA = 10001;
    private final int MSG_HOSPITAL = 10002;
    private final int MSG_DEPARTMENT =  10003;
    private final int MSG_SEARCH = 10004;

    /**
     * Created with the fragment and handed out through the static getHandler.
     */
    private Handler handler = new DepartmentChoiceHandler(this);

    /**
     * Inflates the form, caches its views and routes all four level rows and both search buttons
     * to onClick. It also replaces any earlier list fragment with a new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_department,container,false);
        rlProvince = (RelativeLayout)v.findViewById(R.id.rl_province);
        rlCity = (RelativeLayout)v.findViewById(R.id.rl_city);
        rlHospital = (RelativeLayout)v.findViewById(R.id.rl_hospital);
        rlDepartment = (RelativeLayout)v.findViewById(R.id.rl_department);
        tvProvince = (TextView)v.findViewById(R.id.tv_province);
        tvCity = (TextView)v.findViewById(R.id.tv_city);
        tvHospital = (TextView)v.findViewById(R.id.tv_hospital);
        tvDepartment = (TextView)v.findViewById(R.id.tv_department);
        btnSearch = (Button)v.findViewById(R.id.btn_search);
        btnSearch2 = (Button)v.findViewById(R.id.btn_search2);
        etKeyword = (EditText)v.findViewById(R.id.et_keyword);

        etKeyword.setHint("关键词(科室、科室代码、医院)");

        rlProvince.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlHospital.setOnClickListener(this);
        rlDepartment.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSearch2.setOnClickListener(this);

        listFragment = new ChoiceListFragment();
        listFragment.setItemClickListener(this);

        return v;
    }

    /**
     * A level row only loads when the level above it has text; otherwise the select_faltal toast
     * is shown. For example, tapping hospital with a province set but no city shows the toast and
     * starts nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_province:
                if(!loading){
                    loading = true;
                    new ProvinceLoadThread(this).start();
                }
                break;
            case R.id.rl_city:
                if(getProvince().isEmpty()){
                    AppUtil.showToast(getActivity(),getString(R.string.select_faltal));
                }else{
                    if(!loading){
                        loading = true;
                        new CityLoadThread(this).start();
                    }
                }
                break;
            case R.id.rl_hospital:
                if(getCity().isEmpty()){
                    AppUtil.showToast(getActivity(),getString(R.string.select_faltal));
                }else{
                    if(!loading){
                        loading = true;
                        new HospitalSearchThread(this).start();
                    }
                }
                break;
            case R.id.rl_department:
                if(getHospital().isEmpty()){
                    AppUtil.showToast(getActivity(),getString(R.string.select_faltal));
                }else{
                    if(!loading){
                        loading = true;
                        new DepartmentSearchThread(this).start();
                    }
                }
                break;
            case R.id.btn_search:
            case R.id.btn_search2:
                // Search needs no selection. Levels that were not picked are sent as empty
                // strings, so with only a province chosen, city, hospital and department are all
                // "".
                if(!loading){
                    loading = true;
                    getKeyword();
                    Map<String,String> params = new HashMap<>();
                    params.put("term",getKeyword());
                    params.put("province",getProvince());
                    params.put("city",getCity());
                    params.put("hospital",getHospital());
                    params.put("department",getDepartment());
                    Bundle bundle = new Bundle();
                    // HashMap is Serializable, so this cast holds. The list fragment reads the map
                    // back from its arguments.
                    bundle.putSerializable("map", (Serializable) params);
                    // Adds the results over R.id.content, hides this form and records the step on
                    // the back stack, so Back shows the form again.
                    FragmentTransaction ft =getFragmentManager().beginTransaction();
                    DepartmetListFragment fragment = new DepartmetListFragment(this,params);
                    fragment.setArguments(bundle);
                    ft.add(R.id.content, fragment);
                    ft.hide(this);
                    ft.addToBackStack(null);
                    ft.commit();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Instance form of the static setLoading. It sets or clears the guard checked in onClick.
     */
    public void setLoading(boolean boo){
        loading = boo;
    }
    /**
     * A new province invalidates everything below it, so the city, hospital and department labels
     * are cleared. The checks in onClick then require those levels to be picked again in order.
     */
    public void setProvinceText(String province){
        tvProvince.setText(province);
        tvCity.setText("");
        tvHospital.setText("");
        tvDepartment.setText("");
    }
    /**
     * These getters return what is on screen, which is what onClick checks and what the search
     * sends.
     */
    public String getProvince(){
        return  tvProvince.getText().toString();
    }
    /**
     * A new city clears the hospital and department labels below it.
     */
    public void setCityText(String city)
    {
        tvCity.setText(city);
        tvHospital.setText("");
        tvDepartment.setText("");
    }
    public String getCity(){
        return  tvCity.getText().toString();
    }
    /**
     * A new hospital clears only the department label.
     */
    public void setHospitalText(String hospital)
    {
        tvHospital.setText(hospital);
        tvDepartment.setText("");
    }
    public String getHospital(){
        return  tvHospital.getText().toString();
    }
    public void setDepartmentText(String department){
        tvDepartment.setText(department);
    }
    public String getDepartment(){
        return  tvDepartment.getText().toString();
    }
    public String getKeyword(){
        return etKeyword.getText().toString();
    }


    /**
     * Calls the activity's back handling first, then stores the row at position for the current
     * mode. It nulls the selected maps of the levels below and sets the text, which also clears
     * their labels. Each named key must be present in the row, because toString is called on its
     * value.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getActivity().onBackPressed();
        switch (mode){
            case GET_PROVINCE:
                selectedProvince = provinceList.get(position);
                provinceId = selectedProvince.get("areaID").toString();
                selectedArea = null;
                selectedHospital = null;
                selectedDepartment = null;
                setProvinceText(selectedProvince.get("areaName").toString());
                break;
            case GET_AREA:
                selectedArea = areaList.get(position);
                provinceId = selectedArea.get("areaID").toString();
                selectedHospital = null;
                selectedDepartment = null;
                setCityText(selectedArea.get("areaName").toString());
                break;
            case GET_HOSPITAL:
                selectedHospital = hospitalList.get(position);
                selectedDepartment = null;
                setHospitalText(selectedHospital.get("hosName").toString());
                hospitalId = selectedHospital.get("hosID").toString();
                break;
            case GET_DEPARTMENT:
                selectedDepartment = departmentList.get(position);
                setDepartmentText(selectedDepartment.get("deptName").toString());
                departmentId = selectedDepartment.get("departmentID").toString();
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors give outside code, handed an instance, read and write access to private
     * state; they do no checks of their own.
     */
    public static Handler getHandler(ChoiceDepartmentFragmengt fragment) {
        return fragment.handler;
    }

    public static ChoiceListFragment getListFragment(ChoiceDepartmentFragmengt fragment) {
        return fragment.listFragment;
    }

    public static void setMode(ChoiceDepartmentFragmengt fragment, ChoiceLevel mode) {
        fragment.mode = mode;
    }

    public static void setLoading(ChoiceDepartmentFragmengt fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static Map<String, Object> getSelectedProvince(ChoiceDepartmentFragmengt fragment) {
        return fragment.selectedProvince;
    }

    public static List<Map<String, Object>> getProvinceList(ChoiceDepartmentFragmengt fragment) {
        return fragment.provinceList;
    }

    public static void setProvinceList(ChoiceDepartmentFragmengt fragment, List<Map<String, Object>> provinceList) {
        fragment.provinceList = provinceList;
    }

    public static List<Map<String, Object>> getAreaList(ChoiceDepartmentFragmengt fragment) {
        return fragment.areaList;
    }

    public static void setAreaList(ChoiceDepartmentFragmengt fragment, List<Map<String, Object>> areaList) {
        fragment.areaList = areaList;
    }

    public static List<Map<String, Object>> getHospitalList(ChoiceDepartmentFragmengt fragment) {
        return fragment.hospitalList;
    }

    public static void setHospitalList(ChoiceDepartmentFragmengt fragment, List<Map<String, Object>> hospitalList) {
        fragment.hospitalList = hospitalList;
    }

    public static List<Map<String, Object>> getDepartmentList(ChoiceDepartmentFragmengt fragment) {
        return fragment.departmentList;
    }

    public static void setDepartmentList(ChoiceDepartmentFragmengt fragment, List<Map<String, Object>> departmentList) {
        fragment.departmentList = departmentList;
    }

    public static Map<String, Object> getLastQuery(ChoiceDepartmentFragmengt fragment) {
        return fragment.lastQuery;
    }

    public static void setLastQuery(ChoiceDepartmentFragmengt fragment, Map<String, Object> lastQuery) {
        fragment.lastQuery = lastQuery;
    }
}
