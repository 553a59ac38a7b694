/*
 * Part of the stand-in backend (see Backend): what the app wrote, as tables of JSON rows, each
 * row with its own id (rid); SMS codes by mobile.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    final Map<String, String> codes = new HashMap<String, String>();
    private int next = 1000;
    /** The lock that the backend's functions run under; a test's reads and writes take it too. */
    private final Object lock;

    Store(Backend backend) {
        lock = backend;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<JsonObject>());
    }

    String id(String prefix) {
        return prefix + (next++);
    }

    /** Adds a row with a new rid. */
    public JsonObject add(String table, JsonObject row) {
        synchronized (lock) {
            if (!row.has("rid"))
                row.addProperty("rid", id(""));
            table(table).add(row);
            return row;
        }
    }

    List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        synchronized (lock) {
            for (JsonObject o : table(table))
                if (p.test(o))
                    out.add(o);
        }
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = find(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The rows whose field equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        return find(table, o -> value != null && value.equals(Backend.str(o, field)));
    }

    JsonObject one(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    boolean remove(String table, String field, String value) {
        return table(table).removeIf(o -> value != null && value.equals(Backend.str(o, field)));
    }

    /** Copies the given fields of the arguments into the row (absent ones stay). */
    static void merge(JsonObject row, JsonObject args) {
        for (Map.Entry<String, JsonElement> e : args.entrySet())
            if (!e.getKey().startsWith("_") && !e.getValue().isJsonNull())
                row.add(e.getKey(), e.getValue());
    }
}
