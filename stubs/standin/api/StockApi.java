/*
 * Stand-in endpoints for purchasing, supplier applications, warehousing (goods in), stock on hand,
 * out-stock orders and loss reports. Tables: purchase, suppliers, warehousing, stock, outorders,
 * losses, tool_losses. Purchase s_type: 0 processing, 1 completed, 2 new order, 3 change notice,
 * 4 changed after completion (waiting return), 5 cancelled. Warehousing s_type: 0 waiting,
 * 1 stored, 2 changed. Out order status: 0 unconfirmed, 3 in approval, 1 done, 2 rejected; an
 * order may ask for more than is on hand (the app has it confirmed on site), and its approval takes
 * it from stock or refuses while stock is short.
 */
package standin.api;

import java.util.ArrayList;
import java.util.List;

final class StockApi extends Api {

    StockApi(ApiServer s) {
        super(s);
        // ---- purchase ----
        on("purchase/list", q -> {
            Rec u = user(q);
            int st = q.i("status");
            List<Rec> rows = new ArrayList<>();
            for (Rec p : inProject("purchase", u, p -> st == 1 ? p.i("s_type") != 1 && p.i("s_type") != 5
                    : st != 2 || p.i("s_type") == 1)) {
                // in processing, num (what the row and the purchase forms show) is what is still to buy
                Rec row = p.copy().set("num", p.i("s_type") == 0 ? p.s("purchase_num") : p.s("num"));
                rows.add(row.set("read_only", readOnly(u, "purchase")).set("trans_unit", transUnits(row)));
            }
            return page(q, rows).set("changing_count", db.count("purchase", p -> p.i("project_id") == project(u)
                    && (p.i("s_type") == 3 || p.i("s_type") == 4)));
        });
        on("purchase/knownorder", q -> {
            Rec p = rec("purchase", q, user(q));
            if (p.i("s_type") == 2) {
                p.set("s_type", 0).set("confirm_time", Store.now());
            } else if (p.i("s_type") == 3) {
                p.set("s_type", 5).set("change_status", 1);
            } else {
                throw fail("该订单无需确认");
            }
            q.msg = "已确认";
            return new Rec();
        });
        on("purchase/wholecomplete", q -> complete(q, false));
        on("purchase/partcomplete", q -> complete(q, true));
        on("purchase/edit", q -> {
            Rec u = user(q);
            Rec p = rec("purchase", q, u);
            if (p.i("s_type") != 1) {
                throw fail("只能修改已完成的采购");
            }
            Rec sup = supplier(q.i("supplier_id"));
            String price = q.s("price").isEmpty() ? p.s("unit_price") : q.s("price");
            p.set("supplier_id", sup.i("id")).set("supplier_name", sup.s("name")).set("unit_price", price)
                    .set("phone", q.s("phone").isEmpty() ? sup.s("phone") : q.s("phone"))
                    .set("total_price", money(p.d("bought_num") * Rec.num(price)));
            p.list("img").addAll(Store.csv(q.s("img")));
            for (Rec w : db.where("warehousing", w -> w.i("jid") == p.i("id") && w.i("s_type") == 0)) {
                w.set("supplierid", sup.i("id")).set("supplier_name", sup.s("name")).set("phone", p.s("phone"))
                        .set("price", price).set("total_price", money(w.d("total_num") * Rec.num(price)));
            }
            q.msg = "修改成功";
            return new Rec();
        });
        on("purchase/refund", q -> {
            Rec p = rec("purchase", q, user(q));
            int st = p.i("s_type");
            if (st == 3 || st == 4) {
                p.set("s_type", 5).set("is_refund", st == 4 ? 1 : 0).set("change_status", 1);
            } else if (st == 5) {
                db.t("purchase").remove(p);
            } else {
                throw fail("当前状态不能退货");
            }
            q.msg = "操作成功";
            return new Rec();
        });
        on("supplier/submit", this::supplierSubmit);

        // ---- warehousing ----
        on("warehousing/submit", q -> {
            Rec u = user(q);
            Rec[] ms = material(q.i("material_name_id"), q.i("material_ge_id"));
            if (q.d("num") <= 0) {
                throw fail("请填写数量");
            }
            Rec sup = supplier(q.i("supplierid"));
            Rec w = warehousing(u, ms, q.s("material_unit_id"), q.d("num"), sup, q.s("price"),
                    q.s("phone").isEmpty() ? sup.s("phone") : q.s("phone"), q.s("remark"), Store.csv(q.s("img")), null);
            w.set("plan_lst_intime", Store.today());
            q.msg = "提交成功";
            return new Rec();
        });
        on("warehousing/list", q -> {
            Rec u = user(q);
            int st = q.i("status");
            List<Rec> rows = new ArrayList<>();
            for (Rec w : inProject("warehousing", u, w -> st == 1 ? w.i("s_type") == 0 : st != 2 || w.i("s_type") == 1)) {
                rows.add(w.copy().set("read_only", readOnly(u, "lib_tube")));
            }
            return page(q, rows).set("changing_count", db.count("warehousing", w -> w.i("project_id") == project(u) && w.i("s_type") == 2));
        });
        on("warehousing/enterstock", q -> {
            Rec u = user(q);
            Rec w = rec("warehousing", q, u);
            if (w.i("s_type") != 0) {
                throw fail("该记录不是待入库状态");
            }
            store(w, w.d("purchase_num"), u);
            q.msg = "入库成功";
            return new Rec();
        });
        on("warehousing/partstock", q -> {
            Rec u = user(q);
            Rec w = rec("warehousing", q, u);
            if (w.i("s_type") != 0) {
                throw fail("该记录不是待入库状态");
            }
            double n = q.d("num");
            if (n <= 0 || n > w.d("purchase_num")) {
                throw fail("入库数量不能大于待入库数量");
            }
            store(w, n, u);
            q.msg = "入库成功";
            return new Rec();
        });
        on("warehousing/refund", q -> {
            Rec u = user(q);
            Rec w = rec("warehousing", q, u);
            double n = q.d("num");
            Rec reason = db.get("refund_reasons", q.i("reason_id"));
            if (reason == null) {
                throw fail("请选择退货原因");
            }
            if (n <= 0) {
                throw fail("请填写退货数量");
            }
            if (w.i("s_type") == 1) {
                Rec st = stock(w.i("project_id"), w.i("material_name_id"), w.i("material_ge_id"));
                double out = inStockUnit(st, n, w.s("material_unit_id"));
                if (st == null || st.d("num") < out || n > w.d("stored_num")) {
                    throw fail("退货数量不能大于已入库数量");
                }
                st.set("num", Rec.number(st.d("num") - out));
                w.set("stored_num", Rec.number(w.d("stored_num") - n));
            } else {
                if (n > w.d("purchase_num")) {
                    throw fail("退货数量不能大于待入库数量");
                }
                w.set("purchase_num", Rec.number(w.d("purchase_num") - n));
                if (w.d("purchase_num") <= 0 || w.i("s_type") == 2) {
                    w.set("s_type", 1).set("storage_status", 1).set("status_str", "已退货");
                }
            }
            w.set("is_refund", 1).set("reason", reason.s("reason")).set("refund_num", Rec.number(w.d("refund_num") + n));
            q.msg = "退货成功";
            return new Rec();
        });
        on("warehousing/edit", q -> {
            Rec u = user(q);
            Rec w = rec("warehousing", q, u);
            Rec sup = supplier(q.i("supplierid") == 0 ? w.i("supplierid") : q.i("supplierid"));
            double n = q.d("purchase_num");
            if (n > 0 && w.i("s_type") == 1 && n != w.d("purchase_num")) {
                // a stored quantity corrected: the stock follows
                Rec st = stock(w.i("project_id"), w.i("material_name_id"), w.i("material_ge_id"));
                double delta = n - w.d("purchase_num");
                double moved = inStockUnit(st, delta, w.s("material_unit_id"));
                if (st == null || st.d("num") + moved < 0) {
                    throw fail("库存不足，不能减少入库数量");
                }
                st.set("num", Rec.number(st.d("num") + moved));
                w.set("stored_num", Rec.number(w.d("stored_num") + delta));
            }
            if (n > 0 && w.i("s_type") != 2) {
                w.set("purchase_num", Rec.number(n)).set("total_num", Rec.number(n));
            }
            String price = q.s("price").isEmpty() ? w.s("price") : q.s("price");
            w.set("supplierid", sup.i("id")).set("supplier_name", sup.s("name")).set("price", price)
                    .set("phone", q.s("phone").isEmpty() ? sup.s("phone") : q.s("phone")).set("remark", q.s("remark"))
                    .set("total_price", money(w.d("total_num") * Rec.num(price)));
            w.list("img").addAll(Store.csv(q.s("img")));
            q.msg = "修改成功";
            return new Rec();
        });
        on("warehousing/supvouchers", q -> {
            Rec u = user(q);
            Rec r = db.get("purchase", q.id("id"));
            if (r == null) {
                r = db.get("warehousing", q.i("id"));
            }
            if (r == null || r.i("project_id") != project(u)) {
                throw fail("记录不存在");
            }
            List<Object> img = Store.csv(q.s("img"));
            if (img.isEmpty()) {
                throw fail("请上传凭证");
            }
            r.list("img").addAll(img);
            q.msg = "上传成功";
            return new Rec();
        });

        // ---- stock ----
        on("stock/wait_storage", q -> {
            Rec u = user(q);
            String day = Store.day(q.s("time"));
            List<Rec> rows = new ArrayList<>();
            for (Rec w : inProject("warehousing", u, w -> w.i("s_type") == 0)) {
                rows.add(waitRow(w, w.s("purchase_num"), w.i("supplierid"), w.s("supplier_name"), w.s("plan_lst_intime")));
            }
            for (Rec p : inProject("purchase", u, p -> (p.i("s_type") == 0 || p.i("s_type") == 2) && p.d("purchase_num") > 0)) {
                rows.add(waitRow(p, p.s("purchase_num"), p.i("supplier_id"), p.s("supplier_name"), p.s("intime")));
            }
            rows.removeIf(r -> !day.isEmpty() && !Store.day(r.s("time")).startsWith(day));
            return page(q, rows);
        });
        on("stock/stock", q -> {
            Rec u = user(q);
            String day = Store.day(q.s("time"));
            List<Rec> rows = new ArrayList<>();
            for (Rec r : inProject("stock", u, r -> day.isEmpty() || Store.day(r.s("time")).startsWith(day))) {
                rows.add(r.copy().set("read_only", readOnly(u, "lib_tube")));
            }
            return page(q, rows);
        });
        on("material/surplus", q -> {
            Rec u = user(q);
            return Rec.of("num", onHand(project(u), q.i("material_name_id"), q.i("material_ge_id")));
        });
        on("stock/outstock", this::outStock);
        on("stock/wait_deposit", q -> outList(q, 0));
        on("stock/deposit", q -> outList(q, -1));
        on("stock/reviewer_determine", q -> {
            Rec o = rec("outorders", q, user(q));
            if (o.i("status") != 0) {
                throw fail("该出库单已确认");
            }
            o.set("status", 3).set("status_str", "待审批");
            submitApproval(o);
            q.msg = "确认成功";
            return new Rec();
        });
        on("stock/reportloss", q -> {
            Rec u = user(q);
            Rec[] ms = material(q.i("material_name_id"), q.i("material_ge_id"));
            double n = q.d("num");
            Rec st = stock(needProject(u), ms[0].i("id"), ms[1] == null ? 0 : ms[1].i("id"));
            double lost = inStockUnit(st, n, q.s("material_unit_id"));
            if (n <= 0) {
                throw fail("请填写数量");
            }
            if (st == null || st.d("num") < lost) {
                throw fail("库存不足");
            }
            st.set("num", Rec.number(st.d("num") - lost));
            db.add("losses", stamp(Rec.of("material_name_id", ms[0].i("id"), "material_ge_id", st.i("material_ge_id"),
                    "material_unit_id", q.s("material_unit_id"), "use_part", q.s("use_part"), "num", q.s("num"),
                    "damage_time", q.s("damage_time"), "damage_user", q.s("damage_user"), "remark", q.s("remark")), u));
            q.msg = "提交成功";
            return new Rec();
        });
        on("stock/reportlosstools", q -> {
            Rec u = user(q);
            if (q.s("tools_name").isEmpty()) {
                throw fail("请填写工具名称");
            }
            db.add("tool_losses", stamp(Rec.of("tools_name", q.s("tools_name"), "tools_specif", q.s("tools_specif"),
                    "tools_unit", q.s("tools_unit"), "use_part", q.s("use_part"), "num", q.s("num"),
                    "damage_time", q.s("damage_time"), "damage_user", q.s("damage_user"), "remark", q.s("remark")), u));
            q.msg = "提交成功";
            return new Rec();
        });
    }

