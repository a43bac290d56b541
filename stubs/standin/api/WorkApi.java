/*
 * Stand-in endpoints for material plans, machine and worker applications/records, and quality and
 * safety checks. Records live in the tables plans, mech, worker, quality and security; submitting
 * one puts it into approval (see ApprovalApi).
 */
package standin.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class WorkApi extends Api {

    /** Plan order_status labels (0 draft, 1 in approval, 2 rejected, 3 passed). */
    static final String[] PLAN_STATUS = {"待提交", "审批中", "驳回", "已通过"};
    /** Quality/safety status_flag labels. */
    static final String[] CHECK_STATUS = {"待提交", "审批中", "驳回", "待检查", "复检", "已完成"};

    /** Record-side work status label: 3 draft, 0 in approval, 1 passed, 2 rejected. */
    static String workStatus(int s) {
        switch (s) {
            case 0: return "审批中";
            case 1: return "已通过";
            case 2: return "驳回";
            default: return "待提交";
        }
    }

    static boolean submitting(ApiServer.Req q) {
        String op = q.s("user_operation");
        return "submit".equals(op) || "wait_examine".equals(op);
    }

    WorkApi(ApiServer s) {
        super(s);
        // ---- material plans ----
        on("materialplanning/submit", this::planSubmit);
        on("materialplanning/list", q -> {
            Rec u = user(q);
            int st = q.has("status") ? q.i("status") : -1;
            List<Rec> rows = new ArrayList<>();
            for (Rec p : inProject("plans", u, p -> planVisible(p, u) && (st == -1 || p.i("order_status") == st))) {
                rows.add(planRow(p, u));
            }
            return page(q, rows);
        });
        on("materialplanning/status", q -> {
            Rec u = user(q);
            return counts(u, "plans", p -> planVisible(p, u), "order_status", -1, 0, 1, 2, 3);
        });
        on("materialplanning/againsubmit", q -> {
            Rec p = mine("plans", q, user(q));
            if (p.i("order_status") != 0 && p.i("order_status") != 2) {
                throw fail("当前状态不能提交");
            }
            planState(p, 1);
            submitApproval(p);
            q.msg = "提交成功";
            return new Rec();
        });
        on("materialplanning/delete", q -> {
            Rec p = mine("plans", q, user(q));
            if (p.i("order_status") != 0 && p.i("order_status") != 2) {
                throw fail("只能删除待提交或驳回的计划");
            }
            db.t("plans").remove(p);
            q.msg = "删除成功";
            return new Rec();
        });
        on("materialplanning/revoke", q -> {
            Rec p = mine("plans", q, user(q));
            if (p.i("order_status") != 1) {
                throw fail("只能撤回审批中的计划");
            }
            planState(p, 0);
            withdraw(p);
            q.msg = "撤回成功";
            return new Rec();
        });
        on("materialplanning/change", this::planChange);

        // ---- machines (flag 0 application, 1 work record) ----
        on("mechanics/submit", q -> workSubmit(q, "mech"));
        on("mechanics/edit", q -> workEdit(q, "mech"));
        on("mechanics/list", q -> workList(q, "mech", 0));
        on("mechanics/rlist", q -> workList(q, "mech", 1));
        on("mechanics/status", q -> workCounts(user(q), "mech"));
        on("mechanics/revoke", q -> workRevoke(q, "mech"));
        on("mechanics/change", q -> workRevoke(q, "mech"));
        on("mechanics/delete", q -> workDelete(q, "mech"));
        // ---- workers ----
        on("worker/submit", q -> workSubmit(q, "worker"));
        on("worker/edit", q -> workEdit(q, "worker"));
        on("worker/wlist", q -> workList(q, "worker", 0));
        on("worker/rlist", q -> workList(q, "worker", 1));
        on("worker/status", q -> workCounts(user(q), "worker"));
        on("worker/revoke", q -> workRevoke(q, "worker"));
        on("worker/delete", q -> workDelete(q, "worker"));

        // ---- quality & safety checks ----
        for (String[] k : new String[][]{{"qualityplan", "quality"}, {"security", "security"}}) {
            String table = k[1];
            on(k[0] + "/submit", q -> checkSave(q, table, null));
            on(k[0] + "/edit", q -> {
                Rec r = mine(table, q, user(q));
                if (r.i("status_flag") != 0 && r.i("status_flag") != 2) {
                    throw fail("当前状态不能修改");
                }
                return checkSave(q, table, r);
            });
            on(k[0] + "/list", q -> {
                Rec u = user(q);
                int st = q.i("status");
                int[] flagOf = {-1, 0, 3, 4, 5};
                int flag = st >= 1 && st <= 4 ? flagOf[st] : -1;
                List<Rec> rows = new ArrayList<>();
                for (Rec r : inProject(table, u, r -> checkVisible(r, u) && (flag == -1 || r.i("status_flag") == flag))) {
                    rows.add(r.copy().set("read_only", !own(r, u) || readOnly(u, table))
                            .set("approval_status", r.has("ap") ? r.i("ap") : 0));
                }
                return page(q, rows);
            });
            on(k[0] + "/status", q -> {
                Rec u = user(q);
                Rec c = counts(u, table, r -> checkVisible(r, u), "status_flag", -1, 0, 3, 4, 5);
                return c.set("wait_num", c.recs("list").get(2).i("count"));
            });
            on(k[0] + "/delete", q -> {
                Rec r = mine(table, q, user(q));
                if (r.i("status_flag") != 0 && r.i("status_flag") != 2) {
                    throw fail("只能删除待提交或驳回的记录");
                }
                db.t(table).remove(r);
                q.msg = "删除成功";
                return new Rec();
            });
            on(k[0] + "/revoke", q -> {
                Rec r = mine(table, q, user(q));
                if (r.i("status_flag") != 1) {
                    throw fail("只能撤回审批中的记录");
                }
                checkState(r, 0);
                withdraw(r);
                q.msg = "撤回成功";
                return new Rec();
            });
            on(k[0] + "/qualified", q -> checkResult(q, table, true));
            on(k[0] + "/unqualified", q -> checkResult(q, table, false));
        }
    }

    /** MaterialStatus: list[i].count for each state value (-1 = all) and wait_num. */
    private Rec counts(Rec u, String table, Predicate<Rec> visible, String field, int... states) {
        List<Object> l = new ArrayList<>();
        for (int st : states) {
            l.add(Rec.of("count", inProject(table, u, r -> visible.test(r) && (st == -1 || r.i(field) == st)).size()));
        }
        return Rec.of("wait_num", pending(table, project(u), visible), "list", l);
    }

    // ---- plans ----

    private static boolean planVisible(Rec p, Rec u) {
        return p.i("order_status") != 0 || own(p, u);
    }

    static void planState(Rec p, int st) {
        p.set("order_status", st).set("status", st).set("status_str", PLAN_STATUS[st]);
    }

    private Object planSubmit(ApiServer.Req q) {
        Rec u = user(q);
        Rec p;
        if (q.i("id") > 0) {
            p = mine("plans", q, u);
            if (p.i("order_status") != 0 && p.i("order_status") != 2) {
                throw fail("当前状态不能修改");
            }
        } else {
            int pid = needProject(u);
            int serial = 0;
            for (Rec o : db.t("plans")) {
                if (o.i("project_id") == pid) {
                    serial = Math.max(serial, o.i("serial_num"));
                }
            }
            p = stamp(Rec.of("serial_num", serial + 1, "change_status", 0, "purchase_status", 0,
                    "entry_lib_status", 0, "shen_reject", ""), u);
        }
        if (q.i("material_name_id") == 0 && q.i("material_ge_id") == 0) {
            throw fail("请选择材料");
        }
        if (q.d("num") <= 0) {
            throw fail("请填写数量");
        }
        Rec[] ms = material(q.i("material_name_id"), q.i("material_ge_id"));
        Rec b = branch(q.i("branch_id"));
        String unit = q.s("material_unit_id").isEmpty() ? ms[0].s("material_unit") : q.s("material_unit_id");
        p.set("fen", q.s("fen").isEmpty() ? b.s("name") : q.s("fen")).set("branch_id", b.s("id"))
                .set("name", ms[0].s("name")).set("material_name_id", ms[0].i("id")).set("material_name", ms[0].s("name"))
                .set("material_ge_id", ms[1] == null ? 0 : ms[1].i("id")).set("material_ge_name", ms[1] == null ? "" : ms[1].s("name"))
                .set("material_unit", unit).set("material_unit_id", unit).set("num", q.s("num")).set("part", q.s("part"))
                .set("intime", q.s("intime")).set("remark", q.s("remark")).set("source", ms[0].i("source"))
                .set("specif", ms[0].list("specif"));
        if (submitting(q)) {
            planState(p, 1);
            submitApproval(p);
            q.msg = "提交成功";
        } else {
            planState(p, 0);
            withdraw(p);
            q.msg = "保存成功";
        }
        if (!db.t("plans").contains(p)) {
            db.add("plans", p);
        }
        return new Rec();
    }

    /** [material, spec or null] for ids the app sent. */
    Rec[] material(int materialId, int specId) {
        Rec[] ms = db.spec("materials", specId);
        if (ms != null) {
            return ms;
        }
        Rec m = db.get("materials", materialId);
        if (m == null) {
            throw fail("材料不存在");
        }
        return new Rec[]{m, null};
    }

    private Rec planRow(Rec p, Rec u) {
        Rec row = p.copy().set("read_only", !own(p, u) || readOnly(u, "plan"));
        Rec applicant = db.get("users", p.i("userid"));
        List<Object> progress = new ArrayList<>();
        if (applicant != null) {
            progress.add(Rec.of("icon", applicant.s("logo"), "status", 1, "user", list(person(applicant, 1))));
        }
        if (p.has("ap")) {
            Rec approver = db.get("users", p.has("approver_id") ? p.i("approver_id")
                    : db.get("projects", p.i("project_id")).i("manager_id"));
            if (approver != null) {
                progress.add(Rec.of("icon", approver.s("logo"), "status", p.i("ap") == 0 ? 0 : 1,
                        "user", list(person(approver, p.i("ap")))));
            }
        }
        return row.set("approval_progress", progress);
    }

    private static Rec person(Rec u, int status) {
        return Rec.of("user_id", u.s("id"), "user_name", userName(u), "mobile", u.s("mobile"),
                "role_name", u.s("role_name"), "approval_status", status);
    }

    private Object planChange(ApiServer.Req q) {
        Rec u = user(q);
        Rec p = rec("plans", q, u);
        if (p.i("order_status") != 3) {
            throw fail("只能撤销已通过的计划");
        }
        if (p.i("change_status") == 1) {
            throw fail("该计划已撤销");
        }
        p.set("change_status", 1);
        for (Rec pu : db.where("purchase", r -> r.i("pid") == p.i("id"))) {
            int st = pu.i("s_type");
            pu.set("s_type", st == 1 ? 4 : 3).set("change_status", 0).set("notice_time", Store.now());
        }
        for (Rec w : db.where("warehousing", r -> r.i("pid") == p.i("id") && r.i("s_type") == 0)) {
            w.set("s_type", 2).set("status_str", "变更");
        }
        q.msg = "撤销成功";
        return new Rec();
    }

    // ---- machine & worker applications / records ----

    private static boolean workVisible(Rec r, Rec u) {
        return r.i("approval_status") != 3 || own(r, u);
    }

    static void workState(Rec r, int st) {
        r.set("approval_status", st).set("approval_status_str", workStatus(st));
    }

    private Object workSubmit(ApiServer.Req q, String table) {
        Rec u = user(q);
        boolean mech = "mech".equals(table);
        if (q.i("id") > 0 && !q.has(mech ? "mechanics_id" : "people_id")) {
            // submit an existing draft / rejected record from a list
            Rec r = mine(table, q, u);
            if (r.i("approval_status") != 3 && r.i("approval_status") != 2) {
                throw fail("当前状态不能提交");
            }
            workState(r, 0);
            submitApproval(r);
            q.msg = "提交成功";
            return new Rec();
        }
        int flag = q.i("type") == 0 ? 0 : 1;
        boolean submit = flag == 0 || submitting(q);
        List<Object> ids = Store.csv(q.s(mech ? "mechanics_id" : "people_id"));
        if (ids.isEmpty()) {
            throw fail(mech ? "请选择机械" : "请选择工种");
        }
        List<Object> branches = Store.csv(q.s("branch_id"));
        for (int i = 0; i < ids.size(); i++) {
            Rec r = stamp(Rec.of("flag", flag), u);
            fill(r, q, table, ids, branches, i);
            workState(r, submit ? 0 : 3);
            if (submit) {
                submitApproval(r);
            }
            db.add(table, r);
        }
        q.msg = submit ? "提交成功" : "保存成功";
        return new Rec();
    }

    private Object workEdit(ApiServer.Req q, String table) {
        Rec u = user(q);
        Rec r = mine(table, q, u);
        if (r.i("approval_status") == 0) {
            throw fail("审批中的记录不能修改");
        }
        boolean mech = "mech".equals(table);
        List<Object> ids = Store.csv(q.s(mech ? "mechanics_id" : "people_id"));
        if (ids.isEmpty()) {
            ids.add(String.valueOf(mech ? r.i("mechanics_id") : r.i("peopleid")));
        }
        fill(r, q, table, ids, Store.csv(q.s("branch_id")), 0);
        if (submitting(q)) {
            workState(r, 0);
            submitApproval(r);
            q.msg = "提交成功";
        } else {
            workState(r, 3);
            withdraw(r);
            q.msg = "保存成功";
        }
        return new Rec();
    }

    /** Sets the fields of entry i of a machine/worker form (multi-entry fields are comma-joined). */
    private void fill(Rec r, ApiServer.Req q, String table, List<Object> ids, List<Object> branches, int i) {
        Rec b = branch((int) Rec.num(branches.isEmpty() ? "0" : branches.get(Math.min(i, branches.size() - 1))));
        r.set("branch_id", b.i("id")).set("branch_name", b.s("name"))
                .set("num", (int) Math.round(q.d("num")))
                // the edit screens send img empty unless new photos are picked: the stored ones stay
                .set("img", q.s("img").isEmpty() ? r.list("img") : Store.csv(q.s("img")));
        if ("mech".equals(table)) {
            int id = (int) Rec.num(ids.get(i));
            Rec[] ms = db.spec("machines", id);
            Rec m = db.get("machines", id);
            if (ms == null && m != null) {
                // an edit screen may send the machine id (bid) itself: keep the record's model
                Rec[] cur = r.i("bid") == id ? db.spec("machines", r.i("mechanics_id")) : null;
                ms = cur != null ? cur : m.recs("specif").isEmpty() ? null : new Rec[]{m, m.recs("specif").get(0)};
            }
            if (ms == null) {
                throw fail("机械不存在");
            }
            List<Object> ops = Store.csv(q.s("operator"));
            List<Object> lens = Store.csv(q.s("time_length"));
            List<Object> units = ms[1].list("unit");
            r.set("mechanics_id", ms[1].i("id")).set("bid", ms[0].i("id")).set("name", ms[0].s("name"))
                    .set("mechanical_name", ms[0].s("name")).set("mechanical_specif", ms[1].s("name"))
                    .set("mechanical_unit", units.isEmpty() ? ms[0].s("material_unit") : String.valueOf(units.get(0)))
                    .set("specif", ms[0].list("specif")).set("use_part", q.s("use_part")).set("use_time", q.s("use_time"))
                    .set("operator", ops.isEmpty() ? "" : ops.get(Math.min(i, ops.size() - 1)))
                    .set("time_length", lens.isEmpty() ? 0 : (int) Math.round(Rec.num(lens.get(Math.min(i, lens.size() - 1)))));
        } else {
            Rec w = db.get("work_types", (int) Rec.num(ids.get(i)));
            if (w == null) {
                throw fail("工种不存在");
            }
            r.set("peopleid", w.i("id")).set("work_id", w.i("id")).set("type_name", w.s("name"))
                    .set("up_work_time", q.s("up_work_time")).set("time_part", q.s("time_part"))
                    .set("time_length", (int) Math.round(q.d("time_length"))).set("remark", q.s("remark"));
        }
        if (r.i("num") <= 0) {
            throw fail("请填写数量");
        }
    }

    private Object workList(ApiServer.Req q, String table, int flag) {
        Rec u = user(q);
        int st = q.has("status") ? q.i("status") : -1;
        // the record lists take any refresh message for their date ("刷新" after an action): only a date filters
        String time = Store.day(q.s("time"));
        String day = time.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}") ? time : "";
        List<Rec> rows = new ArrayList<>();
        for (Rec r : inProject(table, u, r -> r.i("flag") == flag && workVisible(r, u)
                && (st == -1 || r.i("approval_status") == st)
                && (day.isEmpty() || Store.day(r.s("use_time")).startsWith(day) || Store.day(r.s("up_work_time")).startsWith(day)
                || Store.day(r.s("time")).startsWith(day)))) {
            rows.add(r.copy().set("read_only", !own(r, u) || readOnly(u, "up_work")));
        }
        return page(q, rows);
    }

    private Object workCounts(Rec u, String table) {
        return counts(u, table, r -> r.i("flag") == 1 && workVisible(r, u), "approval_status", -1, 3, 0, 2, 1);
    }

    private Object workRevoke(ApiServer.Req q, String table) {
        Rec r = mine(table, q, user(q));
        if (r.i("approval_status") != 0 && r.i("approval_status") != 1) {
            throw fail("当前状态不能撤回");
        }
        workState(r, 3);
        withdraw(r);
        q.msg = "撤回成功";
        return new Rec();
    }

    private Object workDelete(ApiServer.Req q, String table) {
        Rec r = mine(table, q, user(q));
        db.t(table).remove(r);
        q.msg = "删除成功";
        return new Rec();
    }

    // ---- quality & safety ----

    private static boolean checkVisible(Rec r, Rec u) {
        return r.i("status_flag") != 0 || own(r, u);
    }

    static void checkState(Rec r, int flag) {
        r.set("status_flag", flag).set("status_str", CHECK_STATUS[flag]);
    }

    private Object checkSave(ApiServer.Req q, String table, Rec r) {
        Rec u = user(q);
        Rec b = branch(q.i("branch_id"));
        if (q.s("part").isEmpty()) {
            throw fail("请填写检查部位");
        }
        if (r == null) {
            r = stamp(Rec.of("is_check", 0, "check_remark", ""), u);
        }
        r.set("branch_id", b.i("id")).set("fen", b.s("name")).set("foreman_id", b.i("id")).set("foreman_name", b.s("name"))
                .set("part", q.s("part")).set("standard", q.s("standard")).set("check_time", q.s("check_time"))
                .set("time", q.s("check_time").isEmpty() ? Store.now() : q.s("check_time"))
                .set("remark", q.s("remark")).set("img", Store.csv(q.s("img")));
        String op = q.s("user_operation");
        withdraw(r);
        if ("submit".equals(op)) {
            checkState(r, 1);
            submitApproval(r);
            q.msg = "提交成功";
        } else if ("qualified".equals(op) || "unqualified".equals(op)) {
            checkState(r, "qualified".equals(op) ? 5 : 4);
            r.set("is_check", "qualified".equals(op) ? 0 : 1).set("check_remark", q.s("check_remark"));
            q.msg = "提交成功";
        } else {
            checkState(r, 0);
            q.msg = "保存成功";
        }
        if (!db.t(table).contains(r)) {
            db.add(table, r);
        }
        return new Rec();
    }

    private Object checkResult(ApiServer.Req q, String table, boolean ok) {
        Rec u = user(q);
        Rec r = rec(table, q, u);
        if (r.i("status_flag") != 3 && r.i("status_flag") != 4) {
            throw fail("当前状态不能检查");
        }
        checkState(r, ok ? 5 : 4);
        r.set("is_check", ok ? 0 : 1).set("check_remark", q.s("check_remark"))
                .set("checker_id", u.i("id")).set("check_done_time", Store.now());
        q.msg = ok ? "检查合格" : "已标记为不合格";
        return new Rec();
    }
}
