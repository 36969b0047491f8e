/*
 * Part of the stand-in for the app's backend (see StandInServer): the book-a-bed paths (areas,
 * the hospital and department pickers and lists, the hospital list for booking, and the bed
 * application with its SMS code). The rows shared with find-a-doctor are FindDoctorApi's.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookBedApi {
    /** Room type names by bedApply.applyRoomType (BookBedMainFragment's options). */
    private static final String[] ROOM_TYPES = {"不限", "单人间", "非单人间", "双人双人间"};

    private BookBedApi() {
    }

    // ---- areas

    private static JsonArray areaRows(String parentID) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : Store.where("areas", a -> parentID.isEmpty() ? !Store.str(a, "parentID").equals("0") : Store.str(a, "parentID").equals(parentID))) {
            JsonObject row = new JsonObject();
            row.addProperty("areaID", Store.str(a, "id"));
            row.addProperty("areaName", Store.str(a, "name"));
            rows.add(row);
        }
        return rows;
    }

    static Object province(Req req) {
        return areaRows("0");
    }

    /** The cities of province fatherID (every city when none is named). */
    static Object city(Req req) {
        return areaRows(req.get("fatherID"));
    }

    private static JsonArray locationRows(List<JsonObject> areas) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : areas) {
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            row.addProperty("name", Store.str(a, "name"));
            row.add("parent", a.get("parentID"));
            rows.add(row);
        }
        return rows;
    }

    static Object locations(Req req) {
        return locationRows(Store.where("areas", a -> Store.str(a, "parentID").equals("0")));
    }

    static Object locationsCity(Req req) {
        return locationRows(Store.where("areas", a -> Store.str(a, "parentID").equals(req.pathVars.get("id"))));
    }

    static Object hotCity(Req req) {
        return locationRows(Store.where("areas", a -> !Store.str(a, "parentID").equals("0") && a.get("hot").getAsBoolean()));
    }

    // ---- pickers and lists

    /**
     * Hospitals in the province and city named whose name holds term. The search results also
     * send the hospital picked; the picker (which sends no pageNumber) lists every one in the area,
     * whatever the keyword.
     */
    static Object hospitalSearch(Req req) {
        boolean picker = req.get("pageNumber").isEmpty();
        List<JsonObject> list = Store.where("hospitals", h -> FindDoctorApi.inArea(h, req.get("province"), req.get("city"))
                && (picker || FindDoctorApi.is(Store.str(h, "name"), req.get("hospital")) && Store.str(h, "name").contains(req.get("term"))));
        return Page.of(list, req.getInt("pageSize", list.size()), req.getInt("pageNumber", 1), FindDoctorApi::hospitalRow);
    }

    /**
     * Departments in the area, hospital and department named whose name holds term; the picker
     * (no pageNumber) lists the hospital's departments whatever the keyword.
     */
    static Object departmentSearch(Req req) {
        String term = req.get("pageNumber").isEmpty() ? "" : req.get("term");
        List<JsonObject> list = Store.where("departments", d -> {
            JsonObject h = FindDoctorApi.hospital(Store.str(d, "hospitalID"));
            return FindDoctorApi.inArea(h, req.get("province"), req.get("city")) && FindDoctorApi.is(Store.str(h, "name"), req.get("hospital"))
                    && FindDoctorApi.is(Store.str(d, "name"), req.get("department")) && Store.str(d, "name").contains(term);
        });
        return Page.of(list, req.getInt("pageSize", list.size()), req.getInt("pageNumber", 1), FindDoctorApi::deptRow);
    }

    static Object departmentBrif(Req req) {
        JsonObject d = FindDoctorApi.department(req.get("departmentID"));
        if (d == null) throw new Req.Fail("科室不存在");
        JsonObject data = new JsonObject();
        data.addProperty("hosID", Store.str(d, "hospitalID"));
        data.addProperty("departmentID", Store.str(d, "id"));
        data.addProperty("deptName", Store.str(d, "name"));
        return data;
    }

    /** A hospital's departments under parentsID ([departmentID, deptName]). */
    static Object departmentsAll(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : Store.where("departments", d -> Store.str(d, "hospitalID").equals(req.get("hosID"))
                && FindDoctorApi.is(Store.str(d, "parentID"), req.get("parentsID")) && Store.str(d, "name").contains(req.get("name")))) {
            rows.add(FindDoctorApi.deptRow(d));
        }
        return rows;
    }

    /**
     * The departments of a hospital that take bed applications: the department parentsID and
     * those under it (every one of the hospital when none is named), with the deposit and the
     * questions (params1..5) of the form.
     */
    static Object departmentsAllCanBedApply(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : Store.where("departments", d -> Store.str(d, "hospitalID").equals(req.get("hosID")) && d.get("canBedApply").getAsBoolean()
                && (req.get("parentsID").isEmpty() || FindDoctorApi.within(d, req.get("parentsID"))))) {
            JsonObject row = FindDoctorApi.deptRow(d);
            row.addProperty("allLevelName", levelName(d));
            row.addProperty("deposits", Store.num(d, "deposits"));
            JsonArray questions = d.getAsJsonArray("bedParams");
            for (int i = 0; i < 5; i++) row.addProperty("params" + (i + 1), i < questions.size() ? questions.get(i).getAsString() : "");
            rows.add(row);
        }
        return rows;
    }

    private static String levelName(JsonObject dept) {
        JsonObject parent = FindDoctorApi.department(Store.str(dept, "parentID"));
        return (parent == null ? "" : levelName(parent) + "/") + Store.str(dept, "name");
    }

    /** The department picker: top-level department names, each with the names under them. */
    static Object allDept(Req req) {
        Map<String, JsonObject> levels = new LinkedHashMap<>();
        for (JsonObject d : Store.where("departments", d -> Store.str(d, "parentID").equals("0"))) {
            if (levels.containsKey(Store.str(d, "name"))) continue;
            JsonObject level = new JsonObject();
            level.add("id", d.get("id"));
            level.addProperty("level_one_name", Store.str(d, "name"));
            level.add("dept_cate_list", new JsonArray());
            levels.put(Store.str(d, "name"), level);
        }
        List<String> seen = new ArrayList<>();
        for (JsonObject d : Store.where("departments", d -> !Store.str(d, "parentID").equals("0"))) {
            JsonObject level = levels.get(Store.str(FindDoctorApi.department(Store.str(d, "parentID")), "name"));
            if (level == null || seen.contains(Store.str(d, "name"))) continue;
            seen.add(Store.str(d, "name"));
            JsonObject cate = new JsonObject();
            cate.add("id", d.get("id"));
            cate.add("parentId", d.get("parentID"));
            cate.addProperty("category", Store.str(d, "name"));
            level.getAsJsonArray("dept_cate_list").add(cate);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject level : levels.values()) rows.add(level);
        return rows;
    }

    /**
     * The hospital list for booking: hospitals whose city, province or address holds address and
     * that have a department named dept_name, page_size a page; keys in the v2 (snake case) form.
     */
    static Object searchHosForMobile(Req req) {
        String address = req.get("address"), dept = req.get("dept_name");
        List<JsonObject> list = Store.where("hospitals", h -> (address.isEmpty() || areaText(h).contains(address))
                && (dept.isEmpty() || !Store.where("departments", d -> Store.str(d, "hospitalID").equals(Store.str(h, "id"))
                && Store.str(d, "name").equals(dept)).isEmpty()));
        JsonObject page = Page.of(list, req.getInt("page_size", 5), req.getInt("page_number", 1), BookBedApi::bookingRow);
        JsonObject data = new JsonObject();
        data.add("list", page.get("list"));
        for (String key : new String[]{"pageNumber", "pageSize", "totalPage", "totalRow", "firstPage", "lastPage"}) {
            data.add(key.replaceAll("([A-Z])", "_$1").toLowerCase(), page.get(key));
        }
        return data;
    }

    private static String areaText(JsonObject h) {
        JsonObject city = Store.find("areas", "id", Store.str(h, "areaID"));
        JsonObject province = city == null ? null : Store.find("areas", "id", Store.str(city, "parentID"));
        return Store.str(province, "name") + Store.str(city, "name") + Store.str(h, "address");
    }

    private static JsonObject bookingRow(JsonObject h) {
        List<String> names = new ArrayList<>();
        for (JsonObject d : Store.where("departments", d -> Store.str(d, "hospitalID").equals(Store.str(h, "id")))) names.add(Store.str(d, "name"));
        JsonObject city = Store.find("areas", "id", Store.str(h, "areaID"));
        JsonObject row = new JsonObject();
        row.add("hos_id", h.get("id"));
        row.addProperty("hos_name", Store.str(h, "name"));
        row.addProperty("hos_level_name", Store.str(h, "level"));
        row.addProperty("hos_depts", String.join(" ", names));
        row.addProperty("address", Store.str(h, "address"));
        row.addProperty("hos_picture", Store.str(h, "picture"));
        row.addProperty("hos_telphone", Store.str(h, "phone"));
        row.add("area_id", h.get("areaID"));
        row.addProperty("area_name", Store.str(city, "name"));
        return row;
    }

    // ---- the bed application

    static Object sendSmsVerifyCode(Req req) {
        req.member();
        if (!req.get("phone").matches("1\\d{10}")) throw new Req.Fail("请输入有效的手机号码");
        Store.sendCode(req.get("phone"));
        return null;
    }

    /**
     * Saves a bed application: the code must be the last one sent to its phone. It makes a
     * bed-booking order (orderType 2) with the department's deposit: unpaid (3) when there is
     * one, else to be confirmed (0); with the OrderBean fields of "my bookings" and bookingState 0.
     */
    static Object save(Req req) {
        JsonObject me = req.member();
        JsonObject d = FindDoctorApi.department(req.get("bedApply.departmentID"));
        if (d == null || !d.get("canBedApply").getAsBoolean()) throw new Req.Fail("该科室未开通约床功能");
        String phone = req.get("bedApply.usualContact");
        if (!Store.checkCode(phone, req.get("verifyCode"))) throw new Req.Fail("验证码错误");
        JsonObject h = FindDoctorApi.hospital(Store.str(d, "hospitalID"));
        double deposit = Store.num(d, "deposits");
        JsonObject order = FindDoctorApi.newOrder(me, 2, deposit > 0 ? FindDoctorApi.UNPAID : 0, deposit);
        order.addProperty("pictureUrl", Store.str(h, "picture"));
        order.addProperty("docInfo", Store.str(h, "name"));
        order.addProperty("depInfo", Store.str(d, "name"));
        order.add("departmentID", d.get("id"));
        FindDoctorApi.copy(req, order, "bedApply.", "userName", "userAge", "userNumber", "usualContact", "prepareContact", "applyInTime", "applyOutTime", "applyReason", "notes");
        int sex = req.getInt("bedApply.userSEX", 0), room = req.getInt("bedApply.applyRoomType", 0);
        order.addProperty("userSEX", sex == 1 || sex == 53 ? "女" : "男");
        order.addProperty("applyRoomTypeName", ROOM_TYPES[Math.max(0, Math.min(room, 3))]);
        // The OrderBean fields ("my bookings" and its detail).
        order.addProperty("name", req.get("bedApply.userName"));
        order.addProperty("gender", sex == 1 || sex == 53 ? 0 : 1);
        order.addProperty("age", req.get("bedApply.userAge"));
        order.addProperty("id_number", req.get("bedApply.userNumber"));
        order.addProperty("tel", phone);
        order.addProperty("backup_tel", req.get("bedApply.prepareContact"));
        order.addProperty("illness", req.get("bedApply.applyReason"));
        order.addProperty("message", req.get("bedApply.notes"));
        order.add("dept_id", d.get("id"));
        order.addProperty("dept_name", Store.str(d, "name"));
        order.addProperty("hos_name", Store.str(h, "name"));
        order.addProperty("apply_date", Store.str(order, "createTime").substring(0, 10));
        order.addProperty("expect_checkin_date", req.get("bedApply.applyInTime"));
        order.addProperty("bed_type", room);
        order.addProperty("origin", 0);
        order.addProperty("user_id", (int) Store.num(me, "memberID"));
        JsonArray priorities = new JsonArray();
        JsonArray questions = d.getAsJsonArray("bedParams");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("param_id", String.valueOf(i + 1));
            p.addProperty("param_name", questions.get(i).getAsString());
            p.addProperty("param_val", req.get("params" + (i + 1)));
            priorities.add(p);
        }
        order.add("priorities", priorities);
        order.addProperty("bookingState", 0);
        return FindDoctorApi.saved(order);
    }
}
