/*
 * Part of the stand-in for the app's backend (see StandInServer): the others paths (payment,
 * orders, shop, mailbox, friends, chat).
 *
 * The "orders" table holds every kind of order, one record each; whoever makes an order adds one
 * with these fields and codes (the codes the app reads: OrderListLoadThread, OrderListAdapter,
 * MyOrdersMainActivity, OrderDetailsFragment):
 *   orderID      text, unique ("20260001")        memberID   text, the owner ("1001")
 *   orderType    number (codes below)             orderState number (codes below)
 *   amount       number, yuan                     doctorID   text, the doctor's id ("" if none)
 *   createTime   "yyyy-MM-dd HH:mm:ss"            orderQR    path of the order's QR picture ("" if none)
 *   departmentID number (orders without a doctor) couponID   set when paid with a coupon
 *   and the fields its type's detail screen reads, under the names it reads:
 *     1: nameDes, conditiondes, visitTime, visitPlace, caseViewed
 *     2: userName, userAge, userSEX, userNumber, usualContact, prepareContact, applyRoomTypeName,
 *        applyInTime, applyReason, notes (else read from the OrderBean names name, age, gender,
 *        id_number, tel, backup_tel, apply_date, illness)
 *     3, 4: times, question, conditionDes, cureMethodDes, notes (3 also callTime)
 *     5: times, names, username, famdocStartTime, famdocEndTime
 *     7: topUpValue, bindPhone1, bindPhone2, topUpBalance      8: goodID, toID, toName, giftMessage
 *   typeName/stateName (list), orderTypeName/orderStateName (detail), docInfo, depInfo, pictureUrl,
 *   doctorName, doctorPic and docID are derived from these, not stored.
 * orderType: 1 面询 (face to face), 2 约床 (bed application), 3 电话咨询 (phone), 4 图文咨询
 *   (picture and text), 5 家庭医生 (family doctor), 6 转诊, 7 充值卡 (top-up card), 8 虚拟礼物
 *   (gift), 9 充值 (recharge). The order list's category 0 lists types 1-5.
 * orderState: 0 待确认 (to confirm), 1 待执行 (to perform), 2 已完成 (done), 3 待支付 (unpaid: the
 *   list's pay button), 4 已取消 (cancelled). The order list's state 5 lists all. Paying moves an
 *   unpaid order to 0 (types 1-5) or 2 (the others).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class OthersApi {
    private static final String[] TYPE_NAMES = {"", "面询服务", "约床服务", "电话咨询", "图文咨询", "家庭医生", "转诊", "充值卡", "虚拟礼物", "充值"};
    private static final String[] STATE_NAMES = {"待确认", "待执行", "已完成", "待支付", "已取消"};
    /** The order fields that OrderDetailsFragment reads for some type. */
    private static final String[] DETAIL_KEYS = {"orderID", "orderType", "orderState", "amount", "createTime", "notes",
            "nameDes", "conditiondes", "visitTime", "visitPlace", "caseViewed", "userName", "userAge", "userSEX", "userNumber",
            "usualContact", "prepareContact", "applyRoomTypeName", "applyInTime", "applyReason", "times", "question",
            "conditionDes", "cureMethodDes", "callTime", "names", "username", "famdocStartTime", "famdocEndTime"};
    private static final List<String> TOP_UP_VALUES = Arrays.asList("10", "20", "30", "50", "100");

    private OthersApi() {
    }

    private static String me(Req req) {
        return Store.str(req.member(), "memberID");
    }

    private static String name(String[] names, JsonObject order, String field) {
        int code = (int) Store.num(order, field);
        return code >= 0 && code < names.length ? names[code] : "";
    }

    /** The member's order that the request names. */
    private static JsonObject order(Req req) {
        String member = me(req);
        JsonObject order = Store.find("orders", "orderID", req.get("orderID"));
        if (order == null || !Store.str(order, "memberID").equals(member)) throw new Req.Fail("订单不存在");
        return order;
    }

    private static JsonObject unpaid(Req req) {
        JsonObject order = order(req);
        if (Store.num(order, "orderState") != 3) throw new Req.Fail("该订单不是待支付订单");
        return order;
    }

    /** Adds an order to the shared orders table; its orderID follows the seeded ones' form. */
    static JsonObject addOrder(JsonObject order) {
        Store.add("orders", order);
        order.addProperty("orderID", String.format("2026%04d", order.get("id").getAsInt()));
        return order;
    }

    // orders

    /** One page of the member's orders of a category (0: types 1-5) and state (5: all). */
    static Object orderList(Req req) {
        String member = me(req);
        int type = req.getInt("orderType", 0);
        int state = req.getInt("orderState", 5);
        List<JsonObject> list = Store.where("orders", o -> Store.str(o, "memberID").equals(member)
                && (type == 0 ? Store.num(o, "orderType") >= 1 && Store.num(o, "orderType") <= 5 : Store.num(o, "orderType") == type)
                && (state == 5 || Store.num(o, "orderState") == state));
        return Page.of(Store.sorted(list, "createTime", true), req.getInt("pageSize", 20), req.getInt("pageNumber", 1), o -> {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderID", "orderType", "orderState", "amount", "orderQR"}) row.add(key, o.get(key));
            if (!o.has("orderQR")) row.addProperty("orderQR", "");
            row.addProperty("typeName", name(TYPE_NAMES, o, "orderType"));
            row.addProperty("stateName", name(STATE_NAMES, o, "orderState"));
            JsonObject[] place = place(o);
            row.addProperty("docInfo", place[0] != null ? Store.str(place[0], "name") + " " + Store.str(place[0], "title")
                    : place[2] != null ? Store.str(place[2], "name") : Store.str(o, "hos_name"));
            row.addProperty("depInfo", place[1] != null ? Store.str(place[1], "name") : Store.str(o, "dept_name"));
            row.addProperty("pictureUrl", Store.str(place[0] != null ? place[0] : place[1], "picture"));
            return row;
        });
    }

    /** The order's doctor, department and hospital (null where it has none). */
    private static JsonObject[] place(JsonObject order) {
        JsonObject doctor = Store.find("doctors", "id", Store.str(order, "doctorID"));
        JsonObject dept = Store.find("departments", "id", doctor != null ? Store.str(doctor, "departmentID") : Store.str(order, "departmentID"));
        JsonObject hospital = dept == null ? null : Store.find("hospitals", "id", Store.str(dept, "hospitalID"));
        return new JsonObject[]{doctor, dept, hospital};
    }

    /** The detail of each type: the order's fields that its screen reads, with the names and doctor. */
    static Object orderDetail(Req req) {
        JsonObject order = order(req);
        JsonObject detail = new JsonObject();
        for (String key : DETAIL_KEYS) {
            if (order.has(key)) detail.add(key, order.get(key));
        }
        detail.addProperty("orderTypeName", name(TYPE_NAMES, order, "orderType"));
        detail.addProperty("orderStateName", name(STATE_NAMES, order, "orderState"));
        String[][] bedNames = {{"userName", "name"}, {"userAge", "age"}, {"userSEX", "gender"}, {"userNumber", "id_number"},
                {"usualContact", "tel"}, {"prepareContact", "backup_tel"}, {"applyInTime", "apply_date"}, {"applyReason", "illness"}};
        for (String[] pair : bedNames) {
            if (order.has(pair[1]) && !order.has(pair[0])) detail.add(pair[0], order.get(pair[1]));
        }
        if (!detail.has("userName")) detail.addProperty("userName", Store.str(req.member(), "realName"));
        JsonObject doctor = place(order)[0];
        if (doctor != null) {
            detail.addProperty("doctorName", Store.str(doctor, "name"));
            detail.addProperty("doctorPic", Store.str(doctor, "picture"));
            detail.addProperty("docID", Store.str(doctor, "id"));
            detail.addProperty("pictureUrl", Store.str(doctor, "picture"));
        }
        return detail;
    }

    /** A face-to-face order being performed is completed. */
    static Object completeOrder(Req req) {
        JsonObject order = order(req);
        if (Store.num(order, "orderType") != 1 || Store.num(order, "orderState") != 1) throw new Req.Fail("该订单不能完成");
        order.addProperty("orderState", 2);
        return null;
    }

    /** Calls the doctor of a phone order being performed. */
    static Object webCallConsult(Req req) {
        JsonObject order = order(req);
        if (Store.num(order, "orderType") != 3 || Store.num(order, "orderState") != 1) throw new Req.Fail("该订单不能呼叫");
        return null;
    }

    // payment

    static Object balance(Req req) {
        JsonObject data = new JsonObject();
        data.add("accountBalance", req.member().get("balance"));
        return data;
    }

    /** The coupon's state and amount; an unknown coupon answers neither (the app reads it as invalid). */
    static Object validCoupon(Req req) {
        req.member();
        JsonObject coupon = Store.find("coupons", "couponID", req.get("couponID"));
        JsonObject data = new JsonObject();
        if (coupon != null) {
            data.add("isUsed", coupon.get("isUsed"));
            data.add("amount", coupon.get("amount"));
        }
        return data;
    }

    /** The price of the unpaid order less the coupon sent with it (none sent: no coupon). */
    private static double price(Req req, JsonObject order) {
        String id = req.get("couponID");
        if (id.isEmpty()) return Store.num(order, "amount");
        JsonObject coupon = Store.find("coupons", "couponID", id);
        if (coupon == null) throw new Req.Fail("该优惠卷无效");
        if (Store.num(coupon, "isUsed") != 0) throw new Req.Fail("该优惠卷已被使用");
        return Math.max(0, Store.num(order, "amount") - Store.num(coupon, "amount"));
    }

    /** Pays the unpaid order from the balance: the balance drops by its price and the order is paid. */
    static Object balancePay(Req req) {
        JsonObject member = req.member();
        JsonObject order = unpaid(req);
        double price = price(req, order);
        double balance = Store.num(member, "balance");
        if (balance < price) throw new Req.Fail("余额不足");
        member.addProperty("balance", Math.round((balance - price) * 100) / 100.0);
        if (!req.get("couponID").isEmpty()) {
            Store.find("coupons", "couponID", req.get("couponID")).addProperty("isUsed", 1);
            order.addProperty("couponID", req.get("couponID"));
        }
        int type = (int) Store.num(order, "orderType");
        order.addProperty("orderState", type <= 5 ? 0 : 2);
        if (type == 7) order.add("topUpBalance", order.get("topUpValue"));
        if (type == 9) member.addProperty("balance", Store.num(member, "balance") + price);
        return null;
    }

    /** The request the app hands to the WeChat SDK; the order stays unpaid (the SDK's stand-in pays nothing). */
    static Object weChatPrepay(Req req) {
        JsonObject order = unpaid(req);
        price(req, order);
        JsonObject data = new JsonObject();
        data.addProperty("appid", "stand-in");
        data.addProperty("partnerid", "stand-in");
        data.addProperty("prepayid", "prepay" + Store.str(order, "orderID"));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stand-in");
        return data;
    }

    /** The order fields the app signs for the Alipay SDK; the order stays unpaid (the SDK's stand-in pays nothing). */
    static Object alipayParams(Req req) {
        JsonObject order = unpaid(req);
        JsonObject data = new JsonObject();
        data.addProperty("productName", name(TYPE_NAMES, order, "orderType"));
        data.addProperty("amount", String.format("%.2f", price(req, order)));
        data.addProperty("notifyURL", "/api/common/alipay/notify");
        return data;
    }

    // shop

    static Object gifts(Req req) {
        req.member();
        List<JsonObject> all = Store.all("gifts");
        return Page.of(all, all.size(), 1, o -> o);
    }

    /** A gift for a doctor: an unpaid gift order at the gift's price. */
    static Object buyGift(Req req) {
        JsonObject gift = Store.find("gifts", "goodID", req.get("goodID"));
        if (gift == null) throw new Req.Fail("礼物不存在");
        JsonObject doctor = Store.find("doctors", "id", req.get("toID"));
        if (doctor == null) throw new Req.Fail("请选择您好赠送的好友");
        JsonObject order = new JsonObject();
        order.addProperty("memberID", me(req));
        order.addProperty("orderType", 8);
        order.addProperty("orderState", 3);
        order.add("amount", gift.get("goodPrice"));
        order.addProperty("doctorID", Store.str(doctor, "id"));
        order.addProperty("createTime", CoreApi.now());
        order.addProperty("orderQR", "");
        order.add("goodID", gift.get("goodID"));
        order.addProperty("toID", Store.str(doctor, "id"));
        order.addProperty("toName", Store.str(doctor, "name"));
        order.addProperty("giftMessage", req.get("giftMessage"));
        addOrder(order);
        JsonObject data = new JsonObject();
        data.add("orderID", order.get("orderID"));
        data.add("orderType", order.get("orderType"));
        return data;
    }

    /** A top-up card bound to a phone: an unpaid card order at the card's value. */
    static Object buyTopUp(Req req) {
        String value = req.get("expsTopUp.topUpValue");
        if (!TOP_UP_VALUES.contains(value)) throw new Req.Fail("请先选择充值卡金额");
        if (!req.get("expsTopUp.bindPhone1").matches("1\\d{10}")) throw new Req.Fail("请至少输入有效的手机号码");
        JsonObject order = new JsonObject();
        order.addProperty("memberID", me(req));
        order.addProperty("orderType", 7);
        order.addProperty("orderState", 3);
        order.addProperty("amount", Double.parseDouble(value));
        order.addProperty("doctorID", "");
        order.addProperty("createTime", CoreApi.now());
        order.addProperty("topUpValue", Double.parseDouble(value));
        order.addProperty("bindPhone1", req.get("expsTopUp.bindPhone1"));
        order.addProperty("bindPhone2", req.get("expsTopUp.bindPhone2"));
        order.addProperty("topUpBalance", 0.0);
        addOrder(order);
        order.addProperty("orderQR", "/upload/qr/" + Store.str(order, "orderID") + ".png");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"orderID", "amount", "orderQR", "orderType"}) data.add(key, order.get(key));
        return data;
    }

    // mailbox

    private static Object mails(Req req, String field) {
        String member = me(req);
        int below = req.getInt("minID", Integer.MAX_VALUE);
        List<JsonObject> list = Store.sorted(Store.where("mails", m -> Store.str(m, field).equals(member)
                && Store.num(m, "id") < below), "id", true);
        JsonArray data = new JsonArray();
        for (JsonObject m : list.subList(0, Math.min(10, list.size()))) {
            JsonObject row = new JsonObject();
            row.add("messageID", m.get("id"));
            for (String key : new String[]{"msgTitle", "msgFromName", "sendTime", "msgContent", "readState", "handleType"}) row.add(key, m.get(key));
            row.addProperty("handle", Base64.getEncoder().encodeToString(Store.str(m, "handle").getBytes(StandardCharsets.UTF_8)));
            data.add(row);
        }
        return data;
    }

    static Object inbox(Req req) {
        return mails(req, "memberID");
    }

    static Object outbox(Req req) {
        return mails(req, "fromID");
    }

    private static JsonObject mail(Req req) {
        JsonObject mail = Store.find("mails", "id", req.get("messageID"));
        if (mail == null || !Store.str(mail, "memberID").equals(me(req))) throw new Req.Fail("信件不存在");
        return mail;
    }

    static Object readMail(Req req) {
        mail(req).addProperty("readState", 1);
        return null;
    }

    /** Allows the transfer a mail asks for: the member becomes the other doctor's friend. */
    static Object allowTransfer(Req req) {
        JsonObject mail = mail(req);
        JsonObject handle = new JsonParser().parse(Store.str(mail, "handle")).getAsJsonObject();
        if (!Store.str(handle, "cmd").equals("transfer") || !Store.str(handle, "otherMemberID").equals(req.get("otherMemberID"))) {
            throw new Req.Fail("该信件没有转诊请求");
        }
        if (mail.has("handled")) throw new Req.Fail("该请求已处理");
        mail.addProperty("handled", true);
        FindDoctorApi.addFollow(me(req), req.get("otherMemberID"));
        return null;
    }

    // friends

    /** The member's wardmates, with the unread chat messages of each. */
    static Object patients(Req req) {
        String member = me(req);
        JsonArray data = new JsonArray();
        for (JsonObject w : Store.where("wardmates", w -> Store.str(w, "memberID").equals(member))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"friendsID", "friendsName", "pictureUrl", "phone"}) row.add(key, w.get(key));
            row.addProperty("newMsgCount", Store.where("chats", c -> Store.str(c, "sendMemberID").equals(Store.str(w, "friendsID"))
                    && Store.str(c, "receiveMemberID").equals(member) && Store.num(c, "read") == 0).size());
            data.add(row);
        }
        return data;
    }

    /** The member's friend (a wardmate, else a followed doctor) of that id, or null. */
    private static JsonObject[] friend(Req req, String id) {
        String member = me(req);
        JsonObject wardmate = Store.where("wardmates", w -> Store.str(w, "memberID").equals(member) && Store.str(w, "friendsID").equals(id))
                .stream().findFirst().orElse(null);
        JsonObject follow = FindDoctorApi.follow(Store.find("members", "memberID", member), id);
        if (wardmate == null && follow == null) throw new Req.Fail("该好友不存在");
        return new JsonObject[]{wardmate, follow};
    }

    static Object removeFriend(Req req) {
        JsonObject[] friend = friend(req, req.get("memberID"));
        if (friend[0] != null) Store.remove("wardmates", friend[0]);
        else Store.remove("follows", friend[1]);
        return null;
    }

    /** Renames a friend: a wardmate's name, or the nickName a followed doctor is listed under. */
    static Object setNickName(Req req) {
        if (req.get("nickName").trim().isEmpty()) throw new Req.Fail("备注不能为空");
        JsonObject[] friend = friend(req, req.get("friendID"));
        if (friend[0] != null) friend[0].addProperty("friendsName", req.get("nickName").trim());
        else friend[1].addProperty("nickName", req.get("nickName").trim());
        return null;
    }

    /** A message to a friend: a mail in the friend's inbox and the member's outbox. */
    static Object sendFriendMessage(Req req) {
        JsonObject member = req.member();
        if (req.get("message").trim().isEmpty()) throw new Req.Fail("留言内容不能为空");
        friend(req, req.get("otherMemberID"));
        JsonObject mail = new JsonObject();
        mail.addProperty("memberID", req.get("otherMemberID"));
        mail.addProperty("fromID", Store.str(member, "memberID"));
        mail.addProperty("msgFromName", Store.str(member, "nickName"));
        mail.addProperty("msgTitle", "好友留言");
        mail.addProperty("msgContent", req.get("message"));
        mail.addProperty("sendTime", CoreApi.now());
        mail.addProperty("readState", 0);
        mail.addProperty("handleType", "");
        mail.addProperty("handle", "");
        Store.add("mails", mail);
        return null;
    }

    // chat

    /** The member's chat with another: the last page, or the page before minID, oldest first. */
    static Object chatList(Req req) {
        String member = me(req);
        String other = req.get("receiveMemberID");
        int below = req.getInt("minID", Integer.MAX_VALUE);
        List<JsonObject> list = Store.sorted(Store.where("chats", c -> Store.num(c, "id") < below
                && (Store.str(c, "sendMemberID").equals(member) && Store.str(c, "receiveMemberID").equals(other)
                || Store.str(c, "sendMemberID").equals(other) && Store.str(c, "receiveMemberID").equals(member))), "id", false);
        JsonArray data = new JsonArray();
        for (JsonObject c : list.subList(Math.max(0, list.size() - req.getInt("pageSize", 20)), list.size())) {
            if (Store.str(c, "receiveMemberID").equals(member)) c.addProperty("read", 1);
            JsonObject row = new JsonObject();
            row.add("contentID", c.get("id"));
            for (String key : new String[]{"createTime", "sendMemberID", "sendMemberAvator", "contentType", "content"}) row.add(key, c.get(key));
            data.add(row);
        }
        return data;
    }

    /** A text (contentType 0) or picture path (1) sent by the member: the chat's newest message. */
    static Object sendChat(Req req) {
        JsonObject member = req.member();
        if (req.get("content").trim().isEmpty()) throw new Req.Fail("消息内容不能为空");
        if (req.get("receiveMemberID").isEmpty()) throw new Req.Fail("接收人不存在");
        JsonObject c = new JsonObject();
        c.addProperty("sendMemberID", Store.str(member, "memberID"));
        c.addProperty("sendMemberName", Store.str(member, "nickName"));
        c.addProperty("sendMemberAvator", Store.str(member, "pictureUrl"));
        c.addProperty("receiveMemberID", req.get("receiveMemberID"));
        c.addProperty("contentType", req.getInt("contentType", 0));
        c.addProperty("content", req.get("content"));
        c.addProperty("createTime", CoreApi.now());
        c.addProperty("read", 0);
        Store.add("chats", c);
        JsonObject data = new JsonObject();
        data.add("contentID", c.get("id"));
        return data;
    }

    static Object deleteChat(Req req) {
        String member = me(req);
        JsonObject c = Store.find("chats", "id", req.get("id"));
        if (c == null || !Store.str(c, "sendMemberID").equals(member) && !Store.str(c, "receiveMemberID").equals(member)) {
            throw new Req.Fail("消息不存在");
        }
        Store.remove("chats", c);
        return null;
    }
}
