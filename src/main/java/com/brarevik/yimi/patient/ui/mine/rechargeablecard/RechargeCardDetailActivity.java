/*
 * Shows one recharge card's details and, depending on its order state, offers the pay, cancel or
 * 转为余额 actions. onCreate reads the card's identifiers from the launching intent, locks every
 * control, starts a detail-loading thread and fills in placeholder text. refreshViews later draws
 * the values held in detailData. detailData starts empty and is replaced only through
 * setDetailData, so it must be filled before refreshViews runs. Each action either starts its own
 * worker thread or opens PayActivity. The public static helpers let other classes read, replace or
 * invoke the private members.
 */
package com.brarevik.yimi.patient.ui.mine.rechargeablecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.CancelOrderThread;
import unnamed.OrderStateClickListener;
import unnamed.PhoneInputWatcher;
import unnamed.RechargeCardActionListener;
import unnamed.RechargeCardClickListener;
import unnamed.RechargeCardDetailHandler;
import unnamed.RechargeCardDetailThread;
import unnamed.RechargeCardUpdateThread;
import unnamed.TopUpToBalanceThread;

public class RechargeCardDetailActivity extends BaseActivity {

	
	/**
	 * Copied from the launching intent in onCreate; goToPay forwards topUpValue, orderId and
	 * orderState from these fields, not from the fetched detail.
	 */
	private String topUpId;

	private String orderId;

	/**
	 * Defaults to 0 when the extra is absent. refreshViews receives its state as a parameter,
	 * which need not equal this field.
	 */
	private int orderState;
	
	private String topUpValue;
	
	private String topUpBalance;
	
	private String createTime;
	
	private String validDate;

	private TextView cardTitleView;

	private TextView balanceView;
	
	private TextView createTimeView;
	
	private TextView validDateView;
	
	/**
	 * phoneInput1 is only ever disabled in this class; phoneInput2 is the only phone field that
	 * refreshViews can enable.
	 */
	private EditText phoneInput1;

	private EditText phoneInput2;

	private Button cancelButton;

	private Button payButton;

	/**
	 * detailMap has a getter and a setter but is never read here; the views are drawn from
	 * detailData, which starts as an empty map.
	 */
	private Map<String, Object> detailMap = new HashMap<String, Object>();
	
	private Map<String, Object> detailData = new HashMap<String, Object>();

	/**
	 * Created during field initialisation with this activity, so it exists before onCreate runs;
	 * other classes reach it through getHandler.
	 */
	private Handler handler = new RechargeCardDetailHandler(this);
	
	//手机号码输入监听
	private TextWatcher textWatcher = new PhoneInputWatcher(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 // Replacing the stored intent makes later getIntent calls see the new extras, but
		 // onCreate has already read the old ones and does not run again for this instance.
		 setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_rechargeablecard_detail, "我的充值卡", "back", "");

		// The launching intent must carry extras. A missing string key yields null, and a missing
		// orderState yields 0.
		Bundle bundle =this.getIntent().getExtras();
		topUpId = bundle.getString("topUpID");
		orderId = bundle.getString("orderID");
		orderState = bundle.getInt("orderState");
		topUpValue = bundle.getString("topUpValue");
		topUpBalance = bundle.getString("topUpBalance");
		createTime = bundle.getString("createTime");
		validDate = bundle.getString("validDate");

		cardTitleView = (TextView) findViewById(R.id.txt_rechargeablecard_detail_cardtitle);
		balanceView = (TextView) findViewById(R.id.txt_rechargeablecard_detail_money);
		createTimeView = (TextView) findViewById(R.id.txt_rechargeablecard_detail_createtime);
		validDateView = (TextView) findViewById(R.id.txt_rechargeablecard_detail_validdate);
		phoneInput1 = (EditText) findViewById(R.id.edit_rechargeablecard_detail_phone1);
		phoneInput2 = (EditText) findViewById(R.id.edit_rechargeablecard_detail_phone2);
		cancelButton = (Button) findViewById(R.id.btn_rechargeablecard_detail_cancel);
		payButton = (Button) findViewById(R.id.btn_rechargeablecard_detail_pay);

		// Every control starts locked and hidden, so nothing can be edited or clicked until
		// refreshViews decides by state.
		phoneInput1.setEnabled(false);
		phoneInput2.setEnabled(false);
		cancelButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		loadCardDetail();

