/*
 * Stand-in approval endpoints: nine kinds with one contract (list/status/read/agree/reject, plus
 * the "waiting" and "mine" lists and the overall pending counts). An approval item is the
 * underlying record itself (same id); agreeing or rejecting moves that record on.
 */
package standin.api;

import java.util.ArrayList;
import java.util.List;

final class ApprovalApi extends Api {

    static final String[] AP_STATUS = {"待审批", "已通过", "已驳回"};

    private static final class Kind {
        final String prefix;
        final String table;
        final int flag;
        final String waitKey;

        Kind(String prefix, String table, int flag, String waitKey) {
            this.prefix = prefix;
            this.table = table;
            this.flag = flag;
            this.waitKey = waitKey;
        }

        boolean holds(Rec r) {
            return r.has("ap") && (flag < 0 || r.i("flag") == flag);
        }
    }

    private final List<Kind> kinds = new ArrayList<>();

    ApprovalApi(ApiServer s) {
        super(s);
        Kind material = kind("approvalmaterial", "plans", -1, "plan_wait_num");
        Kind supplier = kind("approvalsupplier", "suppliers", -1, "supplier_wait_num");
        Kind mech = kind("approvalmechanics", "mech", 0, "mechanics_wait_num");
        Kind mechRem = kind("approvalmechanicsrem", "mech", 1, "mechanics_rem_wait_num");
        Kind people = kind("approvalpeople", "worker", 0, "people_wait_num");
        Kind peopleRem = kind("approvalpeoplerem", "worker", 1, "people_rem_wait_num");
        Kind stock = kind("approvalstock", "outorders", -1, "factoryout_wait_num");
        Kind security = kind("approvalsecurity", "security", -1, "security_wait_num");
        Kind quality = kind("approvalqualityplan", "quality", -1, "quality_plan_wait_num");

        Object[][] mine = {{"materialplan", material}, {"supplier", supplier}, {"mechanics", mech},
                {"mechanicsrem", mechRem}, {"people", people}, {"peoplerem", peopleRem}, {"outstock", stock},
                {"security", security}, {"qualityplan", quality}};
        for (Object[] m : mine) {
            Kind k = (Kind) m[1];
            on("approvalmy/" + m[0], q -> {
                Rec u = user(q);
                return rows(q, k, u, r -> own(r, u) || r.i("approver_id") == u.i("id"), q.i("status"));
            });
        }
        Object[][] wait = {{"materialplan", material}, {"supplier", supplier}, {"outstock", stock}};
        for (Object[] w : wait) {
            Kind k = (Kind) w[1];
            on("approvalwait/" + w[0], q -> rows(q, k, user(q), r -> true, 1));
        }
        on("approvalwait/status", q -> {
            int pid = project(user(q));
            Rec r = new Rec();
            for (Kind k : kinds) {
                r.set(k.waitKey, pending(k.table, pid, k::holds));
            }
            return r;
        });
    }

    private Kind kind(String prefix, String table, int flag, String waitKey) {
        Kind k = new Kind(prefix, table, flag, waitKey);
        kinds.add(k);
        on(prefix + "/list", q -> rows(q, k, user(q), r -> true, q.i("status")));
        on(prefix + "/status", q -> {
            Rec u = user(q);
            int pid = project(u);
            List<Object> l = new ArrayList<>();
            for (int st = -1; st <= 2; st++) {
                int s = st;
                l.add(Rec.of("count", db.count(table, r -> r.i("project_id") == pid && k.holds(r) && (s == -1 || r.i("ap") == s))));
            }
            return Rec.of("wait_num", pending(table, pid, k::holds), "list", l);
        });
        on(prefix + "/read", q -> {
            item(q, k, user(q)).set("is_read", true);
            q.msg = "已读";
            return new Rec();
        });
        on(prefix + "/agree", q -> decide(q, k, true));
        on(prefix + "/reject", q -> decide(q, k, false));
        return k;
    }

    /** Paged approval rows; status 0 all, 1 waiting, 2 passed, 3 rejected. */
    private Rec rows(ApiServer.Req q, Kind k, Rec u, java.util.function.Predicate<Rec> who, int status) {
        List<Rec> items = inProject(k.table, u, r -> k.holds(r) && who.test(r) && (status < 1 || status > 3 || r.i("ap") == status - 1));
        items.sort((a, b) -> Integer.compare(b.i("ap_seq"), a.i("ap_seq")));
        List<Rec> out = new ArrayList<>();
        for (Rec r : items) {
            out.add(row(k, r));
        }
        return page(q, out);
    }

