/*
 * Converts JSON text into Java maps, lists and arrays with org.json. On bad input the map and
 * array methods print the error and return null, while jsonToStringList returns an empty list.
 * jsonToMapList builds each element through jsonToMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * 把json对象转换成Map对象
     */
    public static Map<String, Object> jsonToMap(String jsonString) {
        Map<String, Object> entry = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> it = jsonObject.keys();
            entry = new HashMap<String, Object>();
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObject.get(key);
                // JSONObject.NULL equals null, so {"data":null} maps data to "". Nested objects
                // and arrays stay JSONObject or JSONArray.
                if (value.equals(null)) {
                    value = "";
                }
                entry.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * 把json对象转换为Map对象列表
     */
    public static List<Map<String, Object>> jsonToMapList(String jsonString) {
        List<Map<String, Object>> list = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // If an element is not an object, getJSONObject throws and the list built so far
                // is returned rather than null.
                Map<String, Object> map = jsonToMap(jsonArray.getJSONObject(i).toString());
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 把json对象转换为String数组
     */
    public static String[] jsonToStringArray(String jsonString) {
        String[] strs = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            strs = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSON null becomes the text "null" and a number 5 becomes "5".
                strs[i] = jsonArray.get(i).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    /**
     * 把json对象转换为String列表
     */
    public static List<String> jsonToStringList(String jsonString) {
        List<String> list = new ArrayList<String>();

        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