    private Rec[] material(int materialId, int specId) {
        Rec[] ms = db.spec("materials", specId);
        if (ms != null) {
            return ms;
        }
        Rec m = db.get("materials", materialId);
        if (m == null) {
            throw fail("请选择材料");
        }
        return new Rec[]{m, null};
    }

    private Rec supplier(int id) {
        Rec s = db.get("suppliers", id);
        if (s == null || s.i("status") != 1) {
            throw fail("请选择供应商");
        }
        return s;
    }

    // ---- purchase ----

    private Object complete(ApiServer.Req q, boolean part) {
        Rec u = user(q);
        Rec p = rec("purchase", q, u);
        // a bought item whose plan changed (4) is kept by completing it whole again: it waits for the warehouse
        boolean keep = !part && p.i("s_type") == 4;
        if (p.i("s_type") != 0 && p.i("s_type") != 2 && !keep) {
            throw fail("该采购单不在采购中");
        }
        double left = p.d("purchase_num");
        double n = part ? q.d("num") : left;
        if (!keep && (n <= 0 || n > left)) {
            throw fail("采购数量不能大于剩余数量");
        }
        Rec sup = supplier(q.i("supplier_id"));
        String price = q.s("unit_price");
        if (Rec.num(price) <= 0) {
            throw fail("请填写单价");
        }
        String phone = q.s("phone").isEmpty() ? sup.s("phone") : q.s("phone");
        double bought = p.d("bought_num") + n;
        p.set("purchase_num", Rec.number(left - n)).set("bought_num", Rec.number(bought)).set("supplier_id", sup.i("id"))
                .set("supplier_name", sup.s("name")).set("unit_price", price).set("phone", phone)
                .set("total_price", money(bought * Rec.num(price))).set("confirm_time", Store.now());
        p.list("img").addAll(Store.csv(q.s("img")));
        if (keep) {
            p.set("s_type", 1).set("change_status", 1);
            for (Rec w : db.where("warehousing", w -> w.i("jid") == p.i("id") && w.i("s_type") == 2)) {
                w.set("s_type", 0).set("status_str", "待入库").set("supplierid", sup.i("id")).set("supplier_name", sup.s("name"))
                        .set("phone", phone).set("price", price).set("total_price", money(w.d("total_num") * Rec.num(price)));
            }
            q.msg = "已转入等待入库";
            return new Rec();
        }
        if (left - n <= 0) {
            p.set("s_type", 1).set("status", 1);
        } else {
            p.set("s_type", 0);
        }
        Rec plan = db.get("plans", p.i("pid"));
        if (plan != null) {
            plan.set("purchase_status", 1);
        }
        Rec[] ms = material(p.i("material_name_id"), p.i("material_ge_id"));
        Rec w = warehousing(u, ms, p.s("material_unit_id"), n, sup, price, phone, p.s("remark"), Store.csv(q.s("img")), p);
        w.set("plan_lst_intime", p.s("intime")).set("notice_time", p.s("notice_time"));
        q.msg = "采购成功";
        return new Rec();
    }

