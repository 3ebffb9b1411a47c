// Stand-in for the app's backend: orders (create, edit, extend, cancel, check out, lists, QR code) and today's figures.
package cn.selrolix.ctxx_anezhu.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class OrderRoutes {

    /** showOrder's check_state "0"–"4": all, then these states. */
    static final String[] STATES = {"", "wait", "check", "retreat", "cancel"};

    static void add(Server s) {
        s.route("/weboperate/LockNeedPwd", OrderRoutes::lockNeedPwd);
        s.route("/weboperate/getDayPrice", r -> {
            r.operator();
            return Reply.ok(Reply.map("totalPrice", text(total(r.store, r.str("net_house_id"),
                    from(r.str("startDate")), from(r.str("endDate"))))));
        });
        s.route("/weboperate/createOrder", OrderRoutes::create);
        s.route("/weboperate/updateOrder", OrderRoutes::update);
        s.route("/weboperate/queryOrderById", OrderRoutes::byId);
        s.route("/weboperate/retreatOrder", OrderRoutes::retreat);
        s.route("/weboperate/showOrder", OrderRoutes::list);
        s.route("/weboperate/createqrcode", OrderRoutes::qrCode);
        s.route("/financeSatistics/selectFinaceStatisticsCurrentDay", OrderRoutes::todayMoney);
        s.route("/operationStatistic/selectOperationStatisticCurrentDay", OrderRoutes::todayRooms);
    }

    /** A password lock (type "0200") needs a room password on the order: errorCode 0000000; others 0103060. */
    static Object lockNeedPwd(Req r) {
        r.operator();
        if (r.str("lock_type").equals("0200")) return Reply.ok();
        return Reply.of("1", "0103060", "该门锁无需房间密码", null);
    }

    static Object create(Req r) {
        Operator op = r.operator();
        Map<String, Object> house = HouseRoutes.house(r.store, r.str("net_house_id"));
        String start = r.str("reside_date"), end = r.str("reside_retreat_date");
        free(r.store, r.str("net_house_id"), start, end, null);
        List<Map<String, Object>> guests = new ArrayList<>();
        merge(r.store, guests, r.str("reside_info"));
        String money = r.str("money").isEmpty()
                ? text(total(r.store, r.str("net_house_id"), from(start), from(end))) : r.str("money");
        Map<String, Object> order = r.store.insert("orders", "order_id", Reply.map(
                "operator_id", HouseRoutes.owner(op),
                "net_house_id", r.str("net_house_id"),
                "net_house_name", house.getOrDefault("net_house_name", r.str("net_house_name")),
                "reside_date", start,
                "reside_retreat_date", end,
                "money", money,
                "order_house_password", r.str("order_house_password"),
                "check_state", "wait",
                "orders_date", Store.now(),
                "update_date", Store.now(),
                "reside_info", guests));
        r.store.log(op.id, "创建订单：" + order.get("net_house_name") + " " + start.substring(0, 10));
        return Reply.of("0", Reply.OK, "订单创建成功", Reply.map("order_id", order.get("order_id")));
    }

    /** type "update" (dates, guests, money), "extended" (a later check-out, the added nights charged) or "cancel". */
    static Object update(Req r) {
        Operator op = r.operator();
        Map<String, Object> order = order(r);
        String state = (String) order.get("check_state"), type = r.str("type");
        if (type.equals("cancel")) {
            if (!state.equals("wait")) throw new Reply.Fail("只能取消待入住的订单");
            order.put("check_state", "cancel");
            order.put("cancel_time", Store.now());
            order.put("update_date", Store.now());
            r.store.log(op.id, "取消订单：" + order.get("net_house_name"));
            return Reply.of("0", Reply.OK, "订单取消成功", null);
        }
        if (!state.equals("wait") && !state.equals("check")) throw new Reply.Fail("订单已结束，无法修改");
        String start = r.str("reside_date"), end = r.str("reside_retreat_date");
        String houseId = (String) order.get("net_house_id");
        String money = r.str("money");
        if (type.equals("extended")) {
            LocalDate oldEnd = from((String) order.get("reside_retreat_date"));
            if (!from(end).isAfter(oldEnd)) throw new Reply.Fail("续住日期须晚于原离店日期");
            start = (String) order.get("reside_date");
            money = text(new BigDecimal(money.isEmpty() ? "0" : money).add(total(r.store, houseId, oldEnd, from(end))));
        } else if (!type.equals("update")) {
            throw new Reply.Fail("未知的操作：" + type);
        }
        if (state.equals("check")) start = (String) order.get("reside_date");
        free(r.store, houseId, start, end, order);
        if (type.equals("update")) merge(r.store, GuestRoutes.residents(order), r.str("reside_info"));
        order.put("reside_date", start);
        order.put("reside_retreat_date", end);
        order.put("money", money);
        order.put("update_date", Store.now());
        r.store.log(op.id, (type.equals("extended") ? "续住：" : "修改订单：") + order.get("net_house_name"));
        return Reply.of("0", Reply.OK, type.equals("extended") ? "请求成功" : "订单修改成功", null);
    }

    static Object byId(Req r) {
        Map<String, Object> order = order(r);
        Map<String, Object> out = shown(r.store, order);
        out.put("reside_date", compact((String) order.get("reside_date")));
        out.put("reside_retreat_date", compact((String) order.get("reside_retreat_date")));
        out.put("head_pic", HouseRoutes.house(r.store, order.get("net_house_id")).getOrDefault("head_pic", ""));
        return Reply.ok(out);
    }

    static Object retreat(Req r) {
        Operator op = r.operator();
        Map<String, Object> order = order(r);
        if (!order.get("check_state").equals("check")) throw new Reply.Fail("订单未入住，无法退房");
        order.put("check_state", "retreat");
        order.put("retreat_time", Store.now());
        order.put("update_date", Store.now());
        r.store.log(op.id, "退房：" + order.get("net_house_name"));
        return Reply.ok();
    }

    /** The account's orders, newest first: by state ("0" all … "4" cancel) and, if sent, a guest's phone. */
    static Object list(Req r) {
        String phone = r.str("reside_phone");
        String state = STATES[Integer.parseInt(r.str("check_state").isEmpty() ? "0" : r.str("check_state"))];
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : r.store.records("orders", "operator_id", HouseRoutes.owner(r.operator()))) {
            boolean guest = phone.isEmpty();
            for (Map<String, Object> g : GuestRoutes.residents(o)) guest |= phone.equals(g.get("reside_phone"));
            if (!guest) continue;
            counts.merge((String) o.get("check_state"), 1, Integer::sum);
            if (state.isEmpty() || state.equals(o.get("check_state"))) all.add(0, o);
        }
        int size = r.num("pageSize", 30);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> o : r.slice(all, size)) {
            Map<String, Object> row = shown(r.store, o);
            row.put("reside_date", dotted((String) o.get("reside_date")));
            row.put("reside_retreat_date", dotted((String) o.get("reside_retreat_date")));
            row.put("house_photo", HouseRoutes.photos(r.store, o.get("net_house_id")));
            page.add(row);
        }
        return Reply.ok(Reply.map("total", String.valueOf(all.size()),
                "waitTotal", String.valueOf(counts.getOrDefault("wait", 0)),
                "checkTotal", String.valueOf(counts.getOrDefault("check", 0)),
                "retreatTotal", String.valueOf(counts.getOrDefault("retreat", 0)),
                "cancelTotal", String.valueOf(counts.getOrDefault("cancel", 0)),
                "page", Math.min(all.size(), r.num("startSize", 0)) / size + 1, "pageSize", size, "list", page));
    }

    /** The order's QR code (its id), a PNG in Base64. */
    static Object qrCode(Req r) throws Exception {
        r.operator();
        Map<String, Object> order = r.store.table("orders").get(r.str("resultdata"));
        if (order == null) throw new Reply.Fail("订单不存在");
        BitMatrix m = new QRCodeWriter().encode((String) order.get("order_id"), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.ok(Reply.map("base64img", Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** Today's income (check-ins today and income notes) and profit (minus today's expense notes), as statistics count them. */
    static Object todayMoney(Req r) {
        LocalDate today = LocalDate.now();
        BigDecimal[] day = BillRoutes.sums(BillRoutes.records(r, new LocalDate[]{today, today}), today);
        return Reply.ok(Reply.map("currentInCome", text(day[0]), "currentprofit", text(day[0].subtract(day[1]))));
    }

    /** Tonight's rented houses (a wait/check/retreat stay covering today) and their share of the account's houses. */
    static Object todayRooms(Req r) {
        LocalDate today = LocalDate.now();
        long[] nights = BillRoutes.nights(r, r.operator(), new LocalDate[]{today, today});
        return Reply.ok(Reply.map("currentRentRate", BillRoutes.percent(nights), "currentRentHouse", String.valueOf(nights[0])));
    }

    /** The order named by order_id, if it belongs to the operator's account. */
    static Map<String, Object> order(Req r) {
        Map<String, Object> order = r.store.table("orders").get(r.str("order_id"));
        if (order == null || !HouseRoutes.owner(r.operator()).equals(order.get("operator_id"))) throw new Reply.Fail("订单不存在");
        return order;
    }

    /** An order as the app reads it: its fields, with the house's address, 共N天 and the head count. */
    static Map<String, Object> shown(Store store, Map<String, Object> order) {
        Map<String, Object> out = new LinkedHashMap<>(order);
        out.put("net_house_addr", HouseRoutes.house(store, order.get("net_house_id")).getOrDefault("net_house_addr", ""));
        out.put("total", ChronoUnit.DAYS.between(from((String) order.get("reside_date")),
                from((String) order.get("reside_retreat_date"))) + "天");
        out.put("people_num", String.valueOf(GuestRoutes.residents(order).size()));
        return out;
    }

    /** Refuses a stay that is empty or overlaps another booked or checked-in order of the house. */
    static void free(Store store, String houseId, String start, String end, Map<String, Object> self) {
        LocalDate a = from(start), b = from(end);
        if (!b.isAfter(a)) throw new Reply.Fail("离店日期须晚于入住日期");
        if (booked(store, houseId, a, b, self)) throw new Reply.Fail("该房源在所选日期已有订单");
        for (LocalDate d = a; d.isBefore(b); d = d.plusDays(1)) {
            if (RoomStateRoutes.closed(store, houseId, d.toString())) throw new Reply.Fail("该房源在所选日期已关闭");
        }
    }

    /** True if a booked or checked-in order of the house other than `self` holds a night from a up to b. */
    static boolean booked(Store store, Object houseId, LocalDate a, LocalDate b, Map<String, Object> self) {
        for (Map<String, Object> o : store.records("orders", "net_house_id", houseId)) {
            if (o != self && ("wait".equals(o.get("check_state")) || "check".equals(o.get("check_state")))
                    && a.isBefore(from((String) o.get("reside_retreat_date"))) && from((String) o.get("reside_date")).isBefore(b)) return true;
        }
        return false;
    }

    /**
     * Replaces the residents with the rows sent (a JSON array in a string): a row with a known oauth_code
     * updates that resident (its other fields stay), one without is a new waiting resident.
     */
    static void merge(Store store, List<Map<String, Object>> guests, String json) {
        List<Map<String, Object>> rows = new Gson().fromJson(json.isEmpty() ? "[]" : json,
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> g = null;
            for (Map<String, Object> old : guests) {
                if (old.get("oauth_code").equals(row.get("oauth_code"))) g = old;
            }
            if (g == null) g = Reply.map("oauth_code", store.newId(), "check_state", "wait");
            for (String f : new String[]{"reside_name", "reside_id_num", "reside_phone"}) {
                if (row.get(f) != null) g.put(f, String.valueOf(row.get(f)));
            }
            kept.add(g);
        }
        guests.clear();
        guests.addAll(kept);
    }

    /** The sum of the house's day prices over the nights from a to b. */
    static BigDecimal total(Store store, String houseId, LocalDate a, LocalDate b) {
        Map<String, Object> house = HouseRoutes.house(store, houseId);
        if (!b.isAfter(a)) throw new Reply.Fail("离店日期须晚于入住日期");
        BigDecimal sum = BigDecimal.ZERO;
        for (LocalDate d = a; d.isBefore(b); d = d.plusDays(1)) sum = sum.add(amount(HouseRoutes.priceOn(store, house, d.toString())));
        return sum;
    }

    static BigDecimal amount(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** The day of "yyyy-MM-dd HH:mm:ss", "yyyy-M-d" or "yyyyMMdd…". */
    static LocalDate from(String date) {
        try {
            String[] p = date.split("[^0-9]+");
            if (p.length >= 3 && p[0].length() == 4) {
                return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            }
            return LocalDate.parse(date.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw new Reply.Fail("日期格式错误：" + date);
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as "yyyyMMddHHmmss". */
    static String compact(String date) {
        return date.replaceAll("[^0-9]", "");
    }

    /** "yyyy-MM-dd HH:mm:ss" as "yyyy.MM.dd". */
    static String dotted(String date) {
        return date.substring(0, 10).replace('-', '.');
    }
}
