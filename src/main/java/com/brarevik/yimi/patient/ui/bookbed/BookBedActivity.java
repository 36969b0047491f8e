/*
 * Collects a hospital-bed booking request. onCreate reads hospital, department, treatment-group
 * and room-type extras. Without a departmentID it shows a ChoiceDepartmentFragmengt; otherwise it
 * shows a BookBedMainFragment prefilled with those names. Cascading lists for province, area,
 * hospital, department, inpatient area and treatment group share one ChoiceListFragment, and
 * onItemClick uses selectionType to decide which list the clicked position indexes and which later
 * choices to reset. onClick opens popups, a date picker or fetch threads, and BedApplySaveThread
 * is started to submit. The static accessors expose private state to helper classes and
 * BookBedHandler.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ChoiceListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AreaFetchThread;
import unnamed.BedApplySaveThread;
import unnamed.BookBedActivityPopup;
import unnamed.BookBedCheckPopup;
import unnamed.QueryType;
import unnamed.BookBedHandler;
import unnamed.DatePickerLauncher;
import unnamed.InpatientDepartmentsThread;
import unnamed.ToolbarUtils;
import unnamed.TreatmentGroupDepartmentsThread;

public class BookBedActivity extends BaseActivity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Can be null after recreation; onItemClick restores it from the container when the fragment
     * there is a BookBedMainFragment.
     */
    public BookBedMainFragment mainFragment;
    private FragmentTransaction transaction;
    private ChoiceListFragment choiceListFragment;
    private List<Map<String, Object>> provinceList;
    /**
     * Each selected map is an entry of the matching list above and supplies the id and name
     * strings below.
     */
    private Map<String, Object> selectedProvince;
    private List<Map<String, Object>> areaList;
    private Map<String, Object> selectedArea;
    private List<Map<String, Object>> hospitalList;
    private Map<String, Object> selectedHospital;
    private List<Map<String, Object>> departmentList;
    private Map<String, Object> selectedDepartment;
    private List<Map<String, Object>> inpatientAreaList;
    private Map<String, Object> selectedInpatientArea;
    private List<Map<String, Object>> treatmentGroupList;
    private Map<String, Object> selectedTreatmentGroup;
    private String provinceName = "";
    private String areaName = "";
    private String areaId = "";
    private String hospitalName = "";
    private String hospitalId = "";
    public String deptName = "";
    public String departmentId = "";
    private String parentsName = "";
    private String parentsId = "";
    private String groupName = "";
    private String groupId = "";
    /**
     * Sent as decimal strings by buildApplyParams; roomType is -1 when no RoomType extra was
     * passed and none has been set since.
     */
    private int userSex, roomType, isOperation;
    private BookBedActivityPopup popupHelper = new BookBedActivityPopup(this);
    /**
     * Not assigned in this class; onItemClick switches on it to choose which list the clicked
     * position indexes.
     */
    public QueryType selectionType;
    String[] sexOptions = {"男", "女"};
    /**
     * Indexed by roomType, so a RoomType extra must be -1 or 0 to 3.
     */
    String[] roomTypes = {"不限", "单人间", "非单人间", "双人双人间"};
    public String roomTypeName = "";
    String[] yesNoOptions = {"是", "否"};
    String[] insuranceTypes = {"本地医保", "异地医保", "商业保险", "自费", "其他"};
    /**
     * Default value sent as medicalInsuranceTypes[][]; it joins a numeric prefix and the first
     * insuranceTypes label with "|".
     */
    public String medicalInsuranceType = "399|本地医保";

    private final int provinceCode = 10000;
    private final int areaCode = 10001;
    private final int hospitalCode = 10002;
    private final int departmentCode = 10003;
    private final int inpatientAreaCode = 10004;
    private final int treatmentGroupCode = 10005;
    private final int extraCode = 10006;

    private Handler handler = new BookBedHandler(this);


    /**
     * Each static setter returns the value it assigned, because an assignment expression yields
     * that value.
     */
    public static int setRoomType(BookBedActivity activity, int roomType) {
        return activity.roomType = roomType;
    }

    public static FragmentTransaction setTransaction(BookBedActivity activity, FragmentTransaction transaction) {
        return activity.transaction = transaction;
    }

    public static List getProvinceList(BookBedActivity activity) {
        return activity.provinceList;
    }

    public static List setProvinceList(BookBedActivity activity, List provinceList) {
        return activity.provinceList = provinceList;
    }

    public static int setUserSex(BookBedActivity activity, int userSex) {
        return activity.userSex = userSex;
    }

    public static String getProvinceName(BookBedActivity activity) {
        return activity.provinceName;
    }

    public static List setAreaList(BookBedActivity activity, List areaList) {
        return activity.areaList = areaList;
    }

    public static int setIsOperation(BookBedActivity activity, int isOperation) {
        return activity.isOperation = isOperation;
    }

    public static ChoiceListFragment getChoiceListFragment(BookBedActivity activity) {
        return activity.choiceListFragment;
    }

    public static List setHospitalList(BookBedActivity activity, List hospitalList) {
        return activity.hospitalList = hospitalList;
    }

    public static List getAreaList(BookBedActivity activity) {
        return activity.areaList;
    }

    public static List setDepartmentList(BookBedActivity activity, List departmentList) {
        return activity.departmentList = departmentList;
    }

    public static String getAreaName(BookBedActivity activity) {
        return activity.areaName;
    }

    public static List setInpatientAreaList(BookBedActivity activity, List inpatientAreaList) {
        return activity.inpatientAreaList = inpatientAreaList;
    }

    public static List getHospitalList(BookBedActivity activity) {
        return activity.hospitalList;
    }

    public static List setTreatmentGroupList(BookBedActivity activity, List list) {
        return activity.treatmentGroupList = list;
    }

    public static String getHospitalName(BookBedActivity activity) {
        return activity.hospitalName;
    }

    public static List getDepartmentList(BookBedActivity activity) {
        return activity.departmentList;
    }

    public static List getInpatientAreaList(BookBedActivity activity) {
        return activity.inpatientAreaList;
    }

    public static String getParentsName(BookBedActivity activity) {
        return activity.parentsName;
    }

    public static FragmentTransaction getTransaction(BookBedActivity activity) {
        return activity.transaction;
    }

    public static List getTreatmentGroupList(BookBedActivity activity) {
        return activity.treatmentGroupList;
    }

    public static String getGroupName(BookBedActivity activity) {
        return activity.groupName;
    }

    public static Map getSelectedProvince(BookBedActivity activity) {
        return activity.selectedProvince;
    }

    public static Handler getHandler(BookBedActivity activity) {
        return activity.handler;
    }

    public static String getHospitalId(BookBedActivity activity) {
        return activity.hospitalId;
    }

    public static String getParentsId(BookBedActivity activity) {
        return activity.parentsId;
    }

    /**
     * Returns the raw Map built by buildApplyParams to callers outside the class.
     */
    public static Map getApplyParams(BookBedActivity activity) {
        return activity.buildApplyParams();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest extras; onCreate does
        // not rerun, so the fields read there keep their old values.
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(
                BookBedActivity.this,
                R.layout.activity_bed_appointment, "约床服务", "back","");
        // Missing extras or keys fall back to "" or -1.
        Bundle extras = this.getIntent().getExtras() == null ? new Bundle() : this.getIntent().getExtras();
        hospitalName = extras.getString("hosName", "");
        hospitalId = extras.getString("hospitalID", "");
        deptName = extras.getString("deptName", "");
        departmentId = extras.getString("departmentID", "");
        groupId = extras.getString("treatmentgroupID", "");
        groupName = extras.getString("treatmentgroupName", "");
        parentsName = extras.getString("treatmentgroup_parentsName", "");
        parentsId = extras.getString("treatmentgroup_parentsID", "");
        roomType = extras.getInt("RoomType", -1);
        // Example: RoomType 1 gives "单人间".
        if (roomType != -1) roomTypeName = roomTypes[roomType];
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding is skipped, and mainFragment stays null here.
        if (savedInstanceState == null) {
            if (departmentId.equals("")) {
                transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.container, new ChoiceDepartmentFragmengt());
                transaction.commit();
            } else {
                mainFragment = new BookBedMainFragment();
                mainFragment.setArguments(extras);
                // The fragment receives both the raw extras and the resolved names, including
                // roomTypeName.
                mainFragment.setDeptInfo(hospitalName, deptName, groupName, parentsName, roomTypeName);
                mainFragment.setOutsideClickListener(this);

                transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.container, mainFragment);
                transaction.commit();
            }
        }
        // Created on every onCreate, including recreation, with this activity as its item
        // listener.
        choiceListFragment = new ChoiceListFragment();
        choiceListFragment.setItemClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Both branches do nothing and the base implementation is not called, so BaseActivity's
        // child-fragment forwarding does not run for this activity.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // onBackPressed runs before the selection is applied, and mainFragment is then looked up
        // in the container if it is still null.
        onBackPressed();
        if (mainFragment == null && getFragmentManager().findFragmentById(R.id.container) instanceof BookBedMainFragment)
            mainFragment = (BookBedMainFragment) getFragmentManager().findFragmentById(R.id.container);
        switch (selectionType) {
            // A new province resets area, hospital and department, clears departmentId and fetches
            // that province's areas; areaId holds the province's areaID until an area is chosen.
            case GET_PROVINCE:
                selectedProvince = provinceList.get(position);
                areaId = selectedProvince.get("areaID").toString();
                selectedArea = null;
                selectedHospital = null;
                selectedDepartment = null;
                departmentId = "";
                mainFragment.disableLevels(selectedProvince.get("areaName").toString());
                provinceName = selectedProvince.get("areaName").toString();
                new AreaFetchThread(this).start();
                break;

            // Choosing an area resets hospital and department but keeps the province.
            case GET_AREA:
                selectedArea = areaList.get(position);
                areaId = selectedArea.get("areaID").toString();
                selectedHospital = null;
                selectedDepartment = null;
                departmentId = "";
                mainFragment.clearLevels(selectedArea.get("areaName").toString());
                areaName = selectedArea.get("areaName").toString();
                break;
            // Choosing a hospital resets only the department, so an earlier inpatient area or
            // treatment group stays selected.
            case GET_HOSPITAL:
                selectedHospital = hospitalList.get(position);
                selectedDepartment = null;
                departmentId = "";
                mainFragment.enableLevelOne(selectedHospital.get("hosName").toString());
                hospitalId = selectedHospital.get("hosID").toString();
                hospitalName = selectedHospital.get("hosName").toString();
                break;
            case GET_DEPARTMENT:
                selectedDepartment = departmentList.get(position);
                mainFragment.setLevelOne(selectedDepartment.get("deptName").toString());
                departmentId = selectedDepartment.get("departmentID").toString();
                deptName = selectedDepartment.get("deptName").toString();
                break;
            // Inpatient-area and treatment-group entries use the same deptName and departmentID
            // keys as departments; their ids go to parentsId and groupId.
            case GET_INPATIENT_AREA:
                selectedInpatientArea = inpatientAreaList.get(position);
                mainFragment.setLevelTwo(selectedInpatientArea.get("deptName").toString());
                parentsId = selectedInpatientArea.get("departmentID").toString();
                parentsName = selectedInpatientArea.get("deptName").toString();
                break;
            case GET_TREATMENT_GROUP:
                selectedTreatmentGroup = treatmentGroupList.get(position);
                mainFragment.setLevelThree(selectedTreatmentGroup.get("deptName").toString());
                groupId = selectedTreatmentGroup.get("departmentID").toString();
                groupName = selectedTreatmentGroup.get("deptName").toString();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info:
                // The yes/no popup helper is one shared instance, while the insurance popup below
                // is built fresh on each click.
                popupHelper.show(v, yesNoOptions);
                break;
            case R.id.label1:
                new BookBedCheckPopup(this).show(v, insuranceTypes);
                break;
            case R.id.outdate:
                // The picker is given the clicked TextView.
                new DatePickerLauncher(this, (TextView) v);
                break;
            case R.id.level_two:
                // Both list fetches run on background threads started here.
                new InpatientDepartmentsThread(this).start();
                break;
            case R.id.level_three:
                new TreatmentGroupDepartmentsThread(this).start();
                break;
            case R.id.button_confirm_book_bed:
                new BedApplySaveThread(this).start();
                break;
        }
    }

    private Map<String, String> buildApplyParams() {
        Map<String, String> params = new HashMap<String, String>();
        // If mainFragment is null or its builder throws, the exception is swallowed and the empty
        // map is kept, so only the activity fields below are sent.
        try {
            params = mainFragment.buildApplyParams();
        } catch (Exception e) {
        }
        // These puts come after the fragment's entries and overwrite any equal keys. Example: with
        // no room type ever set, bedApply.applyRoomType is sent as "-1".
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("bedApply.departmentID", departmentId);
        params.put("bedApply.userSEX", userSex + "");
        params.put("bedApply.applyRoomType", roomType + "");
        params.put("bedApply.isOperation", isOperation + "");
        params.put("medicalInsuranceTypes[][]", medicalInsuranceType);
        return params;
    }

}
