/*
 * An OkHttp interceptor that reads every response body as UTF-8 JSON. When the parsed status is
 * 403, it opens the login screen from the activity on top of ActivityStackManager's stack, and
 * then returns the response unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.login.LoginActivity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoginInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        //拿到json串
        String json = buffer.clone().readString(UTF8);
        //判断json中是否已经登录
        HttpResultv2 httpResultv2;
        try {
            httpResultv2 = gson.fromJson(json, HttpResultv2.class);
        } catch (JsonSyntaxException e) {
            // Text that Gson cannot parse is treated as having no status.
            httpResultv2 = null;
        }
        // An empty body, or one that is not JSON of this shape, skips the 403 check.
        if (httpResultv2 != null && httpResultv2.status == 403) {
            LoginActivity.start(ActivityStackManager.getInstance().peek());
        }
        return response;
    }
}
