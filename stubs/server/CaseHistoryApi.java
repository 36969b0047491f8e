/*
 * Part of the stand-in for the app's backend (see StandInServer): the case-history paths (basic
 * info, diagnosis records with their ICD-10 diseases, photo cases and their pictures, the share
 * text) and the hospital/department pickers and uploads they use.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

final class CaseHistoryApi {
    private static final String[] BASIC_TEXTS = {"job", "infectionHis", "operationHis", "allergicHis", "bloodHis",
            "smokingHis", "drinkingHis", "marriageHis", "menstrualHis", "familyHis", "remarks"};
    private static final int PAGE_SIZE = 20;

    private CaseHistoryApi() {
    }

    /** The member's record of the table with that id, else a failure. */
    static JsonObject own(Req req, String table, String id) {
        String memberID = Store.str(req.member(), "memberID");
        JsonObject o = Store.find(table, "id", id);
        if (o == null || !Store.str(o, "memberID").equals(memberID)) throw new Req.Fail("记录不存在");
        return o;
    }

    /** The member's records of the table, newest first. */
    private static List<JsonObject> mine(Req req, String table) {
        String memberID = Store.str(req.member(), "memberID");
        return Store.sorted(Store.where(table, o -> Store.str(o, "memberID").equals(memberID)), "id", true);
    }

    /** One page (pageNumber) with its rows under {@code key}. */
    private static JsonObject page(Req req, List<JsonObject> all, String key, Function<JsonObject, JsonObject> view) {
        JsonObject page = Page.of(all, PAGE_SIZE, req.getInt("pageNumber", 1), view);
        page.add(key, page.remove("list"));
        return page;
    }

    // basic info

    static Object findBasic(Req req) {
        JsonObject basic = Store.find("caseBasics", "memberID", Store.str(req.member(), "memberID"));
        if (basic == null) throw new Req.Fail("暂无基础信息");
        JsonObject info = new JsonObject();
        info.addProperty("basicID", Store.str(basic, "id"));
        info.addProperty("birthdate", Store.str(basic, "birthdate"));
        for (String key : BASIC_TEXTS) info.addProperty(key, Store.str(basic, key));
        JsonObject city = Store.find("areas", "id", Store.str(basic, "native"));
        JsonObject province = city == null ? null : Store.find("areas", "id", Store.str(city, "parentID"));
        JsonObject data = new JsonObject();
        data.add("caseBasicInfo", info);
        data.add("native", area(city));
        data.add("fatherArea", area(province));
        return data;
    }

    private static JsonObject area(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("areaID", Store.str(a, "id"));
        o.addProperty("areaName", Store.str(a, "name"));
        return o;
    }

    static Object saveBasic(Req req) {
        String memberID = Store.str(req.member(), "memberID");
        if (Store.find("areas", "id", req.get("caseBasicInfo.native")) == null) throw new Req.Fail("请选择籍贯");
        JsonObject basic = Store.find("caseBasics", "memberID", memberID);
        if (basic == null) {
            basic = new JsonObject();
            basic.addProperty("memberID", memberID);
            Store.add("caseBasics", basic);
        }
        basic.addProperty("birthdate", req.get("caseBasicInfo.birthdate"));
        basic.addProperty("native", req.getInt("caseBasicInfo.native", 0));
        for (String key : BASIC_TEXTS) basic.addProperty(key, req.get("caseBasicInfo." + key));
        return null;
    }

    // pickers

    static Object hospitals(Req req) {
        String area = req.get("areaID"), name = req.get("name");
        JsonArray data = new JsonArray();
        for (JsonObject h : Store.all("hospitals")) {
            if (data.size() >= req.getInt("num", 100)) break;
            if (!area.isEmpty() && !Store.str(h, "areaID").equals(area)) continue;
            if (!Store.str(h, "name").contains(name)) continue;
            data.add(hospital(h));
        }
        return data;
    }

    private static JsonObject hospital(JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("hosID", Store.str(h, "id"));
        o.addProperty("hosName", Store.str(h, "name"));
        return o;
    }

    static Object departments(Req req) {
        String hosID = req.get("hosID"), parent = req.get("parentsID"), name = req.get("name");
        JsonArray data = new JsonArray();
        for (JsonObject d : Store.all("departments")) {
            if (data.size() >= req.getInt("num", 100)) break;
            if (!hosID.isEmpty() && !Store.str(d, "hospitalID").equals(hosID)) continue;
            if (!parent.isEmpty() && !Store.str(d, "parentID").equals(parent)) continue;
            if (!Store.str(d, "name").contains(name)) continue;
            data.add(department(d));
        }
        return data;
    }

    private static JsonObject department(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("departmentID", Store.str(d, "id"));
        o.addProperty("deptName", Store.str(d, "name"));
        return o;
    }

    static Object findIcd10(Req req) {
        JsonArray data = new JsonArray();
        for (JsonObject d : Store.all("icd10")) {
            if (data.size() >= req.getInt("limitNum", 100)) break;
            if (Store.str(d, "name").contains(req.get("icdName").trim())) data.add(disease(d));
        }
        return data;
    }

    private static JsonObject disease(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(d, "id"));
        o.addProperty("dieaseName", Store.str(d, "name"));
        return o;
    }

    // diagnosis records

    static Object listMedical(Req req) {
        return page(req, mine(req, "caseMedicals"), "caseMedicals", m -> {
            List<String> names = new ArrayList<>();
            for (JsonElement id : m.getAsJsonArray("icdIDs")) names.add(Store.str(Store.find("icd10", "id", id.getAsString()), "name"));
            JsonObject o = new JsonObject();
            o.addProperty("medicalID", Store.str(m, "id"));
            o.addProperty("diagnoseResult", String.join("，", names));
            o.addProperty("createTime", Store.str(m, "createTime"));
            o.addProperty("caseAuth", (int) Store.num(m, "caseAuth"));
            return o;
        });
    }

    static Object findMedical(Req req) {
        JsonObject m = own(req, "caseMedicals", req.get("id"));
        JsonObject medical = new JsonObject();
        medical.addProperty("medicalID", Store.str(m, "id"));
        for (String key : new String[]{"diagnoseDate", "operationName", "remarks"}) medical.addProperty(key, Store.str(m, key));
        for (String key : new String[]{"isOperation", "isHospitalized", "caseAuth"}) medical.addProperty(key, (int) Store.num(m, key));
        JsonArray diseases = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("icdIDs")) diseases.add(disease(Store.find("icd10", "id", id.getAsString())));
        JsonObject data = new JsonObject();
        data.add("caseMedical", medical);
        data.add("caseICD10s", diseases);
        data.add("hospital", hospital(Store.find("hospitals", "id", Store.str(m, "hospitalID"))));
        data.add("department1", department(Store.find("departments", "id", Store.str(m, "departmentID"))));
        return data;
    }

    static Object saveMedical(Req req) {
        String memberID = Store.str(req.member(), "memberID");
        if (Store.find("hospitals", "id", req.get("caseMedical.diagnoseHospital")) == null) throw new Req.Fail("请选择医院");
        if (Store.find("departments", "id", req.get("caseMedical.department2")) == null) throw new Req.Fail("请选择科室");
        JsonArray ids = new JsonArray();
        for (String id : req.get("_caseIds").split(",")) {
            if (id.isEmpty()) continue;
            if (Store.find("icd10", "id", id) == null) throw new Req.Fail("未找到该诊断");
            ids.add(id);
        }
        if (ids.size() == 0) throw new Req.Fail("请选择诊断");
        JsonObject m;
        if (req.get("caseMedical.medicalID").isEmpty()) {
            m = new JsonObject();
            m.addProperty("memberID", memberID);
            m.addProperty("createTime", CoreApi.now());
            Store.add("caseMedicals", m);
        } else {
            m = own(req, "caseMedicals", req.get("caseMedical.medicalID"));
        }
        m.addProperty("diagnoseDate", req.get("caseMedical.diagnoseDate"));
        m.addProperty("hospitalID", req.getInt("caseMedical.diagnoseHospital", 0));
        m.addProperty("departmentID", req.getInt("caseMedical.department2", 0));
        m.addProperty("isOperation", req.getInt("caseMedical.isOperation", 0));
        m.addProperty("operationName", req.get("caseMedical.operationName"));
        m.addProperty("isHospitalized", req.getInt("caseMedical.isHospitalized", 0));
        m.addProperty("remarks", req.get("caseMedical.remarks"));
        m.addProperty("caseAuth", req.getInt("caseMedical.caseAuth", 0));
        m.add("icdIDs", ids);
        return null;
    }

    static Object deleteMedical(Req req) {
        Store.remove("caseMedicals", own(req, "caseMedicals", req.get("id")));
        return null;
    }

    static Object setMedicalIsSecret(Req req) {
        own(req, "caseMedicals", req.get("caseMedicalID")).addProperty("caseAuth", 1);
        return null;
    }

    static Object setMedicalNotSecret(Req req) {
        own(req, "caseMedicals", req.get("caseMedicalID")).addProperty("caseAuth", 0);
        return null;
    }

    // photo cases

    static Object getCaseType1(Req req) {
        return caseTypes("0");
    }

    static Object getCaseType2(Req req) {
        if (Store.find("caseTypes", "id", req.get("caseType")) == null) throw new Req.Fail("未找到该病历类型");
        return caseTypes(req.get("caseType"));
    }

    private static JsonArray caseTypes(String parentID) {
        JsonArray data = new JsonArray();
        for (JsonObject t : Store.where("caseTypes", t -> Store.str(t, "parentID").equals(parentID))) data.add(caseType(t));
        return data;
    }

    private static JsonObject caseType(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("dictID", Store.str(t, "id"));
        o.addProperty("dictName", Store.str(t, "name"));
        return o;
    }

    static Object listInfo(Req req) {
        return page(req, mine(req, "caseInfos"), "caseInfos", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("infoID", Store.str(c, "id"));
            o.addProperty("caseName", Store.str(c, "caseName"));
            o.addProperty("createTime", Store.str(c, "createTime"));
            o.addProperty("caseAuth", (int) Store.num(c, "caseAuth"));
            return o;
        });
    }

    static Object findInfo(Req req) {
        JsonObject c = own(req, "caseInfos", req.get("id"));
        JsonObject info = new JsonObject();
        info.addProperty("infoID", Store.str(c, "id"));
        for (String key : new String[]{"caseName", "medicalHistoryDate", "remarks"}) info.addProperty(key, Store.str(c, key));
        info.addProperty("caseAuth", (int) Store.num(c, "caseAuth"));
        JsonObject data = new JsonObject();
        data.add("caseInfo", info);
        data.add("caseType", caseType(Store.find("caseTypes", "id", Store.str(c, "caseType"))));
        data.add("caseType2", caseType(Store.find("caseTypes", "id", Store.str(c, "caseType2"))));
        data.addProperty("_img_list_load", c.getAsJsonArray("images").toString());
        return data;
    }

    static Object saveInfo(Req req) {
        String memberID = Store.str(req.member(), "memberID");
        JsonObject type2 = Store.find("caseTypes", "id", req.get("caseInfo.caseType2"));
        if (req.get("caseInfo.caseName").trim().isEmpty()) throw new Req.Fail("请输入病历名称");
        if (type2 == null || !Store.str(type2, "parentID").equals(req.get("caseInfo.caseType"))) throw new Req.Fail("请选择病历类型");
        JsonArray images = new JsonArray();
        for (String url : req.get("_img_list_load").split(",")) {
            String path = url.replaceFirst("^https?://[^/]+", "");
            if (!path.isEmpty() && !images.contains(new JsonPrimitive(path))) images.add(path);
        }
        if (images.size() == 0) throw new Req.Fail("请上传病历图片");
        JsonObject c;
        if (req.get("caseInfo.infoID").isEmpty()) {
            c = new JsonObject();
            c.addProperty("memberID", memberID);
            c.addProperty("createTime", CoreApi.now());
            Store.add("caseInfos", c);
        } else {
            c = own(req, "caseInfos", req.get("caseInfo.infoID"));
        }
        c.addProperty("caseName", req.get("caseInfo.caseName"));
        c.addProperty("medicalHistoryDate", req.get("caseInfo.medicalHistoryDate"));
        c.addProperty("caseType", req.getInt("caseInfo.caseType", 0));
        c.addProperty("caseType2", req.getInt("caseInfo.caseType2", 0));
        c.addProperty("remarks", req.get("caseInfo.remarks"));
        c.addProperty("caseAuth", req.getInt("caseInfo.caseAuth", 0));
        c.add("images", images);
        return null;
    }

    static Object deleteInfo(Req req) {
        Store.remove("caseInfos", own(req, "caseInfos", req.get("caseInfoID")));
        return null;
    }

    static Object setIsSecret(Req req) {
        own(req, "caseInfos", req.get("caseInfoID")).addProperty("caseAuth", 1);
        return null;
    }

    static Object setNotSecret(Req req) {
        own(req, "caseInfos", req.get("caseInfoID")).addProperty("caseAuth", 0);
        return null;
    }

    /** The share text of a photo case: its name and an access code kept on the case. */
    static Object createAuthForInfo(Req req) {
        JsonObject c = own(req, "caseInfos", req.get("caseInfoID"));
        if (Store.str(c, "authCode").isEmpty()) c.addProperty("authCode", String.format("%06d", new Random().nextInt(1000000)));
        JsonObject data = new JsonObject();
        data.addProperty("result", "病历“" + Store.str(c, "caseName") + "”（" + Store.str(c, "medicalHistoryDate").split(" ")[0]
                + "）已授权查看，病历编号 " + Store.str(c, "id") + "，授权码 " + Store.str(c, "authCode"));
        return data;
    }

    // uploads

    /** Keeps the "upfile" part; answers where it is served (uploadCaseImage, uploadImage). */
    static Object upload(Req req) {
        req.member();
        byte[] file = req.files.get("upfile");
        if (file == null) throw new Req.Fail("请选择图片");
        String name = req.fileNames.get("upfile");
        String url = Store.keepFile(file, name);
        JsonObject data = new JsonObject();
        data.addProperty("originalName", name);
        data.addProperty("name", url.substring(url.lastIndexOf('/') + 1));
        data.addProperty("url", url);
        data.addProperty("size", file.length);
        data.addProperty("type", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        data.addProperty("state", "SUCCESS");
        return data;
    }
}
