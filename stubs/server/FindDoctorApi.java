/*
 * Part of the stand-in for the app's backend (see StandInServer): the find-a-doctor paths (the
 * area, hospital, department and doctor pages, search, follow, e-cards, the doctor's lists and
 * the four order forms). Doctors are answered under the key memberID, as the app names them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class FindDoctorApi {
    /** Order type names by orderType 1..5, and state names by orderState 0..3 (MyOrdersMainActivity). */
    private static final String[] TYPE_NAMES = {"面询服务", "约床服务", "电话咨询", "图文咨询", "家庭医生"};
    private static final String[] STATE_NAMES = {"待确认", "待执行", "已完成", "待支付"};
    static final int UNPAID = 3;

    private FindDoctorApi() {
    }

    // ---- lookups and the rows several paths share

    static JsonObject hospital(String id) {
        return Store.find("hospitals", "id", id);
    }

    static JsonObject department(String id) {
        return Store.find("departments", "id", id);
    }

    static JsonObject doctor(Req req, String param) {
        JsonObject doctor = Store.find("doctors", "id", req.get(param));
        if (doctor == null) throw new Req.Fail("医生不存在");
        return doctor;
    }

    /** The signed-in member, or null when no token came (an unknown token is refused before). */
    static JsonObject me(Req req) {
        return req.token == null || req.token.isEmpty() ? null : req.member();
    }

    static JsonObject follow(JsonObject member, String doctorID) {
        for (JsonObject f : Store.all("follows")) {
            if (Store.str(f, "memberID").equals(Store.str(member, "memberID")) && Store.str(f, "doctorID").equals(doctorID)) return f;
        }
        return null;
    }

    /** Whether the hospital lies in the province and city named (an empty name takes any). */
    static boolean inArea(JsonObject hospital, String province, String city) {
        JsonObject c = Store.find("areas", "id", Store.str(hospital, "areaID"));
        JsonObject p = c == null ? null : Store.find("areas", "id", Store.str(c, "parentID"));
        return is(Store.str(p, "name"), province) && is(Store.str(c, "name"), city);
    }

    static boolean is(String value, String wanted) {
        return wanted.isEmpty() || value.equals(wanted);
    }

    /** The department and those under it. */
    static boolean within(JsonObject dept, String ancestorID) {
        for (JsonObject d = dept; d != null; d = department(Store.str(d, "parentID"))) {
            if (Store.str(d, "id").equals(ancestorID)) return true;
        }
        return false;
    }

    static List<JsonObject> doctorsOf(String departmentID) {
        return Store.where("doctors", d -> within(department(Store.str(d, "departmentID")), departmentID));
    }

    static JsonObject doctorRow(JsonObject d, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("memberID", Store.str(d, "id"));
        row.addProperty("name", Store.str(d, "name"));
        row.addProperty("title", Store.str(d, "title"));
        row.addProperty("userTitle", Store.str(d, "title"));
        row.addProperty("hosName", Store.str(hospital(Store.str(d, "hospitalID")), "name"));
        row.addProperty("deptName", Store.str(department(Store.str(d, "departmentID")), "name"));
        row.addProperty("pictureUrl", Store.str(d, "picture"));
        row.addProperty("speciality", Store.str(d, "speciality"));
        row.addProperty("allifiatedHoppital", Store.str(d, "hospitalID"));
        row.addProperty("allifiatedDepartment", Store.str(d, "departmentID"));
        row.addProperty("isFriend", member != null && follow(member, Store.str(d, "id")) != null);
        return row;
    }

    static JsonObject hospitalRow(JsonObject h) {
        JsonObject row = new JsonObject();
        row.addProperty("hosID", Store.str(h, "id"));
        row.addProperty("hosName", Store.str(h, "name"));
        row.addProperty("hosPicture", Store.str(h, "picture"));
        row.addProperty("hosLevel", Store.str(h, "level"));
        return row;
    }

    static JsonObject deptRow(JsonObject d) {
        JsonObject row = new JsonObject();
        row.addProperty("departmentID", Store.str(d, "id"));
        row.addProperty("deptName", Store.str(d, "name"));
        row.addProperty("deptPicture", Store.str(d, "picture"));
        row.addProperty("deptIntroduction", Store.str(d, "intro"));
        row.addProperty("isOpenBedApply", d.get("canBedApply").getAsBoolean());
        row.addProperty("hosID", Store.str(d, "hospitalID"));
        row.addProperty("hosName", Store.str(hospital(Store.str(d, "hospitalID")), "name"));
        return row;
    }

    static JsonObject ecard(String field, String id) {
        JsonObject card = Store.find("ecards", field, id);
        return card == null ? new JsonObject() : card;
    }

    static JsonObject noteRow(JsonObject n) {
        JsonObject row = new JsonObject();
        row.addProperty("notesID", Store.str(n, "id"));
        row.addProperty("notesContent", Store.str(n, "content"));
        row.addProperty("createTime", Store.str(n, "createTime"));
        return row;
    }

    static JsonObject articleRow(JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("articleID", Store.str(a, "id"));
        row.addProperty("articleName", Store.str(a, "name"));
        row.addProperty("articleSummary", Store.str(a, "summary"));
        row.addProperty("articleInfo", Store.str(a, "html"));
        row.addProperty("preView", Store.str(a, "preView"));
        row.addProperty("publisherName", Store.str(Store.find("doctors", "id", Store.str(a, "publisherID")), "name"));
        row.addProperty("createTime", Store.str(a, "createTime"));
        return row;
    }

    static JsonObject msgRow(JsonObject m) {
        JsonObject row = new JsonObject();
        row.addProperty("msgFrom", Store.str(m, "id"));
        row.addProperty("msgFromName", Store.str(m, "fromName"));
        row.addProperty("msgToName", Store.str(Store.find("doctors", "id", Store.str(m, "doctorID")), "name"));
        row.addProperty("msgTitle", Store.str(m, "title"));
        row.addProperty("msgContent", Store.str(m, "content"));
        row.addProperty("sendTime", Store.str(m, "sendTime"));
        return row;
    }

    static JsonObject giftRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("giftID", Store.str(g, "id"));
        row.addProperty("giftTime", Store.str(g, "giftTime"));
        row.addProperty("giftPrice", Store.num(g, "price"));
        row.addProperty("giftMessage", Store.str(g, "message"));
        row.addProperty("giftPicture", Store.str(g, "picture"));
        row.addProperty("nickName", Store.str(g, "nickName"));
        row.addProperty("toName", Store.str(Store.find("doctors", "id", Store.str(g, "doctorID")), "name"));
        return row;
    }

    /** Records of a table that belong to these doctors, newest first. */
    static List<JsonObject> ofDoctors(String table, List<JsonObject> doctors) {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : doctors) ids.add(Store.str(d, "id"));
        return Store.sorted(Store.where(table, o -> ids.contains(Store.str(o, "doctorID"))), "id", true);
    }

    static List<JsonObject> ofDoctor(String table, String doctorID) {
        return Store.sorted(Store.where(table, o -> Store.str(o, "doctorID").equals(doctorID)), "id", true);
    }

    /** The rows after maxID (the lists page by the last id they hold), pageSize of them. */
    static JsonArray afterMaxID(Req req, List<JsonObject> newestFirst, Function<JsonObject, JsonObject> view) {
        int max = req.getInt("maxID", Integer.MAX_VALUE);
        int size = req.getInt("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : newestFirst) {
            if (list.size() < size && Store.num(o, "id") < max) list.add(view.apply(o));
        }
        return list;
    }

    static JsonArray first(List<JsonObject> list, int n, Function<JsonObject, JsonObject> view) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(n, list.size()); i++) rows.add(view.apply(list.get(i)));
        return rows;
    }

    /** Adds an order to the shared orders table with the legacy order-list fields; answers it. */
    static JsonObject newOrder(JsonObject member, int type, int state, double amount) {
        JsonObject order = new JsonObject();
        order.addProperty("orderType", type);
        order.addProperty("typeName", TYPE_NAMES[type - 1]);
        order.addProperty("orderTypeName", TYPE_NAMES[type - 1]);
        order.addProperty("orderState", state);
        order.addProperty("stateName", STATE_NAMES[state]);
        order.addProperty("orderStateName", STATE_NAMES[state]);
        order.addProperty("amount", amount);
        order.addProperty("memberID", Store.str(member, "memberID"));
        order.addProperty("userName", Store.str(member, "realName"));
        order.addProperty("createTime", CoreApi.now());
        order.addProperty("orderQR", "");
        return OthersApi.addOrder(order);
    }

    /** An unpaid order of a doctor's service, with the doctor's fields the order list shows. */
    static JsonObject doctorOrder(JsonObject member, JsonObject doctor, int type, String feeField) {
        JsonObject order = newOrder(member, type, UNPAID, Store.num(doctor, feeField));
        order.addProperty("doctorID", Store.str(doctor, "id"));
        order.addProperty("pictureUrl", Store.str(doctor, "picture"));
        order.addProperty("docInfo", Store.str(doctor, "name") + " " + Store.str(doctor, "title"));
        order.addProperty("depInfo", Store.str(hospital(Store.str(doctor, "hospitalID")), "name") + " "
                + Store.str(department(Store.str(doctor, "departmentID")), "name"));
        return order;
    }

    /** What the order forms answer: the order to pay. */
    static JsonObject saved(JsonObject order) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"orderID", "amount", "orderQR", "orderType", "typeName"}) data.add(key, order.get(key));
        return data;
    }

    static void copy(Req req, JsonObject order, String prefix, String... fields) {
        for (String field : fields) order.addProperty(field, req.get(prefix + field));
    }

    // ---- search

    /** The doctors in the province, city, hospital and department named, whose name holds term. */
    static Object doctorSearch(Req req) {
        JsonObject me = me(req);
        List<JsonObject> list = Store.where("doctors", d -> {
            JsonObject hos = hospital(Store.str(d, "hospitalID"));
            return inArea(hos, req.get("province"), req.get("city")) && is(Store.str(hos, "name"), req.get("hospital"))
                    && is(Store.str(department(Store.str(d, "departmentID")), "name"), req.get("department"))
                    && Store.str(d, "name").contains(req.get("term"));
        });
        return Page.of(list, req.getInt("pageSize", 20), req.getInt("pageNumber", 1), d -> doctorRow(d, me));
    }

    /** The doctors of a hospital and department (with those under it), by id; data.lastPage. */
    static Object doctorList(Req req) {
        JsonObject me = me(req);
        String hos = req.get("allifiatedHoppital"), dept = req.get("allifiatedDepartment"), area = req.get("areaID");
        List<JsonObject> list = Store.where("doctors", d -> is(Store.str(d, "hospitalID"), hos)
                && (dept.isEmpty() || within(department(Store.str(d, "departmentID")), dept))
                && is(Store.str(hospital(Store.str(d, "hospitalID")), "areaID"), area)
                && Store.str(d, "name").contains(req.get("name")));
        return Page.of(list, req.getInt("pageSize", 20), req.getInt("pageNumber", 1), d -> doctorRow(d, me));
    }

    static Object searchArticle(Req req) {
        String str = req.get("str");
        List<JsonObject> list = Store.where("articles", a -> Store.str(a, "name").contains(str) || Store.str(a, "html").contains(str));
        return Page.of(Store.sorted(list, "id", true), req.getInt("pageSize", 20), req.getInt("pageNumber", 1), FindDoctorApi::articleRow);
    }

    // ---- follow

    static Object addDoctor(Req req) {
        JsonObject me = req.member();
        addFollow(Store.str(me, "memberID"), Store.str(doctor(req, "memberID"), "id"));
        return null;
    }

    /** The member (by member ID) follows the doctor, unless it does already. */
    static void addFollow(String memberID, String doctorID) {
        if (follow(Store.find("members", "memberID", memberID), doctorID) != null) return;
        JsonObject f = new JsonObject();
        f.addProperty("memberID", memberID);
        f.addProperty("doctorID", doctorID);
        Store.add("follows", f);
    }

    static Object removeDoctor(Req req) {
        JsonObject f = follow(req.member(), req.get("memberID"));
        if (f != null) Store.remove("follows", f);
        return null;
    }

    // ---- the doctor page and its lists

    static Object doctorGet(Req req) {
        JsonObject d = doctor(req, "memberID");
        String id = Store.str(d, "id");
        JsonObject row = doctorRow(d, me(req));
        JsonObject baseInfo = new JsonObject();
        for (String key : new String[]{"name", "title", "hosName", "deptName", "pictureUrl", "speciality"}) baseInfo.add(key, row.get(key));
        baseInfo.addProperty("profile", Store.str(d, "intro"));
        JsonObject service = new JsonObject();
        service.addProperty("plusOrder", Store.num(d, "plusFee") > 0);
        service.addProperty("txtImageConsultant", Store.num(d, "picFee") > 0);
        service.addProperty("phoneConsultant", Store.num(d, "callFee") > 0);
        service.addProperty("homeDoctor", Store.num(d, "famFee") > 0);
        JsonObject data = new JsonObject();
        data.add("isFriend", row.get("isFriend"));
        data.add("baseInfo", baseInfo);
        data.add("service", service);
        data.add("docNotes", first(ofDoctor("doctorNotes", id), 1, FindDoctorApi::noteRow));
        data.add("geArticles", first(Store.sorted(Store.where("articles", a -> Store.str(a, "publisherID").equals(id)), "id", true), 1, FindDoctorApi::articleRow));
        data.add("comMessages", first(ofDoctor("thankMsgs", id), 1, FindDoctorApi::msgRow));
        data.add("docHonors", honorRows(id));
        data.add("expsGifts", first(ofDoctor("doctorGifts", id), 2, FindDoctorApi::giftRow));
        return data;
    }

    private static JsonArray honorRows(String doctorID) {
        JsonArray rows = new JsonArray();
        for (JsonObject h : Store.where("honors", o -> Store.str(o, "doctorID").equals(doctorID))) {
            JsonObject row = new JsonObject();
            row.addProperty("honor", Store.str(h, "picture"));
            rows.add(row);
        }
        return rows;
    }

    static Object honors(Req req) {
        return honorRows(req.get("memberID"));
    }

    static Object docNotes(Req req) {
        return afterMaxID(req, ofDoctor("doctorNotes", req.get("memberID")), FindDoctorApi::noteRow);
    }

    static Object thankMsgs(Req req) {
        return afterMaxID(req, ofDoctor("thankMsgs", req.get("memberID")), FindDoctorApi::msgRow);
    }

    static Object gifts(Req req) {
        return afterMaxID(req, ofDoctor("doctorGifts", req.get("memberID")), FindDoctorApi::giftRow);
    }

    static Object articlePagination(Req req) {
        List<JsonObject> list = Store.where("articles", a -> Store.str(a, "publisherID").equals(req.get("publisherID")));
        return Page.of(Store.sorted(list, "id", true), req.getInt("pageSize", 20), req.getInt("pageNumber", 1), FindDoctorApi::articleRow);
    }

    static Object articleGet(Req req) {
        JsonObject a = Store.find("articles", "id", req.get("articleID"));
        if (a == null) throw new Req.Fail("文章不存在");
        return articleRow(a);
    }

    static Object doctorECard(Req req) {
        JsonObject d = doctor(req, "memberID");
        JsonObject row = doctorRow(d, null), card = ecard("doctorID", Store.str(d, "id"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "hosName", "deptName", "pictureUrl"}) data.add(key, row.get(key));
        data.addProperty("titleName", Store.str(d, "title"));
        for (String key : new String[]{"inviteID", "platformPhone", "qrCode"}) data.addProperty(key, Store.str(card, key));
        return data;
    }

    // ---- hospital and department pages

    /** The hospital page: baseInfo and its departments (orgDepartments). */
    static Object hospitalGet(Req req) {
        JsonObject h = hospital(req.get("hosID"));
        if (h == null) throw new Req.Fail("医院不存在");
        JsonArray depts = new JsonArray();
        for (JsonObject d : Store.where("departments", o -> Store.str(o, "hospitalID").equals(Store.str(h, "id")))) {
            JsonObject row = deptRow(d);
            row.addProperty("encryptionId", Store.str(ecard("departmentID", Store.str(d, "id")), "encryptionId"));
            depts.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("baseInfo", hospitalInfo(h));
        data.add("orgDepartments", depts);
        return data;
    }

    static JsonObject hospitalInfo(JsonObject h) {
        JsonObject city = Store.find("areas", "id", Store.str(h, "areaID"));
        JsonObject base = new JsonObject();
        base.add("hosID", h.get("id"));
        base.add("areaID", h.get("areaID"));
        base.addProperty("areaName", Store.str(city, "name"));
        base.addProperty("cityName", Store.str(city, "name"));
        base.addProperty("hosName", Store.str(h, "name"));
        base.addProperty("hosLevel", Store.str(h, "level"));
        base.addProperty("hosAddress", Store.str(h, "address"));
        base.addProperty("hosIntroduction", Store.str(h, "intro"));
        base.addProperty("hosPicture", Store.str(h, "picture"));
        base.addProperty("hosTelphone", Store.str(h, "phone"));
        base.addProperty("hosUrl", "");
        return base;
    }

    /** The department page (and its e-card, which the app reads the same way). */
    static Object departmentGet(Req req) {
        JsonObject d = department(req.get("departmentID"));
        if (d == null) throw new Req.Fail("科室不存在");
        String id = Store.str(d, "id");
        JsonObject card = ecard("departmentID", id);
        JsonObject base = deptRow(d);
        base.addProperty("hospitalID", Store.str(d, "hospitalID"));
        base.addProperty("parentsID", Store.str(d, "parentID"));
        base.addProperty("deptCode", Store.str(d, "deptCode"));
        base.addProperty("deptQrCode", Store.str(card, "qrCode"));
        // Applications that got a bed: booking states 2..5 (to check in, in, to leave, left).
        base.addProperty("bedApplySuccessCount", Store.where("orders", o -> Store.str(o, "orderType").equals("2")
                && Store.str(o, "dept_id").equals(id) && Store.num(o, "bookingState") >= 2 && Store.num(o, "bookingState") <= 5).size());
        JsonObject data = new JsonObject();
        data.add("baseInfo", base);
        data.add("hospitalInfo", hospitalInfo(hospital(Store.str(d, "hospitalID"))));
        data.add("docNotes", first(ofDoctors("doctorNotes", doctorsOf(id)), 6, FindDoctorApi::noteRow));
        data.addProperty("encryptionId", Store.str(card, "encryptionId"));
        return data;
    }

    static Object departmentDynamic(Req req) {
        List<JsonObject> doctors = doctorsOf(req.get("departmentID"));
        List<String> ids = new ArrayList<>();
        for (JsonObject d : doctors) ids.add(Store.str(d, "id"));
        JsonObject data = new JsonObject();
        data.add("geArticles", first(Store.sorted(Store.where("articles", a -> ids.contains(Store.str(a, "publisherID"))), "id", true), 3, FindDoctorApi::articleRow));
        data.add("comMessages", first(ofDoctors("thankMsgs", doctors), 1, FindDoctorApi::msgRow));
        data.add("expsGifts", first(ofDoctors("doctorGifts", doctors), 2, FindDoctorApi::giftRow));
        return data;
    }

    static Object departmentDynamicArticles(Req req) {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : doctorsOf(req.get("departmentID"))) ids.add(Store.str(d, "id"));
        List<JsonObject> list = Store.sorted(Store.where("articles", a -> ids.contains(Store.str(a, "publisherID"))), "id", true);
        return Page.of(list, req.getInt("pageSize", 20), req.getInt("pageNumber", 1), FindDoctorApi::articleRow);
    }

    static Object departmentDocNotes(Req req) {
        return afterMaxID(req, ofDoctors("doctorNotes", doctorsOf(req.get("departmentID"))), FindDoctorApi::noteRow);
    }

    static Object departmentThankMsgs(Req req) {
        return afterMaxID(req, ofDoctors("thankMsgs", doctorsOf(req.get("departmentID"))), FindDoctorApi::msgRow);
    }

    static Object departmentGifts(Req req) {
        return afterMaxID(req, ofDoctors("doctorGifts", doctorsOf(req.get("departmentID"))), FindDoctorApi::giftRow);
    }

    /** A hospital's departments under parentsID (all of them when none is named), paged. */
    static Object departments(Req req) {
        List<JsonObject> list = Store.where("departments", d -> Store.str(d, "hospitalID").equals(req.get("hosID"))
                && is(Store.str(d, "parentID"), req.get("parentsID")) && Store.str(d, "name").contains(req.get("deptName")));
        return Page.of(list, req.getInt("pageSize", 20), req.getInt("pageNumber", 1), FindDoctorApi::deptRow);
    }

    // ---- the four order forms

    /** Phone consultation: the doctor's days with their times, and the fee/duration options. */
    static Object callApply(Req req) {
        req.member();
        JsonObject d = doctor(req, "id");
        JsonArray days = new JsonArray();
        for (JsonObject s : schedules(d, "call")) {
            JsonObject day = new JsonObject();
            day.add(Store.str(s, "day"), s.get("times"));
            days.add(day);
        }
        JsonObject pref = new JsonObject();
        pref.addProperty("fee", Store.num(d, "callFee"));
        pref.add("duration", d.get("callMinutes"));
        pref.addProperty("telSEQ", Store.str(d, "id"));
        pref.addProperty("consultDes", Store.str(d, "speciality"));
        JsonArray prefs = new JsonArray();
        prefs.add(pref);
        JsonObject data = new JsonObject();
        data.add("days", days);
        data.add("cltTelPreferences", prefs);
        return data;
    }

    static List<JsonObject> schedules(JsonObject doctor, String kind) {
        return Store.where("schedules", s -> Store.str(s, "doctorID").equals(Store.str(doctor, "id")) && Store.str(s, "kind").equals(kind));
    }

    /** An option is the doctor's own (its SEQ is the doctor's id). */
    private static void checkOption(Req req, JsonObject doctor) {
        if (!req.get("consultID").equals(Store.str(doctor, "id"))) throw new Req.Fail("请选择服务项目");
    }

    static Object callSave(Req req) {
        JsonObject me = req.member();
        JsonObject d = doctor(req, "docID");
        checkOption(req, d);
        if (req.get("days").isEmpty() || req.get("times").isEmpty()) throw new Req.Fail("请选择通话时间");
        JsonObject order = doctorOrder(me, d, 3, "callFee");
        order.add("times", d.get("callMinutes"));
        order.addProperty("callTime", req.get("days") + " " + req.get("times"));
        order.addProperty("permitOrNot", req.get("permitOrNot"));
        copy(req, order, "orderCall.", "question", "callPhone", "conditionDes", "cureMethodDes", "notes");
        return saved(order);
    }

    static Object picApply(Req req) {
        req.member();
        JsonObject d = doctor(req, "id");
        JsonObject option = new JsonObject();
        option.addProperty("fee", Store.num(d, "picFee"));
        option.add("times", d.get("picTimes"));
        option.addProperty("picSEQ", Store.str(d, "id"));
        option.addProperty("consultDes", Store.str(d, "speciality"));
        JsonArray data = new JsonArray();
        data.add(option);
        return data;
    }

    static Object picSave(Req req) {
        JsonObject me = req.member();
        JsonObject d = doctor(req, "docID");
        checkOption(req, d);
        JsonObject order = doctorOrder(me, d, 4, "picFee");
        order.add("times", d.get("picTimes"));
        order.addProperty("permitOrNot", req.get("permitOrNot"));
        copy(req, order, "orderOnline.", "question", "conditionDes", "cureMethodDes", "notes");
        return saved(order);
    }

    /** Family doctor: the member, the doctor's plan and the member's family (capFriends). */
    static Object famApply(Req req) {
        JsonObject me = req.member();
        JsonObject d = doctor(req, "id");
        JsonObject card = new JsonObject();
        card.addProperty("memberID", Store.str(me, "memberID"));
        card.addProperty("nickName", Store.str(me, "nickName"));
        JsonObject plan = new JsonObject();
        plan.addProperty("serviceFee", Store.num(d, "famFee"));
        plan.add("serviceNum", d.get("famPeople"));
        plan.add("serviceDuration", d.get("famMonths"));
        plan.addProperty("cltFamID", Store.str(d, "id"));
        plan.addProperty("serviceDes", Store.str(d, "speciality"));
        JsonArray plans = new JsonArray();
        plans.add(plan);
        JsonArray friends = new JsonArray();
        for (JsonObject m : Store.where("members", m -> Store.str(m, "parentID").equals(Store.str(me, "memberID")))) {
            JsonObject f = new JsonObject();
            f.addProperty("friendsID", Store.str(m, "memberID"));
            f.addProperty("friendsName", Store.str(m, "nickName"));
            friends.add(f);
        }
        JsonObject data = new JsonObject();
        data.add("capClubcard", card);
        data.add("cltFamdoc", plans);
        data.add("capFriends", friends);
        return data;
    }

    static Object famSave(Req req) {
        JsonObject me = req.member();
        JsonObject d = doctor(req, "docID");
        checkOption(req, d);
        if (req.get("membersID").isEmpty()) throw new Req.Fail("请选择被服务用户");
        JsonObject order = doctorOrder(me, d, 5, "famFee");
        order.add("times", d.get("famMonths"));
        order.addProperty("membersID", req.get("membersID"));
        order.addProperty("names", names(req.get("membersID")));
        order.addProperty("permitOrNot", req.get("permitOrNot"));
        order.addProperty("username", names(req.get("permitOrNot")));
        order.addProperty("notes", req.get("notes"));
        return saved(order);
    }

    private static String names(String memberIDs) {
        List<String> names = new ArrayList<>();
        for (String id : memberIDs.split(",")) {
            JsonObject m = Store.find("members", "memberID", id.trim());
            if (m != null) names.add(Store.str(m, "nickName"));
        }
        return String.join(",", names);
    }

    /** Face-to-face appointment: the place, the doctor's slots ("day period fee元") and the fee (notes). */
    static Object plusDay(Req req) {
        req.member();
        JsonObject d = doctor(req, "memberID");
        JsonArray slots = new JsonArray();
        for (JsonObject s : schedules(d, "plus")) {
            JsonObject slot = new JsonObject();
            slot.addProperty("text", plusText(s, d));
            slot.addProperty("value", Store.str(s, "id"));
            slots.add(slot);
        }
        JsonObject data = new JsonObject();
        data.addProperty("place", plusPlace(d));
        data.add("plusDayList", slots);
        data.addProperty("notes", "挂号费" + Store.num(d, "plusFee") + "元");
        return data;
    }

    private static String plusText(JsonObject slot, JsonObject doctor) {
        return Store.str(slot, "day") + " " + Store.str(slot, "period") + " " + Store.num(doctor, "plusFee") + "元";
    }

    private static String plusPlace(JsonObject doctor) {
        JsonObject h = hospital(Store.str(doctor, "hospitalID"));
        return Store.str(h, "name") + " " + Store.str(department(Store.str(doctor, "departmentID")), "name") + " " + Store.str(h, "address");
    }

    /** Saves the appointment for the slot picked (timeAndAmount is its text); answers [{value, text}]. */
    static Object plusSave(Req req) {
        JsonObject me = req.member();
        JsonObject d = doctor(req, "orders.toID");
        JsonObject slot = null;
        for (JsonObject s : schedules(d, "plus")) {
            if (plusText(s, d).equals(req.get("timeAndAmount"))) slot = s;
        }
        if (slot == null) throw new Req.Fail("请选择就诊时间");
        JsonObject order = doctorOrder(me, d, 1, "plusFee");
        order.addProperty("visitTime", Store.str(slot, "day") + " " + Store.str(slot, "period"));
        order.addProperty("visitPlace", plusPlace(d));
        copy(req, order, "orderPlus.", "caseViewed", "phone1", "phone2", "nameDes", "conditiondes");
        JsonArray data = new JsonArray();
        for (String key : new String[]{"orderID", "amount", "orderType"}) {
            JsonObject pair = new JsonObject();
            pair.addProperty("value", key);
            pair.addProperty("text", Store.str(order, key));
            data.add(pair);
        }
        return data;
    }
}
