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

            // bookbed

            // casehistory

            // mine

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
