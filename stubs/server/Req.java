/*
 * Part of the stand-in for the app's backend (see StandInServer): one request as the handlers
 * read it. Query, form, JSON-body and multipart values all land in one parameter map.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    /** Answered as the app's expired-login answer (retCode 2, or status 403). */
    public static final class Expired extends RuntimeException {
    }

    /** Answered as a failure with this message (retCode 0, or status 400). */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** Path segments named in the route ({id}). */
    public final Map<String, String> pathVars = new HashMap<>();
    /** Uploaded files by part name, and their file names. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    /** The JSON body, when one came. */
    public JsonObject json;
    /** The token: the "token" parameter, or the "token" header of the v2 calls. */
    public final String token;
    /** Keys the answer carries beside data (a v2 login's token, an upload's state and url). */
    public final Map<String, Object> top = new LinkedHashMap<>();

    Req(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8).trim());
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
        }
        String header = exchange.getRequestHeaders().getFirst("token");
        token = params.containsKey("token") ? params.get("token") : header;
    }

    /** The parameter's value, or "" when it didn't come. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The parameter as a number, or {@code otherwise} when it is missing or not a number. */
    public int getInt(String name, int otherwise) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The signed-in member that the token names; an absent or unknown token is an expired login. */
    public JsonObject member() {
        JsonObject member = token == null ? null : Store.memberOf(token);
        if (member == null) throw new Expired();
        return member;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