    private Object supplierSubmit(ApiServer.Req q) {
        Rec u = user(q);
        if (q.s("name").isEmpty()) {
            throw fail("请填写供应商名称");
        }
        List<Object> mats = Store.csv(q.s("materialid"));
        List<Object> cids = Store.csv(q.s("cid"));
        List<Object> units = Store.csv(q.s("unit"));
        List<Object> prices = Store.csv(q.s("price"));
        List<Object> materials = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> specs = new ArrayList<>();
        for (int i = 0; i < mats.size(); i++) {
            Rec[] ms = material((int) Rec.num(mats.get(i)), i < cids.size() ? (int) Rec.num(cids.get(i)) : 0);
            String unit = i < units.size() ? String.valueOf(units.get(i)) : ms[0].s("material_unit");
            materials.add(Rec.of("materialid", ms[0].i("id"), "cid", ms[1] == null ? 0 : ms[1].i("id"), "unit", unit,
                    "price", i < prices.size() ? String.valueOf(prices.get(i)) : ""));
            names.add(ms[0].s("name"));
            specs.add(ms[1] == null ? "" : ms[1].s("name"));
        }
        Rec first = materials.isEmpty() ? new Rec() : (Rec) materials.get(0);
        Rec sup = stamp(Rec.of("name", q.s("name"), "phone", q.s("phone"), "remark", q.s("remark"),
                "project_description", q.s("remark"), "img", Store.csv(q.s("img")), "materials", materials,
                "materialid", first.i("materialid"), "cid", first.i("cid"), "unit", first.s("unit"),
                "material_unit", first.s("unit"), "price", String.join(",", toStrings(prices)),
                "material_name", String.join("、", names), "material_ge", String.join("、", specs),
                "status", 0, "if_pass", 0), u);
        submitApproval(sup);
        db.add("suppliers", sup);
        q.msg = "提交成功";
        return new Rec();
    }

