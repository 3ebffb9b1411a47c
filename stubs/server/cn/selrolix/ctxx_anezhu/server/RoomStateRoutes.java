// Stand-in for the app's backend: the room-state board, a house's calendar (day prices, open/closed days),
// house groups and opening a house's lock.
package cn.selrolix.ctxx_anezhu.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RoomStateRoutes {

    static void add(Server s) {
        s.route("/weboperate/queryHouseStateTime", RoomStateRoutes::board);
        s.route("/weboperate/queryHouseStateByIdTime", RoomStateRoutes::calendar);
        s.route("/weboperate/saveHousePriceDate", RoomStateRoutes::savePrice);
        s.route("/weboperate/saveHouseStatedate", RoomStateRoutes::saveState);
        s.route("/weboperate/openLockByBluetooth", RoomStateRoutes::openLock);
        s.route("/weboperate/openLockByPassword", RoomStateRoutes::openLock);
        s.route("/weboperate/openLockCallback", RoomStateRoutes::openLockCallback);
        s.route("/group/groups", RoomStateRoutes::groups);
        s.route("/group/insertGroup", RoomStateRoutes::insertGroup);
        s.route("/group/updateGroup", RoomStateRoutes::updateGroup);
        s.route("/group/deleteGroup", RoomStateRoutes::deleteGroup);
        s.route("/group/insertOperatorGroupList", RoomStateRoutes::addToGroups);
        s.route("/group/removeOperatorGroup", RoomStateRoutes::removeFromGroup);
    }

    // ---- helpers for other areas ----

    /** True when the day ("yyyy-MM-dd") is set closed (state "4"). */
    static boolean closed(Store store, Object houseId, String date) {
        return store.table("closedDays").containsKey(houseId + "|" + date);
    }

    /** The groups (of any account) that hold the house. */
    static List<Map<String, Object>> groupsOf(Store store, Object houseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : store.table("groups").values()) {
            if (Store.list(g, "houses").contains(houseId)) out.add(g);
        }
        return out;
    }

    // ---- room states ----

    /** One page of the operator's houses (by name and group), each with its days from the day before startDate. */
    static Object board(Req r) {
        Operator op = r.operator();
        LocalDate start = OrderRoutes.from(r.str("startDate")).minusDays(1);
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> h : r.slice(HouseRoutes.filter(r, op), 10)) {
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 31; i++) {
                LocalDate d = start.plusDays(i);
                Map<String, Object> day = day(r.store, h, d, false);
                day.put("week", d.getDayOfWeek().getValue() % 7 + 1);
                day.put("net_house_name", h.get("net_house_name"));
                day.put("net_house_id", h.get("net_house_id"));
                day.put("lock_id", h.getOrDefault("lock_id", 0));
                day.put("lock_type", h.getOrDefault("lock_type", ""));
                days.add(day);
            }
            page.add(Reply.map("list", days));
        }
        return Reply.ok(page);
    }

    /** One entry per day from the 1st of last month to the end of month +4. */
    static Object calendar(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = HouseRoutes.house(r.store, op, r.str("net_house_id"));
        LocalDate first = OrderRoutes.from(r.str("startDate")).withDayOfMonth(1).minusMonths(1);
        List<Object> data = new ArrayList<>();
        for (LocalDate d = first; d.isBefore(first.plusMonths(6)); d = d.plusDays(1)) {
            data.add(day(r.store, h, d, true));
        }
        return Reply.ok(Reply.map("data", data));
    }

    /** A day: date, price, house_use_state (2 wait, 1 checked in, 4 closed, 0 free), check_state, orderList. */
    private static Map<String, Object> day(Store store, Map<String, Object> h, LocalDate d, boolean calendar) {
        String id = (String) h.get("net_house_id"), date = d.toString(), state = null, check = "";
        List<Object> orders = new ArrayList<>();
        for (Map<String, Object> o : store.records("orders", "net_house_id", id)) {
            String cs = String.valueOf(o.get("check_state"));
            boolean live = cs.equals("wait") || cs.equals("check");
            if (!(live || calendar && cs.equals("retreat"))) continue;
            LocalDate in = OrderRoutes.from((String) o.get("reside_date")), out = OrderRoutes.from((String) o.get("reside_retreat_date"));
            if (in.isAfter(d) || !out.isAfter(d)) continue;
            if (live && state == null) {
                state = cs.equals("wait") ? "2" : "1";
                check = cs;
            }
            Map<String, Object> e = Reply.map("reside_date", in.format(DateTimeFormatter.BASIC_ISO_DATE),
                    "reside_retreat_date", out.format(DateTimeFormatter.BASIC_ISO_DATE), "order_id", o.get("order_id"), "check_state", cs);
            if (!calendar) {
                List<Map<String, Object>> guests = GuestRoutes.residents(o);
                e.put("size", guests.size());
                e.put("reside_name", firstOf(guests, "reside_name"));
                e.put("check_in_pname", firstOf(guests, "check_in_pname"));
            }
            orders.add(e);
        }
        if (state == null) state = closed(store, id, date) ? "4" : "0";
        return Reply.map("date", date, "price", HouseRoutes.priceOn(store, h, date), "house_use_state", state,
                "check_state", check, "orderList", orders);
    }

    static Object savePrice(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = HouseRoutes.house(r.store, op, r.str("net_house_id"));
        String price = r.str("price");
        if (!price.matches("\\d+(\\.\\d+)?")) throw new Reply.Fail("请输入正确的房价");
        for (String d : days(r.str("start_date"), r.str("end_date"))) {
            r.store.table("dayPrices").put(h.get("net_house_id") + "|" + d, Reply.map("net_house_id", h.get("net_house_id"), "date", d, "price", price));
        }
        r.store.log(op.id, "修改房价：" + h.get("net_house_name") + " " + r.str("start_date") + " ¥" + price);
        return Reply.of("0", Reply.OK, "房价修改成功", null);
    }

    static Object saveState(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = HouseRoutes.house(r.store, op, r.str("net_house_id"));
        String state = r.str("house_use_state");
        if (!state.equals("0") && !state.equals("4")) throw new Reply.Fail("房间状态有误");
        for (String d : days(r.str("startDate"), r.str("endDate"))) {
            String key = h.get("net_house_id") + "|" + d;
            if (state.equals("4")) r.store.table("closedDays").put(key, Reply.map("net_house_id", h.get("net_house_id"), "date", d));
            else r.store.table("closedDays").remove(key);
        }
        r.store.log(op.id, (state.equals("4") ? "关闭房间：" : "开放房间：") + h.get("net_house_name") + " " + r.str("startDate"));
        return Reply.of("0", Reply.OK, "房间状态修改成功", null);
    }

    private static List<String> days(String from, String to) {
        List<String> list = new ArrayList<>();
        LocalDate end = OrderRoutes.from(to.isEmpty() ? from : to);
        for (LocalDate d = OrderRoutes.from(from); !d.isAfter(end); d = d.plusDays(1)) list.add(d.toString());
        return list;
    }

    // ---- locks ----

    /** The lock data for the app to open the house's lock with (TTLock); the open waits for its callback. */
    static Object openLock(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = HouseRoutes.house(r.store, op, r.str("net_house_id"));
        Map<String, Object> lock = LockRoutes.houseLock(r.store, (String) h.get("net_house_id"));
        if (lock == null) throw new Reply.Fail("该房源未绑定门锁");
        Map<String, Object> open = r.store.insert("lockOpens", "seqNum", Reply.map(
                "net_house_id", h.get("net_house_id"), "operator_id", op.id, "lock_brand", lock.get("lock_brand")));
        return Reply.ok(Reply.map("lock_brand", lock.get("lock_brand"), "seqNum", open.get("seqNum"),
                "lockData", lock.get("lock_data"), "net_house_id", h.get("net_house_id"), "lockMac", lock.get("lockMac")));
    }

    static Object openLockCallback(Req r) {
        Operator op = r.operator();
        Map<String, Object> open = r.store.table("lockOpens").remove(r.str("ackNum"));
        if (open == null || !op.id.equals(open.get("operator_id"))) throw new Reply.Fail("开门记录不存在");
        Map<String, Object> h = r.store.table("houses").get(open.get("net_house_id"));
        String name = h == null ? "" : String.valueOf(h.get("net_house_name"));
        boolean ok = r.str("success").startsWith("1");
        r.store.log(op.id, (ok ? "开门：" : "开门失败：") + name);
        if (!ok) throw new Reply.Fail("开门失败");
        return Reply.of("0", Reply.OK, "开门成功", null);
    }

    // ---- groups ----

    static Object groups(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : r.store.records("groups", "operate_id", HouseRoutes.owner(r.operator()))) {
            list.add(Reply.map("id", g.get("id"), "group_name", g.get("group_name")));
        }
        return Reply.ok(Reply.map("total", list.size(), "list", r.slice(list, 20)));
    }

    static Object insertGroup(Req r) {
        Operator op = r.operator();
        String name = newName(r, op);
        r.store.insert("groups", "id", Reply.map("group_name", name, "operate_id", HouseRoutes.owner(op), "houses", new ArrayList<String>()));
        r.store.log(op.id, "新建分组：" + name);
        return Reply.of("0", Reply.OK, "添加分组成功", null);
    }

    static Object updateGroup(Req r) {
        Operator op = r.operator();
        Map<String, Object> g = group(r, op, r.str("id"));
        String name = newName(r, op);
        r.store.log(op.id, "修改分组名称：" + g.get("group_name") + " → " + name);
        g.put("group_name", name);
        return Reply.of("0", Reply.OK, "分组名称修改成功", null);
    }

    static Object deleteGroup(Req r) {
        Operator op = r.operator();
        Map<String, Object> g = group(r, op, r.str("id"));
        r.store.table("groups").remove(g.get("id"));
        r.store.log(op.id, "删除分组：" + g.get("group_name"));
        return Reply.of("0", Reply.OK, "删除分组成功", null);
    }

    /** houseList "12,34," into each group of id "3,7,". */
    static Object addToGroups(Req r) {
        Operator op = r.operator();
        List<String> ids = r.ids("houseList");
        if (ids.isEmpty()) throw new Reply.Fail("请选择房源");
        if (r.ids("id").isEmpty()) throw new Reply.Fail("请选择分组");
        for (String id : ids) HouseRoutes.house(r.store, op, id);
        for (String gid : r.ids("id")) {
            List<String> members = Store.list(group(r, op, gid), "houses");
            for (String id : ids) if (!members.contains(id)) members.add(id);
        }
        return Reply.of("0", Reply.OK, "分组成功", null);
    }

    /** net_house_id "12" or "12,34," out of group id. */
    static Object removeFromGroup(Req r) {
        Operator op = r.operator();
        List<String> ids = r.ids("net_house_id");
        if (ids.isEmpty()) throw new Reply.Fail("请选择房源");
        Store.list(group(r, op, r.str("id")), "houses").removeAll(ids);
        return Reply.of("0", Reply.OK, "移除成功", null);
    }

    private static String newName(Req r, Operator op) {
        String name = r.str("group_name").trim();
        if (name.isEmpty()) throw new Reply.Fail("请输入分组名称");
        if (groupNamed(r.store, HouseRoutes.owner(op), name) != null) throw new Reply.Fail("分组名称已存在");
        return name;
    }

    private static Map<String, Object> group(Req r, Operator op, String id) {
        Map<String, Object> g = r.store.table("groups").get(id);
        if (g == null || !HouseRoutes.owner(op).equals(g.get("operate_id"))) throw new Reply.Fail("分组不存在");
        return g;
    }

    static Map<String, Object> groupNamed(Store store, String owner, String name) {
        for (Map<String, Object> g : store.table("groups").values()) {
            if (owner.equals(g.get("operate_id")) && name.equals(g.get("group_name"))) return g;
        }
        return null;
    }

    // ---- small things ----

    private static String firstOf(List<Map<String, Object>> rows, String field) {
        for (Map<String, Object> m : rows) {
            Object v = m.get(field);
            if (v != null && !v.toString().isEmpty()) return v.toString();
        }
        return "";
    }
}
