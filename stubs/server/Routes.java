/*
 * Part of the stand-in for the app's backend (see StandInServer): the one route table. Each row
 * is a path the app calls (../shared/server-calls.md), the answer form its callers read, and the
 * handler that computes the answer's data from the Store. LEGACY rows answer
 * retCode/retMsg/data (ApiClient's form posts and the Retrofit HttpResult calls), V2 rows
 * status/message/data (HttpResultv2). A method of null takes any method; {name} in a path
 * matches one segment, read as req.pathVars.get(name).
 */
package server;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes {
    enum Form { LEGACY, V2 }

    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final String method;
        final Pattern path;
        final List<String> names;
        final Form form;
        final Handler handler;

        Route(String method, String path, Form form, Handler handler) {
            this.method = method;
            this.names = Arrays.asList(path.replaceAll("[^{}]*\\{([^}]+)}[^{]*", "$1,").split(","));
            this.path = Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.form = form;
            this.handler = handler;
        }
    }

    private static Route legacy(String path, Handler handler) {
        return new Route(null, path, Form.LEGACY, handler);
    }

    private static Route v2(String method, String path, Handler handler) {
        return new Route(method, path, Form.V2, handler);
    }

    private static final List<Route> TABLE = Arrays.asList(
            // core

            // home

            // login

            // finddoctor
            legacy("/api/common/article/get", FindDoctorApi::articleGet),
            legacy("/api/common/article/pagination", FindDoctorApi::articlePagination),
            legacy("/api/common/article/searchArticle", FindDoctorApi::searchArticle),
            legacy("/api/common/eCard/department", FindDoctorApi::departmentGet),
            legacy("/api/common/eCard/doctor", FindDoctorApi::doctorECard),
            legacy("/api/common/hospital/department", FindDoctorApi::departmentGet),
            legacy("/api/common/hospital/departmentDocNotes", FindDoctorApi::departmentDocNotes),
            legacy("/api/common/hospital/departmentDynamic", FindDoctorApi::departmentDynamic),
            legacy("/api/common/hospital/departmentDynamicArticles", FindDoctorApi::departmentDynamicArticles),
            legacy("/api/common/hospital/departmentGifts", FindDoctorApi::departmentGifts),
            legacy("/api/common/hospital/departmentThankMsgs", FindDoctorApi::departmentThankMsgs),
            legacy("/api/common/hospital/departments", FindDoctorApi::departments),
            legacy("/api/common/hospital/get", FindDoctorApi::hospitalGet),
            legacy("/api/member/consultApply/callApply", FindDoctorApi::callApply),
            legacy("/api/member/consultApply/callSave", FindDoctorApi::callSave),
            legacy("/api/member/consultApply/famApply", FindDoctorApi::famApply),
            legacy("/api/member/consultApply/famSave", FindDoctorApi::famSave),
            legacy("/api/member/consultApply/picApply", FindDoctorApi::picApply),
            legacy("/api/member/consultApply/picSave", FindDoctorApi::picSave),
            legacy("/api/member/doctor/docNotes", FindDoctorApi::docNotes),
            legacy("/api/member/doctor/doctorSearch", FindDoctorApi::doctorSearch),
            legacy("/api/member/doctor/get", FindDoctorApi::doctorGet),
            legacy("/api/member/doctor/gifts", FindDoctorApi::gifts),
            legacy("/api/member/doctor/honors", FindDoctorApi::honors),
            legacy("/api/member/doctor/search", FindDoctorApi::doctorList),
            legacy("/api/member/doctor/thankMsgs", FindDoctorApi::thankMsgs),
            legacy("/api/member/friend/addDoctor", FindDoctorApi::addDoctor),
            legacy("/api/member/friend/removeDoctor", FindDoctorApi::removeDoctor),
            legacy("/api/member/plus/plusDay", FindDoctorApi::plusDay),
            legacy("/api/member/plus/save", FindDoctorApi::plusSave),

            // bookbed
            v2("GET", "/api/common/all_dept", BookBedApi::allDept),
            legacy("/api/common/area/city", BookBedApi::city),
            legacy("/api/common/area/province", BookBedApi::province),
            legacy("/api/common/hospital/departmentBrif", BookBedApi::departmentBrif),
            legacy("/api/common/hospital/departmentSearch", BookBedApi::departmentSearch),
            legacy("/api/common/hospital/departmentsAll", BookBedApi::departmentsAll),
            legacy("/api/common/hospital/departmentsAllCanBedApply", BookBedApi::departmentsAllCanBedApply),
            legacy("/api/common/hospital/hospitalSearch", BookBedApi::hospitalSearch),
            v2("GET", "/api/common/locations", BookBedApi::locations),
            v2("GET", "/api/common/locations/city/{id}", BookBedApi::locationsCity),
            v2("GET", "/api/common/locations/hot_city", BookBedApi::hotCity),
            v2("POST", "/api/common/search_hos_for_mobile", BookBedApi::searchHosForMobile),
            legacy("/api/member/bedApply/save", BookBedApi::save),
            legacy("/api/member/bedApply/sendSmsVerifyCode", BookBedApi::sendSmsVerifyCode),

            // casehistory

            // mine

            // others

            legacy("/api/common/serviceAgreement", CoreApi::serviceAgreement)
    );

    private Routes() {
    }

    static Route find(Req req) {
        for (Route route : TABLE) {
            if (route.method != null && !route.method.equals(req.method)) continue;
            Matcher m = route.path.matcher(req.path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.pathVars.put(route.names.get(i - 1), m.group(i));
            return route;
        }
        return null;
    }
}
