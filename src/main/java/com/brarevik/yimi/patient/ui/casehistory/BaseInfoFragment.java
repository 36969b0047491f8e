/*
 * A fragment form for a patient's basic case-history data: birth date, native area, job and a set
 * of free-text history fields limited to 200 characters. Loading, saving and the province and city
 * lookups each start a worker thread constructed with this fragment, which offers a handler and
 * getters and setters for the data involved. The area is chosen in two steps, province then area.
 * Each step's list click arrives in onItemClicked, where chooseType says which step is active. A
 * text watcher keeps the submit button enabled only while the birth date and area pass. Submitting
 * runs a fuller validation before it builds the request parameters.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.PublicParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseInfoHandler;
import unnamed.FetchBasicInfoThread;
import unnamed.SaveBasicInfoThread;
import unnamed.FetchProvincesThread;
import unnamed.FetchCitiesThread;
import unnamed.AreaRequestType;
import unnamed.OnItemClickCallback;
import unnamed.DateUtil;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.AppUtil;
import unnamed.DatePickerLauncher;
import unnamed.StringResultCallback;

public class BaseInfoFragment extends Fragment implements View.OnClickListener,
        OnItemClickCallback, StringResultCallback {

    /**
     * Besides user input, this field is also written by onResult.
     */
    private EditText etJob;
    // 生日
    private String birthdate = "";
    // 省份集合
    private List<Map<String, Object>> provinceList;
    // 病历信息
    private Map<String, Object> caseData = new HashMap<>();
    // 个人信息id
    private String basicId = "";
    /**
     * Tapping this row opens a date picker that writes into birthdateText.
     */
    private RelativeLayout birthdateLayout;
    private TextView birthdateText;
    private EditText operationHisEdit;
    private EditText infectionHisEdit;
    private EditText allergicHisEdit;
    private EditText bloodHisEdit;
    private EditText smokingHisEdit;
    private EditText drinkingHisEdit;
    private EditText marriageHisEdit;
    private EditText menstrualHisEdit;
    private EditText familyHisEdit;
    private EditText remarksEdit;
    private TextView fatherAreaText;
    private TextView nativeAreaText;
    /**
     * Tapping this row starts the province fetch, the first of the two area steps.
     */
    private RelativeLayout areaLayout;
    private Button submitButton;
    /**
     * Created in onActivityCreated with this fragment as its item-click callback.
     */
    private ChooseListFragment chooseListFragment;
    // 请求类型：获取省区列表或县区列表
    private AreaRequestType chooseType;
    private final int whatLoadProvince = 10000;
    private final int whatLoadArea = 10001;
    private final int whatLoadCase = 10005;
    private final int whatLoadInfo = 10006;
    // 城市集合
    private List<Map<String, Object>> areaList;
    /**
     * Set when a province is picked, and exposed through getSelectedProvince.
     */
    private Map<String, Object> selectedProvince;
    /**
     * The chosen native area. Its "areaID" entry decides whether submit is allowed. It is filled
     * by fillForm or the area step and cleared when a new province is picked.
     */
    private Map<String, Object> selectedArea;
    private View rootView;
    /**
     * Created when the fragment is constructed and bound to it; getHandler exposes it.
     */
    private Handler handler = new BaseInfoHandler(this);

    public BaseInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.case_history_base_info_fragment, container, false);

        birthdateLayout = (RelativeLayout) rootView.findViewById(R.id.case_history_age_choose_rl);
        birthdateLayout.setOnClickListener(this);
        birthdateText = (TextView) rootView.findViewById(R.id.case_history_age_text);
        operationHisEdit = (EditText) rootView.findViewById(R.id.case_history_past_operation_text);

        etJob = (EditText) rootView.findViewById(R.id.etJob);
        fatherAreaText = (TextView) rootView.findViewById(R.id.case_history_occupation_text);
        nativeAreaText = (TextView) rootView.findViewById(R.id.case_history_native_text);

        infectionHisEdit = (EditText) rootView.findViewById(R.id.case_history_past_infection_text);
        allergicHisEdit = (EditText) rootView.findViewById(R.id.case_history_allergic_text);
        bloodHisEdit = (EditText) rootView.findViewById(R.id.case_history_blood_text);
        smokingHisEdit = (EditText) rootView.findViewById(R.id.case_history_smoking_text);
        drinkingHisEdit = (EditText) rootView.findViewById(R.id.case_history_drinking_text);
        marriageHisEdit = (EditText) rootView.findViewById(R.id.case_history_marriage_text);
        menstrualHisEdit = (EditText) rootView.findViewById(R.id.case_history_menstrual_text);
        familyHisEdit = (EditText) rootView.findViewById(R.id.case_history_family_text);
        remarksEdit = (EditText) rootView.findViewById(R.id.case_history_other_remarks_text);
        areaLayout = (RelativeLayout) rootView.findViewById(R.id.case_history_native_ll);
        areaLayout.setOnClickListener(this);
        // The button starts disabled. Only the text watcher enables it, once the birth date and
        // area pass isBirthdateAndAreaValid.
        submitButton = (Button) rootView.findViewById(R.id.case_history_btn_submit);
        submitButton.setOnClickListener(this);
        // 初始化按钮状态
        submitButton.setEnabled(false);

        // 监听输入框里的内容
        birthdateText.addTextChangedListener(textWatcher);
        // Every watched view re-runs the submit check on change, including the two area labels
        // that onItemClicked fills in.
        fatherAreaText.addTextChangedListener(textWatcher);
        nativeAreaText.addTextChangedListener(textWatcher);
        infectionHisEdit.addTextChangedListener(textWatcher);
        operationHisEdit.addTextChangedListener(textWatcher);
        etJob.addTextChangedListener(textWatcher);
        allergicHisEdit.addTextChangedListener(textWatcher);
        bloodHisEdit.addTextChangedListener(textWatcher);
        smokingHisEdit.addTextChangedListener(textWatcher);
        marriageHisEdit.addTextChangedListener(textWatcher);
        drinkingHisEdit.addTextChangedListener(textWatcher);
        menstrualHisEdit.addTextChangedListener(textWatcher);
        familyHisEdit.addTextChangedListener(textWatcher);
        remarksEdit.addTextChangedListener(textWatcher);

        Logger.log("", "onCreateView();");
        return rootView;
    }

    // 获取基本信息
    public void loadBaseInfo() {
        // Starts a new thread on each call, with no guard against a load already running.
        FetchBasicInfoThread fetchBasicInfoThread = new FetchBasicInfoThread(this);
        fetchBasicInfoThread.start();
    }

    /**
     * Reads the stored caseData, not its parameter, so setCaseData has to run first. Each of
     * "caseBasicInfo", "native" and "fatherArea" must hold a JSON string. A missing key throws a
     * NullPointerException, which the ParseException catch does not handle.
     */
    public void fillForm( Map<String, Object> caseData ) {
        Map<String, Object> caseBasicInfoData = new HashMap<>();
        Map<String, Object> nativeAreaData = new HashMap<>();
        Map<String, Object> fatherAreaData = new HashMap<>();

        caseBasicInfoData = JsonUtil.jsonToMap(this.caseData.get("caseBasicInfo").toString());
        nativeAreaData = JsonUtil.jsonToMap(this.caseData.get("native").toString());
        // The saved native area becomes the selected area, so submit can pass without picking an
        // area again.
        selectedArea = nativeAreaData;
        fatherAreaData = JsonUtil.jsonToMap(this.caseData.get("fatherArea").toString());
        // The birth date is read outside the try block, so a missing "birthdate" key is not caught
        // here.
        birthdate = caseBasicInfoData.get("birthdate").toString();
        try {
            basicId = caseBasicInfoData.get("basicID").toString();
            // The birth date is parsed as "yy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd". A
            // four-digit year is taken literally, so "1990-05-12 08:00:00" displays as
            // "1990-05-12".
            Date date = new SimpleDateFormat("yy-MM-dd HH:mm:ss").parse(birthdate);
            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // 出生日期
            if( birthdateText != null ) {
                birthdateText.setText(dateText);
                // 过去手术史
                operationHisEdit.setText(caseBasicInfoData.get("operationHis").toString());
                // 父亲所在地
                fatherAreaText.setText(fatherAreaData.get("areaName").toString());
                // 籍贯
                nativeAreaText.setText(nativeAreaData.get("areaName").toString());
                // 职业
                etJob.setText(caseBasicInfoData.get("job").toString());
                // 过去传染性疾病
                infectionHisEdit.setText(caseBasicInfoData.get("infectionHis").toString());
                // 过敏史
                allergicHisEdit.setText(caseBasicInfoData.get("allergicHis").toString());
                // 年度血检报告
                bloodHisEdit.setText(caseBasicInfoData.get("bloodHis").toString());
                // 吸烟
                smokingHisEdit.setText(caseBasicInfoData.get("smokingHis").toString());
                // 饮酒
                drinkingHisEdit.setText(caseBasicInfoData.get("drinkingHis").toString());
                // 婚育
                marriageHisEdit.setText(caseBasicInfoData.get("marriageHis").toString());
                // 月经史
                menstrualHisEdit.setText(caseBasicInfoData.get("menstrualHis").toString());
                // 家族史
                familyHisEdit.setText(caseBasicInfoData.get("familyHis").toString());
                // 其它备注
                remarksEdit.setText(caseBasicInfoData.get("remarks").toString());
            }
        } catch (ParseException e) {
            // A bad date leaves the form unfilled, but basicId was already set before the parse.
            e.printStackTrace();
        }
    }

    // 提交病历
    public void submitCase( HashMap<String, String> param ) {
        // 提交病历任务
        SaveBasicInfoThread saveBasicInfoThread = new SaveBasicInfoThread(this, param);
        // The save runs on its own thread with the parameters that onClick built after validation.
        saveBasicInfoThread.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The chooser is created once the activity exists, and its item clicks call back into
        // onItemClicked here.
        chooseListFragment = new ChooseListFragment();
        chooseListFragment.setOnItemClickCallback(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        // The submit case has no break, so it falls into default, which only breaks.
        switch ((v.getId())) {
            case R.id.case_history_age_choose_rl :
                // 出生日期点击事件
                new DatePickerLauncher(getActivity(), birthdateText);
                break;
            case R.id.case_history_native_ll:
                // 出生地选择事件
                FetchProvincesThread fetchProvincesThread = new FetchProvincesThread(this);
                // A new province fetch starts each time the area row is tapped.
                fetchProvincesThread.start();
                break;
            case R.id.case_history_btn_submit:
                // 提交点击事件
                String birthdate = birthdateText.getText().toString() + " 00:00:00";
                // With no area selected, or no "areaID" in it, this is the empty string, which
                // validateForm rejects.
                String areaId = selectedArea != null &&
                    selectedArea.get("areaID") != null ? selectedArea.get("areaID").toString() : "";
                String job = etJob.getText().toString();
                String infectionHis = infectionHisEdit.getText().toString();
                String operationHis = operationHisEdit.getText().toString();
                String allergicHis = allergicHisEdit.getText().toString();
                String bloodHis = bloodHisEdit.getText().toString();
                String smokingHis = smokingHisEdit.getText().toString();
                String drinkingHis = drinkingHisEdit.getText().toString();
                String marriageHis = marriageHisEdit.getText().toString();
                String menstrualHis = menstrualHisEdit.getText().toString();
                String familyHis = familyHisEdit.getText().toString();
                String remarks = remarksEdit.getText().toString();
                // All values are read first, but nothing is sent unless validation passes; a
                // failure shows one toast instead.
                if (validateForm()) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("resultType", "json");
                    param.put("token", PublicParams.token);
                    // The record id is sent only when it is non-empty, that is, after fillForm has
                    // read one from loaded data.
                    if (basicId != null && !basicId.isEmpty()) {
                        param.put("caseBasicInfo.basicID", basicId);
                    }
                    param.put("caseBasicInfo.birthdate", birthdate);
                    param.put("caseBasicInfo.native", areaId);
                    param.put("caseBasicInfo.job", job);
                    param.put("caseBasicInfo.infectionHis", infectionHis);
                    param.put("caseBasicInfo.operationHis", operationHis);
                    param.put("caseBasicInfo.allergicHis", allergicHis);
                    param.put("caseBasicInfo.bloodHis", bloodHis);
                    param.put("caseBasicInfo.smokingHis", smokingHis);
                    param.put("caseBasicInfo.drinkingHis", drinkingHis);
                    param.put("caseBasicInfo.marriageHis", marriageHis);
                    param.put("caseBasicInfo.menstrualHis", menstrualHis);
                    param.put("caseBasicInfo.familyHis", familyHis);
                    param.put("caseBasicInfo.remarks", remarks);
                    // 提交任务
                    submitCase(param);
                }
            default:
                break;
        }
    }
    /**
     * As a field initializer, this watcher already exists when onCreateView registers it on the
     * views.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) { }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Any text change shows the button and sets its enabled state. If the date
                // comparison throws, the stack trace is printed and the button keeps its previous
                // enabled state.
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setEnabled(isBirthdateAndAreaValid());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    // 检查出生日期及籍贯是否有效
    private boolean isBirthdateAndAreaValid() throws Exception {
        // Passes when the birth date is non-empty, compareDate(current, birth) is zero or
        // positive, and the selected area has a non-empty "areaID". Exceptions from compareDate go
        // to the caller.
        boolean isValid = false;
        // 出生日期
        String birthdate = birthdateText.getText().toString();
        // 当前日期
        String currentDate = DateUtil.getCurrentDate();
        boolean isBirthdateValid = !birthdate.isEmpty() &&
                (DateUtil.compareDate(currentDate, birthdate) > 0 ||
                DateUtil.compareDate(currentDate, birthdate) == 0);
        // 地区
        String areaId = selectedArea != null
                && selectedArea.get("areaID") != null ? selectedArea.get(
                "areaID").toString() : "";
        boolean isAreaIdValid = !areaId.isEmpty();
        isValid = isBirthdateValid & isAreaIdValid;
        return isValid;
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast. For example, a blank
     * birth date together with a 250-character allergy text produces only the birth-date message.
     * The area check sits between the blood and job checks.
     */
    private boolean validateForm() {
        boolean isValid = false;
        // 生日
        String birthdate = birthdateText.getText().toString();
        // 当前日期
        String currentDate = DateUtil.getCurrentDate();
        // 判断是否已选了生日
        boolean isBirthdateValid = false;
        if( birthdate.isEmpty() ) {
            isBirthdateValid = false;
        } else {
            try {
                isBirthdateValid =
                        DateUtil.compareDate(currentDate, birthdate) > 0 ||
                        DateUtil.compareDate(currentDate, birthdate) == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isBirthdateValid) {
            AppUtil.showToast(getActivity(), "请输入合法的出生日期");
        } else if (infectionHisEdit.getText().toString().length() > 200) {
            // 过去传染性疾病
            AppUtil.showToast(getActivity(), getString(R.string.case_history_past_infection) + "超出200字符的限制");
        } else if (operationHisEdit.getText().toString().length() > 200) {
            // 过往手术史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_past_operation) + "超出200字符的限制");
        } else if (allergicHisEdit.getText().toString().length() > 200) {
            // 过敏史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_allergic) + "超出200字符的限制");
        } else if (bloodHisEdit.getText().toString().length() > 200) {
            // 年度血检报告
            AppUtil.showToast(getActivity(), getString(R.string.case_history_blood) + "超出200字符的限制");
        } else if ((selectedArea != null && selectedArea.get("areaID") != null ? selectedArea.get("areaID")
                .toString() : "").isEmpty()) {
            // 出生地
            AppUtil.showToast(getActivity(), "请选择" + getString(R.string.case_history_native) + "(包括市/区)");
        } else if (etJob.getText().toString().length() > 200) {
            // 职业
            AppUtil.showToast(getActivity(), getString(R.string.case_history_occupation) + "超出200字符的限制");
        } else if (smokingHisEdit.getText().toString().length() > 200) {
            // 吸烟史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_smoking) + "超出200字符的限制");
        } else if (drinkingHisEdit.getText().toString().length() > 200) {
            // 饮酒史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_drinking) + "超出200字符的限制");
        } else if (marriageHisEdit.getText().toString().length() > 200) {
            // 婚育史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_marriage) + "超出200字符的限制");
        } else if (menstrualHisEdit.getText().toString().length() > 200) {
            // 月经史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_menstrual) + "超出200字符的限制");
        } else if (familyHisEdit.getText().toString().length() > 200) {
            // 家族史
            AppUtil.showToast(getActivity(), getString(R.string.case_history_family) + "超出200字符的限制");
        } else if (remarksEdit.getText().toString().length() > 200) {
            // 其它备注
            AppUtil.showToast(getActivity(), getString(R.string.case_history_other_remarks) + "超出200字符的限制");
        } else {
            // Reached only when the date is valid, an area id is present and every text field has
            // at most 200 characters.
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onResult(String result) {
        // The string result is written into the job field.
        etJob.setText(result);
    }

    @Override
    public void onItemClicked(AdapterView<?> adapterView, View view, int position, long id)
    {
        // chooseType must be set before a list item is clicked; switching on a null enum throws.
        switch (chooseType) {
            case GET_PROVINCE:
                // 选籍贯的省
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The chooser is removed only if it is attached, then this fragment is shown
                // again.
                if (chooseListFragment.isAdded()) {
                    transaction.remove(chooseListFragment);
                }
                // 显示主界面
                transaction.show(this);
                transaction.commit();
                // The click position indexes the same provinceList the chooser displayed, so that
                // list must still match it.
                selectedProvince = provinceList.get(position);
                FetchCitiesThread fetchCitiesThread = new FetchCitiesThread(this);
                fetchCitiesThread.start();
                // The area is cleared before the label text changes, so the watcher sees no area
                // and disables submit until an area is picked.
                selectedArea = null;
                fatherAreaText.setText(selectedProvince.get("areaName").toString());
                break;
            case GET_AREA:
                // 选籍贯的区
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                if (chooseListFragment.isAdded()) {
                    transaction2.remove(chooseListFragment);
                }
                // 显示主界面
                transaction2.show(this);
                transaction2.commit();
                // selectedArea is set before the label text changes, so the watcher that runs on
                // that change sees the new area and can enable submit.
                this.selectedArea = areaList.get( position );
                nativeAreaText.setText(areaList.get( position ).get( "areaName" ).toString());
                break;
            default:
                break;
        }
    }

    /**
     * These accessors expose the handler, the data lists, the chooser and the area labels to other
     * classes.
     */
    public Handler getHandler() {
        return handler;
    }

    public Map<String, Object> getCaseData() {
        return caseData;
    }

    /**
     * This has to run before fillForm, which reads this field rather than its own parameter.
     */
    public void setCaseData(Map<String, Object> caseData) {
        this.caseData = caseData;
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    public void setChooseType(AreaRequestType chooseType) {
        this.chooseType = chooseType;
    }

    public List<Map<String, Object>> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Map<String, Object>> provinceList) {
        this.provinceList = provinceList;
    }

    public List<Map<String, Object>> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Map<String, Object>> areaList) {
        this.areaList = areaList;
    }

    public ChooseListFragment getChooseListFragment() {
        return chooseListFragment;
    }

    public TextView getFatherAreaText() {
        return fatherAreaText;
    }

    public TextView getNativeAreaText() {
        return nativeAreaText;
    }

    public Map<String, Object> getSelectedProvince() {
        return selectedProvince;
    }
}