		// These placeholders stay on screen until refreshViews overwrites them with detailData
		// values.
		cardTitleView.setText("- - - "+"元充值卡");
		balanceView.setText("余额：- - - ");
		phoneInput1.setText("- - - - - - - - - - - ");
		phoneInput2.setText("- - - - - - - - - - - ");
		// The watcher is attached after the placeholder text is written, so those writes do not
		// trigger it; the setText calls in refreshViews do.
		phoneInput1.addTextChangedListener(textWatcher);
		phoneInput2.addTextChangedListener(textWatcher);
		createTimeView.setText("0000-00-00");
		validDateView.setText("0000-00-00");
	}

	/**
	 * 刷新页面
	 */
	private void refreshViews(int orderState,boolean isOnlyRead){
		cardTitleView.setText(detailData.get("topUpValue")+"元充值卡");
		// A null topUpBalance is read as "0". For example, "12.5" becomes 12.5 and shows as
		// 余额：12.5元, while "30" shows as 30.0 because the Float itself is printed. A non-numeric
		// value makes Float.valueOf throw NumberFormatException.
		Float f = Float.valueOf(detailData.get("topUpBalance") == null? "0":detailData.get("topUpBalance").toString());
		balanceView.setText("余额：" + f + "元");
		// bindPhone1 and createTime must be present, since toString is called on them directly;
		// bindPhone2 and validDate fall back to empty text.
		phoneInput1.setText(detailData.get("bindPhone1").toString());
		phoneInput2.setText(detailData.get("bindPhone2") == null? "":detailData.get("bindPhone2").toString());
		createTimeView.setText(detailData.get("createTime").toString());
		validDateView.setText(detailData.get("validDate") == null? "":detailData.get("validDate").toString());
		// Read-only mode locks everything, whatever the state.
		if (isOnlyRead){
			phoneInput1.setEnabled(false);
			phoneInput2.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
		} else {
			// States other than 2, 3 and 4 change no controls, leaving them as onCreate or an
			// earlier call set them.
			switch (orderState){
				case 2: //已支付
					// Only a strictly positive balance offers the transfer. With a null or "0"
					// balance, f is 0.0, compare returns 0, and the card stays locked.
					if (Float.compare(f,0) > 0){ //余额大于0 时
						phoneInput2.setEnabled(true);
						cancelButton.setVisibility(View.GONE);
						payButton.setText("转为余额");
						payButton.setVisibility(View.VISIBLE);
						payButton.setOnClickListener(new RechargeCardClickListener(this)); //转为余额
					} else {
						phoneInput1.setEnabled(false);
						phoneInput2.setEnabled(false);
						cancelButton.setVisibility(View.GONE);
						payButton.setVisibility(View.GONE);
					}
					break;
				case 3: //待支付
					phoneInput2.setEnabled(true);
					cancelButton.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.VISIBLE);
					cancelButton.setText("取消");
					payButton.setText("支付");
					// The listener receives the orderState argument, not the field.
					cancelButton.setOnClickListener(new OrderStateClickListener(this, orderState));
					payButton.setOnClickListener(new RechargeCardActionListener(this));
					break;
				case 4:
					phoneInput1.setEnabled(false);
					phoneInput2.setEnabled(false);
					cancelButton.setVisibility(View.GONE);
					payButton.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * 获取充值卡卡详情
	 */
	private void loadCardDetail(){
		// Each call starts a new thread; nothing here tracks or stops earlier ones.
		RechargeCardDetailThread loadCardThread = new RechargeCardDetailThread(this);
		loadCardThread.start();
	}
	
	private void transferToBalance() {
		RechargeCardUpdateThread updateRechargeCardDetailThread = new RechargeCardUpdateThread(this);
		updateRechargeCardDetailThread.start();
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder(){
		TopUpToBalanceThread toBalanceThread = new TopUpToBalanceThread(this);
		toBalanceThread.start();
	}

	/**
	 * Hands paraMap unchanged to a worker thread; outside classes reach this through
	 * invokeSubmitOrderChange.
	 */
	private void submitOrderChange(HashMap<String,String> paraMap){
		CancelOrderThread cancelThread = new CancelOrderThread(this,paraMap);
		cancelThread.start();
	}

	/**
	 * 进入支付页面
	 */
	private void goToPay(){
		// orderState travels as a String, so 3 becomes "3". The page title is 支付 here, whereas the
		// list fragment's goToPay uses 充值.
		Bundle bundle = new Bundle();
		bundle.putString("rechargeamount", topUpValue);
		bundle.putString("orderID", orderId);
		bundle.putString("orderState", orderState + "");
		bundle.putString("title", "支付");
		startActivity(new Intent(this, PayActivity.class).putExtras(bundle));
	}

	/**
	 * Each static helper takes the instance explicitly and reads, replaces or calls one private
	 * member. Before invokeRefreshViews, setDetailData must supply a map holding bindPhone1 and
	 * createTime.
	 */
	public static Handler getHandler(RechargeCardDetailActivity activity) {
		return activity.handler;
	}

	public static Map<String, Object> getDetailMap(RechargeCardDetailActivity activity) {
		return activity.detailMap;
	}

	public static String getOrderId(RechargeCardDetailActivity activity) {
		return activity.orderId;
	}

	public static int getOrderState(RechargeCardDetailActivity activity) {
		return activity.orderState;
	}

	public static EditText getPhoneInput1(RechargeCardDetailActivity activity) {
		return activity.phoneInput1;
	}

	public static EditText getPhoneInput2(RechargeCardDetailActivity activity) {
		return activity.phoneInput2;
	}

	public static String getTopUpId(RechargeCardDetailActivity activity) {
		return activity.topUpId;
	}

	public static String getValidDate(RechargeCardDetailActivity activity) {
		return activity.validDate;
	}

	public static void setDetailMap(RechargeCardDetailActivity activity, Map<String, Object> value) {
		activity.detailMap = value;
	}

	public static void setDetailData(RechargeCardDetailActivity activity, Map<String, Object> value) {
		activity.detailData = value;
	}

	public static void invokeCancelOrder(RechargeCardDetailActivity activity) {
		activity.cancelOrder();
	}

	public static void invokeGoToPay(RechargeCardDetailActivity activity) {
		activity.goToPay();
	}

	public static void invokeTransferToBalance(RechargeCardDetailActivity activity) {
		activity.transferToBalance();
	}

	public static void invokeSubmitOrderChange(RechargeCardDetailActivity activity, HashMap<String, String> paraMap) {
		activity.submitOrderChange(paraMap);
	}

	public static void invokeRefreshViews(RechargeCardDetailActivity activity, int orderState, boolean isOnlyRead) {
		activity.refreshViews(orderState, isOnlyRead);
	}
}
