/*
 * Stand-in for the app's own backend, which can't be had here (not the real server): one small
 * HTTP server on 127.0.0.1 that both ApiClient.baseUrl and RetrofitClient.baseUrl point at. It
 * answers the paths the app calls (the table in Routes) from an in-memory Store seeded from
 * stubs/server/seed.json, in the two answer forms the app reads. Codes that the real server
 * would send by SMS or mail are printed on standard output. Picture paths answer
 * placeholder.png; an uploaded file is kept in memory and answered under the path the upload
 * returned.
 *
 * Started by the README's start command (LaunchActivity), or alone:
 *   java -cp <classes and gson> server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) and answers its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            Store.load(Paths.get("stubs/server/seed.json"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("stand-in server: " + url);
        return url;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            byte[] file = Store.files.get(req.path);
            if (file == null && "GET".equals(req.method) && req.path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
                file = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
            }
            if (file != null) {
                send(exchange, 200, "image/png", file);
                return;
            }
            Routes.Route route = Routes.find(req);
            if (route == null) {
                send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route.form == Routes.Form.PAGE) {
                send(exchange, 200, "text/html; charset=utf-8", String.valueOf(route.handler.handle(req)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = GSON.toJson(answer(route, req));
            System.out.println("stand-in server: " + req.method + " " + req.path + " -> " + json);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer in the route's form: retCode/retMsg/data, or status/message/data (+ top keys). */
    private static Map<String, Object> answer(Routes.Route route, Req req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean v2 = route.form == Routes.Form.V2;
        try {
            if (req.token != null && !req.token.isEmpty() && Store.memberOf(req.token) == null) {
                throw new Req.Expired();
            }
            Object data = route.handler.handle(req);
            if (v2) {
                answer.put("code", 0);
                answer.put("status", 200);
                answer.put("message", "");
            } else {
                answer.put("retCode", 1);
                answer.put("retMsg", "");
            }
            answer.put("data", data);
            answer.putAll(req.top);
        } catch (Req.Expired e) {
            answer.put(v2 ? "status" : "retCode", v2 ? 403 : 2);
            answer.put(v2 ? "message" : "retMsg", "登录已失效，请重新登录");
            answer.put("data", null);
        } catch (Req.Fail e) {
            answer.put(v2 ? "status" : "retCode", v2 ? 400 : 0);
            answer.put(v2 ? "message" : "retMsg", e.getMessage());
            answer.put("data", null);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