    private static List<String> toStrings(List<Object> l) {
        List<String> out = new ArrayList<>();
        for (Object o : l) {
            out.add(String.valueOf(o));
        }
        return out;
    }

    // ---- warehousing & stock ----

    private Rec warehousing(Rec u, Rec[] ms, String unit, double qty, Rec sup, String price, String phone,
                            String remark, List<Object> img, Rec purchase) {
        String materialUnit = unit.isEmpty() ? ms[0].s("material_unit") : unit;
        int pid = needProject(u);
        int serial = 0;
        for (Rec w : db.t("warehousing")) {
            if (w.i("project_id") == pid) {
                serial = Math.max(serial, (int) Rec.num(w.s("serial_num")));
            }
        }
        return db.add("warehousing", Rec.of("pid", purchase == null ? 0 : purchase.i("pid"),
                "jid", purchase == null ? 0 : purchase.i("id"),
                "serial_num", purchase == null ? String.valueOf(serial + 1) : purchase.s("serial_num"),
                "project_id", pid, "buyer_id", u.i("id"), "userid", u.i("id"), "user_name", userName(u),
                "supplierid", sup.i("id"), "supplier_name", sup.s("name"), "phone", phone,
                "material_name_id", ms[0].i("id"), "material_name", ms[0].s("name"),
                "material_ge_id", ms[1] == null ? 0 : ms[1].i("id"), "material_ge_name", ms[1] == null ? "" : ms[1].s("name"),
                "material_unit", materialUnit, "material_unit_id", materialUnit, "purchase_num", Rec.number(qty), "total_num", Rec.number(qty),
                "stored_num", 0, "refund_num", 0, "price", price, "total_price", money(qty * Rec.num(price)), "reason", "",
                "remark", remark, "img", img, "notice_time", Store.now(), "confirm_time", Store.now(),
                "plan_lst_intime", "", "time", Store.now(), "status_str", "待入库", "s_type", 0, "storage_status", 0,
                "change_status", 0, "is_refund", 0, "source", ms[0].i("source"), "specif", ms[0].list("specif")));
    }

