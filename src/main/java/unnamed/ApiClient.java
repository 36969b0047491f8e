/*
 * Sends requests to baseUrl and returns the reply as a JSONObject: postForm posts a URL-encoded
 * form over HttpURLConnection, and uploadFile posts multipart data over HttpClient. When either
 * method catches an exception, it returns a fixed reply with retCode 0 and a network-error retMsg,
 * so callers read one shape. postForm also passes each parsed reply to isLoginExpired. On retCode
 * 2 it wipes login data through clearLoginState, unregisters push and opens the login screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.tencent.android.tpush.XGPushManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    public static String baseUrl = "https://www.service.example";

    private static final String sessionId = UUID.randomUUID().toString();

    /**
     * 发送请求
     *
     * @param apiName 接口路径
     * @param params  表单参数
     * @param headers 请求头
     */
    public static JSONObject postForm(Context context, String apiName, Map<String, String> params, HashMap<String, String> headers) {

        JSONObject jsonObject = new JSONObject();
        try {
            String url = baseUrl + apiName;
            URL uri = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) uri
                    .openConnection();

            conn.setConnectTimeout(30 * 1000); //创建连接超时
            conn.setReadTimeout(30 * 1000); //数据传输超时
            conn.setRequestMethod("POST");

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Accept-Charset", "utf-8");

            // 内容类型
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // Header values are URL-encoded before being set, so spaces or non-ASCII text reach
            // the server in encoded form.
            if (headers != null)
                for (String key : headers.keySet()) {
                    String value = URLEncoder.encode(headers.get(key), "utf-8");
                    conn.setRequestProperty(key, value);
                }
            // 参数格式化
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            StringBuffer sb = new StringBuffer();
            // Keys are not encoded and HashMap order sets pair order. For {a: "1 2"} the body is
            // "a=1+2&\r\n".
            if (params != null && params.size() > 0)
                for (String key : params.keySet()) {
                    String value = URLEncoder.encode(params.get(key), "utf-8").toString();
                    sb.append(key + "=" + value + "&");
                }

            sb.append("\r\n");
            System.out.println(url);

            ds.write(sb.toString().getBytes());
            ds.flush();
            ds.close();
            String result = "";
            try {
                // For HTTP error statuses getInputStream throws, so the outer catch returns the
                // fallback reply; finally still disconnects.
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                try {
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        // Line breaks are dropped while joining, and JSON text parses the same
                        // without them.
                        result += line;
                    }
                } finally {
                    br.close();
                }
            } finally {
                conn.disconnect();
            }
            // An empty or non-JSON body throws here and yields the fallback reply.
            jsonObject = new JSONObject(result);
            System.out.println(jsonObject.toString());
            // 登录失效时清空登录状态
            if (isLoginExpired(jsonObject)) {
                // Stored login data is cleared before the login screen starts.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity forward and closes the
                // activities above it.
                clearLoginState();
                // 以通配账号注册信鸽推送后再注销
                XGPushManager.registerPush(context.getApplicationContext(), "*",
                        new UnbindCallback());
                XGPushManager.unregisterPush(context.getApplicationContext());
                // 用户注销以后重新回到登录页面
                context.startActivity(
                        new Intent(context, LoginActivity.class).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Mirrors the server's data/retMsg/retCode shape so callers handle failures the
                // same way.
                jsonObject = new JSONObject("{\"data\":null,\"retMsg\":\"网络异常\",\"retCode\":0}");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 清空用户数据（注销时调用）
     */
    public static void clearLoginState() {
        // Clears both the stored values and their in-memory PublicParams copies; with the token ""
        // getLoginState returns false.
        AppPrefs.setToken("");
        AppPrefs.setMemberId("");
        AppPrefs.setNickName("");
        AppPrefs.setPictureUrl("");
        // 登出的时候抹掉密码
        AppPrefs.setUserPassword("");
        PublicParams.token = "";
        PublicParams.memberId = "";
        PublicParams.nickName = "";
        PublicParams.pictureUrl = "";
    }

    /**
     * 判断是否登陆失效
     * code==2登陆失效
     */
    private static boolean isLoginExpired(JSONObject jsonObject) {
        // org.json reads a whole-number 2 as an Integer, which equals 2; a string "2" does not
        // match. If retCode is absent, get returns null and the call throws, which postForm's
        // catch turns into the fallback reply.
        Map<String, Object> map = JsonUtil.jsonToMap(jsonObject.toString());
        return map.get("retCode").equals(2);
    }

    /**
     * 带文件上传
     *
     * @param filePic  文件
     * @param paramKey 文件标识
     * @param apiName  上传路径
     * @param params   其他参数
     */
    public static JSONObject uploadFile(File filePic, String paramKey, String apiName, Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            String url = baseUrl + apiName;
            HttpPost httpPost = new HttpPost(url);
            MultipartEntity entity = new MultipartEntity();
            // 上传的参数
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> item : params.entrySet()) {
                    entity.addPart(item.getKey(), new StringBody(item
                            .getValue(), Charset.forName("UTF-8")));
                }
            }
            // A null or missing file is left out and only the text parts are sent; paramKey names
            // the file part.
            if (filePic != null && filePic.exists()) {
                FileBody file = new FileBody(filePic);
                entity.addPart(paramKey, file);
            }
            httpPost.setEntity(entity);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = null;
            // No timeouts are set on this client, unlike postForm's 30-second ones.
            httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            StringBuffer sb = new StringBuffer();
            // Any status other than 200 leaves sb empty, so new JSONObject("") below throws and
            // the fallback reply is returned.
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity resEntity = httpResponse.getEntity();
                if (resEntity != null) {
                    InputStream inputStream = resEntity.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                }
            }
            httpPost.abort();
            System.out.println(sb.toString());
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject = new JSONObject("{\"data\":null,\"retMsg\":\"网络异常\",\"retCode\":0}");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return jsonObject;
    }
}
