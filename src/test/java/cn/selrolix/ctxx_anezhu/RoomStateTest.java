package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.CreateOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.EnterOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.GroupInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.GroupManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseAddGroupActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseGroupsActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseCalendarActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LoginPwdActivity;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;

/** Issue 11: the room-state board (房态), a house's calendar, the house list (房源) with its locks, and groups. */
@RunWith(RobolectricTestRunner.class)
public class RoomStateTest {

    static final LocalDate TODAY = LocalDate.now();
    static int phones;

    final Store store = TestServer.store();
    Operator op;
    MainActivity main;
    HouseCalendarActivity calendar;

    /** D1: houses × days from yesterday, a booked stay shows its guest and head count; pull up for more. */
    @Test
    public void boardListsHousesAndLoadsMore() {
        signIn();
        for (int i = 1; i <= 12; i++) house("b" + op.id + i, String.format("板房%02d", i));
        order("b" + op.id + 1, 0, 2, "wait", "张三", "李四");
        order("b" + op.id + 2, -1, 1, "check", "王五");
        board();
        TextView[] header = headers();
        assertEquals(TODAY.minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd")), header[0].getText().toString());
        assertEquals("今天", week(1));
        assertEquals(10, rows().getAdapter().getItemCount());
        assertEquals("张三\n2人", cellText(0, 1, R.id.room_state_name));
        assertEquals("待入住", cellText(0, 1, R.id.room_state_title));
        assertEquals("王五\n1人", cellText(1, 0, R.id.room_state_name));
        assertEquals("入住中", cellText(1, 0, R.id.room_state_title));

        pullUp();
        until(() -> rows().getAdapter().getItemCount() == 12);
        rows().scrollToPosition(11);
        idle();
        assertEquals(31, ((ViewGroup) row(11)).getChildCount());
        rows().scrollToPosition(0);
        idle();
        assertEquals(31, ((ViewGroup) row(0)).getChildCount());
        assertEquals("张三\n2人", cellText(0, 1, R.id.room_state_name));
        pullUp();
        until(() -> "没有更多房源".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** D2: filter by a group or by a house name (a name is needed); clearing it shows every house again. */
    @Test
    public void boardFiltersByGroupAndName() {
        signIn();
        house("f" + op.id + 1, "海景房");
        house("f" + op.id + 2, "山景房");
        house("f" + op.id + 3, "园景房");
        group("景观组", "f" + op.id + 2, "f" + op.id + 3);
        board();
        assertEquals(3, rows().getAdapter().getItemCount());

        main.findViewById(R.id.room_state_type).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.group_lv);
        groups.performItemClick(null, 0, 0);
        until(() -> rows().getAdapter().getItemCount() == 2);
        assertEquals("景观组", ((TextView) main.findViewById(R.id.room_state_type)).getText().toString());
        assertEquals("山景房", columnName(0));

        TextView search = main.findViewById(R.id.room_state_et_search);
        main.findViewById(R.id.room_state_img_search).performClick();
        assertEquals("请输入房源名称", ShadowToast.getTextOfLatestToast());
        idle();
        search.setText("园景");
        main.findViewById(R.id.room_state_img_search).performClick();
        until(() -> rows().getAdapter().getItemCount() == 1 && "园景房".equals(columnName(0)));
        search.setText("无此房");
        main.findViewById(R.id.room_state_img_search).performClick();
        until(() -> "未查到房源".equals(ShadowToast.getTextOfLatestToast()));
        search.setText("");
        until(() -> rows().getAdapter().getItemCount() == 3);
    }

    /** D3: a picked date starts the board there (the day before it first, as for today). */
    @Test
    public void boardStartsAtPickedDate() {
        signIn();
        house("d" + op.id, "竹林房");
        board();
        main.findViewById(R.id.room_state_rl1).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate day = TODAY.plusDays(40);
        DatePicker dp = (DatePicker) shadowOf(picker).getView();
        dp.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String first = day.minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd"));
        until(() -> headers().length > 0 && first.contentEquals(headers()[0].getText()));
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM.dd")), headers()[1].getText().toString());
    }

    /** D4: a free cell books, a booked one opens its order, a closed one can't be booked. */
    @Test
    public void boardCellsOpenOrders() {
        signIn();
        String id = "c" + op.id;
        house(id, "松风房");
        String wait = order(id, 1, 2, "wait", "赵六");
        String check = order(id, -1, 1, "check", "钱七");
        store.table("closedDays").put(id + "|" + TODAY.plusDays(5), Reply.map("net_house_id", id, "date", TODAY.plusDays(5).toString()));
        board();

        Intent next = click(cell(0, 4));
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("net_house_id"));
        assertEquals(TODAY.plusDays(3).toString(), next.getStringExtra("nowdate"));
        next = click(cell(0, 2));
        assertEquals(Wait_into_OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wait, next.getExtras().getString("orderid"));
        next = click(cell(0, 0));
        assertEquals(EnterOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(check, next.getExtras().getString("orderid"));
        assertNull(click(cell(0, 6)));
        assertEquals("房间不可订", ShadowToast.getTextOfLatestToast());
    }

    /** D5: a house's six months of prices and states, opened from the board's house column, on this month. */
    @Test
    public void calendarShowsPricesAndStates() {
        signIn();
        String id = "k" + op.id;
        house(id, "听雨房");
        store.table("dayPrices").put(id + "|" + TODAY.plusDays(1), Reply.map("price", "260"));
        board();
        Intent next = click(((RecyclerView) main.findViewById(R.id.lv_column)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(HouseCalendarActivity.class.getName(), next.getComponent().getClassName());
        calendar = Robolectric.buildActivity(HouseCalendarActivity.class, next).setup().get();
        until(() -> grid().getAdapter() != null);
        assertEquals("听雨房", ((TextView) calendar.findViewById(R.id.housing_title_name)).getText().toString());
        assertTrue(shown(grid()).contains(TODAY.format(DateTimeFormatter.ofPattern("yyyy年MM月|"))));
        assertFalse(shown(grid()).contains(TODAY.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月|"))));
        assertEquals("今天", dayText(TODAY, R.id.tv_center));
        assertEquals("¥100", dayText(TODAY, R.id.tv_bottom));
        assertEquals("¥260", dayText(TODAY.plusDays(1), R.id.tv_bottom));
    }

    /** D6: set a day's price, close it, and set a closed day's price (the switch then sends no state). */
    @Test
    public void calendarSetsPriceAndState() {
        signIn();
        String id = "p" + op.id;
        house(id, "观澜房");
        openCalendar(id, "观澜房");
        LocalDate day = TODAY.plusDays(2);
        day(day).performClick();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.house_price_bottom_Linear).getVisibility());
        ((TextView) calendar.findViewById(R.id.house_price_et)).setText("288");
        calendar.findViewById(R.id.house_price_tvok).performClick();
        until(() -> "¥288".equals(dayText(day, R.id.tv_bottom)));
        assertEquals("房价修改成功", ShadowToast.getTextOfLatestToast());

        day(day).performClick();
        ((Switch) calendar.findViewById(R.id.house_price_switch)).setChecked(false);
        calendar.findViewById(R.id.house_price_tvok).performClick();
        until(() -> "房间状态修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.table("closedDays").containsKey(id + "|" + day));

        openCalendar(id, "观澜房");
        ShadowToast.reset();
        day(day).performClick();
        ((TextView) calendar.findViewById(R.id.house_price_et)).setText("300");
        calendar.findViewById(R.id.house_price_tvok).performClick();
        until(() -> "¥300".equals(dayText(day, R.id.tv_bottom)));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(store.table("closedDays").containsKey(id + "|" + day));
    }

    /** D7: a booked day opens its order. */
    @Test
    public void calendarOpensOrders() {
        signIn();
        String id = "o" + op.id;
        house(id, "枕溪房");
        String wait = order(id, 1, 3, "wait", "孙八");
        String check = order(id, 0, 1, "check", "周九");
        openCalendar(id, "枕溪房");
        day(TODAY.plusDays(2)).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Wait_into_OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wait, next.getExtras().getString("orderid"));
        day(TODAY).performClick();
        next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(EnterOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(check, next.getExtras().getString("orderid"));
    }

    /** D8: my houses with their review badge and lock entry; search by name, filter by group. */
    @Test
    public void houseListSearchesAndFilters() {
        signIn();
        house("l" + op.id + 1, "东厢房").put("is_check", 1);
        house("l" + op.id + 2, "西厢房").putAll(Reply.map("lock_id", 1, "lock_type", "0000"));
        house("l" + op.id + 3, "北厢房").putAll(Reply.map("is_check", 3, "lock_id", 8, "lock_type", "0200"));
        group("厢房组", "l" + op.id + 3);
        houses();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("东厢房", houseText(0, R.id.item_house_name));
        assertEquals("待审核", houseText(0, R.id.item_house_check));
        assertEquals("绑定门锁", houseText(0, R.id.item_house_tv1));
        assertEquals(View.VISIBLE, houseRow(1).findViewById(R.id.item_house_tv2).getVisibility());
        assertEquals("已审核", houseText(1, R.id.item_house_check));
        assertEquals("设置门锁", houseText(1, R.id.item_house_tv1));
        assertEquals("审核失败", houseText(2, R.id.item_house_check));
        assertEquals(View.GONE, houseRow(2).findViewById(R.id.item_house_tv2).getVisibility());

        ((TextView) main.findViewById(R.id.room_state_et_search)).setText("西");
        until(() -> list().getAdapter().getItemCount() == 1 && "西厢房".equals(houseText(0, R.id.item_house_name)));
        ((TextView) main.findViewById(R.id.room_state_et_search)).setText("南");
        until(() -> "未查到房源".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.room_state_type).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.group_lv)).performItemClick(null, 0, 0);
        until(() -> list().getAdapter().getItemCount() == 1 && "北厢房".equals(houseText(0, R.id.item_house_name)));
    }

    /** D9: open a house's lock over TTLock (Bluetooth and password types); a failed open says so. */
    @Test
    public void houseListOpensLocks() {
        signIn();
        for (String[] h : new String[][]{{"1", "0000", "{\"lockMac\":\"AA:01\"}", "AA:01"}, {"2", "0200", "{\"lockMac\":\"AA:02\"}", "AA:02"}, {"3", "0000", "", ""}}) {
            String id = "u" + op.id + h[0];
            house(id, "锁房" + h[0]).putAll(Reply.map("lock_id", 1, "lock_type", h[1]));
            store.insert("locks", "id", Reply.map("operate_id", op.id, "lock_id", 1, "lock_brand", "TTLock",
                    "lock_type_default", h[1], "net_house_id", id, "lock_data", h[2], "lockMac", h[3]));
        }
        houses();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            houseRow(i).findViewById(R.id.item_house_tv2).performClick();
            until(() -> "已开门".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(logged(op.id, "开门：锁房" + (i + 1)));
        }
        houseRow(2).findViewById(R.id.item_house_tv2).performClick();
        until(() -> "开门失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** D10: tick houses on the house list (the select-all box ticks and unticks) and put them into groups. */
    @Test
    public void groupSeveralHouses() {
        signIn();
        String a = "g" + op.id + 1, b = "g" + op.id + 2, c = "g" + op.id + 3;
        house(a, "甲房");
        house(b, "乙房");
        house(c, "丙房");
        String g1 = group("一组"), g2 = group("二组");
        houses();
        main.findViewById(R.id.room_state_type).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.group_linear).performClick();
        idle();

        main.findViewById(R.id.rooms_pop).performClick();
        popup().findViewById(R.id.pop_houses_group).performClick();
        idle();
        CheckBox all = main.findViewById(R.id.f3_house_checkbox);
        all.setChecked(true);
        idle();
        all.setChecked(false);
        idle();
        houseRow(0).performClick();
        houseRow(1).performClick();
        main.findViewById(R.id.f3_house_addgruop).performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ButtomDialogView).count());
        assertEquals(HouseAddGroupActivity.class.getName(), next[0].getComponent().getClassName());

        Activity pick = Robolectric.buildActivity(HouseAddGroupActivity.class, next[0]).setup().get();
        RecyclerView groups = pick.findViewById(R.id.house_group_recycler);
        idle();
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        until(() -> "分组成功".equals(ShadowToast.getTextOfLatestToast()));
        for (String g : new String[]{g1, g2}) assertEquals(List.of(a, b), store.table("groups").get(g).get("houses"));
    }

    /** D11: a house's groups, from its detail screen's menu; a house in none says so. */
    @Test
    public void houseGroupsShowsGroups() {
        signIn();
        String a = "h" + op.id + 1;
        house(a, "临水房").putAll(Reply.map("house_rentout_type", "1", "house_type", "乡村民宿", "house_source", "1"));
        house("h" + op.id + 2, "无组房");
        group("水景组", a);
        group("特价组", a);
        houses();
        Intent info = click(houseRow(0));
        assertEquals(HouseInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(HouseInfoActivity.class, info).setup().get();
        idle();
        detail.findViewById(R.id.title_pop).performClick();
        popup().findViewById(R.id.pop_house_group).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(HouseGroupsActivity.class.getName(), next.getComponent().getClassName());
        Activity groups = Robolectric.buildActivity(HouseGroupsActivity.class, next).setup().get();
        until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("水景组|特价组|"));

        houseGroups("h" + op.id + 2, "无组房");
        until(() -> "房源还未分组".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** D12: take a house out of one of its groups. */
    @Test
    public void houseGroupsRemovesHouse() {
        signIn();
        String a = "r" + op.id;
        house(a, "回廊房");
        String g1 = group("东组", a);
        group("西组", a);
        Activity groups = houseGroups(a, "回廊房");
        until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("东组|西组|"));
        ((RecyclerView) groups.findViewById(R.id.house_group_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("是否将房源移除该分组？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messaga_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("西组|"));
        assertEquals(List.of(), store.table("groups").get(g1).get("houses"));
    }

    /** D13: add a house to more groups from its groups screen, which then reloads. */
    @Test
    public void houseGroupsAddsHouse() {
        signIn();
        String a = "a" + op.id;
        house(a, "花窗房");
        group("春组", a);
        String g2 = group("夏组");
        Activity groups = houseGroups(a, "花窗房");
        until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("春组|"));
        groups.findViewById(R.id.title_addgropup).performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(groups).getNextStartedActivity()) != null);
        Activity pick = Robolectric.buildActivity(HouseAddGroupActivity.class, next[0]).setup().get();
        idle();
        ((RecyclerView) pick.findViewById(R.id.house_group_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        until(pick::isFinishing);
        assertEquals("分组成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(a), store.table("groups").get(g2).get("houses"));
        shadowOf(groups).receiveResult(next[0], shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("春组|夏组|"));
    }

    /** D14, D15: all groups, from the house list's menu; create one (a name is needed, and a new one). */
    @Test
    public void groupManagerListsAndCreates() {
        signIn();
        house("m" + op.id, "暖阁房");
        group("老组");
        houses();
        main.findViewById(R.id.rooms_pop).performClick();
        popup().findViewById(R.id.pop_houses_manager).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(GroupManagerActivity.class, next).setup().get();
        until(() -> shown(manager.findViewById(R.id.house_group_recycler)).equals("老组|"));

        for (String name : new String[]{"", "老组", "新组"}) {
            manager.findViewById(R.id.house_group_add).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.house_group_et)).setText(name);
            d.findViewById(R.id.ok_tv).performClick();
            idle();
        }
        until(() -> shown(manager.findViewById(R.id.house_group_recycler)).equals("老组|新组|"));
        assertTrue(ShadowToast.showedToast("请输入分组名称") && ShadowToast.showedToast("分组名称已存在"));
    }

    /** D16, D17: a group's houses, from a group row; take one out, then several by ticking. */
    @Test
    public void groupInfoListsAndRemovesHouses() {
        signIn();
        String p = "i" + op.id;
        for (int i = 1; i <= 4; i++) house(p + i, "组内房" + i);
        String g = group("四房组", p + 1, p + 2, p + 3);
        group("空组");
        Activity manager = Robolectric.buildActivity(GroupManagerActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.house_group_recycler);
        until(() -> shown(rows).equals("四房组|空组|"));
        Intent next = click(manager, rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GroupInfoActivity.class, next).setup();
        until(() -> "未查到房源".equals(ShadowToast.getTextOfLatestToast()));

        Activity info = Robolectric.buildActivity(GroupInfoActivity.class, click(manager, rows.findViewHolderForAdapterPosition(0).itemView)).setup().get();
        RecyclerView houses = info.findViewById(R.id.group_info_recycler);
        until(() -> shown(houses).equals("组内房1|组内房2|组内房3|"));
        houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_house_del).performClick();
        assertEquals("将该房源移除分组？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messaga_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until(() -> shown(houses).equals("组内房2|组内房3|"));

        info.findViewById(R.id.groupinfo_more).performClick();
        popup().findViewById(R.id.pop_group_remove).performClick();
        idle();
        for (int i = 0; i < 2; i++) ((CheckBox) houses.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_house_checkbox)).setChecked(true);
        info.findViewById(R.id.groupinfo_removes).performClick();
        until(() -> ((List<?>) store.table("groups").get(g).get("houses")).isEmpty());
    }

    /** D18, D19: rename a group (not to a name in use), then delete it. */
    @Test
    public void groupInfoRenamesAndDeletes() {
        signIn();
        String g = group("旧名组");
        group("占用组");
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent().putExtra("groupname", "旧名组").putExtra("groupid", g)).setup().get();
        for (String name : new String[]{"占用组", "新名组"}) {
            info.findViewById(R.id.groupinfo_more).performClick();
            popup().findViewById(R.id.pop_group_name).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.house_group_et)).setText(name);
            d.findViewById(R.id.ok_tv).performClick();
            String toast = name.equals("新名组") ? "分组名称修改成功" : "分组名称已存在";
            until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("新名组", ((TextView) info.findViewById(R.id.gruopinfo_name)).getText().toString());
        assertEquals("新名组", store.table("groups").get(g).get("group_name"));

        info.findViewById(R.id.groupinfo_more).performClick();
        popup().findViewById(R.id.pop_group_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until(info::isFinishing);
        assertEquals("删除分组成功", ShadowToast.getTextOfLatestToast());
        assertNull(store.table("groups").get(g));
    }

    /** The choices grouping needs: a house to group, a group to put it in, a house to take out. */
    @Test
    public void groupingNeedsAChoice() {
        signIn();
        house("n" + op.id, "独栋房");
        String g = group("孤组", "n" + op.id);
        houses();
        main.findViewById(R.id.rooms_pop).performClick();
        popup().findViewById(R.id.pop_houses_group).performClick();
        main.findViewById(R.id.f3_house_addgruop).performClick();
        until(() -> "请选择房源".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        Activity pick = Robolectric.buildActivity(HouseAddGroupActivity.class, new Intent()
                .putExtra("house_group", new ArrayList<>()).putExtra("houseId", "n" + op.id + ",").putExtra("type", 1)).setup().get();
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent().putExtra("groupname", "孤组").putExtra("groupid", g)).setup().get();
        until(() -> shown(info.findViewById(R.id.group_info_recycler)).equals("独栋房|"));
        info.findViewById(R.id.groupinfo_more).performClick();
        popup().findViewById(R.id.pop_group_remove).performClick();
        info.findViewById(R.id.groupinfo_removes).performClick();
        assertEquals("请选择房源", ShadowToast.getTextOfLatestToast());
    }

    // ---- the house list ----

    void houses() {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        until(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
    }

    RecyclerView list() {
        return main.findViewById(R.id.rooms_recycler);
    }

    View houseRow(int i) {
        list().scrollToPosition(i);
        idle();
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    String houseText(int i, int id) {
        View row = houseRow(i);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    boolean logged(String operator, String text) {
        for (Map<String, Object> l : store.table("logs").values()) {
            if (operator.equals(l.get("operator_id")) && text.equals(l.get("content"))) return true;
        }
        return false;
    }

    // ---- the calendar ----

    void openCalendar(String id, String name) {
        Intent intent = new Intent(main, HouseCalendarActivity.class).putExtra("house_name", name).putExtra("house_id", id);
        calendar = Robolectric.buildActivity(HouseCalendarActivity.class, intent).setup().get();
        until(() -> grid().getAdapter() != null);
    }

    RecyclerView grid() {
        return calendar.findViewById(R.id.house_price_calender);
    }

    /** The day's cell: the grid holds, per month from last month, a header, blanks to its first weekday, its days. */
    View day(LocalDate date) {
        int pos = 0;
        for (LocalDate m = TODAY.withDayOfMonth(1).minusMonths(1); m.isBefore(date.withDayOfMonth(1)); m = m.plusMonths(1)) {
            pos += 1 + m.getDayOfWeek().getValue() % 7 + m.lengthOfMonth();
        }
        pos += 1 + date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth() - 1;
        grid().scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder h = grid().findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(R.id.ll_day);
    }

    String dayText(LocalDate date, int id) {
        View v = day(date);
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---- groups ----

    View popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    Activity houseGroups(String id, String name) {
        return Robolectric.buildActivity(HouseGroupsActivity.class,
                new Intent().putExtra("houseid", id).putExtra("housename", name)).setup().get();
    }

    static Intent click(Activity a, View v) {
        v.performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    // ---- the board ----

    void board() {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        until(() -> rows() != null && rows().getAdapter() != null && rows().getAdapter().getItemCount() > 0);
    }

    RecyclerView rows() {
        return main.findViewById(R.id.lv_content);
    }

    View row(int house) {
        RecyclerView.ViewHolder h = rows().findViewHolderForAdapterPosition(house);
        return h.itemView.findViewById(R.id.content_parent);
    }

    View cell(int house, int day) {
        return ((ViewGroup) row(house)).getChildAt(day);
    }

    String cellText(int house, int day, int id) {
        return ((TextView) cell(house, day).findViewById(id)).getText().toString();
    }

    String columnName(int house) {
        RecyclerView column = main.findViewById(R.id.lv_column);
        return ((TextView) column.findViewHolderForAdapterPosition(house).itemView.findViewById(R.id.item_column_name)).getText().toString();
    }

    TextView[] headers() {
        ViewGroup row = main.findViewById(R.id.ll_row_content);
        TextView[] out = new TextView[row.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = row.getChildAt(i).findViewById(R.id.tv_row_txt);
        return out;
    }

    /** The texts of the views laid out under v. */
    static String shown(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    String week(int day) {
        ViewGroup row = main.findViewById(R.id.ll_row_content);
        return ((TextView) row.getChildAt(day).findViewById(R.id.tv_week_txt)).getText().toString();
    }

    void pullUp() {
        View layout = main.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    Intent click(View v) {
        return click(main, v);
    }

    // ---- data and session ----

    void signIn() {
        String phone = String.format("1391111%04d", ++phones);
        op = TestServer.account(phone, "pw1234");
        LoginPwdActivity login = Robolectric.setupActivity(LoginPwdActivity.class);
        ((TextView) login.findViewById(R.id.login1_et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_et_pin)).setText("pw1234");
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    Map<String, Object> house(String id, String name) {
        return store.table("houses").computeIfAbsent(id, k -> Reply.map("net_house_id", id, "net_house_name", name, "operate_id", op.id,
                "price_common", "100", "price_holiday", "", "lock_id", 0, "lock_type", "", "is_check", 0));
    }

    /** An order of the house from today+from to today+to, its residents by name; returns its id. */
    String order(String house, int from, int to, String state, String... names) {
        List<Map<String, Object>> guests = new ArrayList<>();
        for (String n : names) guests.add(Reply.map("reside_name", n, "check_state", state, "oauth_code", store.newId()));
        return (String) store.insert("orders", "order_id", Reply.map("operator_id", op.id, "net_house_id", house,
                "reside_date", TODAY.plusDays(from) + " 14:00:00", "reside_retreat_date", TODAY.plusDays(to) + " 12:00:00",
                "check_state", state, "reside_info", guests)).get("order_id");
    }

    String group(String name, String... houses) {
        return (String) store.insert("groups", "id", Reply.map("group_name", name, "operate_id", op.id,
                "houses", new ArrayList<>(List.of(houses)))).get("id");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(BooleanSupplier done) {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 250 && !ok; i++) {
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), ok);
    }
}