    /** Moves qty of a waiting warehousing row into stock. */
    private void store(Rec w, double qty, Rec u) {
        Rec st = stock(w.i("project_id"), w.i("material_name_id"), w.i("material_ge_id"));
        if (st == null) {
            st = db.add("stock", Rec.of("project_id", w.i("project_id"), "serial_num", w.s("serial_num"),
                    "material_name_id", w.i("material_name_id"), "material_name", w.s("material_name"),
                    "material_ge_id", w.i("material_ge_id"), "material_ge_name", w.s("material_ge_name"),
                    "material_unit", w.s("material_unit"), "material_unit_id", w.s("material_unit_id"), "num", 0, "trans_num", 0));
        }
        double in = inStockUnit(st, qty, w.s("material_unit_id"));
        st.set("num", Rec.number(st.d("num") + in)).set("trans_num", Rec.number(st.d("trans_num") + in))
                .set("supplier_name", w.s("supplier_name")).set("supplier_unit_price", w.s("price"))
                .set("total_price", money(st.d("num") * Rec.num(w.s("price"))))
                .set("technician_user_id", w.i("buyer_id")).set("technician_user_name", w.s("user_name"))
                .set("storekeeper_user_id", u.i("id")).set("time", Store.now());
        double left = w.d("purchase_num") - qty;
        if (left > 0) {
            // the part entered is a stored row of its own; the rest keeps waiting
            w.set("purchase_num", Rec.number(left)).set("total_num", Rec.number(left))
                    .set("total_price", money(left * Rec.num(w.s("price"))));
            Rec part = w.copy();
            part.remove("id");
            db.add("warehousing", part.set("purchase_num", Rec.number(qty)).set("total_num", Rec.number(qty))
                    .set("stored_num", Rec.number(qty)).set("total_price", money(qty * Rec.num(w.s("price"))))
                    .set("s_type", 1).set("storage_status", 1).set("status_str", "已入库"));
            return;
        }
        w.set("stored_num", Rec.number(w.d("stored_num") + qty)).set("s_type", 1).set("storage_status", 1)
                .set("status_str", "已入库");
        Rec plan = db.get("plans", w.i("pid"));
        if (plan != null) {
            plan.set("entry_lib_status", 1);
        }
    }

