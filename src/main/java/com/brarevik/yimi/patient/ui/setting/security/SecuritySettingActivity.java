/*
 * Shows the account's security settings (user name, phone, email, web reservation text and
 * security-question state), fills them from the launching intent's extras, and opens an edit
 * dialog for whichever row is tapped. Each dialog passes its input views to a listener class that
 * lives outside the activity. Those listeners, the question-loading thread and the handler reach
 * the activity's private views and list through the static accessors. The phone and email dialogs
 * store their send-code buttons in fields, which those accessors return. The security-question
 * flow depends on order: the dialog assigns both spinners first, then loadQuestionList fills them
 * from the cached list or starts a thread to fetch it.
 */
package com.brarevik.yimi.patient.ui.setting.security;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.List;

import unnamed.PhoneSendCodeListener;
import unnamed.PhoneVerifyConfirmListener;
import unnamed.EmailSendCodeListener;
import unnamed.EmailVerifyConfirmListener;
import unnamed.QuestionAnswerConfirmListener;
import unnamed.QuestionListThread;
import unnamed.QuestionSpinnerItemSelectedListener;
import unnamed.SecuritySettingHandler;
import unnamed.SecuritySpinnerItemSelectedListener;
import unnamed.ToolbarUtils;
import unnamed.UserNameConfirmListener;
import unnamed.WebReservationConfirmListener;

