/*
 * One stored record of the stand-in API: an ordered string-keyed map that Gson writes as a JSON
 * object, with typed getters that accept whatever the app posted (numbers often arrive as text).
 */
package standin.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rec extends LinkedHashMap<String, Object> {

    static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    Rec set(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The value as text; "" when absent. */
    String s(String key) {
        Object v = get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    int i(String key) {
        return (int) Math.round(d(key));
    }

    double d(String key) {
        return num(get(key));
    }

    boolean b(String key) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : "true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    boolean has(String key) {
        return get(key) != null;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String key) {
        Object v = get(key);
        if (v instanceof List) {
            return (List<Object>) v;
        }
        List<Object> l = new ArrayList<>();
        put(key, l);
        return l;
    }

    /** The records held in a list field (non-record entries skipped). */
    List<Rec> recs(String key) {
        List<Rec> out = new ArrayList<>();
        for (Object o : list(key)) {
            if (o instanceof Rec) {
                out.add((Rec) o);
            }
        }
        return out;
    }

    Rec rec(String key) {
        Object v = get(key);
        if (v instanceof Rec) {
            return (Rec) v;
        }
        Rec r = new Rec();
        put(key, r);
        return r;
    }

    /** A shallow copy; list fields are copied too so the copy can be changed freely. */
    Rec copy() {
        Rec r = new Rec();
        for (Map.Entry<String, Object> e : entrySet()) {
            Object v = e.getValue();
            r.put(e.getKey(), v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        return r;
    }

    static double num(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number in its smallest JSON form: whole values as Integer/Long, others as Double. */
    static Object number(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            long l = (long) d;
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        return d;
    }
}
