// Stand-in for the app's backend: houses, their photos and review state, house lists and room changes.
package cn.selrolix.ctxx_anezhu.server;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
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
                "house_photo", Base64.getEncoder().encodeToString(img.bytes), "create_time", now()));
        return Reply.ok();
    }

    /** Creates or updates the house under net_house_id with every field as sent; it then waits for review. */
    static Object saveHouse(Req r) {
        Operator op = r.operator();
        String id = r.str("net_house_id");
        Map<String, Object> h = r.store.table("houses").get(id);
        if (h != null && Integer.valueOf(2).equals(h.get("is_check"))) throw new Reply.Fail("房源审核中，无法对房源信息进行保存");
        boolean created = h == null;
        if (created) {
            h = Reply.map("create_time", now(), "house_source", "", "house_property_type", "",
                    "house_property_photo", "", "lock_id", 0, "lock_type", "");
            r.store.table("houses").put(id, h);
        }
        h.putAll(r.form);
        h.remove("skey");
        h.remove("type");
        h.put("operate_id", owner(op));
        h.put("is_check", 1);
        Req.Upload photo = r.file("housePropertyPhoto");
        if (photo != null) h.put("house_property_photo", Base64.getEncoder().encodeToString(photo.bytes));
        r.store.log(op.id, (created ? "添加房源：" : "修改房源：") + h.get("net_house_name"));
        return Reply.ok();
    }

    static Object queryHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r);
        Map<String, Object> d = row(r.store, h);
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : r.store.table("groups").values()) {
            if (houses(g).contains(h.get("net_house_id"))) groups.add(Reply.map("id", g.get("id"), "group_name", g.get("group_name")));
        }
        d.put("group_list", groups);
        d.put("name_completion", filled(h, "net_house_name"));
        d.put("location_completion", filled(h, "net_house_provinces", "net_house_addr"));
        d.put("house_completion", !"0".equals(h.get("house_rentout_type")) && filled(h, "house_rentout_type", "house_type", "price_common"));
        d.put("property_completion", filled(h, "house_source", "house_property_type", "house_property_name"));
        d.put("price_today", priceOn(r.store, h, LocalDate.now().toString()));
        Operator owner = r.store.operators.get(String.valueOf(h.get("operate_id")));
        d.put("operate_phone", owner != null ? owner.phone : op.phone);
        return Reply.ok(d);
    }

    static Object deletePhoto(Req r) {
        r.operator();
        if (r.store.table("housePhotos").remove(r.str("id")) == null) throw new Reply.Fail("照片不存在");
        return Reply.ok();
    }

    static Object deleteHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r);
        r.store.table("houses").remove(h.get("net_house_id"));
        r.store.table("housePhotos").values().removeIf(p -> h.get("net_house_id").equals(p.get("net_house_id")));
        for (Map<String, Object> g : r.store.table("groups").values()) houses(g).remove(h.get("net_house_id"));
        r.store.log(op.id, "删除房源：" + h.get("net_house_name"));
        return Reply.ok();
    }

    /** Submits the house for review: 审核中. */
    static Object report(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = house(r);
        h.put("is_check", 2);
        r.store.log(op.id, "提交审核：" + h.get("net_house_name"));
        return Reply.ok();
    }

    /** The operator's houses by name and group; houseState "0": only those free (no order, not closed) on startDate. */
    static Object freeHouses(Req r) {
        Operator op = r.operator();
        String day = day(r.str("startDate"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : page(r, filter(r, op))) {
            boolean free = free(r.store, h.get("net_house_id"), day, day, null) && !RoomStateRoutes.closed(r.store, h.get("net_house_id"), day);
            if (r.str("houseState").equals("0") && !free) continue;
            out.add(row(r.store, h));
        }
        return Reply.ok(out);
    }

    /** Moves an order to another house that is free over the order's stay. */
    static Object changeHouse(Req r) {
        Operator op = r.operator();
        Map<String, Object> o = r.store.table("orders").get(r.str("order_id"));
        if (o == null) throw new Reply.Fail("订单不存在");
        Map<String, Object> h = house(r);
        String from = day(String.valueOf(o.get("reside_date"))), to = day(String.valueOf(o.get("reside_retreat_date")));
        if (to.compareTo(from) <= 0) to = LocalDate.parse(from).plusDays(1).toString();
        if (!free(r.store, h.get("net_house_id"), from, LocalDate.parse(to).minusDays(1).toString(), o)) {
            throw new Reply.Fail("该房间在入住期间已有订单");
        }
        String old = String.valueOf(o.get("net_house_name"));
        o.put("net_house_id", h.get("net_house_id"));
        o.put("net_house_name", h.get("net_house_name"));
        o.put("net_house_addr", h.get("net_house_addr"));
        o.put("order_house_password", r.str("order_house_password"));
        Object phone = o.get("reside_phone");
        if (o.get("reside_info") instanceof List && !((List<?>) o.get("reside_info")).isEmpty()) {
            phone = ((Map<?, ?>) ((List<?>) o.get("reside_info")).get(0)).get("reside_phone");
        }
        r.store.log(op.id, "订单换房：" + old + " → " + h.get("net_house_name"));
        return Reply.ok(Reply.map("reside_phone", phone == null ? "" : phone));
    }

    /** The operator's houses, filtered by name, review state and group, a page at a time. */
    static Object myHouses(Req r) {
        Operator op = r.operator();
        List<Map<String, Object>> all = filter(r, op);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> h : page(r, all)) list.add(row(r.store, h));
        return Reply.ok(Reply.map("total", all.size(), "list", list));
    }

    // ---- helpers (also for other areas: see /work/server-tables.md "Houses") ----

    /** The house's photos, oldest first: {id, net_house_id, house_photo (Base64), create_time}. */
    public static List<Map<String, Object>> photos(Store store, Object houseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.table("housePhotos").values()) {
            if (p.get("net_house_id").equals(houseId)) out.add(p);
        }
        return out;
    }

    /** The houses the operator works with: its account's (a sub-account's main account's). */
    public static List<Map<String, Object>> visible(Store store, Operator op) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : store.table("houses").values()) {
            if (owner(op).equals(h.get("operate_id"))) out.add(h);
        }
        return out;
    }

    /** The price that day ("yyyy-MM-dd"): the day price if set, else the weekend or common price. */
    public static String priceOn(Store store, Map<String, Object> house, String date) {
        Map<String, Object> set = store.table("dayPrices").get(house.get("net_house_id") + "|" + date);
        if (set != null) return String.valueOf(set.get("price"));
        DayOfWeek w = LocalDate.parse(date).getDayOfWeek();
        boolean weekend = w == DayOfWeek.SATURDAY || w == DayOfWeek.SUNDAY;
        return weekend && filled(house, "price_holiday") ? (String) house.get("price_holiday") : String.valueOf(house.get("price_common"));
    }

    static String owner(Operator op) {
        return "0".equals(op.createBy) ? op.id : op.createBy;
    }

    /** The house named by net_house_id, or an error answer. */
    static Map<String, Object> house(Req r) {
        Map<String, Object> h = r.store.table("houses").get(r.str("net_house_id"));
        if (h == null) throw new Reply.Fail("房源不存在");
        return h;
    }

    /** A house as the app's beans read it: its fields and its photos. */
    static Map<String, Object> row(Store store, Map<String, Object> h) {
        Map<String, Object> d = new LinkedHashMap<>(h);
        d.put("house_photo", photos(store, h.get("net_house_id")));
        return d;
    }

    static List<Map<String, Object>> filter(Req r, Operator op) {
        String q = r.str("query_param"), check = r.str("is_check"), group = r.str("group_name");
        List<Object> inGroup = new ArrayList<>();
        for (Map<String, Object> g : r.store.table("groups").values()) {
            if (group.equals(g.get("group_name")) && owner(op).equals(g.get("operate_id"))) inGroup.addAll(houses(g));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : visible(r.store, op)) {
            if (!String.valueOf(h.get("net_house_name")).contains(q)) continue;
            if (!check.isEmpty() && !check.equals(String.valueOf(h.get("is_check")))) continue;
            if (!group.isEmpty() && !inGroup.contains(h.get("net_house_id"))) continue;
            out.add(h);
        }
        return out;
    }

    static <T> List<T> page(Req r, List<T> all) {
        int start = r.str("startSize").isEmpty() ? 0 : Integer.parseInt(r.str("startSize"));
        int size = r.str("pageSize").isEmpty() ? all.size() : Integer.parseInt(r.str("pageSize"));
        return all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()));
    }

    /** True if no active (wait/check) order other than `except` holds the house on any night from..to. */
    static boolean free(Store store, Object houseId, String from, String to, Map<String, Object> except) {
        for (Map<String, Object> o : store.table("orders").values()) {
            if (!houseId.equals(o.get("net_house_id")) || o == except) continue;
            if (!"wait".equals(o.get("check_state")) && !"check".equals(o.get("check_state"))) continue;
            String in = day(String.valueOf(o.get("reside_date"))), out = day(String.valueOf(o.get("reside_retreat_date")));
            if (in.compareTo(to) <= 0 && out.compareTo(from) > 0) return false;
        }
        return true;
    }

    /** "2024-3-1", "2024-03-01 14:00:00" or "20240301140000" as "2024-03-01". */
    static String day(String s) {
        String[] p = s.split("[^0-9]+");
        if (p.length >= 3 && p[0].length() == 4) {
            return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        }
        return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
    }

    @SuppressWarnings("unchecked")
    static List<Object> houses(Map<String, Object> group) {
        Object l = group.get("houses");
        return l instanceof List ? (List<Object>) l : new ArrayList<>();
    }

    static boolean filled(Map<String, Object> h, String... keys) {
        for (String k : keys) {
            if (h.get(k) == null || h.get(k).toString().isEmpty()) return false;
        }
        return true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
