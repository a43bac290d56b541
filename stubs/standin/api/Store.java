/*
 * The in-memory data of the stand-in API: named tables of records, one id sequence shared by every
 * table (so an id names one record whichever table it sits in), seeded from seed.json.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

final class Store {

    private final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    /** Top-level seed objects that are not tables (e.g. "app"). */
    final Rec settings = new Rec();
    private int lastId;

    List<Rec> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    int newId() {
        return ++lastId;
    }

    Rec add(String table, Rec r) {
        if (!r.has("id")) {
            r.put("id", newId());
        }
        t(table).add(r);
        return r;
    }

    Rec get(String table, int id) {
        for (Rec r : t(table)) {
            if (r.i("id") == id) {
                return r;
            }
        }
        return null;
    }

    Rec find(String table, String key, Object value) {
        for (Rec r : t(table)) {
            if (Objects.equals(r.s(key), String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    List<Rec> where(String table, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : t(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    int count(String table, Predicate<Rec> p) {
        return where(table, p).size();
    }

    /** [item, spec] for a spec id inside the specif lists of a catalogue table, or null. */
    Rec[] spec(String table, int specId) {
        for (Rec item : t(table)) {
            for (Rec sp : item.recs("specif")) {
                if (sp.i("id") == specId) {
                    return new Rec[]{item, sp};
                }
            }
        }
        return null;
    }

    // ---- seed ----

    static Store load() throws IOException {
        Store s = new Store();
        InputStream in = Store.class.getResourceAsStream("/standin/api/seed.json");
        if (in == null) {
            File f = new File("stubs/standin/api/seed.json");
            if (!f.isFile()) {
                throw new IOException("seed.json found neither as resource /standin/api/seed.json nor at " + f.getAbsolutePath());
            }
            in = new FileInputStream(f);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                Object v = toJava(e.getValue());
                if (v instanceof List) {
                    for (Object o : (List<?>) v) {
                        s.t(e.getKey()).add((Rec) o);
                    }
                } else {
                    s.settings.put(e.getKey(), v);
                }
            }
        }
        s.lastId = Math.max(s.maxId(s.tables.values()), 1000);
        return s;
    }

    private int maxId(Object o) {
        int max = 0;
        if (o instanceof Rec) {
            Rec r = (Rec) o;
            if (r.get("id") instanceof Number) {
                max = r.i("id");
            }
            for (Object v : r.values()) {
                max = Math.max(max, maxId(v));
            }
        } else if (o instanceof Iterable) {
            for (Object v : (Iterable<?>) o) {
                max = Math.max(max, maxId(v));
            }
        }
        return max;
    }

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                r.put(m.getKey(), toJava(m.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(toJava(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return Rec.number(p.getAsDouble());
        }
        return p.getAsString();
    }

    // ---- small shared helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Dates compare with any of - . / as separator. */
    static String day(String date) {
        return date == null ? "" : date.trim().replace('-', '.').replace('/', '.');
    }

    static List<Object> csv(String s) {
        List<Object> out = new ArrayList<>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    /** The paged shape the list screens read: total, per_page, current_page, last_page, data. */
    static Rec page(List<Rec> all, int page, int limit) {
        if (limit <= 0) {
            limit = 10;
        }
        if (page <= 0) {
            page = 1;
        }
        int last = Math.max(1, (all.size() + limit - 1) / limit);
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return Rec.of("total", all.size(), "per_page", limit, "current_page", page, "last_page", last,
                "data", new ArrayList<Object>(all.subList(from, to)));
    }

    /** True when the keyword is empty or some text field of the record contains it. */
    static boolean matches(Rec r, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase();
        for (Object v : r.values()) {
            if ((v instanceof String || v instanceof Number) && String.valueOf(v).toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }
}
