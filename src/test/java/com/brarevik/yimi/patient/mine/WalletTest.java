/*
 * Exercises the wallet flow under Robolectric. AccountPasswordActivity picks its first fragment
 * from the checkHasPwd reply: an authentication fragment when a pay password exists, a reset
 * fragment when not. A correct password then swaps in the main menu fragment, whose rows start the
 * recharge, rewards, points, gift, card and balance screens. openWallet registers that reply and
 * waits for the first fragment's view, shown reads whatever fragment currently fills
 * content_container, and type feeds digits the way the keyboard would. Each test registers canned
 * replies before the click or build that sends the request, then checks the toast, the started
 * intent or the recorded form body.
 */
package com.brarevik.yimi.patient.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.mine.AccountAuthenticationFragment;
import com.brarevik.yimi.patient.ui.mine.AccountMainFragment;
import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.AccountResetPasswordFragment;
import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsActivity;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardActivity;
import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterActivity;
import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void server() {
        // Every test relies on TestServer being started here and settled in the After step.
        TestServer.start();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Looks the fragment up on each call, so calls made after a swap see the new fragment; the
     * result is null before any fragment is added.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Types six digits into the grid, as the soft keyboard does. */
    private static void type(Fragment fragment, String digits) {
        // setText with the first digit replaces whatever a previous call left, and each append
        // adds one more, so every change is seen on its own as key presses would be. For example,
        // "123456" gives setText("1") and then five appends. digits must not be empty, since
        // substring(0, 1) would throw.
        EditText input = GridPasswordView.getInputView(fragment.getView().findViewById(R.id.passwordview));
        input.setText(digits.substring(0, 1));
        for (int i = 1; i < digits.length(); i++) {
            input.append(digits.substring(i, i + 1));
        }
        // Idling runs what the grid posted once it was full, such as a request or a fragment
        // switch, before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /**
     * hasPayPwd true leads to the authentication fragment and false to the reset fragment, as the
     * tests below assert.
     */
    private static AccountPasswordActivity openWallet(boolean hasPayPwd) {
        TestServer.reply("/api/common/checkPayPassword/checkHasPwd",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"hasPayPwd\":" + hasPayPwd + "}}");
        AccountPasswordActivity wallet = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        // The wait needs the fragment's view as well as the fragment, because type reaches into
        // that view.
        TestServer.await(() -> shown(wallet) != null && shown(wallet).getView() != null);
        return wallet;
    }

    private static Intent awaitStarted(Activity activity) {
        // A one-element array lets the lambda store the intent. Once it is set, the short-circuit
        // stops further reads, since getNextStartedActivity removes each intent it returns and a
        // second call would give null or a later intent.
        Intent[] started = {null};
        TestServer.await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void walletChecksThePayPasswordThenShowsTheMenu() throws Exception {
        AccountPasswordActivity wallet = openWallet(true);
        assertTrue(shown(wallet) instanceof AccountAuthenticationFragment);
        // The first attempt gets retCode 0, so the server's retMsg must surface as the toast.
        TestServer.reply("/api/common/checkPayPassword/check", "{\"retCode\":0,\"retMsg\":\"密码错误\"}");
        type(shown(wallet), "123456");
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The trimmed body must carry the typed digits as payPassword.
        assertEquals("payPassword=123456", MineTabTest.param(TestServer.lastRequest("/api/common/checkPayPassword/check").getBody().readUtf8().trim(), "payPassword"));

        TestServer.reply("/api/common/checkPayPassword/check", "{\"retCode\":1,\"retMsg\":\"\"}");
        // Typing into the same fragment again works because type's setText drops the earlier six
        // digits first.
        type(shown(wallet), "654321");
        TestServer.await(() -> shown(wallet) instanceof AccountMainFragment);
    }

    @Test
    public void walletCheckFailureWithoutMessageShowsTheFallback() {
        // The failure reply has no retMsg at all, so the toast checked below is the screen's own
        // fallback text.
        TestServer.reply("/api/common/checkPayPassword/checkHasPwd", "{\"retCode\":0}");
        Robolectric.buildActivity(AccountPasswordActivity.class).setup();
        TestServer.await(() -> "获取网络信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletMenuOpensItsScreens() {
        AccountPasswordActivity wallet = openWallet(true);
        TestServer.reply("/api/common/checkPayPassword/check", "{\"retCode\":1,\"retMsg\":\"\"}");
        type(shown(wallet), "123456");
        TestServer.await(() -> shown(wallet) instanceof AccountMainFragment && shown(wallet).getView() != null);
        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i. For example, index 2 pairs relativelayout_mypoints with MyPointsActivity.
        int[] rows = {R.id.relativelayout_rechargecenter, R.id.relativelayout_recommendedawards, R.id.relativelayout_mypoints,
                R.id.relativelayout_regardgift, R.id.relativelayout_rechargeablecard};
        Class<?>[] screens = {RechargeCenterActivity.class, RecommendedAwardsActivity.class, MyPointsActivity.class,
                RegardGiftActivity.class, RechargeableCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            shown(wallet).getView().findViewById(rows[i]).performClick();
            // Each getNextStartedActivity call consumes one intent, so each click's intent is
            // checked alone.
            assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void walletScreensKeepTheirTitleBarWhenRecreated() {
        // Each screen is recreated after setup to check that its title and back button survive
        // recreation. Screens and titles are matched by index.
        List<Class<? extends Activity>> screens = Arrays.asList(RechargeCenterActivity.class, RecommendedAwardsActivity.class,
                RegardGiftActivity.class, RechargeableCardActivity.class, MyBalanceActivity.class);
        String[] titles = {"充值中心", "引荐奖励", "心意礼物", "我的充值卡", "我的余额"};
        for (int i = 0; i < titles.length; i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i)).setup().recreate().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.titlecontent)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.titlebar_back).getVisibility());
        }
    }

    @Test
    public void newPayPasswordIsEnteredTwiceThenSent() throws Exception {
        // Without a pay password, the wallet opens on the reset fragment, which takes the new
        // password twice.
        AccountPasswordActivity wallet = openWallet(false);
        Fragment reset = shown(wallet);
        assertTrue(reset instanceof AccountResetPasswordFragment);
        type(reset, "111111");
        type(reset, "222222");
        // After a mismatched pair, the next two entries are treated as a fresh first entry and its
        // confirmation.
        assertEquals("两次输入密码不一致，请重新设置密码", ShadowToast.getTextOfLatestToast());
        type(reset, "111111");
        type(reset, "111111");
        TestServer.reply("/api/common/userSet/updatePayPassword", "{\"retCode\":1,\"retMsg\":\"设置成功\"}");
        // Nothing is sent until confirmView is clicked, which is why the reply is registered just
        // before it.
        reset.getView().findViewById(R.id.confirmView).performClick();
        TestServer.await(() -> shown(wallet) instanceof AccountMainFragment);
        String sent = TestServer.lastRequest("/api/common/userSet/updatePayPassword").getBody().readUtf8();
        assertEquals("pwd=111111", MineTabTest.param(sent, "pwd"));
        // The test expects pwdOld=123456 alongside the new password, although no old password was
        // typed in this flow.
        assertEquals("pwdOld=123456", MineTabTest.param(sent, "pwdOld"));
    }

    @Test
    public void myBalanceShowsTheBalanceTheServerAnswered() {
        AccountPasswordActivity wallet = openWallet(true);
        TestServer.reply("/api/common/checkPayPassword/check", "{\"retCode\":1,\"retMsg\":\"\"}");
        // Gets past authentication to the main menu, which the balance row belongs to.
        type(shown(wallet), "123456");
        TestServer.await(() -> shown(wallet) instanceof AccountMainFragment && shown(wallet).getView() != null);
        TestServer.reply("/api/member/voucherCenter/getBalance", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"accountBalance\":80.5}}");
        shown(wallet).getView().findViewById(R.id.relativelayout_balance).performClick();
        // The intent started by the balance row is replayed into a real MyBalanceActivity, so its
        // own request and title can be checked.
        Intent toBalance = shadowOf(wallet).getNextStartedActivity();
        Activity balance = Robolectric.buildActivity(MyBalanceActivity.class, toBalance).setup().get();
        TextView title = balance.findViewById(R.id.mybalance_title);
        // accountBalance 80.5 must appear in the title as 账户余额：80.5元, with no rounding or padding.
        TestServer.await(() -> "账户余额：80.5元".equals(title.getText().toString()));
        // The balance reply carries no list, so the list view must stay empty.
        assertEquals(0, ((ListView) balance.findViewById(R.id.mybalance_listview)).getCount());
        balance.findViewById(R.id.btn_mybalance_recharge).performClick();
        assertEquals(RechargeCenterActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());

        // A refusal shows the server's message.
        TestServer.reply("/api/member/voucherCenter/getBalance", "{\"retCode\":0,\"retMsg\":\"查询失败\"}");
        // A second activity built from the same intent, after the reply is swapped to retCode 0,
        // checks the refusal path.
        Robolectric.buildActivity(MyBalanceActivity.class, toBalance).setup();
        TestServer.await(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeAsksForAnAmountThenOpensPayment() {
        Activity center = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        // With no amount typed, the screen must refuse with a toast. generateOrder's reply is not
        // even registered yet.
        center.findViewById(R.id.btn_rechargecenter_pay).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        TestServer.reply("/api/member/voucherCenter/generateOrder",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"orderID\":\"o9\",\"orderQR\":\"\"}}");
        ((EditText) center.findViewById(R.id.edittext_rechargecenter_currentmoney)).setText("50");
        center.findViewById(R.id.btn_rechargecenter_pay).performClick();
        // awaitStarted is needed because the pay screen starts only after the generateOrder reply.
        // The extras must carry the server's orderID, the amount exactly as typed, and an
        // orderType of "9".
        Intent pay = awaitStarted(center);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o9", pay.getStringExtra("orderID"));
        assertEquals("50", pay.getStringExtra("rechargeamount"));
        assertEquals("9", pay.getStringExtra("orderType"));
    }

    /**
     * Shared paging fields that mark a reply as one page that is both first and last, spliced into
     * the list replies below.
     */
    private static final String PAGE = "\"firstPage\":true,\"lastPage\":true,\"pageNumber\":1,";

    @Test
    public void rechargeCardRowsPayOrCancelTheirOwnOrder() throws Exception {
        TestServer.reply("/api/member/expsTopUp/index", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{" + PAGE
                + "\"topUpBalance\":\"30\",\"topUpTotal\":{\"total\":\"100\",\"expend\":\"70\"},\"lastMonthToday\":\"2026-11-16\",\"today\":\"2026-12-16\","
                + "\"list\":[{\"orderID\":\"a1\",\"orderState\":3,\"topUpValue\":\"100\",\"topUpBalance\":\"0\",\"createTime\":\"t\"},"
                + "{\"orderID\":\"a2\",\"orderState\":3,\"topUpValue\":\"200\",\"topUpBalance\":\"0\",\"createTime\":\"t\"}]}}");
        Activity cards = Robolectric.buildActivity(RechargeableCardActivity.class).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) cards.findViewById(R.id.lv_rechargeablecard)).getRefreshableView();
        // The adapter count includes the pull-to-refresh list's header and footer views, so the
        // wait adds them to the two data rows. The wrapped adapter taken next has no header
        // offset, so its index 1 is the second order.
        TestServer.await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        android.view.View second = rows.getView(1, null, list);
        // Pressing the second row's pay button must pass that row's orderID a2 and topUpValue 200
        // to PayActivity.
        second.findViewById(R.id.recharge_paybutton).performClick();
        Intent pay = shadowOf(cards).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("a2", pay.getStringExtra("orderID"));
        assertEquals("200", pay.getStringExtra("rechargeamount"));

        TestServer.reply("/api/member/order/cancelOrder", "{\"retCode\":1,\"retMsg\":\"已取消\"}");
        // The cancel button on the same row view must post cancelOrder with that row's orderID.
        second.findViewById(R.id.recharge_cancelbutton).performClick();
        TestServer.await(() -> TestServer.lastRequest("/api/member/order/cancelOrder") != null);
        assertEquals("orderID=a2", MineTabTest.param(TestServer.lastRequest("/api/member/order/cancelOrder").getBody().readUtf8(), "orderID"));
    }

    @Test
    public void rechargeCardDetailOpensFromItsRowAndMovesTheBalance() throws Exception {
        TestServer.reply("/api/member/expsTopUp/index", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{" + PAGE
                + "\"topUpBalance\":\"30\",\"topUpTotal\":{\"total\":\"100\",\"expend\":\"70\"},\"lastMonthToday\":\"a\",\"today\":\"b\",\"list\":["
                + "{\"topUpID\":\"c1\",\"orderID\":\"a1\",\"orderState\":2,\"topUpValue\":\"100\",\"topUpBalance\":\"30\",\"createTime\":\"t\",\"validDate\":\"2999-01-01\"}]}}");
        Activity cards = Robolectric.buildActivity(RechargeableCardActivity.class).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) cards.findViewById(R.id.lv_rechargeablecard)).getRefreshableView();
        TestServer.await(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // performItemClick takes a list position, so the header count is added to reach the first
        // data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(cards).getNextStartedActivity();
        // The detail screen gets the row's topUpID, not its orderID.
        assertEquals("c1", detail.getStringExtra("topUpID"));

        TestServer.reply("/api/member/expsTopUp/detail", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"expsTopUp\":{\"topUpValue\":\"100\","
                + "\"topUpBalance\":\"30\",\"bindPhone1\":\"13800000000\",\"createTime\":\"t\",\"validDate\":\"2999-01-01\"}}}");
        TestServer.reply("/api/member/expsTopUp/topUpToBalance", "{\"retCode\":1,\"retMsg\":\"\"}");
        // Both replies are registered before the detail activity is built. The button is awaited
        // until it reads 转为余额, and its click then sends topUpToBalance with no further reply to
        // register.
        Activity card = Robolectric.buildActivity(RechargeCardDetailActivity.class, detail).setup().get();
        android.widget.Button move = card.findViewById(R.id.btn_rechargeablecard_detail_pay);
        TestServer.await(() -> "转为余额".equals(move.getText().toString()));
        // bindPhone1 from the detail reply fills the first phone field.
        assertEquals("13800000000", ((EditText) card.findViewById(R.id.edit_rechargeablecard_detail_phone1)).getText().toString());
        move.performClick();
        TestServer.await(() -> TestServer.lastRequest("/api/member/expsTopUp/topUpToBalance") != null);
        assertEquals("topUpID=c1", MineTabTest.param(TestServer.lastRequest("/api/member/expsTopUp/topUpToBalance").getBody().readUtf8(), "topUpID"));
    }

    @Test
    public void regardGiftRowsPayOrDelete() throws Exception {
        // The %s in this row template takes each gift's amount, so the two gifts differ only in
        // orderID, orderState and amount.
        String row = "\"giftPicture\":\"/g.png\",\"createTime\":\"t\",\"amount\":\"%s\",\"giftMessage\":\"谢谢\",\"toName\":\"王医生\"";
        TestServer.reply("/api/member/expsGift/index", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{" + PAGE + "\"list\":["
                + "{\"orderID\":\"g1\",\"orderState\":2," + String.format(row, "10") + "},"
                + "{\"orderID\":\"g2\",\"orderState\":3," + String.format(row, "20") + "}]}}");
        Activity gifts = Robolectric.buildActivity(RegardGiftActivity.class).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) gifts.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The finished gift's row offers 删除; recycled for the unpaid gift, it offers 支付.
        View done = rows.getView(0, null, list);
        Button action = done.findViewById(R.id.regardgift_item_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("删除", action.getText().toString());
        // Passing done back as convertView makes the adapter rebind the same view, so action now
        // belongs to the row at index 1. A label or visibility left over from row 0 would fail the
        // checks below.
        rows.getView(1, done, list);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("支付", action.getText().toString());
        // The rebound button pays g2 and gives the pay screen the 礼物支付 title.
        action.performClick();
        Intent pay = shadowOf(gifts).getNextStartedActivity();
        assertEquals("g2", pay.getStringExtra("orderID"));
        assertEquals("礼物支付", pay.getStringExtra("title"));

        TestServer.reply("/api/member/expsTopUp/delete", "{\"retCode\":1,\"retMsg\":\"\",\"data\":\"\"}");
        // A fresh view for row 0 is built so its button is bound to g1 again. Its delete request
        // goes to the expsTopUp delete path with that orderID.
        rows.getView(0, null, list).findViewById(R.id.regardgift_item_action).performClick();
        TestServer.await(() -> TestServer.lastRequest("/api/member/expsTopUp/delete") != null);
        assertEquals("orderID=g1", MineTabTest.param(TestServer.lastRequest("/api/member/expsTopUp/delete").getBody().readUtf8(), "orderID"));
    }
}
