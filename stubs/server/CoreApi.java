/*
 * Part of the stand-in for the app's backend (see StandInServer): the core and home paths.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class CoreApi {
    private CoreApi() {
    }

    /** The agreement text of a serviceType (AgreementDetailActivity reads data.articleInfo). */
    static Object serviceAgreement(Req req) {
        JsonObject text = Store.find("agreements", "serviceType", req.get("serviceType"));
        if (text == null) throw new Req.Fail("未找到该协议");
        JsonObject data = new JsonObject();
        data.addProperty("articleInfo", Store.str(text, "html"));
        return data;
    }

    /** Hospitals by name (and area) for the choose list: data[].hosID/hosName, at most num. */
    static Object hospitalAll(Req req) {
        String name = req.get("name");
        String area = req.get("areaID");
        JsonArray data = new JsonArray();
        for (JsonObject h : Store.where("hospitals", h -> Store.str(h, "name").contains(name)
                && (area.isEmpty() || area.equals(Store.str(h, "areaID"))))) {
            if (data.size() >= req.getInt("num", 100)) break;
            JsonObject row = new JsonObject();
            row.addProperty("hosID", Store.str(h, "id"));
            row.addProperty("hosName", Store.str(h, "name"));
            data.add(row);
        }
        return data;
    }

    /** A crash report: kept and printed on the stand-in's output. */
    static Object log(Req req) {
        JsonObject log = new JsonObject();
        log.addProperty("logInfo", req.get("logInfo"));
        log.addProperty("time", now());
        Store.add("crashLogs", log);
        System.out.println("stand-in server: crash log:\n" + req.get("logInfo"));
        return null;
    }

    // home

    /** The v2 home: banners and the hot departments with their hospital. */
    static Object homeIndex(Req req) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : Store.all("banners")) banners.add(b.deepCopy());
        JsonArray hot = new JsonArray();
        for (JsonObject d : Store.where("departments", d -> "true".equals(Store.str(d, "hot")))) {
            JsonObject h = Store.find("hospitals", "id", Store.str(d, "hospitalID"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(d, "id"));
            row.addProperty("name", Store.str(d, "name"));
            row.addProperty("picture", Store.str(d, "picture"));
            row.addProperty("summary", Store.str(d, "intro"));
            row.addProperty("hospitalId", Store.str(d, "hospitalID"));
            row.addProperty("hospitalName", Store.str(h, "name"));
            row.addProperty("address", Store.str(h, "address"));
            hot.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("mobile_banner_list", banners);
        data.add("mobile_hot_dept", hot);
        return data;
    }

    /** A new token for the signed-in member (LoginObserver2 reads the top-level token). */
    static Object tokenRefresh(Req req) {
        req.top.put("token", Store.logIn(req.member()));
        return null;
    }

    static Object logout(Req req) {
        req.member();
        Store.logOut(req.token);
        return null;
    }

    /** The v2 profile: user_id, user_name, user_pic, gender (0 female, 1 male), account, id_card, born_date. */
    static Object memberInfo(Req req) {
        JsonObject m = req.member();
        JsonObject data = new JsonObject();
        data.addProperty("user_id", Store.str(m, "memberID"));
        data.addProperty("user_name", Store.str(m, "nickName"));
        data.addProperty("user_pic", Store.str(m, "pictureUrl"));
        data.addProperty("gender", "2".equals(Store.str(m, "gender")) ? 0 : 1);
        data.addProperty("account", Store.str(m, "phone"));
        data.addProperty("id_card", Store.str(m, "idCard"));
        data.addProperty("born_date", Store.str(m, "birthDate"));
        return data;
    }

    /** Saves the UserInfoBean the profile screen sends (the store keeps gender 1 male, 2 female). */
    static Object editInfo(Req req) {
        JsonObject m = req.member();
        m.addProperty("nickName", req.get("user_name"));
        m.addProperty("birthDate", req.get("born_date"));
        m.addProperty("idCard", req.get("id_card"));
        m.addProperty("gender", "0".equals(req.get("gender")) ? 2 : 1);
        if (!req.get("user_pic").isEmpty()) m.addProperty("pictureUrl", req.get("user_pic"));
        return null;
    }

    /** An uploaded picture (part "image"): state "1" and the url it is served under. */
    static Object image(Req req) {
        req.member();
        byte[] file = req.files.get("image");
        if (file == null) throw new Req.Fail("没有上传文件");
        req.top.put("state", "1");
        req.top.put("url", Store.keepFile(file, req.fileNames.get("image")));
        return null;
    }

    /** Makes a code for the phone and prints it (register, forget password, change phone). */
    static Object smsGet(Req req) {
        if (!req.get("phone").matches("1\\d{10}")) throw new Req.Fail("请输入有效手机号");
        Store.sendCode(req.get("phone"));
        return null;
    }

    static Object changePhone(Req req) {
        JsonObject m = req.member();
        String phone = req.get("phone");
        if (!Store.checkCode(phone, req.get("sms_code"))) return refuse(req, "验证码错误");
        JsonObject other = Store.find("members", "phone", phone);
        if (other != null && other != m) return refuse(req, "该手机号已被注册");
        m.addProperty("phone", phone);
        return null;
    }

    /** Adds the scanned doctor (doctorPage) or member (userPage) as a friend of the member. */
    static Object addFriend(Req req) {
        JsonObject m = req.member();
        String id = req.get("memberID");
        boolean doctor = "doctorPage".equals(req.get("cmd"));
        if (Store.find(doctor ? "doctors" : "members", doctor ? "id" : "memberID", id) == null) {
            throw new Req.Fail("未找到该用户");
        }
        String table = doctor ? "follows" : "friends";
        String field = doctor ? "doctorID" : "friendID";
        if (Store.where(table, f -> Store.str(f, "memberID").equals(Store.str(m, "memberID"))
                && Store.str(f, field).equals(id)).isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("memberID", Store.str(m, "memberID"));
            f.addProperty(field, id);
            Store.add(table, f);
        }
        return null;
    }

    /** The online service account to chat with: data.memberID, data.pictureUrl. */
    static Object onlineService(Req req) {
        req.member();
        List<JsonObject> staff = Store.all("onlineService");
        if (staff.isEmpty()) throw new Req.Fail("暂无在线客服");
        return staff.get(0).deepCopy();
    }

    /** Departments with doctors that offer the consult type (face, famdoc, call, online). */
    static Object apmtDept(Req req) {
        String fee = feeOf(req.get("queryType"));
        List<JsonObject> depts = Store.where("departments", d -> !Store.where("doctors",
                doc -> Store.str(doc, "departmentID").equals(Store.str(d, "id")) && Store.num(doc, fee) > 0).isEmpty());
        return Page.of(depts, req.getInt("pageSize", 100), req.getInt("pageNumber", 1), d -> {
            JsonObject h = Store.find("hospitals", "id", Store.str(d, "hospitalID"));
            JsonObject row = new JsonObject();
            row.addProperty("departmentID", Store.str(d, "id"));
            row.addProperty("deptName", Store.str(d, "name"));
            row.addProperty("hosID", Store.str(d, "hospitalID"));
            row.addProperty("hosName", Store.str(h, "name"));
            row.addProperty("deptPicture", Store.str(d, "picture"));
            row.addProperty("deptIntroduction", Store.str(d, "intro"));
            row.addProperty("isOpenBedApply", Store.str(d, "canBedApply"));
            return row;
        });
    }

    /** Doctors offering the consult type, in a department when one is sent, by popularity or lately. */
    static Object deptApmtDoc(Req req) {
        String fee = feeOf(req.get("queryType"));
        String dept = req.get("deptId");
        List<JsonObject> doctors = Store.where("doctors", d -> Store.num(d, fee) > 0
                && (dept.isEmpty() || dept.equals(Store.str(d, "departmentID"))));
        if ("lately".equals(req.get("orderField"))) {
            Store.sorted(doctors, "id", true);
        } else {
            doctors.sort(Comparator.comparingInt((JsonObject d) -> -Store.where("follows",
                    f -> Store.str(f, "doctorID").equals(Store.str(d, "id"))).size()));
        }
        return Page.of(doctors, req.getInt("pageSize", 5), req.getInt("pageNumber", 1), d -> {
            JsonObject h = Store.find("hospitals", "id", Store.str(d, "hospitalID"));
            JsonObject row = new JsonObject();
            row.addProperty("memberID", Store.str(d, "id"));
            row.addProperty("name", Store.str(d, "name"));
            row.addProperty("hosName", Store.str(h, "name"));
            row.addProperty("deptName", Store.str(Store.find("departments", "id", Store.str(d, "departmentID")), "name"));
            row.addProperty("position", Store.str(d, "title"));
            row.addProperty("hosAddr", Store.str(h, "address"));
            row.addProperty("pic", Store.str(d, "picture"));
            return row;
        });
    }

    private static String feeOf(String queryType) {
        switch (queryType) {
            case "face": return "plusFee";
            case "famdoc": return "famFee";
            case "call": return "callFee";
            default: return "picFee";
        }
    }

    // my bookings: the member's bed-application orders (legacy orderType 2) as OrderBean

    /** OrderBean's number fields; every other field answers as text. */
    private static final List<String> INTS = List.of("state", "is_assign", "sms_times", "dept_id", "origin", "user_id", "id", "gender", "bed_type");
    private static final List<String> TEXTS = List.of("hand_checkin_date", "bed_state", "dept_name", "id_number", "ever_bed", "hos_name",
            "assign_checkin_date", "occupy_date", "backup_tel", "tel", "bed_number", "doctor_remark", "bed_id", "break_date", "recommend",
            "late_checkin_date", "expect_checkin_date", "leave_date", "room_number", "cancle_date", "assign_bed", "name", "room_id",
            "apply_date", "check_in_date", "plan_leave_date", "age", "illness", "message");

    static Object orders(Req req) {
        String state = req.get("order_state");
        List<JsonObject> list = Store.where("orders", o -> isBooking(o, req.member())
                && (state.isEmpty() || state.equals(Store.str(o, "bookingState"))));
        JsonArray data = new JsonArray();
        for (JsonObject o : Store.sorted(list, "createTime", true)) data.add(orderBean(o));
        return data;
    }

    static Object orderDetail(Req req) {
        return orderBean(booking(req));
    }

    /** Saves the patient's name and illness (OrderPayload name, condition). */
    static Object orderEdit(Req req) {
        JsonObject o = booking(req);
        o.addProperty("name", req.get("name"));
        o.addProperty("userName", req.get("name"));
        o.addProperty("illness", req.get("condition"));
        o.addProperty("applyReason", req.get("condition"));
        return null;
    }

    /** Cancels a booking that is still queueing (0) or waiting for confirmation (1). */
    static Object orderCancel(Req req) {
        JsonObject o = booking(req);
        if (Store.num(o, "bookingState") > 1) throw new Req.Fail("该订单不能取消");
        o.addProperty("bookingState", 7);
        o.addProperty("cancle_date", now());
        return null;
    }

    /** Confirms a booking waiting for confirmation (1): it then waits for check-in (2). */
    static Object orderConfirm(Req req) {
        JsonObject o = booking(req);
        if (Store.num(o, "bookingState") != 1) throw new Req.Fail("该订单不需要确认");
        o.addProperty("bookingState", 2);
        o.addProperty("hand_checkin_date", now());
        return null;
    }

    /** Puts a queueing (0) or unconfirmed (1) booking back at the end of the queue. */
    static Object orderRequeue(Req req) {
        JsonObject o = booking(req);
        if (Store.num(o, "bookingState") > 1) throw new Req.Fail("该订单不能重新排队");
        o.addProperty("bookingState", 0);
        o.addProperty("apply_date", now());
        return null;
    }

    private static boolean isBooking(JsonObject o, JsonObject member) {
        return "2".equals(Store.str(o, "orderType")) && Store.str(o, "memberID").equals(Store.str(member, "memberID"));
    }

    /** The member's booking named by the path's {id} or {ids}. */
    private static JsonObject booking(Req req) {
        JsonObject member = req.member();
        String id = req.pathVars.containsKey("id") ? req.pathVars.get("id") : req.pathVars.get("ids");
        JsonObject o = Store.find("orders", "orderID", id);
        if (o == null || !isBooking(o, member)) throw new Req.Fail("未找到该订单");
        return o;
    }

    /** An order record as OrderBean: its own OrderBean fields, else derived from the legacy ones. */
    private static JsonObject orderBean(JsonObject o) {
        JsonObject dept = Store.find("departments", "id", Store.str(o, "departmentID"));
        JsonObject hos = Store.find("hospitals", "id", Store.str(dept, "hospitalID"));
        JsonObject derived = new JsonObject();
        derived.addProperty("id", Store.str(o, "orderID"));
        derived.addProperty("state", Store.str(o, "bookingState"));
        derived.addProperty("user_id", Store.str(o, "memberID"));
        derived.addProperty("dept_id", Store.str(o, "departmentID"));
        derived.addProperty("dept_name", Store.str(dept, "name"));
        derived.addProperty("hos_name", Store.str(hos, "name"));
        derived.addProperty("name", Store.str(o, "userName"));
        derived.addProperty("age", Store.str(o, "userAge"));
        derived.addProperty("gender", Store.str(o, "userSEX").matches("女|53|0") ? 0 : 1);
        derived.addProperty("id_number", Store.str(o, "userNumber"));
        derived.addProperty("tel", Store.str(o, "usualContact"));
        derived.addProperty("backup_tel", Store.str(o, "prepareContact"));
        derived.addProperty("illness", Store.str(o, "applyReason"));
        derived.addProperty("expect_checkin_date", Store.str(o, "applyInTime"));
        derived.addProperty("apply_date", Store.str(o, "createTime"));
        JsonObject bean = new JsonObject();
        for (String f : INTS) {
            String v = o.has(f) && !f.equals("id") && !f.equals("state") ? Store.str(o, f) : Store.str(derived, f);
            bean.addProperty(f, v.matches("-?\\d+") ? Integer.parseInt(v) : 0);
        }
        for (String f : TEXTS) bean.addProperty(f, o.has(f) ? Store.str(o, f) : Store.str(derived, f));
        JsonElement priorities = o.get("priorities");
        bean.add("priorities", priorities != null && priorities.isJsonArray() ? priorities.deepCopy() : new JsonArray());
        return bean;
    }

    /** A v2 failure whose caller shows data rather than message: status 400, message and data alike. */
    static Object refuse(Req req, String message) {
        req.top.put("status", 400);
        req.top.put("message", message);
        return message;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
