/*
 * Stand-in endpoints of the app's start path and shell: login, SMS codes, registration, the user,
 * projects, the workbench menu and markers, app info and uploads; then contacts, the project
 * circle, daily logs and clock-in, sign-in points and the catalogue lookups the forms use.
 */
package standin.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ShellApi extends Api {

    static final String[] MODULES = {"up_work", "plan", "hit_card", "daily", "display_board", "quality",
            "security", "bim", "purchase", "lib_tube", "approval", "add_term"};

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    ShellApi(ApiServer s) {
        super(s);
        // ---- login & user ----
        on("login/verify_user", q -> info(byMobile(q.s("mobile"))));
        on("sms/sendcode", this::sendCode);
        on("login/mobile", q -> {
            Rec u = byMobile(q.s("mobile"));
            checkCode(q.s("mobile"), q.s("verify_code"));
            q.msg = "登录成功";
            return Rec.of("info", info(u));
        });
        on("login/password", q -> {
            Rec u = db.find("users", "mobile", q.s("mobile"));
            if (u == null || q.s("password").isEmpty() || !q.s("password").equals(u.s("password"))) {
                throw fail("手机号或密码错误");
            }
            q.msg = "登录成功";
            return Rec.of("info", info(u));
        });
        on("login/register_user", this::register);
        on("user/info", q -> info(user(q)));
        on("user/update", this::updateUser);
        on("project/list", this::projectList);
        on("project/managerinfo", q -> {
            Rec p = db.get("projects", needProject(user(q)));
            Rec m = db.get("users", p.i("manager_id"));
            if (m == null) {
                throw fail("该项目未设置负责人");
            }
            return Rec.of("user_id", m.i("id"), "user_name", userName(m));
        });
        on("workbench/menu", this::menu);
        on("workbench/menu_marker", q -> markers(user(q)));
        on("app/init", q -> db.settings.rec("app").copy());
        on("upload/files", this::upload);
        on("userintegral/list", this::signList);
        on("userintegral/signin", this::signIn);
        // ---- contacts ----
        on("user/maillist", this::mailList);
        on("user/maildetail", this::mailDetail);
        on("user/mailupdate", q -> {
            Rec u = user(q);
            Rec to = db.get("users", q.id("to_uid"));
            if (to == null) {
                throw fail("联系人不存在");
            }
            Rec r = remark(u, to.i("id"));
            if (r == null) {
                r = db.add("remarks", Rec.of("user_id", u.i("id"), "to_uid", to.i("id")));
            }
            r.set("remark", q.s("remark"));
            q.msg = "修改成功";
            return new Rec();
        });
        // ---- project circle ----
        on("projectcircle/list", q -> {
            Rec u = user(q);
            List<Rec> rows = new ArrayList<>();
            for (Rec c : inProject("circle", u, r -> true)) {
                Rec a = db.get("users", c.i("userid"));
                Rec row = c.copy().set("delete_flag", own(c, u));
                if (a != null) {
                    row.set("nick_name", a.s("nick_name")).set("logo", a.s("logo"));
                }
                rows.add(row);
            }
            return Store.page(rows, q.i("page"), q.i("limit"));
        });
        on("projectcircle/send", this::circleSend);
        on("projectcircle/delete", q -> {
            Rec u = user(q);
            Rec c = db.get("circle", q.id("circle_id"));
            if (c == null) {
                throw fail("动态不存在");
            }
            if (!own(c, u)) {
                throw fail("只能删除自己发布的动态");
            }
            db.t("circle").remove(c);
            q.msg = "删除成功";
            return new Rec();
        });
        // ---- daily logs & clock-in ----
        on("daily/submit", this::dailySubmit);
        on("daily/update", q -> {
            Rec u = user(q);
            Rec d = db.get("daily", q.id("id"));
            if (d == null || !own(d, u)) {
                throw fail("日志不存在");
            }
            List<Object> des = new ArrayList<>();
            for (String p : q.s("enclosure_des").split(",", -1)) {
                des.add(p.trim());
            }
            while (des.size() > d.list("enclosure").size() && "".equals(des.get(des.size() - 1))) {
                des.remove(des.size() - 1);
            }
            d.set("enclosure_des", des);
            q.msg = "保存成功";
            return new Rec();
        });
        on("daily/list", q -> {
            Rec u = user(q);
            String day = Store.day(q.s("time"));
            List<Rec> rows = inProject("daily", u, d -> own(d, u) && d.s("flag").equals(q.s("flag"))
                    && d.s("mode").equals(q.s("mode")) && (day.isEmpty() || Store.day(d.s("date")).equals(day)));
            return Store.page(rows, q.i("page"), q.i("limit"));
        });
        on("daily/hitcard", q -> {
            Rec u = user(q);
            if (q.s("address").isEmpty() && q.s("lng").isEmpty()) {
                throw fail("定位失败，请重新定位");
            }
            db.add("hitcards", stamp(Rec.of("lng", q.s("lng"), "lat", q.s("lat"), "address", q.s("address")), u));
            q.msg = "打卡成功";
            return new Rec();
        });
        on("daily/lasthitcard", q -> {
            Rec u = user(q);
            List<Rec> l = db.where("hitcards", h -> own(h, u));
            String msg = l.isEmpty() ? "暂无打卡记录"
                    : "最近打卡：" + l.get(l.size() - 1).s("time") + " " + l.get(l.size() - 1).s("address");
            return Rec.of("msg", msg);
        });
        // ---- catalogue ----
        on("branch/list", q -> {
            Rec u = user(q);
            int pid = project(u);
            return Rec.of("list", db.where("branches", b -> b.i("project_id") == pid && Store.matches(b, q.s("keyword"))));
        });
        on("material/search", q -> {
            user(q);
            return Rec.of("data", db.where("materials", m -> m.s("name").contains(q.s("keyword"))));
        });
        on("mechanics/search", q -> {
            user(q);
            return Rec.of("data", db.where("machines", m -> m.s("name").contains(q.s("keyword"))));
        });
        on("worker/list", q -> {
            user(q);
            return Rec.of("list", db.where("work_types", w -> w.s("name").contains(q.s("keyword"))));
        });
        on("supplier/list", this::supplierList);
        on("dictionaries/submit", this::dictionary);
        on("warehousing/refundreason", q -> {
            user(q);
            return Rec.of("list", db.t("refund_reasons"));
        });
    }

    // ---- login & user ----

    private Rec byMobile(String mobile) {
        if (mobile.isEmpty()) {
            throw fail("请填写手机号码");
        }
        Rec u = db.find("users", "mobile", mobile);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        return u;
    }

    Rec info(Rec u) {
        return Rec.of("id", u.i("id"), "name", userName(u), "nick_name", u.s("nick_name"), "mobile", u.s("mobile"),
                "logo", u.s("logo"), "is_project", u.list("projects").isEmpty() ? 0 : 1,
                "is_sign", u.list("signs").contains(Store.today()), "reg_time", u.s("reg_time"), "integral", u.i("integral"));
    }

    private Object sendCode(ApiServer.Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        Rec u = db.find("users", "mobile", mobile);
        if (q.i("type") == 3 && u != null) {
            throw fail("该手机号已被注册");
        }
        if ((q.i("type") == 2 || q.i("type") == 4) && u == null) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("sms code for " + mobile + ": " + code);
        q.msg = "验证码发送成功";
        return new Rec();
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty()) {
            throw fail("请填写验证码");
        }
        if (!code.equals(smsCodes.get(mobile))) {
            throw fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private Object register(ApiServer.Req q) {
        String mobile = q.s("mobile");
        if (q.s("nick_name").isEmpty()) {
            throw fail("请填写昵称");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        if (q.s("password").length() < 6) {
            throw fail("密码不能少于6位");
        }
        if (!q.s("password").equals(q.s("password_conf"))) {
            throw fail("两次输入的密码不一致");
        }
        if (db.find("users", "mobile", mobile) != null) {
            throw fail("该手机号已被注册");
        }
        Rec u = db.add("users", Rec.of("mobile", mobile, "password", q.s("password"), "nick_name", q.s("nick_name"),
                "name", q.s("nick_name"), "logo", db.settings.rec("defaults").s("logo"),
                "reg_time", String.valueOf(System.currentTimeMillis() / 1000), "integral", 0,
                "role_name", "", "projects", new ArrayList<>(), "default_project", 0, "signs", new ArrayList<>()));
        q.msg = "注册成功";
        return Rec.of("info", Rec.of("id", u.i("id"), "nick_name", u.s("nick_name"), "mobile", mobile,
                "logo", u.s("logo"), "reg_time", u.s("reg_time")));
    }

    private Object updateUser(ApiServer.Req q) {
        Rec u = user(q);
        if (q.has("default_project")) {
            int id = q.i("default_project");
            if (!u.list("projects").contains(id)) {
                List<Rec> others = otherProjects(u, "");
                if (id < 0 || id >= others.size()) {
                    throw fail("项目不存在");
                }
                id = others.get(id).i("id");
            }
            Rec p = db.get("projects", id);
            if (p == null) {
                throw fail("项目不存在");
            }
            if (p.b("is_expire")) {
                throw fail("该项目已过期");
            }
            u.set("default_project", id);
            q.msg = "切换成功";
        } else if (q.has("nick_name")) {
            if (q.s("nick_name").isEmpty()) {
                throw fail("请填写要修改的名称");
            }
            u.set("nick_name", q.s("nick_name")).set("name", q.s("nick_name"));
            q.msg = "修改成功";
        } else if (q.has("password")) {
            if (q.s("password").length() < 6) {
                throw fail("密码不能少于6位");
            }
            if (!q.s("password").equals(q.s("password_conf"))) {
                throw fail("两次输入的密码不一致");
            }
            checkCode(u.s("mobile"), q.s("code"));
            u.set("password", q.s("password"));
            q.msg = "密码修改成功";
        } else if (q.has("mobile")) {
            String mobile = q.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号码");
            }
            Rec other = db.find("users", "mobile", mobile);
            if (other != null && other != u) {
                throw fail("该手机号已被注册");
            }
            checkCode(mobile, q.s("code"));
            u.set("mobile", mobile);
            q.msg = "手机号修改成功";
        } else {
            throw fail("没有要修改的内容");
        }
        return new Rec();
    }

    // ---- projects & workbench ----

    private List<Rec> otherProjects(Rec u, String keyword) {
        int current = project(u);
        List<Rec> l = new ArrayList<>();
        for (Object id : u.list("projects")) {
            Rec p = db.get("projects", (int) Rec.num(id));
            if (p != null && p.i("id") != current && p.s("name").contains(keyword)) {
                l.add(p);
            }
        }
        return l;
    }

    private Object projectList(ApiServer.Req q) {
        Rec u = user(q);
        int current = project(u);
        Rec def = current == 0 ? Rec.of("name", null) : db.get("projects", current).copy();
        return Rec.of("default", def, "list", otherProjects(u, q.s("keyword")));
    }

    private Object menu(ApiServer.Req q) {
        Rec u = user(q);
        if (project(u) == 0) {
            throw new ApiServer.Fail(603, "您还没有定位项目，请先选择项目");
        }
        Rec marks = markers(u);
        int pid = project(u);
        Map<String, Boolean> corner = new HashMap<>();
        corner.put("plan", marks.i("plan_count") > 0);
        corner.put("up_work", marks.i("mechanics_count") + marks.i("people_use_count") > 0);
        corner.put("lib_tube", marks.i("warehousing_count") > 0);
        corner.put("approval", pendingAll(pid) > 0);
        corner.put("quality", db.count("quality", r -> r.i("project_id") == pid && r.i("status_flag") == 3) > 0);
        corner.put("security", db.count("security", r -> r.i("project_id") == pid && r.i("status_flag") == 3) > 0);
        corner.put("purchase", db.count("purchase", r -> r.i("project_id") == pid && (r.i("s_type") >= 2 && r.i("s_type") <= 4)) > 0);
        corner.put("hit_card", db.count("hitcards", h -> own(h, u) && h.s("time").startsWith(Store.today())) == 0);
        corner.put("daily", db.count("daily", d -> own(d, u) && d.s("date").equals(Store.today())) == 0);
        List<Object> allowed = u.has("menu") ? u.list("menu") : list((Object[]) MODULES);
        Rec l = new Rec();
        Rec ro = new Rec();
        Rec cm = new Rec();
        for (String m : MODULES) {
            l.set(m, allowed.contains(m));
            ro.set(m, readOnly(u, m));
            cm.set(m, allowed.contains(m) && Boolean.TRUE.equals(corner.get(m)));
        }
        l.set("if_project", true);
        return Rec.of("list", l, "read_only", ro, "corner_marker", cm, "info", Rec.of("role_name", u.s("role_name")));
    }

    /** Red-dot counts: the caller's plans and work records needing action, storage rows waiting. */
    private Rec markers(Rec u) {
        int pid = project(u);
        return Rec.of(
                "plan_count", db.count("plans", r -> r.i("project_id") == pid && own(r, u)
                        && (r.i("order_status") == 0 || r.i("order_status") == 2)),
                "mechanics_count", db.count("mech", r -> r.i("project_id") == pid && own(r, u)
                        && (r.i("approval_status") == 3 || r.i("approval_status") == 2)),
                "people_use_count", db.count("worker", r -> r.i("project_id") == pid && own(r, u)
                        && (r.i("approval_status") == 3 || r.i("approval_status") == 2)),
                "warehousing_count", db.count("warehousing", r -> r.i("project_id") == pid
                        && (r.i("s_type") == 0 || r.i("s_type") == 2)));
    }

    private Object upload(ApiServer.Req q) throws IOException {
        user(q);
        if (q.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        List<Object> urls = new ArrayList<>();
        for (ApiServer.Part p : q.files) {
            urls.add(srv.saveUpload(p));
        }
        q.msg = "上传成功";
        return Rec.of("url", urls.get(0), "list", urls);
    }

    private Object signList(ApiServer.Req q) {
        Rec u = user(q);
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            boolean signed = u.list("signs").contains(day);
            l.add(Rec.of("date", day.substring(5).replace('-', '.'), "week", weeks[i], "is_sign", signed,
                    "icon", db.settings.rec("defaults").s(signed ? "sign_icon" : "unsign_icon")));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Rec.of("list", l);
    }

    private Object signIn(ApiServer.Req q) {
        Rec u = user(q);
        if (u.list("signs").contains(Store.today())) {
            throw fail("今天已经签到过了");
        }
        int points = Math.max(1, db.settings.rec("defaults").i("sign_points"));
        u.list("signs").add(Store.today());
        u.set("integral", u.i("integral") + points);
        q.msg = "签到成功，积分+" + points;
        return new Rec();
    }

    // ---- contacts ----

    private Rec remark(Rec u, int toUid) {
        for (Rec r : db.t("remarks")) {
            if (r.i("user_id") == u.i("id") && r.i("to_uid") == toUid) {
                return r;
            }
        }
        return null;
    }

    private boolean shareProject(Rec a, Rec b) {
        for (Object p : a.list("projects")) {
            if (b.list("projects").contains(p)) {
                return true;
            }
        }
        return false;
    }

    private Object mailList(ApiServer.Req q) {
        Rec u = user(q);
        int pid = project(u);
        List<Object> mail = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Rec o : db.t("users")) {
            if (o == u || !shareProject(u, o)) {
                continue;
            }
            boolean member = pid != 0 && o.list("projects").contains(pid);
            Rec r = remark(u, o.i("id"));
            String nick = r != null && !r.s("remark").isEmpty() ? r.s("remark")
                    : (o.s("nick_name").isEmpty() ? o.s("mobile") : o.s("nick_name"));
            Rec row = Rec.of("user_id", o.i("id"), "nick_name", nick, "mobile", o.s("mobile"), "logo", o.s("logo"),
                    "role_name", o.s("role_name"));
            if (member) {
                mail.add(row.copy());
            }
            all.add(row.set("is_project_member", member));
        }
        return Rec.of("mail", mail, "list", all);
    }

    private Object mailDetail(ApiServer.Req q) {
        Rec u = user(q);
        Rec to = db.get("users", q.id("to_uid"));
        if (to == null) {
            throw fail("联系人不存在");
        }
        List<Object> pics = new ArrayList<>();
        for (Rec c : db.t("circle")) {
            if (own(c, to)) {
                pics.addAll("video".equals(c.s("resources_type")) ? c.list("thumb_url") : c.list("resources"));
            }
        }
        Rec r = remark(u, to.i("id"));
        String remark = r == null ? "" : r.s("remark");
        // As in the contact list, the caller's remark stands for the name.
        return Rec.of("user_id", to.i("id"), "nick_name", remark.isEmpty() ? to.s("nick_name") : remark, "logo", to.s("logo"),
                "mobile", to.s("mobile"), "remark", remark, "project_circle", pics);
    }

    // ---- circle & daily ----

    private Object circleSend(ApiServer.Req q) {
        Rec u = user(q);
        String type = q.s("resources_type").isEmpty() ? "text" : q.s("resources_type");
        List<Object> res = Store.csv(q.s("resources"));
        if (q.s("content").isEmpty() && res.isEmpty() && q.s("video_url").isEmpty()) {
            throw fail("请输入要发布的内容");
        }
        Rec c = stamp(Rec.of("resources_type", type, "content", q.s("content"), "video_url", q.s("video_url"),
                "resources", res, "thumb_url", new ArrayList<>(res), "width", q.s("width"), "height", q.s("height"),
                "fabulous", new ArrayList<>(), "comments", new ArrayList<>()), u);
        c.set("user_id", u.s("id")).set("release_time", c.s("time"));
        db.add("circle", c);
        q.msg = "发布成功";
        return new Rec();
    }

    private Object dailySubmit(ApiServer.Req q) {
        Rec u = user(q);
        String mode = q.s("mode").isEmpty() ? "text" : q.s("mode");
        Rec d = stamp(Rec.of("flag", q.i("flag"), "mode", mode, "date", Store.today(),
                "enclosure", Store.csv(q.s("enclosure")), "enclosure_des", new ArrayList<>()), u);
        if ("voice".equals(mode)) {
            d.set("today_voice", voices(q.s("today_voice"), q.s("today_duration")))
                    .set("tomorrow_voice", voices(q.s("tomorrow_voice"), q.s("tomorrow_duration")))
                    .set("work_today", "").set("tomorrow_plan", "");
            if (d.list("today_voice").isEmpty()) {
                throw fail("请录制今日工作");
            }
        } else {
            if (q.s("work_today").isEmpty()) {
                throw fail("请填写今日工作");
            }
            d.set("work_today", q.s("work_today")).set("tomorrow_plan", q.s("tomorrow_plan").isEmpty() ? "无" : q.s("tomorrow_plan"))
                    .set("today_voice", new ArrayList<>()).set("tomorrow_voice", new ArrayList<>());
        }
        db.add("daily", d);
        q.msg = "提交成功";
        return Rec.of("id", d.s("id"), "enclosure", d.list("enclosure"));
    }

    private static List<Object> voices(String urls, String durations) {
        List<Object> u = Store.csv(urls);
        List<Object> d = Store.csv(durations);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < u.size(); i++) {
            out.add(Rec.of("url", u.get(i), "duration", i < d.size() ? (int) Math.round(Rec.num(d.get(i))) : 0));
        }
        return out;
    }

    // ---- catalogue ----

    private Object supplierList(ApiServer.Req q) {
        Rec u = user(q);
        int pid = project(u);
        int mat = q.i("material_name_id");
        int ge = q.i("material_ge_id");
        List<Rec> out = new ArrayList<>();
        for (Rec s : db.t("suppliers")) {
            if (s.i("status") != 1 || (s.i("project_id") != 0 && s.i("project_id") != pid) || !Store.matches(s, q.s("keyword"))) {
                continue;
            }
            boolean supplies = mat == 0 || s.recs("materials").isEmpty();
            for (Rec m : s.recs("materials")) {
                supplies |= m.i("materialid") == mat && (ge == 0 || m.i("cid") == 0 || m.i("cid") == ge);
            }
            if (supplies) {
                out.add(Rec.of("id", s.i("id"), "name", s.s("name"), "project_description", s.s("project_description"),
                        "phone", s.s("phone")));
            }
        }
        return Rec.of("list", out);
    }

    private Object dictionary(ApiServer.Req q) {
        Rec u = user(q);
        int type = 0;
        for (String t : q.all("type")) {
            if (t.trim().matches("\\d+")) {
                type = Integer.parseInt(t.trim());
            }
        }
        String name = q.s("name");
        if (name.isEmpty()) {
            throw fail("请填写名称");
        }
        if (type == 1 || type == 3) {
            String table = type == 1 ? "materials" : "machines";
            if (q.s("unit").isEmpty()) {
                throw fail("请填写单位");
            }
            Rec item = db.find(table, "name", name);
            if (item == null) {
                item = db.add(table, Rec.of("name", name, "material_unit", q.s("unit"), "source", 0, "specif", new ArrayList<>()));
            }
            String spec = q.s("specif").isEmpty() ? name : q.s("specif");
            item.list("specif").add(Rec.of("id", db.newId(), "aid", item.i("id"), "pid", item.i("id"), "name", spec,
                    "specification", spec, "unit", list(q.s("unit"))));
        } else if (type == 2) {
            if (db.find("work_types", "name", name) != null) {
                throw fail("该工种已存在");
            }
            db.add("work_types", Rec.of("name", name));
        } else if (type == 4) {
            db.add("costs", stamp(Rec.of("name", name, "describe", q.s("describe"), "money", q.s("money"),
                    "img", Store.csv(q.s("img"))), u));
        } else {
            throw fail("请选择类型");
        }
        q.msg = "添加成功";
        return new Rec();
    }
}
