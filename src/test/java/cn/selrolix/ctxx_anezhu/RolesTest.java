/*
 * Drives the role screens under Robolectric against the store from TestServer.store(). Each test
 * starts signed in, opens activities through the Ui helpers, clicks and types into their views,
 * and follows each screen that a click starts. It then checks toasts, whether screens finish, and
 * the role rows in the store. Roles that role() writes straight into the store share that store
 * with the app, so they appear once a list reloads.
 */
package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.RoleActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SubAccountActivity;

/** Roles: list and search, create, menu permissions, rename, delete. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class RolesTest {

    Store store;
    Operator me;

    @Before
    public void setUp() {
        // Each test gets the store and a signed-in operator before it runs; role() below creates
        // rows owned by this operator.
        store = TestServer.store();
        me = signedIn();
    }

    @Test
    public void createListAndSearch() {
        Activity hub = open(SubAccountActivity.class);
        click(hub, R.id.sub_role);
        Activity roles = follow(hub);
        // The role list starts empty, so opening it is expected to give the not-found toast.
        toast("没有查到该角色");
        click(roles, R.id.role_add);
        Activity add = follow(roles);
        type(add, R.id.roleadd_et, "前台");
        click(add, R.id.creat_role_btn);
        toast("角色添加成功");
        assertTrue(add.isFinishing());
        // resume brings the list back to the foreground, where it is expected to reload and show
        // the role just added.
        resume(roles);
        until(() -> shows(roles, "前台"));
        // A role written straight into the store is expected to appear after the search reloads
        // the list.
        role(me, "保洁");
        type(roles, R.id.role_et, "保");
        click(roles, R.id.role_search);
        until(() -> shows(roles, "保洁") && !shows(roles, "前台"));
        // Clearing the field, with no search click, is expected to bring back the full list.
        type(roles, R.id.role_et, "");
        until(() -> shows(roles, "保洁") && shows(roles, "前台"));
    }

    @Test
    public void permissionsRenameAndDelete() {
        Map<String, Object> desk = role(me, "前台");
        RoleActivity roles = open(RoleActivity.class);
        until(() -> shows(roles, "前台"));
        clickText(roles, "前台");
        Activity info = follow(roles);
        until(() -> shows(info, "统计") && shows(info, "财务统计"));
        tick(info, "财务统计");
        click(info, R.id.roleInfo_btn_ok);
        toast("该角色权限保存成功");
        assertTrue(info.isFinishing());
        assertEquals(List.of("21", "2"), desk.get("menus"));

        clickText(roles, "前台");
        Activity again = follow(roles);
        until(() -> shows(again, "财务统计"));
        // Two renames in a row: the edit screen is expected to prefill the current name, 前台 the
        // first time and 收银 after the first rename.
        for (String name : new String[]{"收银", "收银台"}) {
            click(again, R.id.role_more);
            popup(R.id.pop_role_name);
            Intent request = next(again);
            Activity edit = open(request);
            assertEquals(name.equals("收银") ? "前台" : "收银", ((EditText) edit.findViewById(R.id.roleadd_et)).getText().toString());
            type(edit, R.id.roleadd_et, name);
            click(edit, R.id.creat_role_btn);
            until(edit::isFinishing);
            assertEquals("角色名修改成功", toast());
            // back hands the edit screen's result to the info screen for the started request,
            // which is then expected to show the new name.
            back(again, request, edit);
            assertTrue(shows(again, name));
        }
        assertEquals("收银台", desk.get("name"));

        Operator clerk = account();
        // A sub-account holding this role makes the delete dialog name 小王; roles is an ArrayList,
        // so the stored list can be modified.
        store.insert("subAccounts", "id", Reply.map("operator_id", clerk.id, "operator_phone", clerk.phone, "operator_name", "小王",
                "is_bypass", 1, "create_oper_id", me.id, "roles", new ArrayList<>(List.of(desk.get("id")))));
        click(again, R.id.role_more);
        popup(R.id.pop_role_del);
        until(() -> shows(again, "该角色分配给了小王等用户，是否删除？"));
        // OK on the latest dialog confirms the delete; the role's row is then expected to be gone
        // from the roles table.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        toast("该角色删除成功");
        assertTrue(again.isFinishing());
        assertFalse(store.table("roles").containsKey(desk.get("id")));
    }

    @Test
    public void emptyAndTakenNames() {
        role(me, "前台");
        RoleActivity roles = open(RoleActivity.class);
        click(roles, R.id.role_add);
        Activity add = follow(roles);
        // Create with an empty field is refused before any check for a taken name.
        click(add, R.id.creat_role_btn);
        toast("请输入角色名");
        type(add, R.id.roleadd_et, "前台");
        click(add, R.id.creat_role_btn);
        toast("角色添加失败：角色名已存在");
        // A refused name keeps the add screen open.
        assertFalse(add.isFinishing());
    }
}
