/*
 * Tests the online shop's two purchases, a gift to a doctor and a phone top-up, and the pay
 * screen's three payment methods, against canned TestServer replies. Each purchase is followed
 * across screens by passing the Intent one screen records to buildActivity for the next, and each
 * ends at PayActivity with the order id from the server's reply. checkActivities(true) makes a
 * start of an undeclared activity fail. In the pay test, WeChat and Alipay each end in an error
 * message, so only the balance payment reaches the success page.
 */
package com.brarevik.yimi.patient.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;
import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.pay.PaySuccessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class ShopPayTest {

    @Before
    public void signIn() {
        Others.signIn();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Shared check that an Intent targets PayActivity and carries the expected order id.
     */
    private static void assertPays(Intent intent, String orderId) {
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("orderID"));
    }

    @Test
    public void giftGoesToTheChosenDoctorAndToPayment() {
        // The shop lists one gift, g1, priced 10.0.
        TestServer.reply("/api/member/mall/gifts", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"list\":[{\"goodID\":\"g1\","
                + "\"goodPicture\":\"/g.png\",\"goodName\":\"鲜花\",\"goodPrice\":\"10.0\"}]}}");
        OnLineShopActivity shop = Robolectric.buildActivity(OnLineShopActivity.class).setup().get();
        // The gift list loads asynchronously, so the test polls until its single item is present.
        TestServer.await(() -> OnLineShopActivity.getShopItems(shop).size() == 1);
        // The adapter field is read directly, and send_gift on row 0 starts the doctor chooser for
        // g1.
        shop.shopAdapter.getView(0, null, null).findViewById(R.id.send_gift).performClick();
        Intent toChoose = shadowOf(shop).getNextStartedActivity();
        assertEquals("g1", toChoose.getStringExtra("giftID"));

        // Both replies are registered before the chooser is built, because its setup fetches the
        // doctors at once.
        TestServer.reply("/api/member/friend/getDoctors", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"friendsID\":21,\"friendsName\":\"王医生\"}]}");
        TestServer.reply("/api/member/mall/buyGift", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"orderID\":\"go1\",\"orderType\":8}}");
        ChooseDoctorActivity choose = Robolectric.buildActivity(ChooseDoctorActivity.class, toChoose).setup().get();
        // Polls until the one doctor, friend 21, is loaded.
        TestServer.await(() -> choose.doctorNames.size() == 1);
        choose.findViewById(R.id.btn_confirm_gift).performClick();
        // Confirming before a doctor is picked is rejected with this toast.
        assertEquals("请选择您好赠送的好友", ShadowToast.getTextOfLatestToast());

        TextView select = choose.findViewById(R.id.gift_select);
        select.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        assertEquals("王医生", select.getText().toString());
        ((EditText) choose.findViewById(R.id.remark_input)).setText("谢谢");
        choose.findViewById(R.id.btn_confirm_gift).performClick();
        // peekNextStartedActivity does not consume the recorded start, so the poll leaves it for
        // the read below.
        TestServer.await(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(choose).getNextStartedActivity();
        assertPays(toPay, "go1");
        // The price comes from the gift's goodPrice of 10.0.
        assertEquals("10.0", toPay.getStringExtra("price"));
        String sent = TestServer.lastRequest("/api/member/mall/buyGift").getBody().readUtf8();
        // toID=21 is the friendsID of the chosen doctor, and goodID=g1 is the gift from the shop
        // row.
        assertTrue(sent, sent.contains("goodID=g1") && sent.contains("toID=21"));
    }

    @Test
    public void topUpNeedsValueAndPhoneThenPays() {
        // An empty gift list means only the top-up part of the shop is used.
        TestServer.reply("/api/member/mall/gifts", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"list\":[]}}");
        OnLineShopActivity shop = Robolectric.buildActivity(OnLineShopActivity.class).setup().get();
        shop.findViewById(R.id.btn_submit_buy_gift).performClick();
        // Submitting before a card value is chosen is rejected with this toast.
        assertEquals("请先选择充值卡金额", ShadowToast.getTextOfLatestToast());
        // top_up_type1 picks the 10 value, which is passed on as topUpValue "10".
        shop.findViewById(R.id.top_up_type1).performClick();
        shop.findViewById(R.id.btn_submit_buy_gift).performClick();
        Intent toBind = shadowOf(shop).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("10", toBind.getStringExtra("topUpValue"));

        TestServer.reply("/api/member/mall/buyTopUps", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"orderID\":\"t1\","
                + "\"amount\":\"10.0\",\"orderQR\":\"/qr.png\",\"orderType\":7}}");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        bind.findViewById(R.id.btn_bind_phone).performClick();
        // With the phone field empty, the bind request is refused with this toast.
        assertEquals("请至少输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        bind.phoneEdit.setText("1380000000");
        // setText followed by append leaves "13800000001", eleven digits, the number later
        // expected as bindPhone1.
        bind.phoneEdit.append("1");
        bind.findViewById(R.id.btn_bind_phone).performClick();
        // The buyTopUps reply arrives asynchronously, so the test polls for the started payment.
        TestServer.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(bind).getNextStartedActivity();
        assertPays(toPay, "t1");
        // rechargeamount is the amount 10.0 from the buyTopUps reply.
        assertEquals("10.0", toPay.getStringExtra("rechargeamount"));
        String sent = TestServer.lastRequest("/api/member/mall/buyTopUps").getBody().readUtf8();
        // The top-up form fields are posted with the expsTopUp prefix.
        assertTrue(sent, sent.contains("expsTopUp.topUpValue=10") && sent.contains("expsTopUp.bindPhone1=13800000001"));
    }

    @Test
    public void payWeChatAndAlipayStopAtTheStandInsBalancePays() {
        // The balance of 80.0 covers the 50.0 order, which the last part of the test pays from.
        TestServer.reply("/api/member/voucherCenter/getBalance", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"accountBalance\":80.0}}");
        // These extras are what the list and top-up screens pass: a title, the amount to show, and
        // the order id.
        Intent intent = new Intent().putExtra("title", "订单支付").putExtra("rechargeamount", "50.0").putExtra("orderID", "o1");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView balance = pay.findViewById(R.id.pay_balance_text);
        // The balance loads asynchronously, so the test polls until 80.0 appears in its text.
        TestServer.await(() -> balance.getText().toString().contains("80.0"));
        // The amount from the rechargeamount extra is shown after a ￥ sign.
        assertEquals("￥50.0", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());

        // WeChat: the prepay request goes out; the pay SDK stand-in answers that WeChat is missing.
        TestServer.reply("/api/common/weChatPay/getPrepayId", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"appid\":\"a\",\"prepayid\":\"p\"}}");
        pay.findViewById(R.id.radio_pay_wx).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        // This toast is the app's answer once the prepay request comes back and WeChat cannot take
        // the payment.
        TestServer.await(() -> "未安装微信或微信版本不支持支付".equals(ShadowToast.getTextOfLatestToast()));
        // The prepay request carries the order id taken from the Intent.
        assertTrue(TestServer.lastRequest("/api/common/weChatPay/getPrepayId").getBody().readUtf8().contains("orderID=o1"));

        // Alipay: the pay parameters come; the pay SDK stand-in finds no Alipay account.
        TestServer.reply("/api/common/alipay/getPayPara", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"productName\":\"订单\","
                + "\"amount\":\"50.0\",\"notifyURL\":\"http://n.example\"}}");
        pay.findViewById(R.id.radio_pay_al).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        // The message arrives in a dialog, so the poll checks the dialog, its message view and
        // then the text, as each may not exist yet; the shown PayTask's checkAccountIfExist always
        // returns false.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "终端设备不存在支付宝认证账户".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
        // The message dialog is closed before the balance method is tried.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // Balance: paid by the server, the success page replaces the form.
        TestServer.reply("/api/common/balance/pay", "{\"retCode\":1,\"retMsg\":\"\"}");
        pay.findViewById(R.id.radio_pay_balance).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        // Success is detected by the fragment in the content container becoming a
        // PaySuccessFragment.
        TestServer.await(() -> pay.getFragmentManager().findFragmentById(R.id.pay_content_container) instanceof PaySuccessFragment);
        assertTrue(TestServer.lastRequest("/api/common/balance/pay").getBody().readUtf8().contains("orderID=o1"));
        // Running the main looper flushes work posted after the fragment swap, and the container
        // must still be there afterwards.
        ShadowLooper.idleMainLooper();
        assertNotNull(pay.findViewById(R.id.pay_content_container));
    }
}
