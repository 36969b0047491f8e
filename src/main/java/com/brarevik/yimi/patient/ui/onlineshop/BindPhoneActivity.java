/*
 * Runs a phone-binding form for a top-up purchase. onCreate reads the top-up value from the
 * launching intent, finds the phone and code inputs, and gives the bind button a listener built
 * from this activity. Helper objects get this activity and use the public static accessors to read
 * and write its private result map, timer flag and handler, so the activity instance holds the
 * state they share.
 */
package com.brarevik.yimi.patient.ui.onlineshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.BuyTopUpHandler;
import unnamed.BindPhoneClickListener;
import unnamed.PhoneTextWatcher2;
import unnamed.PhoneTextWatcher3;
import unnamed.ToolbarUtils;

public class BindPhoneActivity extends BaseActivity {

    private Map<String,Object> resultMap;
    private final int requestCode = 100;
    public EditText phoneEdit;
    public EditText codeEdit;
    Button bindButton;
    public String phoneNumber;
    public String verifyCode;
    public String topUpValue;

    /**
     * Built during field initialisation, before onCreate runs, so helpers can get it through
     * getHandler from construction onward.
     */
    private Handler handler = new BuyTopUpHandler(BindPhoneActivity.this);

    /**
     * Starts false for each new instance and is not saved in the bundle, so recreating the
     * activity resets it.
     */
    private boolean timerRunning = false;
    private PhoneTextWatcher3 textWatcher = new PhoneTextWatcher2(BindPhoneActivity.this);

    // Accessors used by the helper classes
    public static Map getResultMap(BindPhoneActivity activity) {
        return activity.resultMap;
    }

    public static Map setResultMap(BindPhoneActivity activity, Map resultMap) {
        activity.resultMap = resultMap;
        return resultMap;
    }

    public static boolean setTimerRunning(BindPhoneActivity activity, boolean timerRunning) {
        activity.timerRunning = timerRunning;
        return timerRunning;
    }

    public static boolean isTimerRunning(BindPhoneActivity activity) {
        return activity.timerRunning;
    }

    public static Handler getHandler(BindPhoneActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent changes here; onCreate does not run again, so topUpValue keeps
        // the value from the first launch.
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_bind_phone, "购买充值卡","back","");
        // getExtras returns null for an intent with no extras, which throws here; a bundle without
        // the key leaves topUpValue null.
        topUpValue = getIntent().getExtras().getString("topUpValue");
        bindButton = (Button)findViewById(R.id.btn_bind_phone);
        phoneEdit = (EditText)findViewById(R.id.et_mobile_phone);
        codeEdit = (EditText)findViewById(R.id.et_mobile_code);
        phoneEdit.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        codeEdit.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        phoneEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        bindButton.setOnClickListener(new BindPhoneClickListener(this));
    }

}
