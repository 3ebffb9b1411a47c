// Stand-in for the app's backend: check-in (ID card decoding, the face check) and the guests' details.
package cn.selrolix.ctxx_anezhu.server;

import java.util.Base64;
import java.util.List;
import java.util.Map;

final class GuestRoutes {

    /** The purposes of a stay the details screen offers. */
    static final List<String> PURPOSES = List.of("旅游", "探亲访友", "商务出差", "就医", "学习培训", "其他");

    static void add(Server s) {
        s.route("/cipher", GuestRoutes::cipher);
        s.route("/weboperate/queryPurpose", r -> {
            r.operator();
            return Reply.of("0", Reply.OK, "查询成功", PURPOSES);
        });
        s.route("/weboperate/updateOrderDetailPic", GuestRoutes::details);
        s.route("/weboperate/updateRoomie", GuestRoutes::roomie);
        s.route("/weboperate/faceCheck", GuestRoutes::faceCheck);
    }

    /**
     * The face check (FaceDetectActivity, multipart): the face service is not rebuilt, so a guest passes with a
     * name, a valid ID number and a face photo, and is recorded on the order. The codes of a refused order make
     * VerifyErrorActivity show only the message; the others offer typing name and number again.
     */
    static Object faceCheck(Req r) {
        Operator op = r.operator();
        Map<String, Object> order = r.store.table("orders").get(r.str("order_id"));
        if (order == null || !HouseRoutes.owner(op).equals(order.get("operator_id"))) return refused("0103022", "订单不存在");
        if (!"wait".equals(order.get("check_state")) && !"check".equals(order.get("check_state"))) {
            return refused("0103018", "订单已结束，无法办理入住");
        }
        String name = r.str("reside_name").trim(), idnum = r.str("reside_id_num").trim().toUpperCase();
        if (name.isEmpty()) return refused("0103001", "姓名不能为空");
        if (!validId(idnum)) return refused("0103002", "身份证号码有误，人证核验未通过");
        Req.Upload face = r.file("check_in_face");
        if (face == null || face.bytes.length == 0) return refused("0103003", "未检测到人脸，请重新拍照");
        Map<String, Object> guest = checkIn(r.store, order, name, idnum, r.str("reside_phone"));
        guest.put("check_in_face", Base64.getEncoder().encodeToString(face.bytes));
        if (r.field("id_card_pro") != null) guest.put("id_card_pro", r.field("id_card_pro"));
        if (r.field("id_card_con") != null) guest.put("id_card_con", r.field("id_card_con"));
        r.store.log(op.id, "办理入住：" + order.get("net_house_name") + " " + name);
        return Reply.of("0", Reply.OK, "核验成功", null);
    }

    static Map<String, Object> refused(String code, String message) {
        return Reply.of("1", code, message, null);
    }

    /** An 18-character ID number with its check digit right. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** The ID card read by the NFC reader (its card id is the reqId): {"success":{name, idnum, ...}}. */
    static Object cipher(Req r) {
        Map<String, Object> card = r.store.table("idCards").get(r.str("reqId").toUpperCase());
        if (card == null) return Reply.map("error", "未识别的证件");
        return Reply.map("success", card);
    }

    /** Completes a checked-in guest's details; images that are not sent stay as they were. */
    static Object details(Req r) {
        Map<String, Object> guest = resident(OrderRoutes.order(r), r.str("oauth_code"));
        for (String f : new String[]{"check_in_pname", "check_in_id_num", "reside_phone", "time", "purpose",
                "from_address", "vehicle", "vehicle_number", "organization", "state",
                "id_card_pro", "id_card_con", "check_in_face"}) {
            if (r.field(f) != null) guest.put(f, r.field(f));
        }
        r.store.log(r.operator().id, "完善入住人信息：" + guest.get("check_in_pname"));
        return Reply.of("0", Reply.OK, "更新成功", null);
    }

    /** Adds a waiting co-resident with the given phone to the order. */
    static Object roomie(Req r) {
        residents(OrderRoutes.order(r)).add(Reply.map("oauth_code", r.store.newId(), "reside_name", "", "reside_id_num", "",
                "reside_phone", r.str("reside_phone"), "check_state", "wait"));
        return Reply.of("0", Reply.OK, "添加成功", null);
    }

    /**
     * Records a guest who passed the check on the order: the resident with that ID number (booked, and not
     * checked in under another, or checked in), else the waiting one of that name, else the one with that phone,
     * else the first waiting one, else a new one; the order is then checked in.
     */
    static Map<String, Object> checkIn(Store store, Map<String, Object> order, String name, String idnum, String phone) {
        List<Map<String, Object>> all = residents(order);
        Map<String, Object> guest = null;
        for (Map<String, Object> g : all) {
            Object in = g.get("check_in_id_num");
            boolean booked = in == null || "".equals(in);
            if (idnum.equals(in) || booked && idnum.equalsIgnoreCase(String.valueOf(g.get("reside_id_num")))) guest = g;
        }
        for (Map<String, Object> g : all) {
            if (guest == null && "wait".equals(g.get("check_state")) && name.equals(g.get("reside_name"))) guest = g;
        }
        for (Map<String, Object> g : all) {
            if (guest == null && !phone.isEmpty() && phone.equals(g.get("reside_phone"))) guest = g;
        }
        for (Map<String, Object> g : all) {
            if (guest == null && "wait".equals(g.get("check_state"))) guest = g;
        }
        if (guest == null) {
            all.add(guest = Reply.map("oauth_code", store.newId(), "reside_name", name, "reside_id_num", idnum,
                    "reside_phone", phone));
        }
        guest.put("check_state", "check");
        guest.put("check_in_pname", name);
        guest.put("check_in_id_num", idnum);
        guest.put("check_in_time", Store.now());
        if (!phone.isEmpty() && "".equals(guest.getOrDefault("reside_phone", ""))) guest.put("reside_phone", phone);
        if ("wait".equals(order.get("check_state"))) order.put("check_state", "check");
        return guest;
    }

    static List<Map<String, Object>> residents(Map<String, Object> order) {
        return Store.list(order, "reside_info");
    }

    static Map<String, Object> resident(Map<String, Object> order, String oauthCode) {
        for (Map<String, Object> g : residents(order)) {
            if (oauthCode.equals(g.get("oauth_code"))) return g;
        }
        throw new Reply.Fail("入住人不存在");
    }
}
