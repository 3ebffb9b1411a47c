// Stand-in for the app's backend: lock types, locks bound to houses, lock-platform accounts and the operation log.
package cn.selrolix.ctxx_anezhu.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class LockRoutes {

    /** The lock types offered: 1 Bluetooth (TTLock), 8 password, 10 ID card + gateway, 11 gateway + door + camera. */
    static final List<Map<String, Object>> TYPES = List.of(
            Reply.map("lock_id", 1, "lock_brand", "通通锁", "lock_version", "蓝牙门锁", "lock_type", "0000,0200", "lock_type_default", "0000"),
            Reply.map("lock_id", 8, "lock_brand", "密码锁", "lock_version", "密码门锁", "lock_type", "0200", "lock_type_default", "0200"),
            Reply.map("lock_id", 10, "lock_brand", "身份证锁", "lock_version", "网关门锁", "lock_type", "0100,0200", "lock_type_default", "0100"),
            Reply.map("lock_id", 11, "lock_brand", "可视门锁", "lock_version", "网关猫眼门锁", "lock_type", "0100", "lock_type_default", "0100"));

    static void add(Server s) {
        s.route("/weboperate/queryLock", LockRoutes::queryLock);
        s.route("/weboperate/bindHouseLock", LockRoutes::bind);
        s.route("/weboperate/initLock", LockRoutes::init);
        s.route("/weboperate/queryHouseLock", LockRoutes::houseLockOf);
        s.route("/weboperate/queryLockList", LockRoutes::list);
        s.route("/weboperate/resetLock", LockRoutes::reset);
        s.route("/weboperate/delLock", LockRoutes::delete);
        s.route("/weboperate/bindOperate", LockRoutes::login);
        s.route("/weboperate/sendMsg", LockRoutes::sendMsg);
        s.route("/weboperate/saveLockUser", LockRoutes::register);
        s.route("/weboperate/resetLockUserPwd", LockRoutes::resetPassword);
        s.route("/weboperate/queryLockUsers", LockRoutes::users);
        s.route("/weboperate/unBindLockUser", LockRoutes::unbindUser);
        s.route("/netHouseLog/selectNetHouseLogByOperatorId", LockRoutes::logs);
    }

    static Object queryLock(Req r) {
        r.operator();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : TYPES) {
            if (r.str("lock_brand").isEmpty() || r.str("lock_brand").equals(t.get("lock_brand"))) out.add(t);
        }
        return Reply.ok(out);
    }

    /**
     * Binds a lock to a house, or (type "update") changes its unlock type. A Bluetooth lock not yet
     * initialised needs a lock account of its brand (errorCode 0000001), then its init (0000002).
     */
    static Object bind(Req r) {
        Operator op = r.operator();
        Map<String, Object> house = HouseRoutes.house(r.store, op, r.str("net_house_id")), type = type(r.str("lock_brand"));
        String name = r.str("lock_name"), houseId = r.str("net_house_id");
        boolean bluetooth = type.get("lock_id").equals(1);
        Map<String, Object> lock = null;
        for (Map<String, Object> l : locks(r, op)) {
            if (l.get("lock_brand").equals(type.get("lock_brand")) && (name.isEmpty()
                    ? !bluetooth && houseId.equals(l.get("net_house_id")) : name.equals(l.get("lock_name")))) lock = l;
        }
        if (bluetooth && lock == null) {
            throw new Reply.Fail(account(r, op, r.str("lock_brand")) == null ? Reply.of("1", "0000001", "请先登录门锁账号", null)
                    : Reply.of("1", "0000002", "请先添加蓝牙门锁", null));
        }
        if (lock == null) {
            lock = r.store.insert("locks", "id", Reply.map("operate_id", HouseRoutes.owner(op), "net_house_id", "",
                    "user_name", "", "lock_data", "", "lockMac", "", "create_time", Store.now()));
            if (name.isEmpty()) name = type.get("lock_brand") + lock.get("id").toString();
        }
        boolean moved = !houseId.equals(lock.get("net_house_id"));
        Map<String, Object> old = houseLock(r.store, houseId);
        if (old != null) unbind(r.store, old);
        unbind(r.store, lock);
        lock.putAll(Reply.map("lock_id", type.get("lock_id"), "lock_brand", type.get("lock_brand"),
                "lock_version", type.get("lock_version"), "lock_name", name.isEmpty() ? lock.get("lock_name") : name,
                "lock_type_default", r.str("lock_type").isEmpty() ? type.get("lock_type_default") : r.str("lock_type"),
                "gateway", r.str("gateway"), "camera", r.str("camera"), "net_house_id", houseId));
        house.put("lock_id", lock.get("lock_id"));
        house.put("lock_type", lock.get("lock_type_default"));
        r.store.log(op.id, (moved ? "绑定门锁：" : "修改门锁：") + house.get("net_house_name") + " " + lock.get("lock_name"));
        return Reply.of("0", Reply.OK, "绑定成功", null);
    }

    /** Records a Bluetooth lock initialised through the SDK (lockData holds its MAC) under the lock account. */
    static Object init(Req r) {
        Operator op = r.operator();
        HouseRoutes.house(r.store, op, r.str("net_house_id"));
        Map<String, Object> user = account(r, op, r.str("lock_brand"));
        if (user == null) throw new Reply.Fail("请先登录门锁账号");
        String data = r.str("lock_data"), name = r.str("lock_name");
        String mac = data.replaceAll(".*\"lockMac\"\\s*:\\s*\"([^\"]*)\".*|.*", "$1");
        if (name.isEmpty() || mac.isEmpty()) throw new Reply.Fail("门锁数据有误");
        Map<String, Object> lock = null;
        for (Map<String, Object> l : locks(r, op)) if (name.equals(l.get("lock_name"))) lock = l;
        if (lock == null) {
            Map<String, Object> type = type(r.str("lock_brand"));
            lock = r.store.insert("locks", "id", Reply.map("operate_id", HouseRoutes.owner(op), "lock_id", type.get("lock_id"),
                    "lock_brand", type.get("lock_brand"), "lock_version", type.get("lock_version"),
                    "lock_type_default", type.get("lock_type_default"), "lock_name", name,
                    "gateway", "", "camera", "", "net_house_id", "", "create_time", Store.now()));
        }
        lock.putAll(Reply.map("user_name", user.get("user_name"), "lock_data", data, "lockMac", mac));
        r.store.log(op.id, "初始化门锁：" + name);
        return Reply.of("0", Reply.OK, "初始化成功", null);
    }

    static Object houseLockOf(Req r) {
        HouseRoutes.house(r.store, r.operator(), r.str("net_house_id"));
        Map<String, Object> lock = houseLock(r.store, r.str("net_house_id"));
        if (lock == null) throw new Reply.Fail("该房源未绑定门锁");
        return Reply.ok(lock);
    }

    /** The account's locks, filtered by brand and lock account when given; each with its house's name. */
    static Object list(Req r) {
        Operator op = r.operator();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : locks(r, op)) {
            if (!r.str("lock_brand").isEmpty() && !r.str("lock_brand").equals(l.get("lock_brand"))) continue;
            if (!r.str("userName").isEmpty() && !r.str("userName").equals(l.get("user_name"))) continue;
            Map<String, Object> row = Reply.map("net_house_name", "");
            row.putAll(l);
            Map<String, Object> h = r.store.table("houses").get(l.get("net_house_id"));
            if (h != null) row.put("net_house_name", h.get("net_house_name"));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** The data the SDK needs to reset a Bluetooth lock before it is deleted. */
    static Object reset(Req r) {
        Map<String, Object> lock = lock(r, r.operator());
        if (String.valueOf(lock.get("lock_data")).isEmpty()) throw new Reply.Fail("门锁未初始化");
        return Reply.ok(Reply.map("lockData", lock.get("lock_data"), "lockMac", lock.get("lockMac")));
    }

    static Object delete(Req r) {
        Operator op = r.operator();
        Map<String, Object> lock = lock(r, op);
        unbind(r.store, lock);
        r.store.table("locks").remove(lock.get("id"));
        r.store.log(op.id, "删除门锁：" + lock.get("lock_name"));
        return Reply.of("0", Reply.OK, "删除成功", null);
    }

    /** Binds an existing lock account (brand + phone + password) to the operator's account. */
    static Object login(Req r) {
        Operator op = r.operator();
        Map<String, Object> user = user(r);
        if (!user.get("password").equals(r.str("password"))) throw new Reply.Fail("门锁账号或密码错误");
        user.put("operate_id", HouseRoutes.owner(op));
        r.store.log(op.id, "登录门锁账号：" + user.get("user_name"));
        return Reply.of("0", Reply.OK, "登录成功", null);
    }

    static Object sendMsg(Req r) {
        r.operator();
        String phone = r.str("phone");
        if (phone.isEmpty()) throw new Reply.Fail("请输入手机号");
        r.store.sendSms(phone);
        return Reply.ok(Reply.map("bizId", r.store.insert("lockSms", "bizId", Reply.map("phone", phone)).get("bizId")));
    }

    /** Registers a lock account (SMS code) and binds it to the operator's account. */
    static Object register(Req r) {
        Operator op = r.operator();
        String key = r.str("lock_brand") + "|" + r.str("userName");
        if (r.store.table("lockUsers").containsKey(key)) throw new Reply.Fail("该门锁账号已注册");
        if (r.str("password").isEmpty()) throw new Reply.Fail("请输入密码");
        code(r);
        r.store.table("lockUsers").put(key, Reply.map("lock_brand", r.str("lock_brand"), "user_name", r.str("userName"),
                "password", r.str("password"), "operate_id", HouseRoutes.owner(op), "create_time", Store.now()));
        r.store.log(op.id, "注册门锁账号：" + r.str("userName"));
        return Reply.of("0", Reply.OK, "注册成功", null);
    }

    static Object resetPassword(Req r) {
        Operator op = r.operator();
        Map<String, Object> user = user(r);
        if (r.str("password").isEmpty()) throw new Reply.Fail("请输入密码");
        code(r);
        user.put("password", r.str("password"));
        r.store.log(op.id, "重置门锁账号密码：" + user.get("user_name"));
        return Reply.of("0", Reply.OK, "重置成功", null);
    }

    static Object users(Req r) {
        Operator op = r.operator();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : r.store.records("lockUsers", "operate_id", HouseRoutes.owner(op))) {
            out.add(Reply.map("lock_brand", u.get("lock_brand"), "user_name", u.get("user_name")));
        }
        return Reply.ok(out);
    }

    static Object unbindUser(Req r) {
        Operator op = r.operator();
        Map<String, Object> user = user(r);
        if (!HouseRoutes.owner(op).equals(user.get("operate_id"))) throw new Reply.Fail("门锁账号不存在");
        user.put("operate_id", "");
        r.store.log(op.id, "解绑门锁账号：" + user.get("user_name"));
        return Reply.of("0", Reply.OK, "解绑成功", null);
    }

    /** An operator's log, newest first, a page at a time: its own, or a sub-account's of its account. */
    static Object logs(Req r) {
        Operator op = r.operator();
        String id = r.str("operator_id");
        Operator who = r.store.operators.get(id);
        if (who != null && !who.id.equals(op.id) && !who.createBy.equals(HouseRoutes.owner(op))) {
            throw new Reply.Fail("无权查看该账号的日志");
        }
        List<Map<String, Object>> all = r.store.records("logs", "operator_id", id);
        Collections.reverse(all);
        return Reply.ok(r.page(all, 20));
    }

    /** The lock bound to the house, or null. */
    static Map<String, Object> houseLock(Store store, String houseId) {
        for (Map<String, Object> l : store.table("locks").values()) if (houseId.equals(l.get("net_house_id"))) return l;
        return null;
    }

    // ---- helpers ----

    static List<Map<String, Object>> locks(Req r, Operator op) {
        return r.store.records("locks", "operate_id", HouseRoutes.owner(op));
    }

    /** The account's lock named by lock_name (and lock_id, the type, when sent). */
    static Map<String, Object> lock(Req r, Operator op) {
        for (Map<String, Object> l : locks(r, op)) {
            if (l.get("lock_name").equals(r.str("lock_name"))
                    && (r.str("lock_id").isEmpty() || r.str("lock_id").equals(String.valueOf(l.get("lock_id"))))) return l;
        }
        throw new Reply.Fail("门锁不存在");
    }

    /** The first lock account of the brand bound to the operator's account, or null. */
    static Map<String, Object> account(Req r, Operator op, String brand) {
        for (Map<String, Object> u : r.store.records("lockUsers", "operate_id", HouseRoutes.owner(op))) {
            if (u.get("lock_brand").equals(brand)) return u;
        }
        return null;
    }

    /** The lock account named by lock_brand and userName, or an error answer. */
    static Map<String, Object> user(Req r) {
        Map<String, Object> user = r.store.table("lockUsers").get(r.str("lock_brand") + "|" + r.str("userName"));
        if (user == null) throw new Reply.Fail("门锁账号不存在");
        return user;
    }

    /** Checks the SMS code sent for bizId to userName's phone. */
    static void code(Req r) {
        Map<String, Object> sent = r.store.table("lockSms").get(r.str("bizId"));
        if (sent == null || !sent.get("phone").equals(r.str("userName")) || !r.store.useSms(r.str("userName"), r.field("code"))) {
            throw new Reply.Fail("验证码错误");
        }
    }

    /** Takes the lock off its house (it stays in the lists), clearing the house's lock fields. */
    static void unbind(Store store, Map<String, Object> lock) {
        Map<String, Object> h = store.table("houses").get(lock.get("net_house_id"));
        if (h != null) {
            h.put("lock_id", 0);
            h.put("lock_type", "");
        }
        lock.put("net_house_id", "");
    }

    static Map<String, Object> type(String brand) {
        for (Map<String, Object> t : TYPES) if (t.get("lock_brand").equals(brand)) return t;
        throw new Reply.Fail("请选择门锁类型");
    }
}
