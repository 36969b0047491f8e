/*
 * Pays an order by WeChat, Alipay or account balance, with an optional coupon. onCreateView reads
 * the price, order type, order ID and title from the arguments. It wires the coupon,
 * payment-method and submit listeners and starts a balance query that reports to the WeChat
 * handler. startPay launches one background thread per method, guarded by that method's own paying
 * flag and loading dialog. Helper threads, listeners and handlers carry the flow on through the
 * public fields and the static accessors, which reach private members such as the flags, dialogs,
 * pay type and the three pay* strings.
 */
package com.brarevik.yimi.patient.ui.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.alipay.PayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

import unnamed.AlipayAvailableRunnable;
import unnamed.AlipayParamThread;
import unnamed.AlipayPayRunnable;
import unnamed.AppUtil;
import unnamed.BalancePayThread;
import unnamed.BalanceQueryThread;
import unnamed.CouponApplyClickListener;
import unnamed.LoadingDialog2;
import unnamed.PayFragmentExitListener;
import unnamed.PayFragmentResultHandler;
import unnamed.PayFragmentSubmitListener;
import unnamed.PayMethodCheckedListener;
import unnamed.PayResultHandler2;
import unnamed.PrepayIdThread;

/**
 * 订单支付：微信、支付宝或余额，可使用优惠卷
 */
public class PayFragment extends Fragment {
    public String orderId;
    public Integer orderType;
    public Float price;
    public Float extraBalance = 0f;
    public Float balance = 0f;
    public TextView priceText;
    public Button payButton;
    public Dialog wxDialog;
    /**
     * While true, startPay ignores further WeChat requests; sendWxPayRequest clears it when the
     * request can't be sent.
     */
    public boolean wxPaying = false;
    public IWXAPI wxApi;
    /**
     * fillRequest and sendWxPayRequest use this directly, so it must be set before either runs;
     * nothing in this class creates it, nor wxApi.
     */
    public PayReq payRequest;
    public Dialog balanceDialog;

