// Stand-in for the app's backend: income/expense notes and the finance and operation statistics.
package cn.selrolix.ctxx_anezhu.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BillRoutes {

    static void add(Server s) {
        s.route("/financeSatistics/insertTakeNote", BillRoutes::insert);
        s.route("/financeSatistics/selectFinaceStatistics", BillRoutes::finance);
        s.route("/operationStatistic/selectOperationStatistic", BillRoutes::operation);
        s.route("/financeSatistics/selectFinanceStatisticDetailRange", BillRoutes::detail);
    }

    static Object insert(Req r) {
        Operator op = r.operator();
        Map<String, Object> h = r.store.table("houses").get(r.str("net_house_id"));
        if (h == null || !HouseRoutes.owner(op).equals(h.get("operate_id"))) throw new Reply.Fail("请选择房源");
        if (!r.str("money").matches("\\d+(\\.\\d+)?")) throw new Reply.Fail("金额格式错误");
        if (r.str("object_id").isEmpty()) throw new Reply.Fail("请选择项目");
        int type = r.str("finance_type").startsWith("1") ? 1 : 0;
        r.store.insert("notes", "id", Reply.map("operator_id", HouseRoutes.owner(op), "create_by", op.id,
                "create_date", OrderRoutes.from(r.str("create_date")).toString(), "net_house_id", h.get("net_house_id"),
                "net_house_name", h.get("net_house_name"), "finance_type", type, "money", r.str("money"),
                "object_id", r.str("object_id"), "object_name", r.str("object_name"),
                "note_declare", r.str("note_declare"), "create_time", Store.now()));
        r.store.log(op.id, "记一笔：" + (type == 1 ? "收入 " : "支出 ") + r.str("money") + " " + h.get("net_house_name"));
        return Reply.of("0", Reply.OK, "添加成功", null);
    }

    /** Income, expense and profit over the range, with each day's profit. */
    static Object finance(Req r) {
        LocalDate[] range = range(r);
        List<Map<String, Object>> records = records(r, range);
        BigDecimal income = BigDecimal.ZERO, expense = BigDecimal.ZERO;
        List<String> dates = new ArrayList<>();
        List<Double> profits = new ArrayList<>();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            BigDecimal[] day = sums(records, d);
            income = income.add(day[0]);
            expense = expense.add(day[1]);
            dates.add(d.toString());
            profits.add(day[0].subtract(day[1]).doubleValue());
        }
        return Reply.ok(Reply.map("totalIncome", OrderRoutes.text(income), "totalOutcome", OrderRoutes.text(expense),
                "totalProfit", OrderRoutes.text(income.subtract(expense)), "startTime", range[0].toString(),
                "endTime", range[1].toString(), "dateList", dates, "profitList", profits));
    }

    /** Occupancy (booked house-nights over the account's house-nights) and the orders checking in within the range. */
    static Object operation(Req r) {
        Operator op = r.operator();
        LocalDate[] range = range(r);
        int count = 0;
        for (Map<String, Object> o : orders(r, op)) {
            LocalDate in = OrderRoutes.from((String) o.get("reside_date"));
            if (!in.isBefore(range[0]) && !in.isAfter(range[1])) count++;
        }
        return Reply.ok(Reply.map("startTime", range[0].toString(), "endTime", range[1].toString(),
                "totalRentRate", percent(nights(r, op, range)), "totalOrderCount", count));
    }

    /** The range's income and expense records, newest first, a page at a time. */
    static Object detail(Req r) {
        List<Map<String, Object>> all = records(r, range(r));
        all.sort((a, b) -> b.get("time").toString().compareTo(a.get("time").toString()));
        return Reply.ok(r.page(all, 30));
    }

    /** A day's income and expense among the records (by their remark). */
    static BigDecimal[] sums(List<Map<String, Object>> records, LocalDate d) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Map<String, Object> e : records) {
            if (!e.get("time").equals(d.toString())) continue;
            BigDecimal m = OrderRoutes.amount(e.get("money"));
            if (e.get("remark").toString().contains("收入")) in = in.add(m);
            else out = out.add(m);
        }
        return new BigDecimal[]{in, out};
    }

    /** {booked house-nights, house-nights} of the account over the range (its houses, and any other it booked). */
    static long[] nights(Req r, Operator op, LocalDate[] range) {
        Set<String> booked = new HashSet<>();
        Set<Object> houses = new HashSet<>();
        for (Map<String, Object> h : HouseRoutes.visible(r.store, op)) houses.add(h.get("net_house_id"));
        for (Map<String, Object> o : orders(r, op)) {
            LocalDate in = OrderRoutes.from((String) o.get("reside_date")), out = OrderRoutes.from((String) o.get("reside_retreat_date"));
            for (LocalDate d = in.isBefore(range[0]) ? range[0] : in; d.isBefore(out) && !d.isAfter(range[1]); d = d.plusDays(1)) {
                booked.add(o.get("net_house_id") + "|" + d);
                houses.add(o.get("net_house_id"));
            }
        }
        return new long[]{booked.size(), houses.size() * (range[1].toEpochDay() - range[0].toEpochDay() + 1)};
    }

    /** Booked over all house-nights as "50%". */
    static String percent(long[] nights) {
        return (nights[1] == 0 ? 0 : Math.round(100.0 * nights[0] / nights[1])) + "%";
    }

    /** startTime..endTime ("yyyy-MM-dd"); an empty end is today, an empty start the 1st of the end's month. */
    static LocalDate[] range(Req r) {
        LocalDate end = r.str("endTime").isEmpty() ? LocalDate.now() : OrderRoutes.from(r.str("endTime"));
        LocalDate start = r.str("startTime").isEmpty() ? end.withDayOfMonth(1) : OrderRoutes.from(r.str("startTime"));
        if (start.isAfter(end)) throw new Reply.Fail("开始日期不能晚于结束日期");
        return new LocalDate[]{start, end};
    }

    /** The account's orders that are not cancelled. */
    static List<Map<String, Object>> orders(Req r, Operator op) {
        List<Map<String, Object>> out = r.store.records("orders", "operator_id", HouseRoutes.owner(op));
        out.removeIf(o -> "cancel".equals(o.get("check_state")));
        return out;
    }

    /** Income (orders by check-in day, income notes) and expense (expense notes) in the range: {remark, time, money, net_house_name}. */
    static List<Map<String, Object>> records(Req r, LocalDate[] range) {
        Operator op = r.operator();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders(r, op)) {
            out.add(Reply.map("remark", "订单收入", "time", OrderRoutes.from((String) o.get("reside_date")).toString(),
                    "money", OrderRoutes.text(OrderRoutes.amount(o.get("money"))), "net_house_name", o.get("net_house_name")));
        }
        for (Map<String, Object> n : r.store.records("notes", "operator_id", HouseRoutes.owner(op))) {
            // the remark holds 收入 or 支出 (the app colours by it), never both: a category named …支出 on an income is left out
            boolean in = String.valueOf(n.get("finance_type")).startsWith("1");
            String what = String.valueOf(n.get("object_name")).replaceAll(",$", "");
            String remark = (in ? "收入" : "支出") + (what.contains(in ? "支出" : "收入") ? "" : "：" + what);
            out.add(Reply.map("remark", remark, "time", n.get("create_date"),
                    "money", n.get("money"), "net_house_name", n.get("net_house_name")));
        }
        out.removeIf(e -> e.get("time").toString().compareTo(range[0].toString()) < 0
                || e.get("time").toString().compareTo(range[1].toString()) > 0);
        return out;
    }
}
