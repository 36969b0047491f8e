/*
 * Part of the stand-in for the app's backend (see StandInServer): the core and home paths.
 */
package server;

import com.google.gson.JsonObject;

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
}