    private Rec waitRow(Rec r, String num, int supplierId, String supplierName, String intime) {
        return Rec.of("id", r.i("id"), "pid", r.i("pid"), "project_id", r.i("project_id"), "serial_num", r.s("serial_num"),
                "material_name", r.s("material_name"), "material_ge_name", r.s("material_ge_name"),
                "material_unit", r.s("material_unit"), "num", num, "supplierid", supplierId, "supplier_name", supplierName,
                "plan_lst_intime", intime, "remark", r.s("remark"), "time", r.s("time"), "read_only", false);
    }

    private Object outStock(ApiServer.Req q) {
        Rec u = user(q);
        Rec o;
        if (q.i("id") > 0) {
            o = mine("outorders", q, u);
            if (o.i("status") != 0 && o.i("status") != 2) {
                throw fail("当前状态不能修改");
            }
        } else {
            int pid = needProject(u);
            o = stamp(Rec.of("serial_num", String.valueOf(db.count("outorders", r -> r.i("project_id") == pid) + 1), "flag", 0), u);
        }
        Rec b = branch(q.i("branch_id"));
        Rec[] ms = material(q.i("material_name_id"), q.i("material_ge_id"));
        double n = q.d("num");
        if (n <= 0) {
            throw fail("请填写数量");
        }
        if (q.s("user").isEmpty()) {
            throw fail("请填写领用人");
        }
        String unit = q.s("material_unit_id").isEmpty() ? ms[0].s("material_unit") : q.s("material_unit_id");
        o.set("branch_id", b.i("id")).set("branch_name", q.s("name").isEmpty() ? b.s("name") : q.s("name"))
                .set("material_name_id", ms[0].i("id")).set("material_name", ms[0].s("name"))
                .set("material_ge_id", ms[1] == null ? 0 : ms[1].i("id")).set("material_ge_name", ms[1] == null ? "" : ms[1].s("name"))
                .set("material_unit", unit).set("material_unit_id", unit).set("num", q.s("num"))
                .set("user", q.s("user")).set("usepart", q.s("usepart")).set("img", Store.csv(q.s("img")))
                .set("status", 0).set("status_str", "待确认");
        withdraw(o);
        if (!db.t("outorders").contains(o)) {
            db.add("outorders", o);
        }
        q.msg = "提交成功";
        return new Rec();
    }

    /** status 0: unconfirmed orders; -1: the records (in approval, done, rejected). */
    private Object outList(ApiServer.Req q, int status) {
        Rec u = user(q);
        String day = Store.day(q.s("time"));
        List<Rec> rows = new ArrayList<>();
        for (Rec o : inProject("outorders", u, o -> (status == 0 ? o.i("status") == 0 : o.i("status") != 0)
                && (day.isEmpty() || Store.day(o.s("time")).startsWith(day)))) {
            rows.add(o.copy().set("read_only", readOnly(u, "lib_tube")));
        }
        return page(q, rows);
    }
}
