/*
 * Part of the stand-in for the app's backend (see StandInServer): the one route table. Each row
 * is a path the app calls (../shared/server-calls.md), the answer form its callers read, and the
 * handler that computes the answer's data from the Store. LEGACY rows answer
 * retCode/retMsg/data (ApiClient's form posts and the Retrofit HttpResult calls), V2 rows
 * status/message/data (HttpResultv2), PAGE rows the HTML of a page the app opens in a WebView.
 * A method of null takes any method; {name} in a path matches one segment, read as
 * req.pathVars.get(name).
 */
package server;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes {
    enum Form { LEGACY, V2, PAGE }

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

    /** A web page the app opens in a WebView: the handler answers the page's HTML. */
    private static Route page(String path, Handler handler) {
        return new Route(null, path, Form.PAGE, handler);
    }

    private static Route v2(String method, String path, Handler handler) {
        return new Route(method, path, Form.V2, handler);
    }

    private static final List<Route> TABLE = Arrays.asList(
            // core
            legacy("/api/common/hospital/all", CoreApi::hospitalAll),
            legacy("/api/common/log", CoreApi::log),

            // home
            v2("POST", "/api/auth/logout", CoreApi::logout),
            legacy("/api/common/chat/onlineService", CoreApi::onlineService),
            v2("GET", "/api/common/home/index", CoreApi::homeIndex),
            legacy("/api/common/hospital/apmtDept", CoreApi::apmtDept),
            legacy("/api/common/hospital/deptApmtDoc", CoreApi::deptApmtDoc),
            v2("POST", "/api/common/image", CoreApi::image),
            v2("POST", "/api/common/sms/get", CoreApi::smsGet),
            v2("POST", "/api/member/change_phone", CoreApi::changePhone),
            v2("POST", "/api/member/edit_info", CoreApi::editInfo),
            legacy("/api/member/friend/addFriendForceAsMember", CoreApi::addFriend),
            v2("GET", "/api/member/info", CoreApi::memberInfo),
            v2("GET", "/api/member/orders/hand_confirm/{ids}", CoreApi::orderConfirm),
            v2("GET", "/api/member/orders/re_queueing/{id}", CoreApi::orderRequeue),
            v2("DELETE", "/api/member/orders/{id}", CoreApi::orderCancel),
            v2("POST", "/api/orders", CoreApi::orders),
            v2("PUT", "/api/orders/detail/{id}", CoreApi::orderEdit),
            v2("GET", "/api/orders/detail/{id}", CoreApi::orderDetail),
            v2("GET", "/api/token/refresh", CoreApi::tokenRefresh),

            // login
            v2("POST", "/api/auth/login", LoginApi::login),
            v2("POST", "/api/auth/register", LoginApi::register),
            legacy("/api/common/checkVersion", LoginApi::checkVersion),
            legacy("/api/common/feedback", LoginApi::feedback),
            v2("POST", "/api/common/member/forget_pswd", LoginApi::forgetPassword),
            legacy("/api/common/userSet/findPasswordByEmail", LoginApi::findPasswordByEmail),
            legacy("/api/common/userSet/findPasswordByPhone", LoginApi::findPasswordByPhone),
            legacy("/api/common/userSet/findPasswordByQuestion", LoginApi::findPasswordByQuestion),
            legacy("/api/common/userSet/findPasswordDirect", LoginApi::findPasswordDirect),
            legacy("/api/common/userSet/findPasswordSendCodeMsg", LoginApi::findPasswordSendCode),
            legacy("/api/common/userSet/forgetCodeMsg", LoginApi::forgetCode),
            legacy("/api/common/userSet/getFindPasswordMethods", LoginApi::findPasswordMethods),
            legacy("/api/common/userSet/getPasswordQuestion", LoginApi::passwordQuestions),
            legacy("/api/common/userSet/nickNameUpdate", LoginApi::nickNameUpdate),
            legacy("/api/common/userSet/sendVerifyToEmail", LoginApi::sendVerifyToEmail),
            legacy("/api/common/userSet/updateEmail", LoginApi::updateEmail),
            legacy("/api/common/userSet/updateEmailCodeMsg", LoginApi::updateEmailCode),
            legacy("/api/common/userSet/updatePayPassword", LoginApi::updatePayPassword),
            legacy("/api/common/userSet/updatePhone", LoginApi::updatePhone),
            legacy("/api/common/userSet/updatePhoneCodeMsg", LoginApi::updatePhoneCode),
            legacy("/api/common/userSet/updateUserName", LoginApi::updateUserName),
            legacy("/api/common/userSet/userInfo", LoginApi::userInfo),
            v2("POST", "/api/member/change_pswd", LoginApi::changePassword),
            legacy("/api/member/friend/getFamily", LoginApi::family),
            legacy("/api/member/friend/removeFamily", LoginApi::removeFamily),
            legacy("/api/member/info/questionAnswerSet", LoginApi::questionAnswerSet),
            legacy("/api/member/info/questionList", LoginApi::questionList),
            legacy("/api/member/login", LoginApi::memberLogin),
            legacy("/api/member/loginSubAccount", LoginApi::loginSubAccount),
            legacy("/api/member/user/forgetCodeMsg", LoginApi::forgetCode),
            legacy("/api/member/user/generateInviteRegisterUrl", LoginApi::inviteUrl),
            legacy("/api/member/user/updatePwdByForget", LoginApi::updatePwdByForget),
            legacy("/api/member/userSet/loginPwdUpdate", LoginApi::loginPwdUpdate),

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
            legacy("/api/common/file/uploadCaseImage", CaseHistoryApi::upload),
            legacy("/api/common/file/uploadImage", CaseHistoryApi::upload),
            legacy("/api/common/hospital/allDefault", CaseHistoryApi::hospitals),
            legacy("/api/common/hospital/departmentsAllDefault", CaseHistoryApi::departments),
            legacy("/api/member/caseHistory/createAuthForInfo", CaseHistoryApi::createAuthForInfo),
            legacy("/api/member/caseHistory/deleteInfo", CaseHistoryApi::deleteInfo),
            legacy("/api/member/caseHistory/deleteMedical", CaseHistoryApi::deleteMedical),
            legacy("/api/member/caseHistory/findBasic", CaseHistoryApi::findBasic),
            legacy("/api/member/caseHistory/findIcd10", CaseHistoryApi::findIcd10),
            legacy("/api/member/caseHistory/findInfo", CaseHistoryApi::findInfo),
            legacy("/api/member/caseHistory/findMedical", CaseHistoryApi::findMedical),
            legacy("/api/member/caseHistory/getCaseType1", CaseHistoryApi::getCaseType1),
            legacy("/api/member/caseHistory/getCaseType2", CaseHistoryApi::getCaseType2),
            legacy("/api/member/caseHistory/listInfo", CaseHistoryApi::listInfo),
            legacy("/api/member/caseHistory/listMedical", CaseHistoryApi::listMedical),
            legacy("/api/member/caseHistory/saveBasic", CaseHistoryApi::saveBasic),
            legacy("/api/member/caseHistory/saveInfo", CaseHistoryApi::saveInfo),
            legacy("/api/member/caseHistory/saveMedical", CaseHistoryApi::saveMedical),
            legacy("/api/member/caseHistory/setIsSecret", CaseHistoryApi::setIsSecret),
            legacy("/api/member/caseHistory/setMedicalIsSecret", CaseHistoryApi::setMedicalIsSecret),
            legacy("/api/member/caseHistory/setMedicalNotSecret", CaseHistoryApi::setMedicalNotSecret),
            legacy("/api/member/caseHistory/setNotSecret", CaseHistoryApi::setNotSecret),

            // mine
            page("/admin/comMessage/addHospitalSuggestion", MineApi::addHospitalSuggestion),
            legacy("/api/common/checkPayPassword/check", MineApi::checkPayPassword),
            legacy("/api/common/checkPayPassword/checkHasPwd", MineApi::checkHasPwd),
            legacy("/api/common/eCard/ecardInfo", MineApi::ecardInfo),
            legacy("/api/common/helpCenterContent", MineApi::helpCenterContent),
            legacy("/api/common/userSet/picUpdate", MineApi::picUpdate),
            legacy("/api/member/expsGift/index", MineApi::giftIndex),
            legacy("/api/member/expsTopUp/delete", MineApi::giftDelete),
            legacy("/api/member/expsTopUp/detail", MineApi::topUpDetail),
            legacy("/api/member/expsTopUp/index", MineApi::topUpIndex),
            legacy("/api/member/expsTopUp/topUpToBalance", MineApi::topUpToBalance),
            legacy("/api/member/expsTopUp/update", MineApi::topUpUpdate),
            legacy("/api/member/friend/getDoctors", MineApi::getDoctors),
            legacy("/api/member/info/birthdateUpdate", MineApi::birthdateUpdate),
            legacy("/api/member/info/infoList", MineApi::infoList),
            legacy("/api/member/info/personalIDUpdate", MineApi::personalIDUpdate),
            legacy("/api/member/info/sexUpdate", MineApi::sexUpdate),
            legacy("/api/member/order/cancelOrder", MineApi::cancelOrder),
            legacy("/api/member/patientSwitchDoctor", MineApi::patientSwitchDoctor),
            legacy("/api/member/patientSwitchDoctorResult", MineApi::patientSwitchDoctorResult),
            legacy("/api/member/point/index", MineApi::pointIndex),
            legacy("/api/member/referralReward/index", MineApi::referralIndex),
            legacy("/api/member/register", MineApi::register),
            legacy("/api/member/thanks/my", MineApi::thanksMy),
            legacy("/api/member/thanks/send", MineApi::thanksSend),
            legacy("/api/member/user/patientSwitchDoctorCodeMsg", MineApi::patientSwitchDoctorCodeMsg),
            legacy("/api/member/user/registerCodeMsg", MineApi::registerCodeMsg),
            legacy("/api/member/voucherCenter/generateOrder", MineApi::generateOrder),

            // others
            legacy("/api/common/alipay/getPayPara", OthersApi::alipayParams),
            legacy("/api/common/balance/pay", OthersApi::balancePay),
            legacy("/api/common/chat/delete", OthersApi::deleteChat),
            legacy("/api/common/chat/list", OthersApi::chatList),
            legacy("/api/common/pay/validCouponAvailable", OthersApi::validCoupon),
            legacy("/api/common/weChatPay/getPrepayId", OthersApi::weChatPrepay),
            legacy("/api/doctor/friend/allowTra", OthersApi::allowTransfer),
            legacy("/api/doctor/friend/removeDoctor", OthersApi::removeFriend),
            legacy("/api/doctor/friend/sendMessage", OthersApi::sendFriendMessage),
            legacy("/api/doctor/friend/setNickName", OthersApi::setNickName),
            legacy("/api/member/chat/sendMsg", OthersApi::sendChat),
            legacy("/api/member/friend/getPatients", OthersApi::patients),
            legacy("/api/member/mall/buyGift", OthersApi::buyGift),
            legacy("/api/member/mall/buyTopUps", OthersApi::buyTopUp),
            legacy("/api/member/mall/gifts", OthersApi::gifts),
            legacy("/api/member/message/inbox", OthersApi::inbox),
            legacy("/api/member/message/outbox", OthersApi::outbox),
            legacy("/api/member/message/read", OthersApi::readMail),
            legacy("/api/member/order/bedApplyDetail", OthersApi::orderDetail),
            legacy("/api/member/order/complete", OthersApi::completeOrder),
            legacy("/api/member/order/orderCallDetail", OthersApi::orderDetail),
            legacy("/api/member/order/orderFamDetail", OthersApi::orderDetail),
            legacy("/api/member/order/orderList", OthersApi::orderList),
            legacy("/api/member/order/orderOnlineDetail", OthersApi::orderDetail),
            legacy("/api/member/order/orderPlusDetail", OthersApi::orderDetail),
            legacy("/api/member/voucherCenter/getBalance", OthersApi::balance),
            legacy("/common/callCenter/webCallConsult", OthersApi::webCallConsult),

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