    private PayFragmentResultHandler wxHandler = new PayFragmentResultHandler(this);
    private PayResultHandler2 alipayHandler = new PayResultHandler2(this);
    private EditText passwordInput;
    private Button confirmButton;
    private TextView statusText;
    private View payTypeLayout;
    private String payType;
    private boolean balancePaying = false;
    private boolean alipayPaying = false;
    private Dialog alipayDialog;
    // 支付宝订单的商品名、金额和通知地址，由服务器返回
    private String payStatus;
    private String payMemo;
    private String payResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pay_fragment, container, false);
        Bundle args = getArguments();
        // Missing keys give 0 for price and orderType and null for the order ID and title, since
        // those are the Bundle defaults.
        price = args.getFloat("price");
        orderType = args.getInt("orderType");
        orderId = args.getString("orderID");

        ((TextView) v.findViewById(R.id.pay_order_title)).setText(args.getString("title"));
        priceText = (TextView) v.findViewById(R.id.pay_price);
        // Float.toString keeps one decimal for whole amounts: a price of 12 shows ￥12.0, and 12.5
        // shows ￥12.5.
        priceText.setText("￥" + price.toString());
        statusText = (TextView) v.findViewById(R.id.pay_balance_text);
        payTypeLayout = v.findViewById(R.id.pay_coupon_layout);
        passwordInput = (EditText) v.findViewById(R.id.pay_coupon_input);
        confirmButton = (Button) v.findViewById(R.id.pay_coupon_confirm);
        confirmButton.setOnClickListener(new CouponApplyClickListener(this));
        RadioGroup payMethods = (RadioGroup) v.findViewById(R.id.radio_pay_group);
        payMethods.setOnCheckedChangeListener(new PayMethodCheckedListener(this, v));
        payButton = (Button) v.findViewById(R.id.pay_submit);
        payButton.setOnClickListener(new PayFragmentSubmitListener(this));

        // The balance query reports to wxHandler, the same handler that serves WeChat results.
        new BalanceQueryThread(getActivity(), wxHandler).start();
        return v;
    }

    /**
     * 按所选方式发起支付；同一方式正在支付时不再重复发起
     */
    private void startPay() {
        // payType stays null until setPayType is called, so tapping pay with no method chosen
        // matches no branch and does nothing.
        if ("wx".equals(payType)) {
            if (!wxPaying) {
                // The flag is set before the dialog and thread, so a quick second tap is already
                // blocked.
                wxPaying = true;
                wxDialog = LoadingDialog2.create(getActivity(), "正在发起微信支付...", false);
                wxDialog.show();
                new PrepayIdThread(this).start();
            }
        } else if ("al".equals(payType)) {
            if (!alipayPaying) {
                alipayPaying = true;
                alipayDialog = LoadingDialog2.create(getActivity(), "正在发起支付宝支付...", false);
                alipayDialog.show();
                new AlipayParamThread(this).start();
            }
        } else if ("ye".equals(payType)) {
            if (!balancePaying) {
                balancePaying = true;
                balanceDialog = LoadingDialog2.create(getActivity(), "正在支付...", false);
                balanceDialog.show();
                new BalancePayThread(this).start();
            }
        }
    }

    /**
     * 支付宝参数已取得：先查询本机是否有支付宝账户，结果交给支付宝 handler
     */
    public void fetchSignedOrder() {
        new Thread(new AlipayAvailableRunnable(this)).start();
    }

    /**
     * 生成并签名支付宝订单，然后调用支付接口
     */
    public void payWithAlipay(String subject, String body, String price, String notifyUrl) {
        if (!PayActivity.isConfigured()) {
            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.pay_title))
                    .setMessage("未配置支付宝商户信息，无法支付")
                    .setPositiveButton(getString(R.string.confirm), new PayFragmentExitListener(this)).show();
            return;
        }
        // The order ID comes from the fragment arguments and the other fields from the caller.
        // Signing runs on the calling thread, and only the payment call runs on the new one.
        String payInfo = PayActivity.getSignedPayInfo(orderId, subject, body, price, notifyUrl);
        new Thread(new AlipayPayRunnable(this, payInfo)).start();
    }

    private boolean isWxPaySupported(IWXAPI api) {
        // Both checks must pass: WeChat is installed and its API supports this call. Otherwise a
        // toast explains the problem and false is returned.
        boolean supported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (!supported) {
            AppUtil.showToast(getActivity(), "未安装微信或微信版本不支持支付");
        }
        return supported;
    }

    /**
     * 用服务器返回的预支付参数填写微信支付请求
     */
    private void fillRequest(Map<String, Object> data) {
        // String.valueOf does not throw on a missing key; it writes the text null into that field
        // instead.
        payRequest.appId = String.valueOf(data.get("appid"));
        payRequest.partnerId = String.valueOf(data.get("partnerid"));
        payRequest.prepayId = String.valueOf(data.get("prepayid"));
        payRequest.packageValue = String.valueOf(data.get("package"));
        payRequest.nonceStr = String.valueOf(data.get("noncestr"));
        payRequest.timeStamp = String.valueOf(data.get("timestamp"));
        payRequest.sign = String.valueOf(data.get("sign"));
    }

    private void sendWxPayRequest() {
        // Registers with the appId taken from the server reply, so fillRequest must have run
        // first.
        wxApi.registerApp(payRequest.appId);
        // If the send is refused, the flag and loading dialog are cleared so the user can tap pay
        // again; on success both are left as they are.
        if (!wxApi.sendReq(payRequest)) {
            wxPaying = false;
            if (wxDialog != null && wxDialog.isShowing()) {
                wxDialog.dismiss();
            }
            AppUtil.showToast(getActivity(), "微信支付请求发送失败");
        }
    }

    /**
     * These static accessors let the listener, thread and handler classes use private state, and
     * the invoke* ones run the private methods.
     */
    public static PayFragmentResultHandler getWxHandler(PayFragment o) { return o.wxHandler; }
    public static PayResultHandler2 getAlipayHandler(PayFragment o) { return o.alipayHandler; }
    public static EditText getPasswordInput(PayFragment o) { return o.passwordInput; }
    public static Button getConfirmButton(PayFragment o) { return o.confirmButton; }
    public static TextView getStatusText(PayFragment o) { return o.statusText; }
    public static View getPayTypeLayout(PayFragment o) { return o.payTypeLayout; }
    public static void setPayType(PayFragment o, String payType) { o.payType = payType; }
    public static void setBalancePaying(PayFragment o, boolean paying) { o.balancePaying = paying; }
    public static void setAlipayPaying(PayFragment o, boolean paying) { o.alipayPaying = paying; }
    public static Dialog getAlipayDialog(PayFragment o) { return o.alipayDialog; }
    public static boolean isWxInstalled(PayFragment o, IWXAPI api) { return o.isWxPaySupported(api); }
    public static void fillPayRequest(PayFragment o, Map<String, Object> data) { o.fillRequest(data); }
    public static void invokeSendWxPayRequest(PayFragment o) { o.sendWxPayRequest(); }
    public static void invokeStartPay(PayFragment o) { o.startPay(); }
    public static String getPayStatus(PayFragment o) { return o.payStatus; }
    public static void setPayStatus(PayFragment o, String v) { o.payStatus = v; }
    public static String getPayMemo(PayFragment o) { return o.payMemo; }
    public static void setPayMemo(PayFragment o, String v) { o.payMemo = v; }
    public static String getPayResult(PayFragment o) { return o.payResult; }
    public static void setPayResult(PayFragment o, String v) { o.payResult = v; }
}
