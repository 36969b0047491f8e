/*
 * Collects a patient's application for a bed in the hospital department named by the launching
 * intent. The user enters a phone number and requests an SMS code, which starts a 60-second Timer
 * countdown and disables the button. Once READ_SMS is granted, a content observer watches incoming
 * SMS and is given the code field. The user also picks date, sex and bed type. onSave checks the
 * required fields and sends everything through saveBedApply. Static accessors give helper classes
 * access to the countdown value, the timer task and the bed type.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BedTypeCheckedListener;
import unnamed.BookingInfoCountdownHandler;
import unnamed.BookingSubmitObserver;
import unnamed.CodeCountdownTask;
import unnamed.DatePickerLauncher;
import unnamed.LoadingDialog;
import unnamed.PhoneTextWatcher;
import unnamed.PopupDismissClickListener;
import unnamed.RetrofitClient;
import unnamed.SendCodeObserver;
import unnamed.SmsCodeObserver;
import unnamed.SpanUtil;
import unnamed.AppUtil;
import unnamed.ToolbarUtils;

public class BookingInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * ButterKnife.bind in onCreate fills these fields once the layout has been set.
     */
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.tv_get_code)
    public TextView tvGetCode;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.rb_male)
    RadioButton rbMale;
    @Bind(R.id.rb_female)
    RadioButton rbFemale;
    @Bind(R.id.et_age)
    EditText etAge;
    @Bind(R.id.rl_date)
    RelativeLayout rlDate;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rl_bed_type)
    RelativeLayout rlBedType;
    @Bind(R.id.tv_bed_type)
    public TextView tvBedType;
    @Bind(R.id.et_ill_condition)
    EditText etIllCondition;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * 短信验证码观察器
     */
    private SmsCodeObserver smsObserver;

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 科室编号
     */
    private String deptId;

    /**
     * 性别，52是男，53是女
     */
    private int sex = 52;

    /**
     * 床位类型
     */
    private int bedType = 0;

    /**
     * 定时器, 验证码60秒倒计时
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Starts at 60 and is changed only through decrementCountdown and setCountdown. startCountdown
     * does not reset it.
     */
    private int countdown = 60;

    /**
     * 控制倒计时器
     */
    public Handler handler = new BookingInfoCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper sets the content layout. ButterKnife.bind must come after it so the views
        // exist.
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_booking_info, getString(R.string.booking_bed_info_title), "back", "");
        ButterKnife.bind(this);
        //android 6.0以上获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestSmsPermission();
        }
        initData();
    }

    /**
     * 请求短信权限，用于接受短信验证码
     */
    private void requestSmsPermission() {
        // The list holds only permissions not yet granted. Request code 124 is the one
        // onRequestPermissionsResult matches.
        List<String> permissions = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_SMS);
        }
        // 申请权限
        if (!permissions.isEmpty()) {// 有权限没有通过，需要申请
            requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
        }
        // requestPermissions returns before the user answers. This check therefore passes only
        // when READ_SMS was already granted; a grant given in the dialog registers the observer in
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            registerSmsObserver();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取传递的值
        hospitalName = getIntent().getStringExtra("hosp_name");
        deptName = getIntent().getStringExtra("dept_name");
        deptId = getIntent().getStringExtra("dept_id");

        //设置提示
        String info = hospitalName + " " + deptName;
        info = "您正在预约 " + info + " 的床位。请填写以下资料：";
        // The highlighted text is the same hospital-and-department string embedded in info. A
        // missing extra appears as "null" in both through string concatenation.
        tvInfo.setText(SpanUtil.highlightText(hospitalName + " " + deptName, info, 16, getResources().getColor(R.color.base_txt_color)));

        //设置时间
        Date date = new Date();
        // Today's date is used as the default, formatted as four-digit year, two-digit month and
        // two-digit day.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = simpleDate.format(date);
        tvDate.setText(dateTime);

        //激活提交
        tvSubmit.setVisibility(View.VISIBLE);
        rgSex.setOnCheckedChangeListener(this);
        // The code button starts disabled; PhoneTextWatcher is given this activity.
        tvGetCode.setEnabled(false);
        etPhoneNumber.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @OnClick(R.id.tv_submit)
    public void onSave() {
        // Checks run in order, and the first failure shows a toast and returns. A phone entry
        // shorter than 11 characters, for example 10, is rejected. Longer entries pass, and the
        // digits themselves are not checked. ID card and remark are optional.
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || etPhoneNumber.getText().toString().length() < 11) {
            AppUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etIdentifyCode.getText().toString())) {
            AppUtil.showToast(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            AppUtil.showToast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etAge.getText().toString())) {
            AppUtil.showToast(this, "请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(etIllCondition.getText().toString())) {
            AppUtil.showToast(this, "请输入病疾情况");
            return;
        }
        //提交
        LoadingDialog.showLoading("提交中。。。");
        // The phone number is sent untrimmed, while the other text fields are trimmed. In RxJava 1
        // the position of subscribeOn does not matter, so the request still runs on the io
        // scheduler.
        RetrofitClient.createApi()
                .saveBedApply("json", PublicParams.token, etIdentifyCode.getText().toString().trim(),
                        deptId, etName.getText().toString().trim(), etAge.getText().toString().trim(),
                        sex, etIdCard.getText().toString().trim(), etPhoneNumber.getText().toString(),
                        bedType, tvDate.getText().toString(), etIllCondition.getText().toString().trim(),
                        etRemark.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BookingSubmitObserver(this));
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        //开始倒计时
        startCountdown();
        //请求短信验证码
        requestVerifyCode();
        tvGetCode.setEnabled(false);
    }

    @OnClick(R.id.rl_date)
    public void getDate() {
        new DatePickerLauncher(this, tvDate);
    }

    @OnClick(R.id.rl_bed_type)
    public void getBedType() {
        //显示弹出框
        View view = View.inflate(this, R.layout.dialog_bed_type, null);
        // A new full-screen popup is built on every tap, with cancel wired to dismiss this
        // instance.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RadioGroup rgBedType = (RadioGroup) view.findViewById(R.id.rg_bed_type);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        rgBedType.setOnCheckedChangeListener(new BedTypeCheckedListener(this));
        tvCancel.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(tvBedType, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // The number is trimmed here but not in onSave.
        String phone = etPhoneNumber.getText().toString().trim();
        RetrofitClient.createApi()
                .sendBedApplySmsCode("json", PublicParams.token, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SendCodeObserver(this));
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        //开始倒计时
        countdownTimer = new Timer();
        countdownTask = new CodeCountdownTask(this);
        // The task runs immediately and then every 1000 ms on the Timer's own background thread.
        // Each call creates a new Timer, and none is cancelled here.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Other ids leave sex unchanged. Until a button is checked, the default 52 is sent.
        switch (checkedId) {
            //男
            case R.id.rb_male:
                sex = 52;
                break;

            //女
            case R.id.rb_female:
                sex = 53;
                break;
        }
    }

    public static int getCountdown(BookingInfoActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(BookingInfoActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    /**
     * Returns the value before decrementing it. At 60, the call returns 60 and leaves 59.
     */
    public static int decrementCountdown(BookingInfoActivity activity) {
        return activity.countdown--;
    }

    public static TimerTask getCountdownTask(BookingInfoActivity activity) {
        return activity.countdownTask;
    }

    public static void setBedType(BookingInfoActivity activity, int bedType) {
        activity.bedType = bedType;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Registers only for request 124, only when no observer exists yet, and only if the first
        // result is a grant. READ_SMS is the only permission this code requests.
        if (requestCode == 124 && smsObserver == null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            registerSmsObserver();
        }
    }

    private void registerSmsObserver() {
        // The observer's Handler is created on the main thread and receives the code field.
        smsObserver = new SmsCodeObserver(this, new Handler(), etIdentifyCode);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    protected void onDestroy() {
        // The null check covers runs where permission was never granted. Clearing the field keeps
        // the observer from being unregistered twice.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        super.onDestroy();
    }
}
