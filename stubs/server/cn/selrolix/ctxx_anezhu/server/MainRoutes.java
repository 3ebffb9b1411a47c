// Stand-in for the app's backend: the main screen's start-up checks, notices, versions and the operator's registration.
package cn.selrolix.ctxx_anezhu.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MainRoutes {

    /** The registration fields saveOperateInfo sends and queryOperateInfo answers ("" when never sent). */
    static final String[] FIELDS = {"operate_name", "operate_id_type", "operate_id_num", "operate_nation",
            "operate_phone", "operate_addr", "neighborhood_committee", "operate_roomId", "operate_email", "unit_name",
            "unit_legal_person_id", "unit_phone", "unit_legal_person_name", "unit_legal_person_id_type",
            "unit_legal_person_id_num", "unit_legal_person_nation", "unit_legal_person_phone",
            "unit_legal_person_id_addr", "unit_legal_person_roomId"};

    static void add(Server s) {
        String[] streets = {"城关街道第一居委会", "城关街道第二居委会", "新城街道居委会"};
        for (int i = 0; i < streets.length; i++) {
            s.store.table("committees").put(String.valueOf(i + 1), Reply.map("id", i + 1, "commit_name", streets[i]));
        }
        version(s.store, 1, "1.0", "", "2");
        s.route("/informationController/selectSubAccountInfo", MainRoutes::invites);
        s.route("/operator/updateOperatorIsPassOrReject", MainRoutes::answerInvite);
        s.route("/weboperate/queryOperateInfo", MainRoutes::operateInfo);
        s.route("/weboperate/saveOperateInfo", MainRoutes::saveOperateInfo);
        s.route("/operator/updatePerfectUserInfoPhone", r -> {
            if (r.str("operator_phone").isEmpty()) throw new Reply.Fail("请输入手机号");
            info(r.store, r.operator()).put("info_phone", r.str("operator_phone"));
            return Reply.of("0", Reply.OK, "修改成功", null);
        });
        s.route("/weboperate/reportBusinessAddress", MainRoutes::reportPlaces);
        s.route("/operator/selectPoliceResidentsCommit", r -> {
            r.operator();
            return Reply.of("0", Reply.OK, "查询成功", new ArrayList<>(r.store.table("committees").values()));
        });
        s.route("/weboperate/showSlefSupportOrder", r ->
                Reply.of("0", Reply.OK, "查询成功", Reply.map("total", String.valueOf(selfOrders(r).size()))));
        s.route("/weboperate/selfSupportOrderPage", MainRoutes::selfOrderPage);
        s.route("/weboperate/queryVersion", MainRoutes::queryVersion);
        s.route("/download/app.apk", r -> "apk " + newest(r.store).get("versionName"));
        s.route("/weboperate/notice/queryNewNotice", MainRoutes::newNotice);
        s.route("/weboperate/notice/queryNotices", r -> {
            r.operator();
            List<Map<String, Object>> list = new ArrayList<>(r.store.table("notices").values());
            Collections.reverse(list);
            return Reply.of("0", Reply.OK, "查询成功", Reply.map("list", list));
        });
        s.route("/weboperate/notice/saveNoticeRedingRecord", r -> {
            Operator op = r.operator();
            String id = r.str("notice_id");
            if (!r.store.table("notices").containsKey(id)) throw new Reply.Fail("公告不存在");
            r.store.table("noticeReads").put(id + "/" + op.id, Reply.map("notice_id", id, "operator_id", op.id));
            return Reply.of("0", Reply.OK, "保存成功", null);
        });
    }

    /** Adds a notice (newest last); returns it. */
    static Map<String, Object> notice(Store store, String title, String content, String link) {
        return store.insert("notices", "notice_id", Reply.map("title", title, "content", content, "link", link,
                "create_time", Store.now()));
    }

    /** Holds a version of the app; the highest versionCode is the newest. */
    static void version(Store store, int code, String name, String detail, String tag) {
        store.table("versions").put(String.valueOf(code), Reply.map("versionName", name, "versionCode", code,
                "detail", detail, "apkUrl", "", "tag", tag));
    }

    static Map<String, Object> newest(Store store) {
        Map<String, Object> v = null;
        for (Map<String, Object> x : store.table("versions").values()) {
            if (v == null || (Integer) x.get("versionCode") > (Integer) v.get("versionCode")) v = x;
        }
        return v;
    }

    /** "请求成功" when the app is up to date, else the newest version under code 0103080. */
    static Object queryVersion(Req r) {
        r.operator();
        Map<String, Object> v = newest(r.store);
        if (v == null || (Integer) v.get("versionCode") <= Integer.parseInt("0" + r.str("versionCode"))) return Reply.ok();
        v.put("apkUrl", r.server.url() + "/download/app.apk");
        return Reply.of("0", "0103080", "发现新版本", v);
    }

    /** The newest notice the operator has not read; without one an answer with another code. */
    static Object newNotice(Req r) {
        Operator op = r.operator();
        Map<String, Object> last = null;
        for (Map<String, Object> n : r.store.table("notices").values()) {
            if (!r.store.table("noticeReads").containsKey(n.get("notice_id") + "/" + op.id)) last = n;
        }
        if (last == null) return Reply.of("0", "0000001", "暂无新公告，查询成功", null);
        return Reply.of("0", Reply.OK, "查询成功", last);
    }

    /** The invites waiting for the operator: sub-account records with its phone and is_bypass 0. */
    static List<Map<String, Object>> waiting(Store store, Operator op) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : store.records("subAccounts", "operator_phone", op.phone)) {
            if ("0".equals(String.valueOf(a.get("is_bypass")))) list.add(a);
        }
        return list;
    }

    static Object invites(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : waiting(r.store, r.operator())) {
            Operator by = r.store.operators.get(String.valueOf(a.get("create_oper_id")));
            list.add(Reply.map("create_oper_id", a.get("create_oper_id"), "create_oper_phone", by == null ? "" : by.phone));
        }
        return Reply.of("0", Reply.OK, "查询成功", list);
    }

    /** is_bypass 1 accepts (the caller becomes that operator's sub-account and must sign in again), 2 refuses. */
    static Object answerInvite(Req r) {
        Operator op = r.operator();
        String by = r.str("create_oper_id"), answer = r.str("is_bypass");
        for (Map<String, Object> a : waiting(r.store, op)) {
            if (!by.equals(String.valueOf(a.get("create_oper_id")))) continue;
            if (answer.equals("2")) {
                a.put("is_bypass", 2);
                return Reply.of("0", Reply.OK, "操作成功", null);
            }
            if (!answer.equals("1")) break;
            a.put("is_bypass", 1);
            a.put("operator_id", op.id);
            op.createBy = by;
            r.store.signOut(r.token);
            return Reply.of("0", Reply.OK, "已接受邀请，请重新登录", null);
        }
        throw new Reply.Fail("邀请不存在");
    }

    /** The operator's registration record, created empty on first use. */
    static Map<String, Object> info(Store store, Operator op) {
        return store.table("operateInfo").computeIfAbsent(op.id, k -> Reply.map("operate_id", op.id, "places", new ArrayList<>()));
    }

    /** 0202001 (no 成功) for an unregistered operator, else its record as OperateInfoBean reads it. */
    static Object operateInfo(Req r) {
        Operator op = r.operator();
        if (op.operateType == 9) return Reply.of("0", "0202001", "经营者未登记", null);
        Map<String, Object> rec = info(r.store, op);
        Map<String, Object> data = Reply.map("operate_id", op.id, "operate_type", op.operateType,
                "operate_phone_ming", rec.getOrDefault("info_phone", op.phone), "operateBusinessAddressCheck", rec.get("places"));
        for (String f : FIELDS) data.put(f, rec.getOrDefault(f, ""));
        return Reply.of("0", Reply.OK, "查询成功", data);
    }

    /** Registers or updates the operator as personal (operate_type 1) or enterprise (2). */
    static Object saveOperateInfo(Req r) {
        Operator op = r.operator();
        int type = r.str("operate_type").equals("2") ? 2 : 1;
        Map<String, Object> rec = info(r.store, op);
        for (String f : FIELDS) {
            if (r.field(f) != null) rec.put(f, r.field(f));
        }
        String places = r.str(type == 1 ? "operate_business_address" : "unit_legal_operate_business_address");
        if (!places.isEmpty()) setPlaces(rec, places);
        op.operateType = type;
        op.name = String.valueOf(rec.getOrDefault(type == 1 ? "operate_name" : "unit_legal_person_name", ""));
        r.store.log(op.id, "经营者登记：" + op.name);
        return Reply.of("0", Reply.OK, "保存成功", null);
    }

    /** type "0" saves the comma-joined places (the whole list), "2" deletes the ones named. */
    static Object reportPlaces(Req r) {
        Operator op = r.operator();
        if (op.operateType == 9) throw new Reply.Fail("经营者未登记");
        String names = r.field(op.operateType == 2 ? "unit_legal_operate_business_address" : "operate_business_address");
        if (names == null) throw new Reply.Fail("缺少经营地址");
        Map<String, Object> rec = info(r.store, op);
        if (r.str("type").equals("2")) {
            Store.<Map<String, Object>>list(rec, "places").removeIf(p -> List.of(names.split(",")).contains(p.get("operateBusinessAddress")));
            return Reply.of("0", Reply.OK, "删除成功", null);
        }
        setPlaces(rec, names);
        return Reply.of("0", Reply.OK, "保存成功", null);
    }

    /** The places become the names given; those already held keep their review state, new ones wait ("1"). */
    static void setPlaces(Map<String, Object> rec, String names) {
        List<Map<String, Object>> old = Store.list(rec, "places"), now = new ArrayList<>();
        for (String name : names.split(",")) {
            if (name.isEmpty()) continue;
            Map<String, Object> p = Reply.map("operateBusinessAddress", name, "isChek", "1");
            for (Map<String, Object> o : old) {
                if (name.equals(o.get("operateBusinessAddress"))) p = o;
            }
            if (!now.contains(p)) now.add(p);
        }
        rec.put("places", now);
    }

    /** The waiting orders that guests made themselves (self_support "1") for the caller's account's houses. */
    static List<Map<String, Object>> selfOrders(Req r) {
        String owner = HouseRoutes.owner(r.operator());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : r.store.table("orders").values()) {
            Map<String, Object> house = r.store.table("houses").get(String.valueOf(o.get("net_house_id")));
            if ("1".equals(o.get("self_support")) && "wait".equals(o.get("check_state"))
                    && house != null && owner.equals(house.get("operate_id"))) list.add(o);
        }
        return list;
    }

    /** The self-service registration page: the guests' own orders, as HTML. */
    static Object selfOrderPage(Req r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>自助登记</h3>");
        List<Map<String, Object>> orders = selfOrders(r);
        if (orders.isEmpty()) html.append("<p>暂无自助登记订单</p>");
        for (Map<String, Object> o : orders) {
            html.append("<div><b>").append(esc(o.get("net_house_name"))).append("</b><br>")
                    .append(esc(o.get("reside_date"))).append(" 至 ").append(esc(o.get("reside_retreat_date")));
            for (Map<String, Object> g : GuestRoutes.residents(o)) {
                html.append("<br>").append(esc(g.get("reside_name"))).append(" ").append(esc(g.get("reside_phone")));
            }
            html.append("</div><hr>");
        }
        return html.append("</body></html>").toString();
    }

    static String esc(Object o) {
        return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
