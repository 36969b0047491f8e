/*
 * Part of the stand-in for the app's backend (see StandInServer): the "mine" tab's paths (profile
 * and its fields, e-card, become a doctor, pay password check, recharge, recharge cards, regard
 * gifts, points, referral awards, thank-you letters, help centre, sub-accounts, my doctors).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;

final class MineApi {
    private static final int PAGE_SIZE = 10;

    private MineApi() {
    }

    private static String memberID(Req req) {
        return Store.str(req.member(), "memberID");
    }

    /** The member's records of the table, newest first, one page of them. */
    private static JsonObject page(Req req, List<JsonObject> list, Function<JsonObject, JsonObject> view) {
        return Page.of(Store.sorted(list, "createTime", true), PAGE_SIZE, req.getInt("pageNumber", 1), view);
    }

    private static List<JsonObject> mine(Req req, String table) {
        String id = memberID(req);
        return Store.where(table, o -> Store.str(o, "memberID").equals(id));
    }

    /** The record's fields as they are stored (copies, so the view can't change the store). */
    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject view = new JsonObject();
        for (String key : keys) view.add(key, o.has(key) ? o.get(key).deepCopy() : null);
        return view;
    }

    // profile

    static Object infoList(Req req) {
        JsonObject m = req.member();
        JsonObject data = copy(m, "nickName", "pictureUrl", "phone");
        data.addProperty("sexName", sexName(m));
        data.addProperty("inviteID", Store.str(m, "memberID"));
        data.addProperty("birthdate", Store.str(m, "birthDate"));
        data.addProperty("personalID", Store.str(m, "idCard"));
        data.addProperty("userEmail", Store.str(m, "email"));
        data.addProperty("webReservation", Store.str(m, "webReservation"));
        return data;
    }

    private static String sexName(JsonObject m) {
        String gender = Store.str(m, "gender");
        return gender.equals("1") ? "男" : gender.equals("2") ? "女" : "";
    }

    static Object sexUpdate(Req req) {
        String sex = req.get("sex");
        if (!sex.equals("男") && !sex.equals("女")) throw new Req.Fail("请选择性别");
        req.member().addProperty("gender", sex.equals("男") ? 1 : 2);
        return null;
    }

    static Object birthdateUpdate(Req req) {
        String date = req.get("birthDate").trim();
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}.*") || LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now())) {
            throw new Req.Fail("请输入合法日期");
        }
        req.member().addProperty("birthDate", date.substring(0, 10));
        return null;
    }

    static Object personalIDUpdate(Req req) {
        String id = req.get("personalID").trim();
        if (!id.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Req.Fail("请输入有效的身份证号码");
        req.member().addProperty("idCard", id);
        return null;
    }

    static Object picUpdate(Req req) {
        JsonObject m = req.member();
        byte[] file = req.files.get("upfile");
        if (file == null) throw new Req.Fail("请选择头像图片");
        m.addProperty("pictureUrl", Store.keepFile(file, req.fileNames.get("upfile")));
        return null;
    }

    static Object ecardInfo(Req req) {
        JsonObject m = req.member();
        JsonObject data = new JsonObject();
        data.addProperty("qrCode", "/upload/ecard/" + Store.str(m, "memberID") + ".png");
        data.addProperty("name", Store.str(m, Store.str(m, "realName").isEmpty() ? "nickName" : "realName"));
        data.addProperty("inviteID", Store.str(m, "memberID"));
        return data;
    }

    // become a doctor

    static Object patientSwitchDoctor(Req req) {
        JsonObject m = req.member();
        JsonObject data = new JsonObject();
        data.addProperty("userPhone", Store.str(m, "phone"));
        data.addProperty("userEmail", Store.str(m, "email"));
        data.addProperty("memberID", Store.str(m, "memberID"));
        data.addProperty("userID", Store.str(m, "memberID"));
        return data;
    }

    static Object patientSwitchDoctorCodeMsg(Req req) {
        if (!req.get("phone").matches("1\\d{10}")) throw new Req.Fail("请输入有效的手机号码");
        Store.sendCode(req.get("phone"));
        return null;
    }

    /** The doctor application: the form's fields as sent, once the code sent to the phone checks. */
    static Object patientSwitchDoctorResult(Req req) {
        if (!Store.checkCode(req.get("capUser.userPhone"), req.get("verifyCode"))) throw new Req.Fail("验证码错误");
        if (req.get("capUserPersonal.certificate").isEmpty()) throw new Req.Fail("请上传医师执业证书");
        JsonObject application = new JsonObject();
        req.params.forEach((key, value) -> {
            if (key.startsWith("cap")) application.addProperty(key, value);
        });
        application.addProperty("memberID", req.get("capUserPersonal.memberID"));
        application.addProperty("createTime", CoreApi.now());
        Store.add("doctorApplications", application);
        return null;
    }

    /** The hospital-suggestion page (a web page the app opens; a form posted back to itself). */
    static Object addHospitalSuggestion(Req req) {
        String message = "";
        if (!req.get("hosName").trim().isEmpty()) {
            JsonObject s = new JsonObject();
            for (String key : new String[]{"hosName", "area", "contact"}) s.addProperty(key, req.get(key));
            s.addProperty("createTime", CoreApi.now());
            Store.add("hospitalSuggestions", s);
            message = "<p>感谢您的建议，我们会尽快处理。</p>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>医院建议</title></head><body>" + message
                + "<form method=\"post\"><p>医院名称 <input name=\"hosName\"></p><p>所在地区 <input name=\"area\"></p>"
                + "<p>联系方式 <input name=\"contact\"></p><p><input type=\"submit\" value=\"提交\"></p></form></body></html>";
    }

    // wallet

    static Object checkHasPwd(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("hasPayPwd", !Store.str(req.member(), "payPassword").isEmpty());
        return data;
    }

    static Object checkPayPassword(Req req) {
        String password = Store.str(req.member(), "payPassword");
        if (password.isEmpty()) throw new Req.Fail("请先设置支付密码");
        if (!password.equals(req.get("payPassword"))) throw new Req.Fail("支付密码错误");
        return null;
    }

    /** Recharge: an unpaid order of type 9 (paid through the pay screen). */
    static Object generateOrder(Req req) {
        String memberID = memberID(req);
        double amount;
        try {
            amount = Double.parseDouble(req.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw new Req.Fail("请输入正确的金额");
        JsonObject order = new JsonObject();
        order.addProperty("orderType", 9);
        order.addProperty("orderState", 3);
        order.addProperty("amount", amount);
        order.addProperty("memberID", memberID);
        order.addProperty("doctorID", "");
        order.addProperty("typeName", "充值");
        order.addProperty("stateName", "待付款");
        order.addProperty("createTime", CoreApi.now());
        OthersApi.addOrder(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderID", Store.str(order, "orderID"));
        data.addProperty("orderQR", "");
        return data;
    }

    /** A recharge card's order state: its order's, else the card's own. */
    private static int cardState(JsonObject card) {
        JsonObject order = Store.find("orders", "orderID", Store.str(card, "orderID"));
        return (int) Store.num(order != null ? order : card, "orderState");
    }

    private static JsonObject card(Req req, String topUpID) {
        return CaseHistoryApi.own(req, "topUps", topUpID);
    }

    static Object topUpIndex(Req req) {
        List<JsonObject> cards = mine(req, "topUps");
        String today = LocalDate.now().toString(), lastMonth = LocalDate.now().minusMonths(1).toString();
        double balance = 0, total = 0, expend = 0;
        for (JsonObject c : cards) {
            if (cardState(c) != 2) continue;
            balance += Store.num(c, "topUpBalance");
            if (Store.str(c, "createTime").compareTo(lastMonth) < 0) continue;
            total += Store.num(c, "topUpValue");
            expend += Store.num(c, "topUpValue") - Store.num(c, "topUpBalance");
        }
        JsonObject data = page(req, cards, c -> {
            JsonObject o = copy(c, "orderID", "topUpValue", "topUpBalance", "createTime", "validDate");
            o.addProperty("topUpID", Store.str(c, "id"));
            o.addProperty("orderState", cardState(c));
            return o;
        });
        JsonObject sums = new JsonObject();
        sums.addProperty("total", total);
        sums.addProperty("expend", expend);
        data.addProperty("topUpBalance", balance);
        data.add("topUpTotal", sums);
        data.addProperty("lastMonthToday", lastMonth);
        data.addProperty("today", today);
        return data;
    }

    static Object topUpDetail(Req req) {
        JsonObject data = new JsonObject();
        data.add("expsTopUp", copy(card(req, req.get("topUpID")), "topUpValue", "topUpBalance", "bindPhone1", "bindPhone2", "createTime", "validDate"));
        return data;
    }

    static Object topUpUpdate(Req req) {
        JsonObject card = card(req, req.get("expsTopUp.topUpID"));
        for (String key : new String[]{"bindPhone1", "bindPhone2"}) {
            String phone = req.get("expsTopUp." + key);
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new Req.Fail("请输入有效的手机号码");
            card.addProperty(key, phone);
        }
        return null;
    }

    /** Moves what is left on a paid, unexpired card to the member's balance; the card is spent. */
    static Object topUpToBalance(Req req) {
        JsonObject card = card(req, req.get("topUpID"));
        if (cardState(card) != 2) throw new Req.Fail("充值卡未支付");
        if (Store.str(card, "validDate").compareTo(LocalDate.now().toString()) < 0) throw new Req.Fail("充值卡已过期");
        double left = Store.num(card, "topUpBalance");
        if (left <= 0) throw new Req.Fail("充值卡余额为0");
        JsonObject m = req.member();
        m.addProperty("balance", Store.num(m, "balance") + left);
        card.addProperty("topUpBalance", 0.0);
        return null;
    }

    /** Cancels an order that isn't done: it lists as cancelled (state 4), and so does a card bought by it. */
    static Object cancelOrder(Req req) {
        JsonObject order = Store.find("orders", "orderID", req.get("orderID"));
        if (order == null || !Store.str(order, "memberID").equals(memberID(req))) throw new Req.Fail("订单不存在");
        if (Store.num(order, "orderState") == 2 || Store.num(order, "orderState") == 4) throw new Req.Fail("该订单不能取消");
        order.addProperty("orderState", 4);
        return null;
    }

    /** Regard gifts: the member's gift orders (type 8). */
    static Object giftIndex(Req req) {
        return page(req, Store.where("orders", o -> Store.num(o, "orderType") == 8 && Store.str(o, "memberID").equals(memberID(req))), o -> {
            JsonObject view = copy(o, "orderID", "createTime", "amount", "orderState");
            view.addProperty("giftPicture", Store.str(o, "giftPicture"));
            view.addProperty("giftMessage", Store.str(o, "giftMessage"));
            view.addProperty("toName", Store.str(Store.find("doctors", "id", Store.str(o, "doctorID")), "name"));
            return view;
        });
    }

    /** Deletes a finished gift order from the list. */
    static Object giftDelete(Req req) {
        JsonObject order = Store.find("orders", "orderID", req.get("orderID"));
        if (order == null || Store.num(order, "orderType") != 8 || !Store.str(order, "memberID").equals(memberID(req))) throw new Req.Fail("订单不存在");
        if (Store.num(order, "orderState") != 2 && Store.num(order, "orderState") != 4) throw new Req.Fail("该订单不能删除");
        Store.remove("orders", order);
        return new JsonObject();
    }

    static Object pointIndex(Req req) {
        JsonObject data = page(req, mine(req, "pointRecords"), o -> copy(o, "paymentType", "fromName", "isIncome", "payment", "createTime"));
        data.addProperty("accountCredit", (int) Store.num(req.member(), "points"));
        return data;
    }

    static Object referralIndex(Req req) {
        return page(req, mine(req, "referralRewards"), o -> copy(o, "recommendedName", "payment", "createTime"));
    }

    // thank-you letters

    /** The member's letters after maxID, oldest first, pageSize of them. */
    static Object thanksMy(Req req) {
        JsonObject m = req.member();
        int after = req.getInt("maxID", 0);
        JsonArray data = new JsonArray();
        for (JsonObject t : Store.sorted(mine(req, "thanks"), "id", false)) {
            if (Store.num(t, "id") <= after || data.size() >= req.getInt("pageSize", 20)) continue;
            JsonObject o = copy(t, "msgTitle", "msgContent", "sendTime");
            o.addProperty("messageID", Store.str(t, "id"));
            o.addProperty("msgFromName", Store.str(m, "nickName"));
            o.addProperty("msgToName", Store.str(Store.find("doctors", "id", Store.str(t, "doctorID")), "name"));
            data.add(o);
        }
        return data;
    }

    static Object thanksSend(Req req) {
        if (Store.find("doctors", "id", req.get("msgTo")) == null) throw new Req.Fail("请选择医生");
        if (req.get("msgContent").trim().isEmpty()) throw new Req.Fail("请输入感谢信内容");
        JsonObject t = new JsonObject();
        t.addProperty("memberID", memberID(req));
        t.addProperty("doctorID", req.get("msgTo"));
        t.addProperty("msgTitle", req.get("msgTitle"));
        t.addProperty("msgContent", req.get("msgContent"));
        t.addProperty("sendTime", CoreApi.now());
        Store.add("thanks", t);
        return null;
    }

    /** My doctors: the followed doctors (under the name the member gave them), with an open phone-consultation order (type 3, state 1). */
    static Object getDoctors(Req req) {
        String id = memberID(req);
        JsonArray data = new JsonArray();
        for (JsonObject f : Store.where("follows", f -> Store.str(f, "memberID").equals(id))) {
            JsonObject d = Store.find("doctors", "id", Store.str(f, "doctorID"));
            if (d == null) continue;
            JsonObject call = null;
            for (JsonObject o : Store.where("orders", o -> Store.str(o, "memberID").equals(id) && Store.num(o, "orderType") == 3
                    && Store.num(o, "orderState") == 1 && Store.str(o, "doctorID").equals(Store.str(d, "id")))) call = o;
            JsonObject o = new JsonObject();
            o.addProperty("friendsID", Store.str(d, "id"));
            o.addProperty("friendsName", f.has("nickName") ? Store.str(f, "nickName") : Store.str(d, "name"));
            o.addProperty("title", Store.str(d, "title"));
            o.addProperty("pictureUrl", Store.str(d, "picture"));
            o.addProperty("newMsgCount", 0);
            o.addProperty("callConsultOrderID", Store.str(call, "orderID"));
            data.add(o);
        }
        return data;
    }

    static Object helpCenterContent(Req req) {
        JsonObject article = Store.find("helpArticles", "categoryID", req.get("cateogryID"));
        if (article == null) throw new Req.Fail("暂无内容");
        JsonObject data = new JsonObject();
        data.addProperty("articleInfo", Store.str(article, "html"));
        return data;
    }

    // sub-accounts

    static Object registerCodeMsg(Req req) {
        String phone = req.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Req.Fail("请输入有效的手机号码");
        if (Store.find("members", "phone", phone) != null) throw new Req.Fail("该手机号已注册");
        Store.sendCode(phone);
        return null;
    }

    /**
     * A new account, a sub-account of the member whose invite ID (member ID) is given, or, with no
     * invite, of the member who adds it (friendsID).
     */
    static Object register(Req req) {
        String phone = req.get("phone");
        if (Store.find("members", "phone", phone) != null) throw new Req.Fail("该手机号已注册");
        if (!Store.checkCode(phone, req.get("verifyCode"))) throw new Req.Fail("验证码错误");
        if (req.get("userPassword").length() < 6) throw new Req.Fail("输入密码长度过短");
        JsonObject parent = Store.find("members", "memberID", req.get("inviteID").isEmpty() ? req.get("friendsID") : req.get("inviteID"));
        if (!req.get("inviteID").isEmpty() && parent == null) throw new Req.Fail("邀请码不存在");
        int next = 0;
        for (JsonObject o : Store.all("members")) next = Math.max(next, (int) Store.num(o, "memberID"));
        JsonObject m = new JsonObject();
        m.addProperty("memberID", String.valueOf(next + 1));
        m.addProperty("phone", phone);
        m.addProperty("password", req.get("userPassword"));
        for (String key : new String[]{"nickName", "realName"}) m.addProperty(key, phone);
        for (String key : new String[]{"pictureUrl", "gender", "birthDate", "idCard", "email", "payPassword"}) m.addProperty(key, "");
        m.addProperty("balance", 0.0);
        m.addProperty("points", 0);
        m.addProperty("parentID", Store.str(parent, "memberID"));
        Store.add("members", m);
        m.remove("id");
        JsonObject data = new JsonObject();
        data.addProperty("amount", 0);
        data.addProperty("typeName", "");
        data.addProperty("orderID", "");
        data.addProperty("orderType", "");
        return data;
    }
}
