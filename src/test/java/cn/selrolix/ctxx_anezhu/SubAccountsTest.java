/*
 * Drives the sub-account screens through Robolectric against the in-memory test server, checking
 * both what each screen shows and what lands in the store's "subAccounts" table. Each test runs as
 * a freshly signed-in owner, seeds records straight into the store with the helpers at the bottom,
 * then opens screens, waits with until() for asynchronous loads, and asserts on toasts and store
 * state. Records written by the helpers bypass the invite screen, so tests can start from any
 * invite state. Screens that return a result are reopened with resume() or back() so they reload
 * from the store.
 */
package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SubActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SubInfoActivity;

/** Sub-accounts: the hub, invites, details, and a sub-account's houses and roles. */
/* a tall screen, so that every row of a list is laid out */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SubAccountsTest {

    /**
     * The shared test-server store; tests read and change records here directly, and each change
     * shows on the next reload of a screen.
     */
    Store store;
    /**
     * The signed-in owner; every record the helpers insert names this operator as its creator.
     */
    Operator me;

    @Before
    public void setUp() {
        store = TestServer.store();
        me = signedIn();
    }

    @Test
    public void hubCreateListAndReinvite() {
        Operator invited = account();
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        // Idles the main looper so the selected tab's views exist before mine_child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.mine_child);
        Activity hub = follow(main);
        click(hub, R.id.sub_child);
        SubActivity subs = follow(hub);
        toast("当前用户没有子账号");
        click(subs, R.id.sub_add);
        Activity add = follow(subs);
        type(add, R.id.subadd_et_phone, invited.phone);
        type(add, R.id.subadd_et_name, "小王");
        type(add, R.id.subadd_et_tel, "13812345678");
        click(add, R.id.creat_role_btn);
        toast("子账号创建成功");
        assertTrue(add.isFinishing());
        resume(subs);
        // A sub-account made through the add screen starts in the pending state, shown as "等待接收".
        until(() -> shows(subs, "小王") && shows(subs, "等待接收"));

        // Changes the stored record in place, so the next reload of the list shows it as refused.
        sub(invited).put("is_bypass", 2); // the invited operator refused at start-up
        resume(subs);
        until(() -> shows(subs, "已拒绝"));
        clickText(subs, "重新邀请");
        toast("邀请成功，等待对方接受");
        until(() -> shows(subs, "等待接收") && !shows(subs, "已拒绝"));

        // search by phone
        sub(account(), "小赵", 1);
        resume(subs);
        until(() -> shows(subs, "小赵"));
        // The search text is the invited phone minus its first five characters, so the search
        // matches on a partial phone number.
        type(subs, R.id.sub_et, invited.phone.substring(5));
        click(subs, R.id.sub_search);
        // Waits until exactly one of the two names is listed, meaning the search has filtered the
        // list; the next line checks that the match kept is the right one.
        until(() -> shows(subs, "小王") != shows(subs, "小赵"));
        assertTrue(shows(subs, "小王"));
        type(subs, R.id.sub_et, "1111");
        click(subs, R.id.sub_search);
        // A search with no match shows the same toast as an empty list.
        toast("当前用户没有子账号");
        until(() -> !shows(subs, "小王"));
    }

    @Test
    public void detailsEditAndDelete() {
        Operator op = account();
        sub(op, "小李", 1);
        SubActivity subs = open(SubActivity.class);
        until(() -> shows(subs, "小李"));
        clickText(subs, "小李");
        SubInfoActivity info = follow(subs);
        // The header joins name and phone as "name | phone"; the remarks and contact checked next
        // are the defaults sub() writes.
        until(() -> shows(info, "小李 | " + op.phone));
        assertTrue(shows(info, "已接受") && shows(info, "夜班") && shows(info, "13811112222"));

        click(info, R.id.subinfo_more);
        popup(R.id.pop_sub_edit);
        Intent request = next(info);
        Activity edit = open(request);
        type(edit, R.id.sub_edit_et_name, "小张");
        type(edit, R.id.sub_edit_et_tel, "13833334444");
        // Clearing the remarks is accepted; only name and contact are checked afterwards.
        type(edit, R.id.sube_edit_et_bz, "");
        click(edit, R.id.sub_edit_btn);
        toast("子账号修改成功");
        // Hands the edit screen's result back to the details screen, which then shows the saved
        // name and contact.
        back(info, request, edit);
        assertTrue(shows(info, "小张 | " + op.phone) && shows(info, "13833334444"));
        assertEquals("小张", sub(op).get("operator_name"));

        click(info, R.id.subinfo_more);
        popup(R.id.pop_sub_del);
        assertTrue(shows(info, "是否删除该子账号？"));
        // Confirms the deletion dialog; afterwards sub(op) finds no record and returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        toast("子账号删除成功");
        assertTrue(info.isFinishing());
        assertNull(sub(op));
    }

    @Test
    public void allotHouses() {
        Operator op = account();
        sub(op, "小李", 1);
        String h1 = house("海景房"), h2 = house("山景房");
        house("湖景房");
        // The group holds the first two houses, leaving the third ungrouped ("未分组"); the list is
        // wrapped in an ArrayList so the store holds a mutable list.
        store.insert("groups", "id", Reply.map("group_name", "一号楼", "operate_id", me.id, "houses", new ArrayList<>(List.of(h1, h2))));
        SubInfoActivity info = info(op);
        click(info, R.id.sub_info_house);
        Activity houses = follow(info);
        toast("该账号还未分配房源");
        click(houses, R.id.sub_house_gavetv);
        Activity allot = follow(houses);
        until(() -> shows(allot, "一号楼") && shows(allot, "未分组") && shows(allot, "湖景房"));
        tick(allot, "一号楼");
        click(allot, R.id.allot_btn_ok);
        toast("房源分配成功");
        // Ticking the group allots both of its houses, stored as ids in the group's order.
        assertEquals(List.of(h1, h2), sub(op).get("houses"));
        resume(houses);
        until(() -> shows(houses, "海景房") && shows(houses, "山景房") && !shows(houses, "湖景房"));
        // Switches the session to the sub-account to check that its houses tab lists only allotted
        // houses, then switches back so the rest of the test runs as the owner.
        signIn(op);
        Activity subsHouses = HousesTest.housesTab();
        until(() -> shows(subsHouses, "山景房"));
        assertFalse(shows(subsHouses, "湖景房"));
        signIn(me);

        click(houses, R.id.sub_house_gavetv);
        Activity again = follow(houses);
        until(() -> shows(again, "一号楼"));
        // With both houses already allotted, ticking the group again leaves the sub-account with
        // an empty house list.
        tick(again, "一号楼");
        click(again, R.id.allot_btn_ok);
        settle();
        assertEquals(List.of(), sub(op).get("houses"));
        resume(houses);
        toast("该账号还未分配房源");
        assertFalse(shows(houses, "海景房"));
    }

    @Test
    public void giveRoles() {
        Operator op = account();
        sub(op, "小李", 1);
        SubInfoActivity info = info(op);
        click(info, R.id.sub_info_role);
        Activity gave = follow(info);
        toast("还没有分配角色");
        assertTrue(shows(gave, "小李"));
        click(gave, R.id.sub_role);
        Activity none = follow(gave);
        toast("还没有创建角色");
        click(none, R.id.subrole_btn_ok); // nothing to save, and no crash
        settle();
        // Keeps the created role so its id can be compared with the sub-account's stored role
        // list.
        Map<String, Object> desk = role(me, "前台");
        role(me, "保洁");
        click(gave, R.id.sub_role);
        Activity pick = follow(gave);
        until(() -> shows(pick, "前台") && shows(pick, "保洁"));
        tick(pick, "前台");
        click(pick, R.id.subrole_btn_ok);
        toast("角色分配修改成功");
        // Roles are stored as a list of role ids, holding only the ticked one.
        assertEquals(List.of(desk.get("id")), sub(op).get("roles"));
        resume(gave);
        until(() -> shows(gave, "前台") && !shows(gave, "保洁"));

        click(gave, R.id.sub_role);
        Activity again = follow(gave);
        until(() -> shows(again, "前台"));
        tick(again, "前台");
        click(again, R.id.subrole_btn_ok);
        settle();
        assertEquals(List.of(), sub(op).get("roles"));
        resume(gave);
        toast("还没有分配角色");
        assertFalse(shows(gave, "前台"));
    }

    @Test
    public void addSubChecksAndRefusal() {
        SubActivity subs = open(SubActivity.class);
        click(subs, R.id.sub_add);
        Activity add = follow(subs);
        click(add, R.id.creat_role_btn);
        toast("请输入子账号");
        type(add, R.id.subadd_et_phone, "12345");
        click(add, R.id.creat_role_btn);
        toast("请输入正确格式的子账号");
        type(add, R.id.subadd_et_phone, "13799998888");
        click(add, R.id.creat_role_btn);
        toast("人员名称不为空且不可大于16位字符");
        // Sixteen characters, exactly the limit, pass the name check; the next refusal is about
        // the contact.
        type(add, R.id.subadd_et_name, "小王小王小王小王小王小王小王小王");
        click(add, R.id.creat_role_btn);
        toast("请输入联系方式");
        type(add, R.id.subadd_et_tel, "13812345678");
        click(add, R.id.creat_role_btn);
        // The phone is well formed but belongs to no account, so the server refuses it.
        toast("子账号创建失败：该手机号未注册");
        type(add, R.id.subadd_et_phone, me.phone);
        click(add, R.id.creat_role_btn);
        toast("子账号创建失败：不能添加自己为子账号");
        // After a refusal the add screen stays open.
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** A sub-account record of mine for this operator, as an invite leaves it (state 0/1/2). */
    Map<String, Object> sub(Operator op, String name, int state) {
        // Only an accepted record (state 1) sets the operator's createBy to the owner's id.
        if (state == 1) op.createBy = me.id;
        return store.insert("subAccounts", "id", Reply.map("operator_id", op.id, "operator_phone", op.phone,
                "operator_name", name, "contact_info", "13811112222", "remarks", "夜班", "is_bypass", state,
                "create_oper_id", me.id, "update_date", "2024-01-01 10:00:00", "houses", new ArrayList<>(), "roles", new ArrayList<>()));
    }

    Map<String, Object> sub(Operator op) {
        // Linear scan that returns the first record for this operator, or null once that record
        // has been deleted.
        for (Map<String, Object> a : store.table("subAccounts").values()) if (op.id.equals(a.get("operator_id"))) return a;
        return null;
    }

    /**
     * Creates a house owned by the signed-in owner and returns its net_house_id, the id that
     * groups and allotments refer to.
     */
    String house(String name) {
        return (String) Ui.house(me, name).get("net_house_id");
    }

    /** The sub-account's details, opened from the list as a row click does. */
    SubInfoActivity info(Operator op) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubInfoActivity.class);
        // Store ids are strings, but the details screen takes an int extra, so the id is parsed;
        // the operator must already have a record, or sub(op) returns null and this line throws.
        SubInfoActivity info = open(i.putExtra("id", Integer.parseInt((String) sub(op).get("id"))));
        until(() -> shows(info, op.phone));
        return info;
    }
}
