// Stand-in for the app's backend: houses, their photos and review state, house lists and room changes.
package cn.selrolix.ctxx_anezhu.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HouseRoutes {

    static void add(Server s) {
        s.route("/weboperate/saveHousePhoto", HouseRoutes::savePhoto);
        s.route("/weboperate/saveHouseInfo", HouseRoutes::saveHouse);
        s.route("/weboperate/queryNetHouseById", HouseRoutes::queryHouse);
        s.route("/weboperate/deleteHousePhoto", HouseRoutes::deletePhoto);
        s.route("/weboperate/deleteNetHouseById", HouseRoutes::deleteHouse);
        s.route("/weboperate/reportHouseState", HouseRoutes::report);
        s.route("/weboperate/getHouseState", HouseRoutes::freeHouses);
        s.route("/weboperate/updateChangeHouse", HouseRoutes::changeHouse);
        s.route("/weboperate/queryOperateNetHouser", HouseRoutes::myHouses);
    }

    static Object savePhoto(Req r) {
        r.operator();
        Req.Upload img = r.file("houseImg");
        if (img == null) throw new Reply.Fail("请选择房源照片");
        r.store.insert("housePhotos", "id", Reply.map("net_house_id", r.str("net_house_id"),
                "house_photo", Base64.getEncoder().encodeToString(img.bytes), "create_time", Store.now()));
        return Reply.ok();
    }

    /** Creates or updates the house under net_house_id with every field as sent; it then waits for review. */
    static Object saveHouse(Req r) {
        Operator op = r.operator();
        String id = r.str("net_house_id");
        Map<String, Object> h = r.store.table("houses").get(id);
        // Only report sets is_check to 2, and while it holds, saving is refused.
        // Integer.valueOf(2).equals matches only an Integer, not a String "2".
        if (h != null && Integer.valueOf(2).equals(h.get("is_check"))) throw new Reply.Fail("房源审核中，无法对房源信息进行保存");
        boolean created = h == null;
        // A new house starts with empty property fields and lock_id 0. filled() treats "" like a
        // missing key, so property_completion in queryHouse stays false until those fields are
        // sent.
        if (created) {
            h = Reply.map("create_time", Store.now(), "house_source", "", "house_property_type", "",
                    "house_property_photo", "", "lock_id", 0, "lock_type", "");
            r.store.table("houses").put(id, h);
        }
        // Every form field overwrites the stored value of the same key, and keys the form leaves
        // out keep their old values; skey and type are then removed so they are not kept on the
        // house.
        h.putAll(r.form);
        h.remove("skey");
        h.remove("type");
        // These are set after putAll, so a form's operate_id or is_check never survives: the house
        // always belongs to the account owner and each save puts it back to state 1.
        h.put("operate_id", owner(op));
        h.put("is_check", 1);
        Req.Upload photo = r.file("housePropertyPhoto");
        // Without an upload the stored property photo stays as it was, or stays "" for a new
        // house.
        if (photo != null) h.put("house_property_photo", Base64.getEncoder().encodeToString(photo.bytes));
        r.store.log(op.id, (created ? "添加房源：" : "修改房源：") + h.get("net_house_name"));
        return Reply.ok();
    }

    static Object queryHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r.store, r.str("net_house_id"));
        // row works on a copy, so the keys added below reach only the answer, not the stored
        // house.
        Map<String, Object> d = row(r.store, h);
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : RoomStateRoutes.groupsOf(r.store, h.get("net_house_id"))) {
            groups.add(Reply.map("id", g.get("id"), "group_name", g.get("group_name")));
        }
        d.put("group_list", groups);
        d.put("name_completion", filled(h, "net_house_name"));
        d.put("location_completion", filled(h, "net_house_provinces", "net_house_addr"));
        // A rent-out type of "0" makes this false even when all three fields are filled.
        d.put("house_completion", !"0".equals(h.get("house_rentout_type")) && filled(h, "house_rentout_type", "house_type", "price_common"));
        d.put("property_completion", filled(h, "house_source", "house_property_type", "house_property_name"));
        // The same day-price, weekend and common order as priceOn, applied to today's date.
        d.put("price_today", priceOn(r.store, h, LocalDate.now().toString()));
        Operator owner = r.store.operators.get(String.valueOf(h.get("operate_id")));
        // If the operate_id names no known operator, the requesting operator's phone is sent
        // instead.
        d.put("operate_phone", owner != null ? owner.phone : op.phone);
        return Reply.ok(d);
    }

    static Object deletePhoto(Req r) {
        r.operator();
        // remove gives null when no photo has that id, which becomes the error answer.
        if (r.store.table("housePhotos").remove(r.str("id")) == null) throw new Reply.Fail("照片不存在");
        return Reply.ok();
    }

    static Object deleteHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r.store, r.str("net_house_id"));
        // The house, all its photos, and its id in every group's houses list are removed together,
        // so later group filters no longer find it.
        r.store.table("houses").remove(h.get("net_house_id"));
        r.store.table("housePhotos").values().removeIf(p -> h.get("net_house_id").equals(p.get("net_house_id")));
        for (Map<String, Object> g : r.store.table("groups").values()) Store.list(g, "houses").remove(h.get("net_house_id"));
        r.store.log(op.id, "删除房源：" + h.get("net_house_name"));
        return Reply.ok();
    }

    /** Submits the house for review: 审核中. */
    static Object report(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r.store, r.str("net_house_id"));
        h.put("is_check", 2);
        r.store.log(op.id, "提交审核：" + h.get("net_house_name"));
        return Reply.ok();
    }

    /** The operator's houses by name and group; houseState "0": only those free (no order, not closed) on startDate. */
    static Object freeHouses(Req r) {
        Operator op = r.operator();
        // The free check covers the night from startDate to the next day: no order overlaps that
        // night and the house is not closed on startDate.
        LocalDate day = OrderRoutes.from(r.str("startDate"));
        List<Map<String, Object>> all = filter(r, op);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : r.slice(all, all.size())) {
            boolean free = !OrderRoutes.booked(r.store, h.get("net_house_id"), day, day.plusDays(1), null)
                    && !RoomStateRoutes.closed(r.store, h.get("net_house_id"), day.toString());
            // Any houseState other than "0", including an empty one, lists every house whether
            // free or not.
            if (r.str("houseState").equals("0") && !free) continue;
            out.add(row(r.store, h));
        }
        return Reply.ok(out);
    }

    /** Moves an order to another house that is free over the order's stay. */
    static Object changeHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> o = OrderRoutes.order(r);
        Map<String, Object> h = house(r.store, r.str("net_house_id"));
        LocalDate from = OrderRoutes.from((String) o.get("reside_date")), to = OrderRoutes.from((String) o.get("reside_retreat_date"));
        // The stay is checked up to the retreat date. When that date is not after the check-in
        // date, the single night from check-in to the next day is checked instead, so a
        // zero-length stay can still conflict.
        if (OrderRoutes.booked(r.store, h.get("net_house_id"), from, to.isAfter(from) ? to : from.plusDays(1), o)) {
            throw new Reply.Fail("该房间在入住期间已有订单");
        }
        String old = String.valueOf(o.get("net_house_name"));
        o.put("net_house_id", h.get("net_house_id"));
        o.put("net_house_name", h.get("net_house_name"));
        o.put("net_house_addr", h.get("net_house_addr"));
        o.put("order_house_password", r.str("order_house_password"));
        List<Map<String, Object>> guests = GuestRoutes.residents(o);
        // The first resident's phone is returned, or "" when the order has no residents or that
        // phone is null.
        Object phone = guests.isEmpty() ? null : guests.get(0).get("reside_phone");
        r.store.log(op.id, "订单换房：" + old + " → " + h.get("net_house_name"));
        return Reply.ok(Reply.map("reside_phone", phone == null ? "" : phone));
    }

    /** The operator's houses, filtered by name, review state and group, a page at a time. */
    static Object myHouses(Req r) {
        Operator op = r.operator();
        List<Map<String, Object>> all = filter(r, op);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> h : r.slice(all, all.size())) list.add(row(r.store, h));
        // total counts every filtered house, not just those on the returned slice.
        return Reply.ok(Reply.map("total", all.size(), "list", list));
    }

    // ---- helpers (also for other areas) ----

    /** The house's photos, oldest first: {id, net_house_id, house_photo (Base64), create_time}. */
    public static List<Map<String, Object>> photos(Store store, Object houseId) {
        return store.records("housePhotos", "net_house_id", houseId);
    }

    /** The houses the operator works with: its account's; a sub-account's, those of its main account allotted to it. */
    public static List<Map<String, Object>> visible(Store store, Operator op) {
        // A main account has owner(op) equal to its own id and sees all houses under that id. A
        // sub-account starts from its main account's houses and keeps only those listed in a
        // subAccounts record for it whose create_oper_id is its creator.
        List<Map<String, Object>> all = store.records("houses", "operate_id", owner(op));
        if (owner(op).equals(op.id)) return all;
        List<Object> allotted = new ArrayList<>();
        for (Map<String, Object> a : store.records("subAccounts", "operator_id", op.id)) {
            if (op.createBy.equals(a.get("create_oper_id"))) allotted.addAll(Store.list(a, "houses"));
        }
        all.removeIf(h -> !allotted.contains(h.get("net_house_id")));
        return all;
    }

    /** The price that day ("yyyy-MM-dd"): the day price if set, else the weekend or common price. */
    public static String priceOn(Store store, Map<String, Object> house, String date) {
        // Day prices are keyed "houseId|yyyy-MM-dd", and a set day price wins even on weekends.
        Map<String, Object> set = store.table("dayPrices").get(house.get("net_house_id") + "|" + date);
        if (set != null) return String.valueOf(set.get("price"));
        DayOfWeek w = LocalDate.parse(date).getDayOfWeek();
        boolean weekend = w == DayOfWeek.SATURDAY || w == DayOfWeek.SUNDAY;
        // Only Saturday and Sunday count as the weekend. An empty price_holiday falls back to
        // price_common, and a missing price_common comes out as the text "null".
        return weekend && filled(house, "price_holiday") ? (String) house.get("price_holiday") : String.valueOf(house.get("price_common"));
    }

    static String owner(Operator op) {
        // createBy "0" marks a main account, which owns itself; any other value names the owner.
        // For example, operator "9" with createBy "7" resolves to "7".
        return "0".equals(op.createBy) ? op.id : op.createBy;
    }

    /** The house of that id, or an error answer. */
    static Map<String, Object> house(Store store, Object id) {
        Map<String, Object> h = store.table("houses").get(id);
        if (h == null) throw new Reply.Fail("房源不存在");
        return h;
    }

    /** The house of that id if the operator works with it (see visible), or an error answer. */
    static Map<String, Object> house(Store store, Operator op, Object id) {
        Map<String, Object> h = house(store, id);
        // This compares only with the account owner, so a sub-account passes for any house of its
        // main account; it does not apply the allotment filter that visible uses.
        if (!owner(op).equals(h.get("operate_id"))) throw new Reply.Fail("房源不存在");
        return h;
    }

    /** A house as the app's beans read it: its fields and its photos. */
    static Map<String, Object> row(Store store, Map<String, Object> h) {
        Map<String, Object> d = new LinkedHashMap<>(h);
        d.put("house_photo", photos(store, h.get("net_house_id")));
        return d;
    }

    static List<Map<String, Object>> filter(Req r, Operator op) {
        // An empty query_param matches every name, because contains("") is true. is_check is
        // compared as text, so "2" matches a stored Integer 2.
        String q = r.str("query_param"), check = r.str("is_check"), group = r.str("group_name");
        Map<String, Object> g = RoomStateRoutes.groupNamed(r.store, owner(op), group);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : visible(r.store, op)) {
            if (!String.valueOf(h.get("net_house_name")).contains(q)) continue;
            if (!check.isEmpty() && !check.equals(String.valueOf(h.get("is_check")))) continue;
            // If a group name is given but no group of that name exists for the owner, every house
            // is left out.
            if (!group.isEmpty() && (g == null || !Store.list(g, "houses").contains(h.get("net_house_id")))) continue;
            out.add(h);
        }
        return out;
    }

    static boolean filled(Map<String, Object> h, String... keys) {
        for (String k : keys) {
            // A null value and an empty string both count as unfilled. Any other value counts as
            // filled through toString, including 0.
            if (h.get(k) == null || h.get(k).toString().isEmpty()) return false;
        }
        return true;
    }
}
