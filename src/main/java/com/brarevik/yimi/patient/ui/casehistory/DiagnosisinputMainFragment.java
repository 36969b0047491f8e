/*
 * Runs the diagnosis-record form for one case: date, hospital, department, operation,
 * hospitalization, remarks, a share flag and diseases, all gathered and handed to
 * SaveMedicalThread. Hospitals, departments, ICD diseases and an existing case are fetched by
 * helpers that receive this fragment, and picks return through onItemClicked, onDiseaseChosen and
 * onActivityResult. All text fields share one DiagnosisInputWatcher, and both radio groups share
 * one CaseTypeRadioListener. Chosen diseases are kept both as selectedDiseases maps and as
 * separator-joined diseaseNames text. The static accessors at the end expose private state to
 * outside code.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.CustomParcelable2;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CaseHistoryFetchThread;
import unnamed.CaseTypeRadioListener;
import unnamed.DateUtil;
import unnamed.DeleteSpan;
import unnamed.DepartmentListThread;
import unnamed.DiagnosisHandler;
import unnamed.DiagnosisInputWatcher;
import unnamed.DiagnosisToggleListener;
import unnamed.DictionaryQueryType;
import unnamed.DiseaseChooseCallback;
import unnamed.DiseaseIcdFetchThread;
import unnamed.EditTextDatePicker;
import unnamed.HospitalListThread;
import unnamed.JsonUtil;
import unnamed.OnItemClickCallback;
import unnamed.SaveMedicalThread;
import unnamed.ToolbarUtils;

public class DiagnosisinputMainFragment extends Fragment implements View.OnClickListener, OnItemClickCallback, DiseaseChooseCallback {

    public List<Map<String, Object>> diseaseOptions;
    /**
     * Holds one map per chosen disease, keyed id and dieaseName like the case JSON rows.
     * containsDisease keeps it free of duplicate names, and onClick joins it into the _caseIds and
     * _caseNames save parameters.
     */
    public List<Map<String, Object>> selectedDiseases;
    /**
     * Holds the disease rows parsed from the loaded case's caseICD10s JSON.
     */
    private List<Map<String, Object>> icdList;

    public Map<String, Object> extraParams;

    private EditText dateInput, hospitalInput, departmentInput;
    private RadioGroup operationGroup, hospitalizedGroup;
    private RadioButton hospitalizedYesButton, hospitalizedNoButton, operationYesButton, operationNoButton;
    private EditText operationNameInput;
    private CheckBox authCheckBox;
    /**
     * Both flags are sent as "1" or "0" at save time and are written only through the static
     * setters, never read from the radio buttons here.
     */
    private boolean hospitalized;
    private boolean hasOperation;
    private CaseTypeRadioListener operationListener;
    private LinearLayout operationLayout;
    private EditText diagnosisInput;
    private EditText remarksInput;
    private Button saveButton;
    private TextView diagnosisView;
    /**
     * Holds the chosen names, each followed by nameSeparator, e.g. "Flu;  Cold;  ". It is the
     * source for duplicate checks and for the clickable span text.
     */
    private StringBuilder diseaseNames;
    /**
     * The same sequence is used both to join and to split names, so a name containing it would be
     * split apart.
     */
    private final String nameSeparator = ";  ";
    /**
     * medicalMap is the loaded case record, and its medicalID turns a save into an update.
     * hospitalMap and departmentMap supply hosID and departmentID when saving; a null map saves an
     * empty code.
     */
    private Map<String, Object> medicalMap, hospitalMap, departmentMap, secondaryDepartmentMap;
    /**
     * Holds the intent extras handed over by the activity; when present, its id string names the
     * case to load.
     */
    private Bundle savedArguments;
    private Map<String, Object> caseMap;
    private boolean caseLoaded;
    /**
     * These are the lists last delivered through setHospitalList and setDepartmentList, and
     * onItemClicked indexes them by row position.
     */
    private List<Map<String, Object>> hospitalList, departmentList;
    /**
     * Names the picker in use; onItemClicked and onDiseaseChosen act only on their matching types
     * and ignore the rest.
     */
    private DictionaryQueryType requestType;

    private final int requestHospital = 10009;
    private final int requestDepartment = 10006;
    /**
     * Holds the chosen hospital's id, sent as hosID to the choose-list screen. It stays empty
     * until onActivityResult or the static setter fills it.
     */
    private String hospitalId = "";

    /**
     * Both picker fragments are created in onActivityCreated with this fragment as their callback.
     */
    private ChooseListFragment chooseListFragment;
    private DiseaseChooseListFragment diseaseChooseFragment;


    private Handler handler = new DiagnosisHandler(this);

    /**
     * A single watcher instance is added to every text field in onCreateView.
     */
    private TextWatcher textWatcher = new DiagnosisInputWatcher(this);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_diagnosisinput_main, container, false);
        dateInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_date);
        // Focus is turned off so the keyboard cannot edit the date; the picker object below
        // receives the field instead.
        dateInput.setFocusable(false);
        EditTextDatePicker editTextDatePicker = new EditTextDatePicker(getActivity(), dateInput);
        hospitalInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_hospital);
        departmentInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_department);
        // Hospital and department are picked, not typed. Without focus a tap goes straight to
        // onClick, which starts the list loads.
        hospitalInput.setFocusable(false);
        departmentInput.setFocusable(false);
        hospitalInput.setOnClickListener(this);
        departmentInput.setOnClickListener(this);
        hospitalizedYesButton = (RadioButton) fragmentView.findViewById(R.id.rol_diagnosisinput_hospitalizedyes);
        hospitalizedNoButton = (RadioButton) fragmentView.findViewById(R.id.rol_diagnosisinput_hospitalizedno);
        operationYesButton = (RadioButton) fragmentView.findViewById(R.id.rol_diagnosisinput_operationyes);
        operationNoButton = (RadioButton) fragmentView.findViewById(R.id.rol_diagnosisinput_operationno);
        operationGroup = (RadioGroup) fragmentView.findViewById(R.id.rgp_diagnosisinput_operation);
        hospitalizedGroup = (RadioGroup) fragmentView.findViewById(R.id.rgp_diagnosisinput_hospitalized);
        operationNameInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_operationname);

        operationLayout = (LinearLayout) fragmentView.findViewById(R.id.lnl_diagnosisinput_operation);

        diagnosisInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_diagnosischoice);
        diagnosisInput.setOnClickListener(this);
        diagnosisInput.setFocusable(false);
        diagnosisView = (TextView) fragmentView.findViewById(R.id.edt_diagnosisinput_dis);
        remarksInput = (EditText) fragmentView.findViewById(R.id.edt_diagnosisinput_remarks);
        saveButton = (Button) fragmentView.findViewById(R.id.btn_diagnosisinput_save);
        saveButton.setOnClickListener(this);
        // Save starts disabled, and nothing in this class enables it; only outside code reaching
        // it through getSaveButton can.
        saveButton.setEnabled(false);

        caseLoaded = false;


        // Every text change, including setText from loadCase and the pickers, reaches the shared
        // watcher.
        dateInput.addTextChangedListener(textWatcher);
        hospitalInput.addTextChangedListener(textWatcher);
        departmentInput.addTextChangedListener(textWatcher);
        operationNameInput.addTextChangedListener(textWatcher);

        diagnosisInput.addTextChangedListener(textWatcher);
        diagnosisView.addTextChangedListener(textWatcher);

        remarksInput.addTextChangedListener(textWatcher);

        // One listener instance handles both groups, and checks made by loadCase fire it just as
        // taps do.
        operationListener = new CaseTypeRadioListener(this);
        operationGroup.setOnCheckedChangeListener(operationListener);
        hospitalizedGroup.setOnCheckedChangeListener(operationListener);
        authCheckBox = (CheckBox) fragmentView.findViewById(R.id.chk_diagnosisinput_auth);
        authCheckBox.setOnCheckedChangeListener(new DiagnosisToggleListener(this));
        return fragmentView;
    }

    /**
     * Must be called before onActivityCreated, which reads the stored bundle once.
     */
    public void setSavedArguments(Bundle savedInstanceState) {
        this.savedArguments = savedInstanceState;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Pickers and disease stores are created here, so selectedDiseases and diseaseNames are
        // null before this runs. Each activity creation starts with empty selections.
        chooseListFragment = new ChooseListFragment();
        chooseListFragment.setOnItemClickCallback(this);
        diseaseChooseFragment = new DiseaseChooseListFragment();
        diseaseChooseFragment.setOnDiseaseSelectedListener(this);

        diseaseNames = new StringBuilder();

        selectedDiseases = new ArrayList<Map<String, Object>>();
        extraParams = new HashMap<String, Object>();

        ToolbarUtils.setupTitleBar(getActivity(), "诊治记录", "back", "");

        // With extras present, the case is fetched by its id extra. The form is filled later, when
        // loadCaseDetail is called after setCaseMap.
        if (savedArguments != null) 
        {
            String caseId = savedArguments.getString("id");
            loadCaseById(caseId);
        }

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills every control from caseMap, which setCaseMap must have set. The scalar fields come
     * from the caseMedical JSON, diseases from caseICD10s, and the pickers from the hospital and
     * department1 JSON. medicalMap stays set afterwards, so the next save carries this case's
     * medicalID.
     */
    private void loadCase() {
        medicalMap = JsonUtil.jsonToMap(caseMap.get("caseMedical").toString());
        // Missing remarks become an empty field. The other keys read here are dereferenced
        // directly and must be present.
        remarksInput.setText(medicalMap.get("remarks") == null ? "" : medicalMap.get("remarks").toString());

        // A date that DateUtil cannot parse is shown as raw text instead.
        try {
            dateInput.setText(DateUtil.formatDate(medicalMap.get("diagnoseDate").toString()));
        } catch (ParseException e) {
            dateInput.setText(medicalMap.get("diagnoseDate").toString());
            e.printStackTrace();
        }

        // Each flag is expected as "0" or "1". Other numbers leave the controls unchanged, and
        // non-numeric text makes Integer.valueOf throw.
        switch (Integer.valueOf(medicalMap.get("isOperation").toString())) 
        {
            case 0:
                operationNoButton.setChecked(true);
                operationNameInput.setText("");
                break;
            case 1:
                operationYesButton.setChecked(true);
                operationNameInput.setText(medicalMap.get("operationName").toString());
                break;
        }
        switch (Integer.valueOf(medicalMap.get("isHospitalized").toString())) 
        {
            case 0:
                hospitalizedNoButton.setChecked(true);
                break;
            case 1:
                hospitalizedYesButton.setChecked(true);
                break;
        }
        switch (Integer.valueOf(medicalMap.get("caseAuth").toString())) {
            case 0:
                authCheckBox.setChecked(false);
                break;
            case 1:
                authCheckBox.setChecked(true);
                break;
        }
        // The view and both disease stores are reset first, so loading a case twice does not
        // duplicate its diseases.
        diagnosisView.setText("");
        diseaseNames = new StringBuilder();
        selectedDiseases.clear();

        icdList = JsonUtil.jsonToMapList(caseMap.get("caseICD10s").toString());
        // A name already in diseaseNames is skipped, so rows Flu, Cold, Flu give diseaseNames
        // "Flu;  Cold;  " and two selected maps.
        for (Map<String, Object> iii : icdList) 
        {
            String name = iii.get("dieaseName").toString();
            String id = iii.get("id").toString();
            diagnosisView.append(name + nameSeparator);

            if (!containsDisease(diseaseNames, name)) 
            {
                diseaseNames.append(name + nameSeparator);
                Map<String, Object> addMap = new HashMap<String, Object>();
                addMap.put("id", id);
                addMap.put("dieaseName", name);
                selectedDiseases.add(addMap);
            }
        }
        // LinkMovementMethod lets the view deliver taps to clickable spans. The setText that
        // follows replaces the appended raw text with the deduplicated span list.
        diagnosisView.setMovementMethod(LinkMovementMethod.getInstance());
        diagnosisView.setText(buildDiseaseSpans(diseaseNames.toString()), TextView.BufferType.SPANNABLE);

        departmentMap = null;


        hospitalMap = JsonUtil.jsonToMap(caseMap.get("hospital").toString());
        hospitalInput.setText(hospitalMap.get("hosName").toString());

        departmentMap = JsonUtil.jsonToMap(caseMap.get("department1").toString());
        departmentInput.setText(departmentMap.get("deptName").toString());

    }

    /**
     * Requires a date that passes the comparison, a filled hospital and department, and an
     * operation name when the operation Yes button is checked. Remarks and diseases are optional.
     * DateUtil exceptions propagate to the caller.
     */
    private boolean isFormComplete() throws Exception
    {
        String dateString = dateInput.getText().toString();
        String currentDateString = DateUtil.getCurrentDate();
        boolean dateValidity = false;

        String hospital = hospitalInput.getText().toString();
        String department = departmentInput.getText().toString();
        String operation = operationNameInput.getText().toString();

        // The nested ternaries reduce to: dateString is non-empty and compareDates(current,
        // dateString) returns zero or more.
        dateValidity = dateString.isEmpty() ? false : 
                      (DateUtil.compareDates(currentDateString, dateString) > 0 ? true : (DateUtil.compareDates(currentDateString, dateString) == 0 ? true : false));

        return !(!dateValidity || hospital.isEmpty()
                || department.isEmpty()
                || (operationYesButton.isChecked() && operation.isEmpty()));
    }

    /**
     * Opens ChooseListActivity with the list wrapped in CustomParcelable2 under the key list, plus
     * requestCode and the current hospitalId as hosID. Starting it from this fragment sends its
     * result to this fragment's onActivityResult.
     */
    private void startChooseList(List<Map<String, Object>> list, int requestCode) 
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putString("hosID", hospitalId);
        CustomParcelable2 customList = new CustomParcelable2(list);
        intent.setClass(getActivity(), ChooseListActivity.class);
        // CLEAR_TOP finishes activities above an existing ChooseListActivity in the task instead
        // of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        intent.putExtra("list", customList);

        getActivity().startActivityFromFragment(this, intent, requestCode);
    }


    private void loadHospitals() {
        new HospitalListThread(this).start();
    }

    private void loadDepartments() {
        new DepartmentListThread(this).start();
    }

    private void loadCaseById(String caseId) {
        new CaseHistoryFetchThread(this,caseId).start();
    }

    /**
     * Hospital, department and diagnosis taps start their list loads. A save tap gathers the form
     * into caseMedical.* parameters and starts SaveMedicalThread without consulting isFormComplete
     * itself.
     */
    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
            case R.id.edt_diagnosisinput_hospital:
                Log.i("", "click edt_diagnosisinput_hospital");
                loadHospitals();

                break;
            case R.id.edt_diagnosisinput_department:
                Log.i("", "click edt_diagnosisinput_department");
                loadDepartments();
                break;

            case R.id.edt_diagnosisinput_diagnosischoice:
                Log.i("", "click edt_diagnosisinput_diagnosischoice");
                new DiseaseIcdFetchThread(this).start();
                break;

            case R.id.btn_diagnosisinput_save:
                Log.i("", "click btn_diagnosisinput_save");

                // medicalId stays null for a new case, so the medicalID key is left out. After
                // loadCase it carries the loaded case's id.
                String medicalId = null, date = "";
                String hospitalCode = "", departmentCode = "";

                if (medicalMap != null) {
                    medicalId = medicalMap.get("medicalID").toString();
                }

                date = dateInput.getText().toString();
                // A bare date of up to 10 characters gets a midnight time appended, so date D
                // becomes "D 00:00:00". Longer text is sent as typed.
                if(date.length()<=10){
                    date+=" 00:00:00";
                }
                // Without a picked hospital or department, an empty code is sent.
                hospitalCode = hospitalMap == null ? "" : hospitalMap.get("hosID").toString();
                departmentCode = departmentMap == null ? "" : departmentMap.get("departmentID").toString();


                String isOperation = hasOperation ? "1" : "0";
                String operationName = operationNameInput.getText().toString();
                String isHospitalized = hospitalized ?  "1" : "0";
                String remarks = remarksInput.getText().toString();
                String caseAuth = authCheckBox.isChecked() ? "1" : "0";

                String diseaseNames = "", diseaseIds = "";
                // An empty selection still sends one comma for each list. Otherwise every id and
                // name is followed by a comma, so ids 7 and 9 give "7,9,".
                if (selectedDiseases.isEmpty()) 
                {
                    diseaseNames = ",";
                    diseaseIds = ",";
                } 
                else 
                {
                    for (int i = 0; i < selectedDiseases.size(); i++) 
                    {
                        diseaseIds += selectedDiseases.get(i).get("id") + ",";
                        diseaseNames += selectedDiseases.get(i).get("dieaseName") + ",";
                    }
                }

                HashMap<String, Object> saveMedicalParams = new HashMap<String, Object>();
                if (medicalId != null) saveMedicalParams.put("caseMedical.medicalID", medicalId);
                saveMedicalParams.put("caseMedical.diagnoseDate", date);
                saveMedicalParams.put("caseMedical.diagnoseHospital", hospitalCode);
                saveMedicalParams.put("caseMedical.department2", departmentCode);
                saveMedicalParams.put("caseMedical.isOperation", isOperation);
                saveMedicalParams.put("caseMedical.operationName", operationName);
                saveMedicalParams.put("caseMedical.isHospitalized", isHospitalized);
                saveMedicalParams.put("caseMedical.remarks", remarks);
                saveMedicalParams.put("caseMedical.caseAuth", caseAuth);

                saveMedicalParams.put("_caseNames", diseaseNames);
                saveMedicalParams.put("_caseIds", diseaseIds);

                new SaveMedicalThread(this,saveMedicalParams).start();

                break;
        }

    }

    /**
     * Handles a row tap from the choose-list fragment for the current requestType. It first leaves
     * the picker with onBackPressed and resets the title, then stores the row at that position
     * from the matching list.
     */
    @Deprecated
    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) 
    {
        switch (requestType) 
        {
            case GET_HOSPITAL:
                getActivity().onBackPressed();
                ToolbarUtils.setupTitleBar(getActivity(), "诊治记录  ", "back", "");

                hospitalMap = hospitalList.get(position);
                // The department map and its text are dropped, so a department must be picked
                // again before the form counts as complete.
                departmentMap = null;
                departmentInput.setText("");
                hospitalInput.setText(hospitalMap.get("hosName").toString());
                break;
            case GET_DEPARTMENT:
                getActivity().onBackPressed();
                ToolbarUtils.setupTitleBar(getActivity(), "诊治记录", "back", "");

                departmentMap = departmentList.get(position);
                departmentInput.setText(departmentMap.get("deptName").toString());
                break;

            case GET_DEPARTMENT_SECONDARY:
                getActivity().onBackPressed();
                ToolbarUtils.setupTitleBar(getActivity(), "诊治记录", "back", "");

                // A secondary department is appended after a space rather than replacing the text,
                // and departmentMap keeps the first-level pick.
                secondaryDepartmentMap = departmentList.get(position);
                departmentInput.append(" " + secondaryDepartmentMap.get("deptName").toString());

                break;
            default:
                break;
        }
    }

    /**
     * Acts only while requestType is GET_DISEASE. The name is added to both stores unless it is
     * already present, and the view is rebuilt from diseaseNames, so a repeat never becomes a
     * second span.
     */
    @Override
    public void onDiseaseChosen(String diseaseId, String diseaseName) 
    {
        switch (requestType) 
        {
            case GET_DISEASE:
                getActivity().onBackPressed();
                ToolbarUtils.setupTitleBar(getActivity(), "诊治记录", "back", "");
                diagnosisView.append(diseaseName + nameSeparator);
                if (!containsDisease(diseaseNames, diseaseName)) 
                {
                    diseaseNames.append(diseaseName + nameSeparator);

                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("id", diseaseId);
                    params.put("dieaseName", diseaseName);
                    selectedDiseases.add(params);
                }
                diagnosisView.setMovementMethod(LinkMovementMethod.getInstance());
                diagnosisView.setText(buildDiseaseSpans(diseaseNames.toString()), TextView.BufferType.SPANNABLE);

                break;
            default:
                break;
        }
    }

    /**
     * Splits the joined text on nameSeparator and looks for an exact match. "Flu;  Cold;  " splits
     * to Flu and Cold, since split drops trailing empty strings, so Cold is found but Col is not.
     */
    private boolean containsDisease(StringBuilder diseases, String name) {
        boolean flag = false;
        String[] names = diseases.toString().split(nameSeparator);

        for (String n : names) 
            if (n.equals(name)) 
            {
                flag = true;
                break;
            }

        return flag;
    }

    // Makes every listed disease name a clickable span
    private SpannableStringBuilder buildDiseaseSpans(String diseaseName) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(diseaseName);

        String[] names = diseaseName.split(nameSeparator);
        for (int i = 0; i < names.length; i++) {
            String n = names[i];

            // The start offset sums the lengths of the names before the first equal one, plus one
            // separator each. In "Flu;  Cold;  ", Cold starts at 3 + 3 = 6.
            int offset = 0;
            for (String mm : names) {
                if (mm.equals(n))
                    break;
                else
                    offset += mm.length() + nameSeparator.length();
            }

            // Each span covers only the name, not its separator, and receives this fragment, that
            // name and the whole name array.
            ssb.setSpan(new DeleteSpan(this, n, names), offset, offset + n.length(), 0);
        }


        return ssb;
    }

    /**
     * Only RESULT_OK results are used. Code 10003 brings a hospital map under map, whose hosID
     * becomes hospitalId for later choose-list requests; 10004 brings a department map. A hospital
     * picked this way leaves the old department in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (resultCode == Activity.RESULT_OK) 
            switch (requestCode) 
            {
                case 10003:
                    // The cast expects getSerializableExtra to return a HashMap; any other type
                    // throws.
                    hospitalMap = (HashMap<String, Object>) returnedIntent.getSerializableExtra("map");
                    hospitalInput.setText(hospitalMap.get("hosName").toString());
                    hospitalId = hospitalMap.get("hosID").toString();
                    break;
                case 10004:
                    departmentMap = (HashMap<String, Object>) returnedIntent.getSerializableExtra("map");
                    departmentInput.setText(departmentMap.get("deptName").toString());
                    break;
                default:
                    break;
            }
    }

    /**
     * Chooses which list the next onItemClicked indexes and whether onDiseaseChosen acts.
     */
    public void setRequestType(DictionaryQueryType requestType) {
        this.requestType = requestType;
    }

    public List<Map<String, Object>> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<Map<String, Object>> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public List<Map<String, Object>> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<Map<String, Object>> departmentList) {
        this.departmentList = departmentList;
    }

    public DiseaseChooseListFragment getDiseaseChooseFragment() {
        return diseaseChooseFragment;
    }

    public void setCaseMap(Map<String, Object> caseMap) {
        this.caseMap = caseMap;
    }

    /**
     * Fills the form from whatever setCaseMap stored last, so that map must be set and the view
     * must already exist.
     */
    public void loadCaseDetail() {
        loadCase();
    }

    public void startChooseActivity(List<Map<String, Object>> list, int requestCode) {
        startChooseList(list, requestCode);
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public void setCaseLoaded(boolean caseLoaded) {
        this.caseLoaded = caseLoaded;
    }

    /**
     * These static accessors read and write the live fields. For example, setHasOperation and
     * setHospitalized change what the next save sends.
     */
    public static Handler getHandler(DiagnosisinputMainFragment f) {
        return f.handler;
    }

    public static boolean checkFormComplete(DiagnosisinputMainFragment f) throws Exception {
        return f.isFormComplete();
    }

    public static Button getSaveButton(DiagnosisinputMainFragment f) {
        return f.saveButton;
    }

    public static boolean isCaseLoaded(DiagnosisinputMainFragment f) {
        return f.caseLoaded;
    }

    public static RadioGroup getHospitalizedGroup(DiagnosisinputMainFragment f) {
        return f.hospitalizedGroup;
    }

    public static RadioGroup getOperationGroup(DiagnosisinputMainFragment f) {
        return f.operationGroup;
    }

    public static LinearLayout getOperationLayout(DiagnosisinputMainFragment f) {
        return f.operationLayout;
    }

    public static EditText getOperationNameInput(DiagnosisinputMainFragment f) {
        return f.operationNameInput;
    }

    public static void setHasOperation(DiagnosisinputMainFragment f, boolean hasOperation) {
        f.hasOperation = hasOperation;
    }

    public static void setHospitalized(DiagnosisinputMainFragment f, boolean hospitalized) {
        f.hospitalized = hospitalized;
    }

    public static String getHospitalId(DiagnosisinputMainFragment f) {
        return f.hospitalId;
    }

    public static void setHospitalId(DiagnosisinputMainFragment f, String hospitalId) {
        f.hospitalId = hospitalId;
    }

    public static Map<String, Object> getHospitalMap(DiagnosisinputMainFragment f) {
        return f.hospitalMap;
    }

    public static StringBuilder getDiseaseNames(DiagnosisinputMainFragment f) {
        return f.diseaseNames;
    }

    /**
     * Replacing the builder affects containsDisease and buildDiseaseSpans but leaves
     * selectedDiseases untouched, so the caller must keep the two in step.
     */
    public static void setDiseaseNames(DiagnosisinputMainFragment f, StringBuilder diseaseNames) {
        f.diseaseNames = diseaseNames;
    }

    public static TextView getDiagnosisView(DiagnosisinputMainFragment f) {
        return f.diagnosisView;
    }

    public static SpannableStringBuilder buildDiseaseSpansFor(DiagnosisinputMainFragment f, String diseaseName) {
        return f.buildDiseaseSpans(diseaseName);
    }
}