    private Rec row(Kind k, Rec r) {
        int ap = r.i("ap");
        Rec row = r.copy().set("approval_status", ap).set("approval_status_str", AP_STATUS[ap])
                .set("is_read", r.b("is_read")).set("shen_reject", r.s("shen_reject")).set("reason", r.s("reason"));
        if ("plans".equals(k.table)) {
            // ca_qs (采购进度): bought of planned, as "4.5/12"
            row.set("material_ge", r.s("material_ge_name")).set("trans_unit", transUnits(r))
                    .set("ca_qs", Rec.number(db.where("purchase", p -> p.i("pid") == r.i("id")).stream()
                            .mapToDouble(p -> p.d("bought_num")).sum()) + "/" + r.s("num"));
        } else if ("outorders".equals(k.table)) {
            row.set("name", r.s("branch_name")).set("material_ge", r.s("material_ge_name"))
                    .set("surplus_num", (int) Math.floor(onHand(r.i("project_id"), r.i("material_name_id"), r.i("material_ge_id"))));
        } else if ("quality".equals(k.table) || "security".equals(k.table)) {
            row.set("order_status", 0);
        }
        return row;
    }

    private Rec item(ApiServer.Req q, Kind k, Rec u) {
        Rec r = db.get(k.table, q.id("id"));
        if (r == null || r.i("project_id") != project(u) || !k.holds(r)) {
            throw fail("审批记录不存在");
        }
        return r;
    }

    private Object decide(ApiServer.Req q, Kind k, boolean agree) {
        Rec u = user(q);
        Rec r = item(q, k, u);
        if (!waiting(r)) {
            throw fail("该审批已处理");
        }
        if (!agree && q.s("reason").isEmpty()) {
            throw fail("请填写驳回原因");
        }
        switch (k.table) {
            case "plans":
                if (agree) {
                    WorkApi.planState(r, 3);
                    r.set("purchase_status", 0);
                    purchaseFor(r);
                } else {
                    WorkApi.planState(r, 2);
                }
                break;
            case "suppliers":
                r.set("status", agree ? 1 : 2).set("if_pass", agree ? 1 : 2);
                break;
            case "mech":
            case "worker":
                WorkApi.workState(r, agree ? 1 : 2);
                break;
            case "outorders":
                if (agree) {
                    Rec st = stock(r.i("project_id"), r.i("material_name_id"), r.i("material_ge_id"));
                    double out = inStockUnit(st, r.d("num"), r.s("material_unit_id"));
                    if (st == null || st.d("num") < out) {
                        throw fail("库存不足，无法出库");
                    }
                    st.set("num", Rec.number(st.d("num") - out));
                }
                r.set("status", agree ? 1 : 2).set("status_str", agree ? "已出库" : "已驳回");
                break;
            default: // quality, security
                WorkApi.checkState(r, agree ? 3 : 2);
                break;
        }
        r.set("ap", agree ? 1 : 2).set("approver_id", u.i("id")).set("approver_name", userName(u))
                .set("ap_time", Store.now()).set("is_read", true)
                .set("shen_reject", agree ? "" : q.s("reason")).set("reason", agree ? "" : q.s("reason"));
        q.msg = agree ? "审批通过" : "已驳回";
        return new Rec();
    }

    /** An approved plan becomes a new purchase order (s_type 2, "new order" notice). */
    private void purchaseFor(Rec plan) {
        db.add("purchase", Rec.of("project_id", plan.i("project_id"), "pid", plan.i("id"),
                "userid", plan.i("userid"), "user_id", plan.i("userid"), "user_name", plan.s("user_name"),
                "serial_num", plan.s("serial_num"), "material_name_id", plan.i("material_name_id"),
                "material_name", plan.s("material_name"), "material_ge_id", plan.i("material_ge_id"),
                "material_ge_name", plan.s("material_ge_name"), "material_unit", plan.s("material_unit"),
                "material_unit_id", plan.s("material_unit_id"), "num", plan.s("num"),
                "purchase_num", Rec.number(plan.d("num")), "bought_num", 0, "part", plan.s("part"),
                "remark", plan.s("remark"), "time", Store.now(), "intime", plan.s("intime"),
                "notice_time", Store.now(), "confirm_time", "", "status", 0, "change_status", 0, "is_refund", 0,
                "img", new ArrayList<>(), "supplier_id", 0, "supplier_name", "", "unit_price", "", "total_price", "",
                "phone", "", "p_type", 0, "s_type", 2, "trans_unit", new ArrayList<>(), "source", plan.i("source")));
    }
}
