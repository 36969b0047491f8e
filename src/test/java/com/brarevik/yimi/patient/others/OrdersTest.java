/*
 * Tests the orders list screen against canned TestServer replies: setup loads three orders and
 * waits until all three are listed, then each test drives row buttons, the details view, or the
 * category popup and status tabs. Every check pairs the UI outcome with the form body the screen
 * posted, read back from TestServer's recorded requests. listRequests counts list loads, so a test
 * can assert that an action reloads the list exactly once. checkActivities(true) makes a start of
 * an undeclared activity fail, as it would on a device.
 */
package com.brarevik.yimi.patient.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The list path is used both to register the reply and to count list requests.
     */
    private static final String LIST = "/api/member/order/orderList";
    private MyOrdersMainActivity orders;
    private List<Map<String, Object>> rows;

    @Before
    public void openOrders() {
        Others.signIn();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The three orders are o1 with type 3 and state 3, o2 with type 1 and state 1, and o3 with
        // type 4 and state 0; the tests expect rows 0, 1 and 2 to show the pay, complete and
        // cancel buttons.
        TestServer.reply(LIST, "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"list\":["
                + order("o1", 3, 3) + "," + order("o2", 1, 1) + "," + order("o3", 4, 0) + "]}}");
        orders = Robolectric.buildActivity(MyOrdersMainActivity.class).setup().get();
        rows = MyOrdersMainActivity.getOrderList(orders);
        // The list loads asynchronously, and a size of 3 marks the first load as done.
        TestServer.await(() -> rows.size() == 3);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Only the id, type and state vary between rows; every order has amount 50.0, which the pay
     * test expects as rechargeamount.
     */
    private static String order(String id, int type, int state) {
        return "{\"orderID\":\"" + id + "\",\"orderType\":" + type + ",\"orderState\":" + state + ",\"typeName\":\"t\","
                + "\"stateName\":\"s\",\"docInfo\":\"王医生\",\"depInfo\":\"内科\",\"amount\":\"50.0\",\"pictureUrl\":\"/o.png\",\"orderQR\":\"/qr.png\"}";
    }

    private Button rowButton(int row) {
        // Builds a fresh row view through the adapter with a null convertView and parent, and
        // returns its primary action button.
        return MyOrdersMainActivity.getAdapter(orders).getView(row, null, null).findViewById(R.id.myorders_lv_item_primaryaction);
    }

    private static long listRequests() {
        // Counts every recorded request whose path equals the list path, with the query part left
        // out of the comparison.
        return TestServer.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(LIST)).count();
    }

    private void confirm() {
        // Must be called after the click that opens the dialog, since it acts on the most recent
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void rowButtonsPayCancelAndComplete() {
        String sent = TestServer.lastRequest(LIST).getBody().readUtf8();
        // The first load, made in setup, posts page 1 with orderType 0 and orderState 5.
        assertTrue(sent, sent.contains("pageNumber=1") && sent.contains("orderType=0") && sent.contains("orderState=5"));

        // Unpaid: "付款" opens the payment for the amount.
        Button pay = rowButton(0);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        Intent toPay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("o1", toPay.getStringExtra("orderID"));
        assertEquals("50.0", toPay.getStringExtra("rechargeamount"));

        // "取消" asks, then cancels and reloads the list.
        TestServer.reply("/api/member/order/cancelOrder", "{\"retCode\":1,\"retMsg\":\"\"}");
        // Row 2 is o3, so the cancel request must carry orderID=o3.
        Button cancel = rowButton(2);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        confirm();
        TestServer.await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.lastRequest("/api/member/order/cancelOrder").getBody().readUtf8().contains("orderID=o3"));
        // Waiting for three rows again waits for the list to reload after the cancel.
        TestServer.await(() -> rows.size() == 3);

        // "完成" on a type 1 order in state 1 asks, then completes and reloads once.
        TestServer.reply("/api/member/order/complete", "{\"retCode\":1,\"retMsg\":\"\"}");
        // The count is taken before the action so that exactly one reload can be asserted
        // afterwards.
        long before = listRequests();
        Button complete = rowButton(1);
        assertEquals("完成", complete.getText().toString());
        complete.performClick();
        confirm();
        TestServer.await(() -> "订单完成".equals(ShadowToast.getTextOfLatestToast()) && rows.size() == 3);
        assertTrue(TestServer.lastRequest("/api/member/order/complete").getBody().readUtf8().contains("orderID=o2"));
        assertEquals(before + 1, listRequests());
    }

    @Test
    public void rowTapShowsTheOrderDetails() {
        TestServer.reply("/api/member/order/orderPlusDetail", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"orderType\":1,"
                + "\"orderState\":1,\"orderID\":\"o2\",\"doctorName\":\"王医生\",\"docID\":21,\"pictureUrl\":\"/d.png\"}}");
        // Position 1 is o2, and its details open inside the orders screen itself, since the test
        // finds their views there.
        MyOrdersMainActivity.getListView(orders).performItemClick(null, 1, 1);
        // The detail views exist only once the detail reply has been handled, so the test polls
        // for the header.
        TestServer.await(() -> orders.findViewById(R.id.header_title) != null);
        assertEquals("面询服务", ((TextView) orders.findViewById(R.id.header_title)).getText().toString());
        assertEquals("王医生", ((TextView) orders.findViewById(R.id.doctor_name)).getText().toString());
        assertTrue(TestServer.lastRequest("/api/member/order/orderPlusDetail").getBody().readUtf8().contains("orderID=o2"));

        // Cancel from the details: asks, cancels, closes the details and reloads the list.
        TestServer.reply("/api/member/order/cancelOrder", "{\"retCode\":1,\"retMsg\":\"\"}");
        long before = listRequests();
        orders.findViewById(R.id.bottom_button).performClick();
        // The details' cancel dialog uses btn_choice_confirm, not the btn_confirm that confirm()
        // clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choice_confirm).performClick();
        // A missing header means the details have closed, and three rows means the list has
        // reloaded.
        TestServer.await(() -> orders.findViewById(R.id.header_title) == null && rows.size() == 3);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.lastRequest("/api/member/order/cancelOrder").getBody().readUtf8().contains("orderID=o2"));
        assertEquals(before + 1, listRequests());
    }

    @Test
    public void categoryPopupAndStatusTabsFilterTheList() {
        // This button opens the category popup that the next lines read.
        orders.findViewById(R.id.common_back_main).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.myorders_popup_bookbed_order).performClick();
        // clone() leaves the recorded body unread, since this check may run several times and
        // readUtf8 consumes what it reads.
        TestServer.await(() -> TestServer.lastRequest(LIST).getBody().clone().readUtf8().contains("orderType=2"));
        ((TabHost) orders.findViewById(R.id.orderslist_tabhost)).setCurrentTab(1);
        TestServer.await(() -> {
            String sent = TestServer.lastRequest(LIST).getBody().clone().readUtf8();
            return sent.contains("orderType=2") && sent.contains("orderState=3");
        });
    }
}
