/*
 * Part of the stand-in for the app's backend (see StandInServer): one page of a list, with the
 * page keys the app reads (list, pageNumber, pageSize, totalPage, totalRow, firstPage, lastPage).
 * Handlers rename keys where a caller reads others.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

public final class Page {
    private Page() {
    }

    /** Page {@code number} (from 1) of {@code size} items, each answered as {@code view} makes it. */
    public static JsonObject of(List<JsonObject> all, int size, int number, Function<JsonObject, JsonObject> view) {
        size = Math.max(size, 1);
        number = Math.max(number, 1);
        int totalPage = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) list.add(view.apply(all.get(i)));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("totalPage", totalPage);
        page.addProperty("totalRow", all.size());
        page.addProperty("firstPage", number == 1);
        page.addProperty("lastPage", number >= totalPage);
        return page;
    }
}
