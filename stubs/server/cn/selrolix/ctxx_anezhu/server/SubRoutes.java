// Stand-in for the app's backend: sub-accounts (invites), their houses and roles, roles and their menu permissions.
package cn.selrolix.ctxx_anezhu.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SubRoutes {

    /** The app's menus: the mine tab's entries (parents, id < 10) and the screens they open (id = parent × 10 + n). */
    static final Object[][] MENUS = {
            {1, "订单列表", "待入住订单", "取消订单"}, {2, "统计", "财务统计", "运营统计"}, {3, "记一笔", "收入", "支出"},
            {4, "子账号管理", "子账号", "角色"}, {5, "锁的管理", "门锁账号"}, {6, "消息通知", "公告详情"},
            {7, "设置", "修改密码", "关于我们"}};

    static void add(Server s) {
        s.route("/operator/selectOperatorBypass", SubRoutes::list);
        s.route("/operator/createOperatorSubAccount", SubRoutes::create);
        s.route("/operator/updateOperatorInvateAccountAgainWechat", SubRoutes::reinvite);
        s.route("/operator/selectOperatorSubAccountDetial", r -> Reply.of("0", Reply.OK, "查询成功", byId(r)));
        s.route("/operator/updateOperatorBypass", SubRoutes::edit);
        s.route("/operator/deleteOperatorSubAccountWechat", SubRoutes::delete);
        s.route("/house/selectHouseByOperator", SubRoutes::subHouses);
        s.route("/house/selectGroupHouseList", SubRoutes::groupHouses);
        s.route("/house/insertHouse", r -> {
            Map<String, Object> a = sub(r);
            a.put("houses", r.ids("net_house_idList"));
            r.store.log(r.operator().id, "分配房源：" + a.get("operator_name"));
            return Reply.of("0", Reply.OK, "分配成功", null);
        });
        s.route("/role/selectRoleAll", SubRoutes::subRoles);
        s.route("/role/updateRoleOperator", r -> {
            Map<String, Object> a = sub(r);
            a.put("roles", r.ids("roles"));
            r.store.log(r.operator().id, "分配角色：" + a.get("operator_name"));
            return Reply.of("0", Reply.OK, "修改成功", null);
        });
        s.route("/role/selectRoleUserCreate", r -> Reply.of("0", Reply.OK, "查询成功", roles(r, r.str("roleName"))));
        s.route("/role/insertRole", r -> {
            Operator op = r.operator();
            String name = newName(r);
            r.store.insert("roles", "id", Reply.map("name", name, "operate_id", HouseRoutes.owner(op), "menus", new ArrayList<String>()));
            r.store.log(op.id, "新建角色：" + name);
            return Reply.of("0", Reply.OK, "添加成功", null);
        });
        s.route("/role/updateRoleName", r -> {
            Map<String, Object> role = role(r, r.str("id"));
            String name = newName(r);
            r.store.log(r.operator().id, "修改角色名称：" + role.get("name") + " → " + name);
            role.put("name", name);
            return Reply.of("0", Reply.OK, "修改成功", null);
        });
        s.route("/role/selectRoleOperatorByRoleId", r -> {
            String id = (String) role(r, r.str("id")).get("id");
            List<String> names = new ArrayList<>();
            for (Map<String, Object> a : subs(r)) if (Store.list(a, "roles").contains(id)) names.add((String) a.get("operator_name"));
            return Reply.of("0", Reply.OK, "查询成功", String.join(",", names));
        });
        s.route("/role/deleteRole", r -> {
            Map<String, Object> role = role(r, r.str("id"));
            r.store.table("roles").remove(role.get("id"));
            for (Map<String, Object> a : subs(r)) Store.list(a, "roles").remove(role.get("id"));
            r.store.log(r.operator().id, "删除角色：" + role.get("name"));
            return Reply.of("0", Reply.OK, "删除成功", null);
        });
        s.route("/menu/selectMenuPermissionByOperator", SubRoutes::menus);
        s.route("/menu/updateMenuPermission", r -> {
            Map<String, Object> role = role(r, r.str("rid"));
            role.put("menus", r.ids("menuIds"));
            r.store.log(r.operator().id, "修改角色权限：" + role.get("name"));
            return Reply.of("0", Reply.OK, "保存成功", null);
        });
    }

    // ---- sub-accounts: table "subAccounts" ----

    /** The account's sub-accounts whose phone holds operator_phone. */
    static Object list(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : subs(r)) {
            if (((String) a.get("operator_phone")).contains(r.str("operator_phone"))) list.add(a);
        }
        return Reply.of("0", Reply.OK, list.isEmpty() ? "当前用户没有子账号" : "查询成功", Reply.map("total", list.size(), "list", list));
    }

    /** Invites a registered account (by phone) to become a sub-account of the caller's account. */
    static Object create(Req r) {
        Operator op = r.operator();
        String phone = r.str("operator_phone");
        Operator to = r.store.byPhone(phone);
        if (to == null) throw new Reply.Fail("：该手机号未注册");
        if (to.id.equals(HouseRoutes.owner(op))) throw new Reply.Fail("：不能添加自己为子账号");
        if (!"0".equals(to.createBy)) throw new Reply.Fail("：该账号已是子账号");
        for (Map<String, Object> a : subs(r)) {
            if (phone.equals(a.get("operator_phone"))) throw new Reply.Fail("：该账号已添加");
        }
        Map<String, Object> a = r.store.insert("subAccounts", "id", Reply.map("operator_id", to.id, "operator_phone", phone,
                "operator_name", r.str("operator_name"), "contact_info", r.str("contact_info"), "remarks", r.str("remarks"),
                "is_bypass", 0, "create_oper_id", HouseRoutes.owner(op), "update_date", Store.now(),
                "houses", new ArrayList<String>(), "roles", new ArrayList<String>()));
        r.store.log(op.id, "添加子账号：" + a.get("operator_name") + " " + phone);
        return Reply.of("0", Reply.OK, "创建成功", null);
    }

    /** A refused invite waits again. */
    static Object reinvite(Req r) {
        for (Map<String, Object> a : subs(r)) {
            if (r.str("operator_phone").equals(a.get("operator_phone"))) {
                if (!Integer.valueOf(2).equals(a.get("is_bypass"))) throw new Reply.Fail("该账号未拒绝邀请");
                a.put("is_bypass", 0);
                return Reply.of("0", Reply.OK, "邀请成功", null);
            }
        }
        throw new Reply.Fail("子账号不存在");
    }

    static Object edit(Req r) {
        Map<String, Object> a = sub(r);
        for (String f : new String[]{"operator_name", "contact_info", "remarks"}) a.put(f, r.str(f));
        a.put("update_date", Store.now());
        r.store.log(r.operator().id, "修改子账号：" + a.get("operator_name"));
        return Reply.of("0", Reply.OK, "修改成功", null);
    }

    /** Drops the record; an account that had accepted is its own account again. */
    static Object delete(Req r) {
        Map<String, Object> a = byId(r);
        r.store.table("subAccounts").remove(a.get("id"));
        Operator to = r.store.operators.get(String.valueOf(a.get("operator_id")));
        if (to != null && Integer.valueOf(1).equals(a.get("is_bypass"))) to.createBy = "0";
        r.store.log(r.operator().id, "删除子账号：" + a.get("operator_name"));
        return Reply.of("0", Reply.OK, "删除成功", null);
    }

    /** The houses allotted to the sub-account: name, its group(s), its first photo (Base64). */
    static Object subHouses(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object id : Store.list(sub(r), "houses")) {
            Map<String, Object> h = r.store.table("houses").get(id);
            if (h == null) continue;
            List<String> groups = new ArrayList<>();
            for (Map<String, Object> g : RoomStateRoutes.groupsOf(r.store, id)) groups.add((String) g.get("group_name"));
            List<Map<String, Object>> photos = HouseRoutes.photos(r.store, id);
            out.add(Reply.map("net_house_id", id, "net_house_name", h.get("net_house_name"), "group_name", String.join(",", groups),
                    "house_photo", photos.isEmpty() ? "" : photos.get(0).get("house_photo")));
        }
        return Reply.of("0", Reply.OK, "查询成功", out);
    }

    /** The account's houses by group (those in none under 未分组), named like net_house_name; checked = allotted. */
    static Object groupHouses(Req r) {
        Operator op = r.operator();
        List<Object> held = Store.list(sub(r), "houses"), grouped = new ArrayList<>(), out = new ArrayList<>();
        for (Map<String, Object> g : r.store.records("groups", "operate_id", HouseRoutes.owner(op))) {
            grouped.addAll(Store.list(g, "houses"));
            out.add(group(r, g.get("id"), g.get("group_name"), Store.list(g, "houses"), held));
        }
        List<Object> rest = new ArrayList<>();
        for (Map<String, Object> h : HouseRoutes.visible(r.store, op)) {
            if (!grouped.contains(h.get("net_house_id"))) rest.add(h.get("net_house_id"));
        }
        out.add(group(r, "0", "未分组", rest, held));
        return Reply.of("0", Reply.OK, "查询成功", out);
    }

    static Map<String, Object> group(Req r, Object id, Object name, List<Object> houses, List<Object> held) {
        List<Object> children = new ArrayList<>();
        for (Object hid : houses) {
            Map<String, Object> h = r.store.table("houses").get(hid);
            if (h != null && String.valueOf(h.get("net_house_name")).contains(r.str("net_house_name"))) {
                children.add(Reply.map("net_house_id", hid, "net_house_name", h.get("net_house_name"), "checked", held.contains(hid)));
            }
        }
        return Reply.map("groupId", String.valueOf(id), "groupName", name, "children", children);
    }

    /** All the account's roles (named like roleName) and the sub-account's. */
    static Object subRoles(Req r) {
        List<Object> mine = new ArrayList<>();
        for (Object id : Store.list(sub(r, r.str("sub_operator_id")), "roles")) {
            Map<String, Object> role = r.store.table("roles").get(id);
            if (role != null) mine.add(Reply.map("rid", id, "name", role.get("name")));
        }
        return Reply.of("0", Reply.OK, "查询成功", Reply.map("roles", roles(r, r.str("roleName")), "operatorRoles", mine));
    }

    /** The caller's account's sub-account records. */
    static List<Map<String, Object>> subs(Req r) {
        return r.store.records("subAccounts", "create_oper_id", HouseRoutes.owner(r.operator()));
    }

    static Map<String, Object> byId(Req r) {
        Map<String, Object> a = r.store.table("subAccounts").get(r.str("id"));
        if (a == null || !subs(r).contains(a)) throw new Reply.Fail("子账号不存在");
        return a;
    }

    static Map<String, Object> sub(Req r) {
        return sub(r, r.str("operator_id"));
    }

    /** The caller's sub-account record of that operator id. */
    static Map<String, Object> sub(Req r, String operatorId) {
        for (Map<String, Object> a : subs(r)) if (operatorId.equals(a.get("operator_id"))) return a;
        throw new Reply.Fail("子账号不存在");
    }

    // ---- roles: table "roles" ----

    static List<Object> roles(Req r, String like) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> role : r.store.records("roles", "operate_id", HouseRoutes.owner(r.operator()))) {
            if (((String) role.get("name")).contains(like)) out.add(Reply.map("id", role.get("id"), "name", role.get("name")));
        }
        return out;
    }

    static Map<String, Object> role(Req r, String id) {
        Map<String, Object> role = r.store.table("roles").get(id);
        if (role == null || !HouseRoutes.owner(r.operator()).equals(role.get("operate_id"))) throw new Reply.Fail("角色不存在");
        return role;
    }

    static String newName(Req r) {
        String name = r.str("name").trim();
        if (name.isEmpty()) throw new Reply.Fail("请输入角色名");
        for (Object role : roles(r, name)) {
            if (name.equals(((Map<?, ?>) role).get("name"))) throw new Reply.Fail("：角色名已存在");
        }
        return name;
    }

    /** The menu tree, each child checked when the role holds it. */
    static Object menus(Req r) {
        List<Object> held = Store.list(role(r, r.str("rid")), "menus"), out = new ArrayList<>();
        for (Object[] m : MENUS) {
            List<Object> zi = new ArrayList<>();
            for (int i = 2; i < m.length; i++) {
                int id = (Integer) m[0] * 10 + i - 1;
                zi.add(Reply.map("id", id, "name", m[i], "checked", held.contains(String.valueOf(id))));
            }
            out.add(Reply.map("fu", Reply.map("id", m[0], "name", m[1]), "zi", zi));
        }
        return Reply.of("0", Reply.OK, "查询成功", out);
    }
}
