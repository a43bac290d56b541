/*
 * Shared helpers of the stand-in API's endpoint groups: the caller (form field user_id), their
 * current project, record stamping, paging and the approval fields every approvable record carries
 * (ap = approval-side status 0 wait / 1 passed / 2 rejected, absent when not in approval).
 */
package standin.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

abstract class Api {

    /** The tables whose records go through approval, in ApprovalStatus order. */
    static final String[] APPROVABLE = {"plans", "suppliers", "mech", "worker", "outorders", "security", "quality"};

    final ApiServer srv;
    final Store db;

    Api(ApiServer srv) {
        this.srv = srv;
        this.db = srv.store;
    }

    void on(String path, ApiServer.H h) {
        srv.on(path, h);
    }

    static ApiServer.Fail fail(String msg) {
        return new ApiServer.Fail(1, msg);
    }

    Rec user(ApiServer.Req q) {
        Rec u = db.get("users", q.i("user_id"));
        if (u == null) {
            throw fail("用户不存在，请重新登录");
        }
        return u;
    }

    /** The caller's current project id, 0 when none is bound. */
    int project(Rec u) {
        int p = u.i("default_project");
        return p != 0 && db.get("projects", p) != null && u.list("projects").stream().anyMatch(o -> Rec.num(o) == p) ? p : 0;
    }

    int needProject(Rec u) {
        int p = project(u);
        if (p == 0) {
            throw fail("请先选择项目");
        }
        return p;
    }

    static String userName(Rec u) {
        return u.s("name").isEmpty() ? u.s("nick_name") : u.s("name");
    }

    /** Marks a new record as made by u in u's current project now. */
    Rec stamp(Rec r, Rec u) {
        return r.set("userid", u.i("id")).set("user_id", u.i("id")).set("user_name", userName(u))
                .set("project_id", needProject(u)).set("time", Store.now());
    }

    static boolean own(Rec r, Rec u) {
        return r.i("userid") == u.i("id");
    }

    /** A record of table by id within the caller's project. */
    Rec rec(String table, ApiServer.Req q, Rec u) {
        Rec r = db.get(table, q.id("id"));
        if (r == null || r.i("project_id") != project(u)) {
            throw fail("记录不存在");
        }
        return r;
    }

    Rec mine(String table, ApiServer.Req q, Rec u) {
        Rec r = rec(table, q, u);
        if (!own(r, u)) {
            throw fail("只能操作自己提交的记录");
        }
        return r;
    }

    /** The caller's project records of a table, newest first, that pass the filter. */
    List<Rec> inProject(String table, Rec u, Predicate<Rec> p) {
        int pid = project(u);
        List<Rec> l = db.where(table, r -> r.i("project_id") == pid && p.test(r));
        Collections.reverse(l);
        return l;
    }

    /** Keyword-filters rows (after mapping) and pages them as the request asks. */
    static Rec page(ApiServer.Req q, List<Rec> rows) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : rows) {
            if (Store.matches(r, q.s("keyword"))) {
                out.add(r);
            }
        }
        return Store.page(out, q.i("page"), q.i("limit"));
    }

    /** True when the user may only look at the workbench module (seeded per user). */
    static boolean readOnly(Rec u, String module) {
        return u.list("read_only").contains(module);
    }

    Rec branch(int id) {
        Rec b = db.get("branches", id);
        if (b == null) {
            throw fail("班组不存在");
        }
        return b;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }

    // ---- approval fields ----

    void submitApproval(Rec r) {
        r.set("ap", 0).set("is_read", false).set("shen_reject", "").set("reason", "")
                .set("ap_seq", db.newId()).remove("approver_id");
    }

    static void withdraw(Rec r) {
        r.remove("ap");
        r.remove("ap_seq");
    }

    static boolean waiting(Rec r) {
        return r.has("ap") && r.i("ap") == 0;
    }

    int pending(String table, int projectId, Predicate<Rec> p) {
        return db.count(table, r -> r.i("project_id") == projectId && waiting(r) && p.test(r));
    }

    int pendingAll(int projectId) {
        int n = 0;
        for (String t : APPROVABLE) {
            n += pending(t, projectId, r -> true);
        }
        return n;
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    // ---- stock ----

    /** The on-hand row of a material spec in a project, or null. */
    Rec stock(int projectId, int materialId, int specId) {
        for (Rec r : db.t("stock")) {
            if (r.i("project_id") == projectId && r.i("material_name_id") == materialId && r.i("material_ge_id") == specId) {
                return r;
            }
        }
        return null;
    }

    double onHand(int projectId, int materialId, int specId) {
        Rec r = stock(projectId, materialId, specId);
        return r == null ? 0 : r.d("num");
    }

    /**
     * n given in a unit of the stock row's spec, in the unit the stock is kept in (by the spec's
     * unit_rate); n as it is when either unit has no rate.
     */
    double inStockUnit(Rec st, double n, String unit) {
        Rec[] ms = st == null ? null : db.spec("materials", st.i("material_ge_id"));
        if (ms == null) {
            return n;
        }
        List<Object> units = ms[1].list("unit");
        List<Object> rates = ms[1].list("unit_rate");
        int from = units.indexOf(unit);
        int to = units.indexOf(st.s("material_unit_id"));
        if (from < 0 || to < 0 || rates.size() != units.size()) {
            return n;
        }
        return Math.round(n / Rec.num(rates.get(from)) * Rec.num(rates.get(to)) * 1000000) / 1000000.0;
    }

    /**
     * The item's amount in each unit of its spec, from the spec's unit_rate (amount per base unit,
     * one per unit); empty when the spec has a single unit or no rates.
     */
    List<Object> transUnits(Rec item) {
        List<Object> out = new ArrayList<>();
        Rec[] ms = db.spec("materials", item.i("material_ge_id"));
        if (ms == null) {
            return out;
        }
        List<Object> units = ms[1].list("unit");
        List<Object> rates = ms[1].list("unit_rate");
        int at = units.indexOf(item.s("material_unit_id"));
        if (units.size() < 2 || rates.size() != units.size() || at < 0) {
            return out;
        }
        double base = item.d("num") / Rec.num(rates.get(at));
        for (int i = 0; i < units.size(); i++) {
            double n = Math.round(base * Rec.num(rates.get(i)) * 10000) / 10000.0;
            out.add(Rec.of("unit", String.valueOf(units.get(i)), "num", String.valueOf(Rec.number(n))));
        }
        return out;
    }
}