/**
 * The activity itself is the click listener for the five setting rows; dialog buttons use separate
 * listener objects instead.
 */
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout userNameRow;
	private RelativeLayout phoneRow;
	private RelativeLayout emailRow;
	private RelativeLayout reservationRow;
	private RelativeLayout questionRow;

	private TextView userNameText;
	private TextView phoneText;
	private TextView emailText;
	private TextView reservationText;
	private TextView questionText;

	private Spinner questionSpinner1;
	private Spinner questionSpinner2;
	/**
	 * Reassigned each time the phone or email dialog opens, so the accessor returns the button of
	 * the most recent dialog, and null before the first one.
	 */
	private Button verifyPhoneButton;
	private Button verifyEmailButton;

	private final int requestCode1 = 10001;
	private final int requestCode2 = 10002;
	private final int requestCode3 = 10003;
	private final int requestCode4 = 10004;
	private final int requestCode5 = 10005;
	private final int requestCode6 = 10006;
	private final int requestCode7 = 10007;
	private final int requestCode8 = 10008;
	private final int requestCode9 = 10009;
	private final int requestCode10 = 10010;

	/**
	 * Created while the activity instance is constructed; outside code obtains it only through
	 * getHandler.
	 */
	private Handler handler = new SecuritySettingHandler(this);

	// 问题列表
	private List<String> questionList = null;

	// 供外部监听器与线程访问
	public static TextView getUserNameText(SecuritySettingActivity activity)
	{
		return activity.userNameText;
	}

	/**
	 * Returns the same list it stores, so a caller can assign and use the list in one expression.
	 */
	public static List setQuestionList(SecuritySettingActivity activity, List list)
	{
		activity.questionList = list;
		return list;
	}

	public static Button getVerifyPhoneButton(SecuritySettingActivity activity)
	{
		return activity.verifyPhoneButton;
	}

	public static TextView getPhoneText(SecuritySettingActivity activity)
	{
		return activity.phoneText;
	}

	public static Button getVerifyEmailButton(SecuritySettingActivity activity)
	{
		return activity.verifyEmailButton;
	}

	public static TextView getEmailText(SecuritySettingActivity activity)
	{
		return activity.emailText;
	}

	public static TextView getReservationText(SecuritySettingActivity activity)
	{
		return activity.reservationText;
	}

	public static TextView getQuestionText(SecuritySettingActivity activity)
	{
		return activity.questionText;
	}

	public static List getQuestionList(SecuritySettingActivity activity)
	{
		return activity.questionList;
	}

	/**
	 * Rebuilds both spinner adapters from the current list. It needs showSecurityQuestionDialog to
	 * have assigned the spinners first, and it does nothing while the list is still null.
	 */
	public static void refreshQuestionSpinners(SecuritySettingActivity activity)
	{
		activity.populateQuestionSpinners();
	}

	public static Handler getHandler(SecuritySettingActivity activity)
	{
		return activity.handler;
	}

	public static Spinner getQuestionSpinner1(SecuritySettingActivity activity)
	{
		return activity.questionSpinner1;
	}

	public static Spinner getQuestionSpinner2(SecuritySettingActivity activity)
	{
		return activity.questionSpinner2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initViews reads five string extras from this bundle: userName, phoneNumber,
		// emailAddress, webReservation and question.
		Bundle bundle = getIntent().getExtras();
		initViews(bundle);
	}

	/**
	 * 功能描述：初始化视图
	 */
	private void initViews(Bundle bundle)
	{

		// The layout must be set here, before any findViewById call below, or those lookups return
		// null.
		ToolbarUtils.initWindow(this, R.layout.activity_security_setting);
		ToolbarUtils.setupTitleBar(this, "安全设置", "back", "");

		// 控件句柄赋值
		userNameRow = (RelativeLayout) SecuritySettingActivity.this.findViewById(R.id.rlUserName);
		phoneRow = (RelativeLayout) SecuritySettingActivity.this.findViewById(R.id.rlPhone);
		emailRow = (RelativeLayout) SecuritySettingActivity.this.findViewById(R.id.rlEmail);
		reservationRow = (RelativeLayout) SecuritySettingActivity.this.findViewById(R.id.rlWebReservation);
		questionRow = (RelativeLayout) SecuritySettingActivity.this.findViewById(R.id.rlSecurityQuestion);

		userNameText = (TextView) SecuritySettingActivity.this.findViewById(R.id.etUserName);
		phoneText = (TextView) SecuritySettingActivity.this.findViewById(R.id.etPhone);
		emailText = (TextView) SecuritySettingActivity.this.findViewById(R.id.etEmail);
		reservationText = (TextView) SecuritySettingActivity.this.findViewById(R.id.etWebReservation);
		questionText = (TextView) SecuritySettingActivity.this.findViewById(R.id.etSecurityQuestion);

		userNameText.setText(bundle.getString("userName"));
		phoneText.setText(bundle.getString("phoneNumber"));
		emailText.setText(bundle.getString("emailAddress"));
		reservationText.setText(bundle.getString("webReservation"));
		// The security-question text is compared later against exact strings to decide which
		// dialog to show, so its value here matters.
		questionText.setText(bundle.getString("question"));

		// 设定事件监听
		userNameRow.setOnClickListener(SecuritySettingActivity.this);
		phoneRow.setOnClickListener(SecuritySettingActivity.this);
		emailRow.setOnClickListener(SecuritySettingActivity.this);
		reservationRow.setOnClickListener(SecuritySettingActivity.this);
		questionRow.setOnClickListener(SecuritySettingActivity.this);
	}

	@Override
	public void onClick(View view)
	{
		// An id outside these five cases falls through the switch and does nothing.
		switch (view.getId())
		{
			case R.id.rlUserName:
				showChangeUserNameDialog();
				break;
			case R.id.rlPhone:
				showChangePhoneDialog();
				break;
			case R.id.rlEmail:
				showChangeEmailDialog();
				break;
			case R.id.rlWebReservation:
				showChangeReservationDialog();
				break;
			case R.id.rlSecurityQuestion:
				showSecurityQuestionDialog();
				break;
		}
	}

	/**
	 * 功能描述：显示修改用户名对话框
	 */
	private void showChangeUserNameDialog()
	{
		// A new layout is inflated on each open, so each dialog has its own EditText. The confirm
		// listener reads that EditText when Save is pressed.
		View userNameLayout = getLayoutInflater().inflate(R.layout.dialog_security_username, null);
		EditText editText = (EditText) userNameLayout.findViewById(R.id.etNewUserName);

		// A null negative listener still closes the dialog, because AlertDialog buttons dismiss by
		// default.
		new AlertDialog.Builder(this)
				.setTitle("更改用户名")
				.setView(userNameLayout)
				.setPositiveButton("保存", new UserNameConfirmListener(this, editText))
				// 实现OK键的Click事件
				.setNegativeButton("取消", null)
				// 实现Cancel键的Click事件
				.show(); // 显示对话框
	}

	/**
	 * 功能描述：显示修改手机号码对话框
	 */
	private void showChangePhoneDialog()
	{
		// 加载资源
		View changePhoneLayout = getLayoutInflater().inflate(
				R.layout.dialog_security_phone, null);

		// 句柄赋值
		verifyPhoneButton = (Button) changePhoneLayout
				.findViewById(R.id.btnFetchCode);
		// This field holds the new phone number. The send-code listener receives only this field,
		// while the confirm listener receives both.
		EditText editText1 = (EditText) changePhoneLayout
				.findViewById(R.id.etNewPhone);
		// This field holds the verification code that the confirm listener checks together with
		// the number.
		EditText editText2 = (EditText) changePhoneLayout
				.findViewById(R.id.etPhoneVerifyCode);

		// 点击验证按钮触发的事件
		verifyPhoneButton.setOnClickListener(new PhoneSendCodeListener(this,
				editText1));

		// 对话框
		new AlertDialog.Builder(this)
				.setTitle("请输入新的手机号码")
				.setView(changePhoneLayout)
				.setPositiveButton("保存",
						new PhoneVerifyConfirmListener(this, editText1,
								editText2)) // 实现OK键的Click事件
				.setNegativeButton("取消", null) // 实现Cancel键的Click事件
				.show();
	}

	/**
	 * 功能描述：显示电子邮箱对话框
	 */
	private void showChangeEmailDialog()
	{
		// 加载资源
		View changePhoneLayout = getLayoutInflater().inflate(
				R.layout.dialog_security_email, null);

		// 句柄赋值
		verifyEmailButton = (Button) changePhoneLayout
				.findViewById(R.id.btnFetchEmailCode);
		// Same layout as the phone dialog: the new address goes to both listeners, and the code
		// field goes only to the confirm listener.
		EditText editText1 = (EditText) changePhoneLayout
				.findViewById(R.id.etNewEmail);
		EditText editText2 = (EditText) changePhoneLayout
				.findViewById(R.id.etEmailVerifyCode);

		// 点击验证按钮触发的事件
		verifyEmailButton.setOnClickListener(new EmailSendCodeListener(this,
				editText1));

		// 对话框
		new AlertDialog.Builder(this)
				.setTitle("请输入新的邮箱地址")
				.setView(changePhoneLayout)
				.setPositiveButton("保存",
						new EmailVerifyConfirmListener(this, editText1,
								editText2)) // 实现OK键的Click事件
				.setNegativeButton("取消", null) // 实现Cancel键的Click事件
				.show();
	}

	/**
	 * 功能描述：显示修改网站预留信息
	 */
	private void showChangeReservationDialog()
	{
		// 加载资源
		View reservationLayout = getLayoutInflater().inflate(R.layout.dialog_security_reservation,
																													null);
		// 控件句柄
		EditText editText = (EditText) reservationLayout.findViewById(R.id.etReservation);

		// 构造一个对话框
		new AlertDialog.Builder(this)
				.setTitle("更改网站预留信息")
				.setView(reservationLayout)
				.setPositiveButton("保存", new WebReservationConfirmListener(this, editText))
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 功能描述：获取安全问题列表
	 */
	private void loadQuestionList()
	{

		// A list fetched earlier is reused, so reopening the dialog fills the spinners right away
		// without another fetch.
		if (questionList != null)
		{
			populateQuestionSpinners();
		}
		else
		{
			// 获取问题列表
			new QuestionListThread(this).start();
		}
	}

	/**
	 * 功能描述：填充下拉窗口
	 */
	private void populateQuestionSpinners()
	{

		// Both spinners share one adapter, so they list the same questions. Each spinner gets its
		// own selection listener.
		if (questionList != null)
		{
			// 适配器
			ArrayAdapter<String> queAdapater = new ArrayAdapter<String>(getApplicationContext(),
																																	R.layout.layout_security_spinner1_item,
																																	questionList);
			// 设定下拉菜单
			queAdapater.setDropDownViewResource(R.layout.layout_security_spinner1_item);

			// 设置下拉列表数据
			questionSpinner1.setAdapter(queAdapater);

			// 添加监听
			questionSpinner1.setOnItemSelectedListener(new SecuritySpinnerItemSelectedListener(this));

			// 设置下拉列表数据
			questionSpinner2.setAdapter(queAdapater);

			// 添加监听
			questionSpinner2.setOnItemSelectedListener(new QuestionSpinnerItemSelectedListener(this));
		}
	}

	/**
	 * 功能描述：设置密保问题
	 */
	private void showSecurityQuestionDialog()
	{
		// The choice rests on exact string equality with the displayed text. "未设置" opens the setup
		// dialog, "已设置" shows a notice, and any other text does nothing.
		if (questionText.getText().toString().equals("未设置"))
		{
			// 装载窗口
			View securityQuestionLayout = getLayoutInflater().inflate(
					R.layout.dialog_security_question, null);

			// 控件句柄
			questionSpinner1 = (Spinner) securityQuestionLayout.findViewById(R.id.spinnerQuestion1);
			// Both spinners are assigned before loadQuestionList runs, because
			// populateQuestionSpinners dereferences them, whether it is called directly or later
			// through refreshQuestionSpinners.
			questionSpinner2 = (Spinner) securityQuestionLayout.findViewById(R.id.spinnerQuestion2);

			// The two answer fields match the two spinners in order and are read by the confirm
			// listener on Save.
			EditText editText1 = (EditText) securityQuestionLayout.findViewById(R.id.etQuestion1Answer);
			EditText editText2 = (EditText) securityQuestionLayout.findViewById(R.id.etQuestion2Answer);

			// 构造一个对话框
			new AlertDialog.Builder(this)
					.setTitle("请设置密保问题")
					.setView(securityQuestionLayout)
					.setPositiveButton("保存", new QuestionAnswerConfirmListener(this, editText1,
																																													editText2))
					.setNegativeButton("取消", null)
					.show();

			// 获取问题
			loadQuestionList();
		}
		else if (questionText.getText().toString().equals("已设置"))
		{

			// 构造一个对话框
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("您已经设置了密保问题")
					.setPositiveButton("确定", null)
					.show();
		}

	}
}
