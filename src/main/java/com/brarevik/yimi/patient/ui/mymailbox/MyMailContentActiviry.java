/*
 * Shows one mail's title, sender, time and body from intent extras, and turns the mail's
 * base64-encoded "handle" extra into an action. onCreate reads the message ID and starts a
 * read-marking thread, fills the text views, hides the URL and transfer panels, then passes the
 * decoded bytes to dispatchMessage. dispatchMessage chooses by handleType. For "APP" it parses the
 * bytes as JSON and uses the cmd value to open another screen or show the transfer panel. For
 * "URL" and "EXT_URL" it shows the URL panel, whose click listener receives the raw bytes.
 * submitHandleResult starts a background thread with the given parameters, and the handler and
 * mail ID are reached from outside through static accessors.
 */
package com.brarevik.yimi.patient.ui.mymailbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsActivity;
import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AllowTransferClickListener;
import unnamed.AllowTransferThread;
import unnamed.AppUtil;
import unnamed.Base64Codec;
import unnamed.ExtUrlClickListener;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.MailContentHandler;
import unnamed.MarkReadThread;
import unnamed.MailContentNoOpClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.ToolbarUtils;

public class MyMailContentActiviry extends BaseActivity {

    /**
     * setIntent swaps the stored intent so later getIntent calls see the new extras; onCreate does
     * not run again, so the views keep showing the earlier mail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.mymail_content, "信件内容", "back", "");
        // getExtras returns null for an intent without extras, so the launching intent must carry
        // extras, at least messageID.
        Bundle bundle = this.getIntent().getExtras();

        mailId = bundle.getString("messageID");
        // Started as soon as mailId is set and before the views are filled; getMailId exposes this
        // ID to other classes.
        this.loadDetail();
        msgTitle = bundle.getString("msgTitle"); //标题
        fromName = bundle.getString("msgFromName"); //发件人名字
        content = bundle.getString("msgContent"); //内容
        sendTime = bundle.getString("sendTime"); //发送日期

        titleView = (TextView) findViewById(R.id.msg_title);
        fromView = (TextView) findViewById(R.id.msg_from);
        timeView = (TextView) findViewById(R.id.msg_time);
        contentView = (TextView) findViewById(R.id.msg_content);
        handleView = (TextView) findViewById(R.id.msg_handle);
        urlLayout = (LinearLayout) findViewById(R.id.msg_url_button);
        transferLayout = (RelativeLayout) findViewById(R.id.transfer_button);
        cancelButton = (Button) findViewById(R.id.common_cancel);
        confirmButton = (Button) findViewById(R.id.common_confirm);
        titleView.setText(msgTitle);
        fromView.setText(fromName);
        timeView.setText(sendTime);
        contentView.setText(content);
        // Both action panels start hidden; dispatchMessage makes at most one of them visible,
        // chosen by handleType and, for APP, by cmd.
        urlLayout.setVisibility(View.GONE);
        transferLayout.setVisibility(View.GONE);

        handleType = bundle.getString("handleType");
        String handle = bundle.getString("handle");
        Logger.log("", "handler_base64=" + handle + ";");
        // The handle extra is base64 text; the decoded bytes become a String here using Android's
        // default UTF-8 charset.
        byte[] data = Base64Codec.decode(handle);
        Logger.log("", "解密数据：" + new String(data));
        String handleTitle = this.getString(R.string.handle_title);
        this.dispatchMessage(handleType, data, handleTitle);
    }

    private void loadDetail() {
        new MarkReadThread(this).start();
    }

    //处理数据入口 //handle_type=APP URL EXT_URL

    private void dispatchMessage(String type, byte[] data, String handleTitle) {
        // handleType must be present, since equals is called on it. A value other than APP, URL or
        // EXT_URL leaves both panels hidden and does nothing.
        if (type.equals("APP")) {
            String json = new String(data);

            // Example: a payload of {"cmd":"article","id":"7"} gives cmd "article" and id "7", and
            // opens ArticaleActivity with articleID "7".
            Map<String, Object> m = JsonUtil.jsonToMap(json);
            // A missing cmd or id becomes "", so the comparisons below never meet null; an empty
            // cmd matches no branch.
            String cmd = m.get("cmd") == null ? "" : m.get("cmd").toString();
            String id = m.get("id") == null ? "" : m.get("id").toString();
            Logger.log("", "cmd=" + cmd + ", id=" + id);
            // For ordersDetail, the JSON must contain orderType and orderID, because toString is
            // called on each map value directly; a missing key throws NullPointerException.
            if (cmd.equals("ordersDetail")) {
                String orderType = "" + m.get("orderType").toString();
                String orderId = "" + m.get("orderID").toString();
                Bundle bundle = new Bundle();
                bundle.putString("orderType", orderType);
                bundle.putString("orderID", orderId);
            } else if (cmd.equals("hospitalPage")) {
                // Each page command passes the JSON id under the key its screen expects: hosID,
                // departmentID, memberID or articleID.
                Bundle bundle = new Bundle();
                bundle.putString("hosID", id);
                startActivity(new Intent(this, HospitalMainPageActivity.class).putExtras(bundle));

            } else if (cmd.equals("departmentPage")) {
                Bundle bundle = new Bundle();
                bundle.putString("departmentID", id);
                startActivity(new Intent(this, DeptmentMainActivity.class).putExtras(bundle));

            } else if (cmd.equals("doctorPage")) {
                Bundle bundle = new Bundle();
                bundle.putString("memberID", id);
                startActivity(new Intent(this, DoctorMainActivity.class).putExtras(bundle));
                AppUtil.showToast(this, "请确定医生端是否 有医生主页？");
            } else if (cmd.equals("userPage")) {

            } else if (cmd.equals("article")) {
                Bundle bundle = new Bundle();
                bundle.putString("articleID", id);
                startActivity(new Intent(this, ArticaleActivity.class).putExtras(bundle));
            } else if (cmd.equals("doctorWork")) {

            } else if (cmd.equals("doctorBalance")) {

            } else if (cmd.equals("doctorExpsGift")) {

            } else if (cmd.equals("doctorReferralReward")) {

            } else if (cmd.equals("orderBedManage")) {

            } else if (cmd.equals("ordersDetail")) {

            } else if (cmd.equals("ordersExecute")) {

            } else if (cmd.equals("searchDoctor")) {
                // These commands open their screen with no extras; the id from the payload is not
                // used.
                startActivity(new Intent(this, FindDoctorMainActivity.class));

            } else if (cmd.equals("bedApply")) {
                startActivity(new Intent(this, BookBedActivity.class));
            } else if (cmd.equals("userOrders")) {
                startActivity(new Intent(this, MyOrdersMainActivity.class));
            } else if (cmd.equals("userBalance")) {
                startActivity(new Intent(this, MyBalanceActivity.class));
            } else if (cmd.equals("userPoint")) {
                startActivity(new Intent(this, MyPointsActivity.class));
            } else if (cmd.equals("userReferralReward")) {
                startActivity(new Intent(this, RecommendedAwardsActivity.class));
            } else if (cmd.equals("transfer")) {
                // Both member IDs must be in the JSON. Example:
                // {"cmd":"transfer","sendMemberID":"12","otherMemberID":"34"} shows the transfer
                // panel with confirm bound to "12" and "34".
                String sendMemberId = "" + m.get("sendMemberID").toString();
                String otherMemberId = "" + m.get("otherMemberID").toString();
                transferLayout.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new AllowTransferClickListener(this, sendMemberId, otherMemberId));
                cancelButton.setOnClickListener(new MailContentNoOpClickListener(this));
            }
        } else if (type.equals("URL")) {
            // URL and EXT_URL differ only in the listener class; both listeners receive the
            // decoded bytes, not a String.
            urlLayout.setVisibility(View.VISIBLE);
            urlLayout.setOnClickListener(new OpenUrlClickListener(this, data));
        } else if (type.equals("EXT_URL")) {
            urlLayout.setVisibility(View.VISIBLE);
            urlLayout.setOnClickListener(new ExtUrlClickListener(this, data));
        }
    }

    /**
     * Each call starts a new AllowTransferThread with params and returns at once, without waiting
     * for its result.
     */
    public void submitHandleResult(HashMap<String, String> params) {

        new AllowTransferThread(this, params).start();
    }

    private Map<String, Object> extraParams = new HashMap<String, Object>();
    private String handleType;
    private String fromName;
    private String msgTitle;
    private String sendTime;

    private String pendingText = "";

    public static String getMailId(MyMailContentActiviry a) {
        return a.mailId;
    }

    private String mailId;
    private String content;
    /**
     * Created during construction, before onCreate, and bound to this instance; getHandler exposes
     * it.
     */
    private Handler handler = new MailContentHandler(this);

    public static Handler getHandler(MyMailContentActiviry a) {
        return a.handler;
    }

    private TextView titleView;
    private TextView fromView;
    private TextView timeView;
    private TextView contentView;
    private TextView handleView;
    private LinearLayout urlLayout;
    private RelativeLayout transferLayout;
    private Button cancelButton;
    private Button confirmButton;
}
