/*
 * Starts an Alipay payment from this activity. The pay button first checks that the merchant ID,
 * seller account and private key are all set. It then builds a signed order string from the
 * intent's order extras and hands it to a PayQueryTask on a new thread. The check button runs a
 * PayCheckTask the same way. PayFragment also calls the static isConfigured and getSignedPayInfo,
 * and other classes reach the result handler through getHandler.
 */
package com.brarevik.yimi.patient.alipay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.PayCheckTask;
import unnamed.PayFinishListener;
import unnamed.PayQueryTask;
import unnamed.PayResultHandler;
import unnamed.RsaSigner;

/**
 * 支付宝支付：按 intent 中的订单生成签名订单并调用支付接口，也可检查本机是否有支付宝账户。
 * 商户 PARTNER、SELLER 和私钥 RSA_PRIVATE 不在代码中，未填写时不能支付。
 */
public class PayActivity extends BaseActivity {
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";

    /**
     * Built once for each activity instance; getHandler is the only way other classes reach it.
     */
    private Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_pay);
    }

    /**
     * 支付按钮（android:onClick）
     */
    public void pay(View v) {
        // An order can't be signed without all three merchant values, so a dialog is shown and no
        // thread starts.
        if (!isConfigured()) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.pay_title))
                    .setMessage("未配置支付宝商户信息，无法支付")
                    .setPositiveButton(getString(R.string.confirm), new PayFinishListener(this)).show();
            return;
        }
        Bundle extras = getIntent().getExtras();
        String payInfo = getSignedPayInfo(extras.getString("orderID"), extras.getString("subject"),
                extras.getString("body"), extras.getString("price"), extras.getString("notifyURL"));
        // Signing has already run on the UI thread; only the payment call runs on the new thread.
        new Thread(new PayQueryTask(this, payInfo)).start();
    }

    /**
     * 检查账户按钮（android:onClick）：查询本机是否有支付宝认证账户
     */
    public void check(View v) {
        new Thread(new PayCheckTask(this)).start();
    }

    public static boolean isConfigured() {
        return !(TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(SELLER) || TextUtils.isEmpty(RSA_PRIVATE));
    }

    /**
     * 生成订单信息并用商户私钥签名，返回交给支付接口的完整字符串
     */
    public static String getSignedPayInfo(String orderId, String subject, String body, String price, String notifyUrl) {
        // Each field is written as key="value" and the fields are joined with &. For example,
        // orderId A1 and price 0.01 give ...&out_trade_no="A1"...&total_fee="0.01"...
        String orderInfo = "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + orderId + "\"" + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\"" + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\"" + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"";
        // The signature covers exactly this string, so any change to orderInfo must happen before
        // this line.
        String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
        try {
            // URL-encoded so the signature can sit inside the quoted sign field, and a null
            // signature is encoded as empty. UTF-8 is always supported, so the catch, which would
            // leave sign unencoded, is not reached in practice.
            sign = URLEncoder.encode(sign == null ? "" : sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
    }

    public static Handler getHandler(PayActivity o) { return o.handler; }
}
