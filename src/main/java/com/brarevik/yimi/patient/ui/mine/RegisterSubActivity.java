/*
 * Builds the form for adding a sub-account. onCreate sets the title bar, finds the six inputs,
 * fills the gender spinner and relabels the add and link buttons. It then attaches listeners, each
 * built with this activity, to the send-code, add, link, agreement and submit controls. The static
 * accessors at the end give outside code the handler, the inputs, two of the buttons and the typed
 * values; getRelation and setRelation read and write the password field.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RegisterHandler;
import unnamed.SpinnerSelectionListener;
import unnamed.SendCodeClickListener2;
import unnamed.RegisterClickListener2;
import unnamed.OpenRegisteredToListener;
import unnamed.AgreementCheckListener;
import unnamed.OpenAgreementListener;
import unnamed.ToolbarUtils;

public class RegisterSubActivity extends BaseActivity {
    private EditText nameInput;
    private EditText accountInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText phoneInput;
    private EditText idInput;
    private Spinner genderSpinner;
    private Button addButton;
    private Button addSubButton;
    private Button linkButton;
    private CheckBox agreeCheck;
    private Button submitButton;

    /**
     * None of these strings is assigned inside the class; the static setters below are the only
     * writers.
     */
    private String nickName;
    private String gender;
    private String accountNo;
    private String password;
    private String phoneNo;
    private final int requestAddSub = 10000;
    private final int requestLink = 10001;
    private final int requestSubmit = 10002;
    // global handler
    private Handler handler = new RegisterHandler(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarUtils.setupTitleBarWithActions(this, R.layout.common_add_sub_account_toolbar_layout, "添加子账号", "back", "");

        nameInput = (EditText) findViewById(R.id.name_input);
        accountInput = (EditText) findViewById(R.id.register_account_input);
        passwordInput = (EditText) findViewById(R.id.register_password_input);
        confirmInput = (EditText) findViewById(R.id.confirm_input);
        phoneInput = (EditText) findViewById(R.id.sub_phone_input);
        idInput = (EditText) findViewById(R.id.id_input);
        genderSpinner = (Spinner) findViewById(R.id.spinner);
        //将可选内容与ArrayAdapter连接起来

        List<String> list = new ArrayList<String>();
        // Insertion order fixes the spinner positions: 0 is 男 and 1 is 女.
        list.add("男");
        list.add("女");

        // With only a layout id, ArrayAdapter needs my_spinner_item to be a TextView itself,
        // because each string is shown directly in that view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, list);

        //将adapter添加到spinner中
        genderSpinner.setAdapter(adapter);

        //添加事件Spinner事件监听
        genderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));


        // The texts set here replace whatever the layout gives these two buttons.
        addSubButton = (Button) findViewById(R.id.add_new_account);
        addSubButton.setText("添加");
        linkButton = (Button) findViewById(R.id.link_existed_account);
        linkButton.setText("添加现有账号为子账号");

        // The field is named addButton but holds the send_phone_button view; getAddButton returns
        // this view.
        addButton = (Button) findViewById(R.id.send_phone_button);

        addButton.setOnClickListener(new SendCodeClickListener2(this));

        // 添加子账号
        addSubButton.setOnClickListener(new RegisterClickListener2(this));

        // 关联现有子账号
        linkButton.setOnClickListener(new OpenRegisteredToListener(this));

        //同意条约
        agreeCheck = (CheckBox) findViewById(R.id.register_agree);
        // AgreementCheckListener receives every checked change of the agreement box.
        agreeCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));

        //提交添加子账号信息
        submitButton = (Button) findViewById(R.id.forget_confirm_button);

        //设置提交监听事件
        submitButton.setOnClickListener(new OpenAgreementListener(this));
    }

    public static EditText getAccountInput(RegisterSubActivity activity) {
        return activity.accountInput;
    }

    public static EditText getPasswordInput(RegisterSubActivity activity) {
        return activity.passwordInput;
    }

    public static EditText getConfirmInput(RegisterSubActivity activity) {
        return activity.confirmInput;
    }

    public static EditText getPhoneInput(RegisterSubActivity activity) {
        return activity.phoneInput;
    }

    public static EditText getIdInput(RegisterSubActivity activity) {
        return activity.idInput;
    }

    public static Button getAddButton(RegisterSubActivity activity) {
        return activity.addButton;
    }

    public static Button getAddSubButton(RegisterSubActivity activity) {
        return activity.addSubButton;
    }

    /**
     * The handler is built with this activity when the field is initialised and is handed out
     * here.
     */
    public static Handler getHandler(RegisterSubActivity activity) {
        return activity.handler;
    }

    public static String getNickName(RegisterSubActivity activity) {
        return activity.nickName;
    }

    public static String getAccountNo(RegisterSubActivity activity) {
        return activity.accountNo;
    }

    public static String getPhoneNo(RegisterSubActivity activity) {
        return activity.phoneNo;
    }

    /**
     * Returns the password field.
     */
    public static String getRelation(RegisterSubActivity activity) {
        return activity.password;
    }

    public static String getGender(RegisterSubActivity activity) {
        return activity.gender;
    }

    public static void setNickName(RegisterSubActivity activity, String value) {
        activity.nickName = value;
    }

    public static void setAccountNo(RegisterSubActivity activity, String value) {
        activity.accountNo = value;
    }

    public static void setPhoneNo(RegisterSubActivity activity, String value) {
        activity.phoneNo = value;
    }

    /**
     * Overwrites the password field.
     */
    public static void setRelation(RegisterSubActivity activity, String value) {
        activity.password = value;
    }

    public static void setGender(RegisterSubActivity activity, String value) {
        activity.gender = value;
    }
}
