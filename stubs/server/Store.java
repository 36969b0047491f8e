/*
 * Part of the stand-in for the app's backend (see StandInServer): the in-memory store, seeded
 * from seed.json (one array of records a table), with the tokens handed out at log in, the codes
 * "sent" by SMS or mail, and the uploaded files. Records use the store's own field names; each
 * handler answers them under the keys its caller reads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    private static JsonObject tables = new JsonObject();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    /** Uploaded files by the path the upload answered. */
    static final Map<String, byte[]> files = new HashMap<>();

    private Store() {
    }

    static void load(Path seed) throws IOException {
        tables = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The table's records, in store order (a live list: adding to it adds to the table). */
    public static List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        if (!tables.has(table)) tables.add(table, new JsonArray());
        for (JsonElement e : tables.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    public static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = all(table);
        list.removeIf(test.negate());
        return list;
    }

    /** The first record whose field reads as {@code value}, or null. */
    public static JsonObject find(String table, String field, String value) {
        for (JsonObject o : all(table)) {
            if (str(o, field).equals(value)) return o;
        }
        return null;
    }

    /** Adds the record; gives it the next free "id" when it has none. */
    public static JsonObject add(String table, JsonObject record) {
        if (!record.has("id")) {
            int max = 0;
            for (JsonObject o : all(table)) max = Math.max(max, o.has("id") ? o.get("id").getAsInt() : 0);
            record.addProperty("id", max + 1);
        }
        tables.getAsJsonArray(table).add(record);
        return record;
    }

    public static boolean remove(String table, JsonObject record) {
        return tables.has(table) && tables.getAsJsonArray(table).remove(record);
    }

    /** The field as text ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String field) {
        String s = str(o, field);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Sorts by the field: numbers as numbers, the rest as text. */
    public static List<JsonObject> sorted(List<JsonObject> list, String field, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparing(o -> {
            String s = str(o, field);
            return s.matches("-?\\d+(\\.\\d+)?") ? String.format("%020.4f", Double.parseDouble(s)) : s;
        });
        list.sort(descending ? order.reversed() : order);
        return list;
    }

    /** Signs the member in: a new token that names it. */
    public static String logIn(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(member, "memberID"));
        return token;
    }

    public static void logOut(String token) {
        tokens.remove(token);
    }

    static JsonObject memberOf(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("members", "memberID", id);
    }

    /** Makes a code for a phone or address and "sends" it: printed on the stand-in's output. */
    public static String sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("stand-in server: code for " + to + " is " + code);
        return code;
    }

    /** Whether the code is the last one made for that phone or address. */
    public static boolean checkCode(String to, String code) {
        return !code.isEmpty() && code.equals(codes.get(to));
    }

    /** Keeps an uploaded file; answers the path it is served under. */
    public static String keepFile(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(path, data);
        return path;
    }
}
