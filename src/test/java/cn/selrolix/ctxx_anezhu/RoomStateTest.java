/*
 * Tests the room-state board, a house's price calendar, the house list and house groups by driving
 * MainActivity and the screens it starts under Robolectric. Each test first seeds the shared
 * store, through house(), order() and group() or by writing table rows directly. It then selects a
 * MainActivity tab (index 1 for the board, index 2 for the house list), acts on views and checks
 * toasts, started intents and store rows. Helpers at the bottom find views: each board row holds
 * one child per date from the board's first date, and a calendar cell's adapter position is
 * computed from the month layout.
 */
package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;

/** The room-state board (房态), a house's calendar, the house list (房源) with its locks, and groups. */
@RunWith(RobolectricTestRunner.class)
public class RoomStateTest {

    /**
     * Fixed once when the class loads, so every date the tests build, and every date they compare
     * against, uses the same today.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * JUnit makes a new instance for each test, so each test reads TestServer.store() once into
     * this field.
     */
    final Store store = TestServer.store();
    Operator op;
    MainActivity main;
    /**
     * Set by calendarShowsPricesAndStates and by openCalendar; grid(), day() and dayText() read
     * it, so it must be set before they are called.
     */
    HouseCalendarActivity calendar;

    @Before
    public void signIn() {
        // Each test starts signed in as a registered operator on the main screen; house() and
        // group() create rows owned by op.
        op = Ui.registered();
        main = Ui.open(MainActivity.class);
    }

    /** Houses × days from yesterday, a booked stay shows its guest and head count; pull up for more, also after a new load. */
    @Test
    public void boardListsHousesAndLoadsMore() {
        // Twelve houses exceed the first page of ten rows, which leaves two for the first pull-up.
        String[] ids = new String[12];
        for (int i = 0; i < 12; i++) ids[i] = house(String.format("板房%02d", i + 1));
        // ids[0] is booked from today to today+2 with two guests; ids[1] from yesterday, so its
        // stay already fills day index 0.
        order(ids[0], 0, 2, "wait", "张三", "李四");
        order(ids[1], -1, 1, "check", "王五");
        board();
        // Header 0 is yesterday in MM.dd form and header 1 carries the today label, so day index 1
        // is today in every row.
        TextView[] header = headers();
        assertEquals(TODAY.minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd")), header[0].getText().toString());
        assertEquals("今天", week(1));
        assertEquals(10, rows().getAdapter().getItemCount());
        assertEquals("张三\n2人", cellText(0, 1, R.id.room_state_name));
        assertEquals("待入住", cellText(0, 1, R.id.room_state_title));
        assertEquals("王五\n1人", cellText(1, 0, R.id.room_state_name));
        assertEquals("入住中", cellText(1, 0, R.id.room_state_title));

        // The first pull-up is expected to append the last two houses: 10 + 2 = 12 rows.
        pullUp();
        Ui.until(() -> rows().getAdapter().getItemCount() == 12);
        // row() needs a bound view holder, so the last row is scrolled into view before its 31 day
        // cells are counted; scrolling back checks that row 0 keeps its booking after the load.
        rows().scrollToPosition(11);
        Ui.settle();
        assertEquals(31, ((ViewGroup) row(11)).getChildCount());
        rows().scrollToPosition(0);
        Ui.settle();
        assertEquals(31, ((ViewGroup) row(0)).getChildCount());
        assertEquals("张三\n2人", cellText(0, 1, R.id.room_state_name));
        // With all twelve loaded, another pull-up is expected to report that there are no more
        // houses.
        pullUp();
        Ui.until(() -> "没有更多房源".equals(Ui.toast()));

        TextView search = main.findViewById(R.id.room_state_et_search);
        // 板房 matches all twelve, yet the search reloads from a first page of ten, and paging still
        // works under the search.
        search.setText("板房");
        main.findViewById(R.id.room_state_img_search).performClick();
        Ui.until(() -> rows().getAdapter().getItemCount() == 10);
        pullUp();
        Ui.until(() -> rows().getAdapter().getItemCount() == 12);
        // A name that matches no house is expected to give the not-found toast.
        search.setText("无此房");
        main.findViewById(R.id.room_state_img_search).performClick();
        Ui.until(() -> "未查到房源".equals(Ui.toast()));
    }

    /** Filter by a group (pulling up keeps it) or by a house name (a name is needed); clearing it shows every house again. */
    @Test
    public void boardFiltersByGroupAndName() {
        // Ten ungrouped houses fill the first page; the group's two houses are created inside
        // group()'s arguments.
        for (int i = 0; i < 10; i++) house("海景房" + i);
        group("景观组", house("山景房"), house("园景房"));
        board();
        assertEquals(10, rows().getAdapter().getItemCount());

        main.findViewById(R.id.room_state_type).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.group_lv);
        // Item 0 of the dialog's list is expected to be the only group, 景观组, which narrows the
        // board to its two houses.
        groups.performItemClick(null, 0, 0);
        Ui.until(() -> rows().getAdapter().getItemCount() == 2);
        assertEquals("景观组", ((TextView) main.findViewById(R.id.room_state_type)).getText().toString());
        assertEquals("山景房", columnName(0));
        // Paging under the group filter finds nothing more and keeps the two rows.
        pullUp();
        Ui.until(() -> "没有更多房源".equals(Ui.toast()));
        assertEquals(2, rows().getAdapter().getItemCount());

        TextView search = main.findViewById(R.id.room_state_et_search);
        // Searching with an empty field is expected to be refused with a toast.
        main.findViewById(R.id.room_state_img_search).performClick();
        assertEquals("请输入房源名称", Ui.toast());
        Ui.settle();
        search.setText("园景");
        main.findViewById(R.id.room_state_img_search).performClick();
        Ui.until(() -> rows().getAdapter().getItemCount() == 1 && "园景房".equals(columnName(0)));
        // A name with no match empties the board: once the layout settles, the list has no child
        // views.
        search.setText("无此房");
        main.findViewById(R.id.room_state_img_search).performClick();
        Ui.until(() -> "未查到房源".equals(Ui.toast()));
        Ui.settle();
        assertEquals(0, rows().getChildCount());
        // Clearing the field, with no search click, is expected to bring back the unfiltered first
        // page of ten.
        search.setText("");
        Ui.until(() -> rows().getAdapter().getItemCount() == 10);
    }

    /** A picked date starts the board there (the day before it first, as for today); pulling up keeps it. */
    @Test
    public void boardStartsAtPickedDate() {
        // Eleven houses make a second page, to show that the picked start survives paging.
        for (int i = 0; i < 11; i++) house("竹林房" + i);
        board();
        LocalDate day = TODAY.plusDays(40);
        // Picking a date 40 days ahead moves the board: header 0 becomes the day before that date
        // and header 1 the date itself, just as the default board starts at yesterday.
        Ui.pickDate(main, R.id.room_state_rl1, day);
        String first = day.minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd"));
        // The length check comes first, because headers() can be empty while the board rebuilds.
        Ui.until(() -> headers().length > 0 && first.contentEquals(headers()[0].getText()));
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM.dd")), headers()[1].getText().toString());
        // After the pull-up adds the eleventh house, header 0 still shows the day before the
        // picked date.
        pullUp();
        Ui.until(() -> rows().getAdapter().getItemCount() == 11);
        assertEquals(first, headers()[0].getText().toString());
    }

    /** A free cell books, a booked one opens its order, a closed one can't be booked. */
    @Test
    public void boardCellsOpenOrders() {
        String id = house("松风房");
        // Day index d of a row is TODAY - 1 + d. The waiting stay covers today+1 to today+3, the
        // checked-in one yesterday to today+1, and today+5 is closed under the key id|date.
        String wait = order(id, 1, 2, "wait", "赵六");
        String check = order(id, -1, 1, "check", "钱七");
        store.table("closedDays").put(id + "|" + TODAY.plusDays(5), Reply.map("net_house_id", id, "date", TODAY.plusDays(5).toString()));
        board();

        // Cell 4 is today+3, the last date of the waiting stay, and is expected to count as free:
        // the new order starts there, as the nowdate extra shows.
        Intent next = click(cell(0, 4));
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("net_house_id"));
        assertEquals(TODAY.plusDays(3).toString(), next.getStringExtra("nowdate"));
        // Cell 2 is today+1 and cell 0 is yesterday, the first days of the waiting and checked-in
        // stays, and each click opens its own order screen with the order id.
        next = click(cell(0, 2));
        assertEquals(Wait_into_OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wait, next.getExtras().getString("orderid"));
        next = click(cell(0, 0));
        assertEquals(EnterOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(check, next.getExtras().getString("orderid"));
        // Cell 6 is today+5, the closed day: no activity is expected to start, and a toast refuses
        // the booking.
        cell(0, 6).performClick();
        Ui.settle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("房间不可订", Ui.toast());
    }

    /** A house's six months of prices and states, opened from the board's house column, on this month. */
    @Test
    public void calendarShowsPricesAndStates() {
        String id = house("听雨房");
        // Only tomorrow gets a price row, keyed id|date; today has no row and is expected to show
        // ¥100.
        store.table("dayPrices").put(id + "|" + TODAY.plusDays(1), Reply.map("price", "260"));
        board();
        // Clicking the house's cell at position 0 of the board's left column opens the calendar
        // for that house.
        Intent next = click(((RecyclerView) main.findViewById(R.id.lv_column)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(HouseCalendarActivity.class.getName(), next.getComponent().getClassName());
        calendar = Ui.open(next);
        Ui.until(() -> grid().getAdapter() != null);
        assertEquals("听雨房", ((TextView) calendar.findViewById(R.id.housing_title_name)).getText().toString());
        // shown() reads only the grid's laid-out children, so finding this month's heading but not
        // last month's means the grid opens on this month.
        assertTrue(shown(grid()).contains(TODAY.format(DateTimeFormatter.ofPattern("yyyy年MM月|"))));
        assertFalse(shown(grid()).contains(TODAY.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月|"))));
        assertEquals("今天", dayText(TODAY, R.id.tv_center));
        assertEquals("¥100", dayText(TODAY, R.id.tv_bottom));
        assertEquals("¥260", dayText(TODAY.plusDays(1), R.id.tv_bottom));
    }

    /** Set a day's price, close it, and set a closed day's price (the switch then sends no state). */
    @Test
    public void calendarSetsPriceAndState() {
        String id = house("观澜房");
        openCalendar(id, "观澜房");
        LocalDate day = TODAY.plusDays(2);
        // Clicking a day opens the bottom editing panel; its OK button sends the price and switch
        // values.
        day(day).performClick();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.house_price_bottom_Linear).getVisibility());
        ((TextView) calendar.findViewById(R.id.house_price_et)).setText("288");
        calendar.findViewById(R.id.house_price_tvok).performClick();
        Ui.until(() -> "¥288".equals(dayText(day, R.id.tv_bottom)));
        assertEquals("房价修改成功", Ui.toast());

        // Turning the switch off closes the day, which then appears in closedDays under id|date.
        day(day).performClick();
        ((Switch) calendar.findViewById(R.id.house_price_switch)).setChecked(false);
        calendar.findViewById(R.id.house_price_tvok).performClick();
        Ui.until(() -> "房间状态修改成功".equals(Ui.toast()));
        assertTrue(store.table("closedDays").containsKey(id + "|" + day));

        // The calendar is reopened so that it loads the day as closed before the next edit.
        openCalendar(id, "观澜房");
        ShadowToast.reset();
        day(day).performClick();
        ((TextView) calendar.findViewById(R.id.house_price_et)).setText("300");
        calendar.findViewById(R.id.house_price_tvok).performClick();
        Ui.until(() -> "¥300".equals(dayText(day, R.id.tv_bottom)));
        // Only the price change is expected to toast, and the day stays closed.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(store.table("closedDays").containsKey(id + "|" + day));
    }

    /** A booked day opens its order. */
    @Test
    public void calendarOpensOrders() {
        String id = house("枕溪房");
        // The waiting stay starts tomorrow, so today+2 falls inside it; the checked-in stay covers
        // today only.
        String wait = order(id, 1, 3, "wait", "孙八");
        String check = order(id, 0, 1, "check", "周九");
        openCalendar(id, "枕溪房");
        day(TODAY.plusDays(2)).performClick();
        Intent next = Ui.next(calendar);
        assertEquals(Wait_into_OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wait, next.getExtras().getString("orderid"));
        day(TODAY).performClick();
        next = Ui.next(calendar);
        assertEquals(EnterOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(check, next.getExtras().getString("orderid"));
    }

    /** My houses with their review badge and lock entry; search by name, filter by group. */
    @Test
    public void houseListSearchesAndFilters() {
        // Rows follow the order in which the houses are created; rows 0 and 2 set is_check 1 and
        // 3, while 西厢房 sets none and is expected to show the reviewed badge. Setting lock_id
        // changes the lock entry's label.
        house("东厢房", "is_check", 1);
        house("西厢房", "lock_id", 1, "lock_type", "0000");
        group("厢房组", house("北厢房", "is_check", 3, "lock_id", 8, "lock_type", "0200"));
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
        // Typing alone, with no search click, is expected to filter the list.
        Ui.until(() -> list().getAdapter().getItemCount() == 1 && "西厢房".equals(houseText(0, R.id.item_house_name)));
        ((TextView) main.findViewById(R.id.room_state_et_search)).setText("南");
        // A name with no match toasts, and the list has no children once the layout settles.
        Ui.until(() -> "未查到房源".equals(Ui.toast()));
        Ui.settle();
        assertEquals(0, list().getChildCount());

        main.findViewById(R.id.room_state_type).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.group_lv)).performItemClick(null, 0, 0);
        // Group item 0 is the only group, so the list narrows to its one house.
        Ui.until(() -> list().getAdapter().getItemCount() == 1 && "北厢房".equals(houseText(0, R.id.item_house_name)));
    }

    /** Open a house's lock over TTLock (Bluetooth and password types); a failed open says so. */
    @Test
    public void houseListOpensLocks() {
        // Each entry is a house number, a lock type, lock_data and lockMac. The first two carry
        // lock data with a MAC, one for each lock type; the third carries none, so opening it is
        // expected to fail.
        for (String[] h : new String[][]{{"1", "0000", "{\"lockMac\":\"AA:01\"}", "AA:01"}, {"2", "0200", "{\"lockMac\":\"AA:02\"}", "AA:02"}, {"3", "0000", "", ""}}) {
            String id = house("锁房" + h[0], "lock_id", 1, "lock_type", h[1]);
            // Each lock row names TTLock as its brand and uses the same lock type as its house.
            store.insert("locks", "id", Reply.map("operate_id", op.id, "lock_id", 1, "lock_brand", "TTLock",
                    "lock_type_default", h[1], "net_house_id", id, "lock_data", h[2], "lockMac", h[3]));
        }
        houses();
        for (int i = 0; i < 2; i++) {
            // Toasts are reset each round so that the until check sees this open's toast and not
            // the last one; each success is also expected to write a log row naming the house.
            ShadowToast.reset();
            houseRow(i).findViewById(R.id.item_house_tv2).performClick();
            Ui.until(() -> "已开门".equals(Ui.toast()));
            assertTrue(logged(op.id, "开门：锁房" + (i + 1)));
        }
        houseRow(2).findViewById(R.id.item_house_tv2).performClick();
        Ui.until(() -> "开门失败".equals(Ui.toast()));
    }

    /** Tick houses on the house list (the select-all box ticks and unticks) and put them into groups. */
    @Test
    public void groupSeveralHouses() {
        String a = house("甲房"), b = house("乙房");
        house("丙房");
        String g1 = group("一组"), g2 = group("二组");
        houses();
        // The dialog's group_linear entry is clicked rather than a group item; rows 0 and 1 are
        // later expected to be 甲房 and 乙房, as the final store check shows.
        main.findViewById(R.id.room_state_type).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.group_linear).performClick();
        Ui.settle();

        // The menu's grouping item puts the list into tick mode, with the select-all box.
        main.findViewById(R.id.rooms_pop).performClick();
        Ui.popup(R.id.pop_houses_group);
        Ui.settle();
        CheckBox all = main.findViewById(R.id.f3_house_checkbox);
        // Ticking and then unticking select-all must leave nothing ticked, because the groups end
        // up holding only the two rows clicked next.
        all.setChecked(true);
        Ui.settle();
        all.setChecked(false);
        Ui.settle();
        houseRow(0).performClick();
        houseRow(1).performClick();
        main.findViewById(R.id.f3_house_addgruop).performClick();
        Intent next = Ui.next(main);
        // Exactly one ButtomDialogView is expected among the dialogs shown so far when the group
        // picker starts.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ButtomDialogView).count());
        assertEquals(HouseAddGroupActivity.class.getName(), next.getComponent().getClassName());

        Activity pick = Ui.open(next);
        RecyclerView groups = pick.findViewById(R.id.house_group_recycler);
        Ui.settle();
        // Both groups are ticked, at positions 0 and 1 in the order they were created.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        Ui.until(() -> "分组成功".equals(Ui.toast()));
        for (String g : new String[]{g1, g2}) { // the app lists the ticked houses in no set order
            assertEquals(Set.of(a, b), Set.copyOf((List<?>) store.table("groups").get(g).get("houses")));
        }
    }

    /** A house's groups, from its detail screen's menu; a house in none says so. */
    @Test
    public void houseGroupsShowsGroups() {
        // This house is row 0 of the list and is opened into its detail screen; the second house
        // belongs to no group.
        String a = house("临水房", "house_rentout_type", "1", "house_type", "乡村民宿", "house_source", "1");
        String none = house("无组房");
        group("水景组", a);
        group("特价组", a);
        houses();
        Intent info = click(houseRow(0));
        assertEquals(HouseInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = Ui.open(info);
        Ui.settle();
        detail.findViewById(R.id.title_pop).performClick();
        Ui.popup(R.id.pop_house_group);
        Intent next = Ui.next(detail);
        assertEquals(HouseGroupsActivity.class.getName(), next.getComponent().getClassName());
        Activity groups = Ui.open(next);
        // shown() joins the recycler's texts, each followed by |, so this exact string means the
        // two groups in creation order and no other text.
        Ui.until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("水景组|特价组|"));

        // Opening the groups screen directly for the ungrouped house is expected to give the
        // no-group toast.
        houseGroups(none, "无组房");
        Ui.until(() -> "房源还未分组".equals(Ui.toast()));
    }

    /** Take a house out of one of its groups. */
    @Test
    public void houseGroupsRemovesHouse() {
        String a = house("回廊房");
        String g1 = group("东组", a);
        group("西组", a);
        Activity groups = houseGroups(a, "回廊房");
        Ui.until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("东组|西组|"));
        ((RecyclerView) groups.findViewById(R.id.house_group_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a group row asks for confirmation, and OK takes the house out of that group
        // only.
        assertEquals("是否将房源移除该分组？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messaga_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        Ui.until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("西组|"));
        // The emptied group keeps an empty house list in the store.
        assertEquals(List.of(), store.table("groups").get(g1).get("houses"));
        ((RecyclerView) groups.findViewById(R.id.house_group_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Removing the last group leaves the list empty and gives the no-group toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        Ui.until(() -> "房源还未分组".equals(Ui.toast()));
        assertEquals("", shown(groups.findViewById(R.id.house_group_recycler)));
    }

    /** Add a house to more groups from its groups screen, which then reloads. */
    @Test
    public void houseGroupsAddsHouse() {
        String a = house("花窗房");
        group("春组", a);
        String g2 = group("夏组");
        Activity groups = houseGroups(a, "花窗房");
        Ui.until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("春组|"));
        groups.findViewById(R.id.title_addgropup).performClick();
        Intent next = Ui.next(groups);
        Activity pick = Ui.open(next);
        // Position 1 in the picker is expected to be 夏组, the group the house is not in yet, as the
        // store check after it shows.
        Ui.settle();
        ((RecyclerView) pick.findViewById(R.id.house_group_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        Ui.until(pick::isFinishing);
        assertEquals("分组成功", Ui.toast());
        assertEquals(List.of(a), store.table("groups").get(g2).get("houses"));
        // back returns the picker's result to the groups screen, which is expected to reload and
        // show both groups.
        Ui.back(groups, next, pick);
        Ui.until(() -> shown(groups.findViewById(R.id.house_group_recycler)).equals("春组|夏组|"));
    }

    /** All groups, from the house list's menu; create one (a name is needed, and a new one). */
    @Test
    public void groupManagerListsAndCreates() {
        house("暖阁房");
        group("老组");
        houses();
        main.findViewById(R.id.rooms_pop).performClick();
        Ui.popup(R.id.pop_houses_manager);
        Intent next = Ui.next(main);
        assertEquals(GroupManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = Ui.open(next);
        Ui.until(() -> shown(manager.findViewById(R.id.house_group_recycler)).equals("老组|"));

        // Each try opens one dialog: the empty name and the taken name are refused with toasts,
        // and only 新组 is added.
        for (String name : new String[]{"", "老组", "新组"}) {
            manager.findViewById(R.id.house_group_add).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.house_group_et)).setText(name);
            d.findViewById(R.id.ok_tv).performClick();
            Ui.settle();
        }
        Ui.until(() -> shown(manager.findViewById(R.id.house_group_recycler)).equals("老组|新组|"));
        // showedToast searches every toast shown, not just the latest, so both refusals can still
        // be checked after the loop.
        assertTrue(ShadowToast.showedToast("请输入分组名称") && ShadowToast.showedToast("分组名称已存在"));
    }

    /** A group's houses, from a group row; take one out, then several by ticking. */
    @Test
    public void groupInfoListsAndRemovesHouses() {
        String[] ids = new String[4];
        // Houses 1–3 go into one group and house 4 into none; the second group is empty.
        for (int i = 0; i < 4; i++) ids[i] = house("组内房" + (i + 1));
        String g = group("四房组", ids[0], ids[1], ids[2]);
        group("空组");
        Activity manager = Ui.open(GroupManagerActivity.class);
        RecyclerView rows = manager.findViewById(R.id.house_group_recycler);
        Ui.until(() -> shown(rows).equals("四房组|空组|"));
        // Row 1 is the empty group, whose info screen is expected to report that it has no houses.
        Intent next = click(manager, rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        Ui.open(next);
        Ui.until(() -> "未查到房源".equals(Ui.toast()));

        Activity info = Ui.open(click(manager, rows.findViewHolderForAdapterPosition(0).itemView));
        RecyclerView houses = info.findViewById(R.id.group_info_recycler);
        Ui.until(() -> shown(houses).equals("组内房1|组内房2|组内房3|"));
        // A row's delete icon removes that house after a confirm dialog.
        houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_house_del).performClick();
        assertEquals("将该房源移除分组？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messaga_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        Ui.until(() -> shown(houses).equals("组内房2|组内房3|"));

        info.findViewById(R.id.groupinfo_more).performClick();
        Ui.popup(R.id.pop_group_remove);
        Ui.settle();
        // In remove mode the two remaining rows are ticked and removed together, which empties the
        // group both in the store and on screen.
        for (int i = 0; i < 2; i++) ((CheckBox) houses.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_house_checkbox)).setChecked(true);
        info.findViewById(R.id.groupinfo_removes).performClick();
        Ui.until(() -> ((List<?>) store.table("groups").get(g).get("houses")).isEmpty());
        Ui.until(() -> shown(houses).isEmpty());
        assertEquals("未查到房源", Ui.toast());
    }

    /** Rename a group (not to a name in use), then delete it. */
    @Test
    public void groupInfoRenamesAndDeletes() {
        String g = group("旧名组");
        group("占用组");
        // The info screen is started directly, with the group's name and id as extras.
        Activity info = Ui.open(new Intent(main, GroupInfoActivity.class).putExtra("groupname", "旧名组").putExtra("groupid", g));
        // The taken name is tried first and refused; the second rename goes through and changes
        // both the title and the store.
        for (String name : new String[]{"占用组", "新名组"}) {
            info.findViewById(R.id.groupinfo_more).performClick();
            Ui.popup(R.id.pop_group_name);
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.house_group_et)).setText(name);
            d.findViewById(R.id.ok_tv).performClick();
            String toast = name.equals("新名组") ? "分组名称修改成功" : "分组名称已存在";
            Ui.until(() -> toast.equals(Ui.toast()));
        }
        assertEquals("新名组", ((TextView) info.findViewById(R.id.gruopinfo_name)).getText().toString());
        assertEquals("新名组", store.table("groups").get(g).get("group_name"));

        info.findViewById(R.id.groupinfo_more).performClick();
        Ui.popup(R.id.pop_group_del);
        // Confirming the delete finishes the screen and removes the group's row from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        Ui.until(info::isFinishing);
        assertEquals("删除分组成功", Ui.toast());
        assertNull(store.table("groups").get(g));
    }

    /** The choices grouping needs: a house to group, a group to put it in, a house to take out. */
    @Test
    public void groupingNeedsAChoice() {
        String id = house("独栋房");
        String g = group("孤组", id);
        houses();
        main.findViewById(R.id.rooms_pop).performClick();
        Ui.popup(R.id.pop_houses_group);
        // Grouping with no house ticked is refused.
        main.findViewById(R.id.f3_house_addgruop).performClick();
        Ui.until(() -> "请选择房源".equals(Ui.toast()));

        ShadowToast.reset();
        // The picker is started directly with an empty house_group list and the house id followed
        // by a comma; OK with no group ticked is refused.
        Activity pick = Ui.open(new Intent(main, HouseAddGroupActivity.class)
                .putExtra("house_group", new ArrayList<>()).putExtra("houseId", id + ",").putExtra("type", 1));
        pick.findViewById(R.id.house_gruoup_btn_ok).performClick();
        assertEquals("请选择分组", Ui.toast());

        ShadowToast.reset();
        Activity info = Ui.open(new Intent(main, GroupInfoActivity.class).putExtra("groupname", "孤组").putExtra("groupid", g));
        Ui.until(() -> shown(info.findViewById(R.id.group_info_recycler)).equals("独栋房|"));
        info.findViewById(R.id.groupinfo_more).performClick();
        Ui.popup(R.id.pop_group_remove);
        // Removing in remove mode with no house ticked is refused.
        info.findViewById(R.id.groupinfo_removes).performClick();
        assertEquals("请选择房源", Ui.toast());
    }

    // ---- the house list ----

    void houses() {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        // Tab index 2 is the house list; the wait ends only once its recycler exists and holds at
        // least one row.
        Ui.until(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
    }

    RecyclerView list() {
        return main.findViewById(R.id.rooms_recycler);
    }

    View houseRow(int i) {
        // Scrolling first gives the row a view holder; null means none is bound, and houseText
        // turns that into "" so until checks keep waiting instead of throwing.
        list().scrollToPosition(i);
        Ui.settle();
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    String houseText(int i, int id) {
        View row = houseRow(i);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    boolean logged(String operator, String text) {
        // Scans every log row for one with this operator's id and exactly this content.
        for (Map<String, Object> l : store.table("logs").values()) {
            if (operator.equals(l.get("operator_id")) && text.equals(l.get("content"))) return true;
        }
        return false;
    }

    // ---- the calendar ----

    void openCalendar(String id, String name) {
        // Starts the calendar straight from an intent carrying the house's name and id, without
        // going through the board.
        Intent intent = new Intent(main, HouseCalendarActivity.class).putExtra("house_name", name).putExtra("house_id", id);
        calendar = Ui.open(intent);
        Ui.until(() -> grid().getAdapter() != null);
    }

    RecyclerView grid() {
        return calendar.findViewById(R.id.house_price_calender);
    }

    /** The day's cell: the grid holds, per month from last month, a header, blanks to its first weekday, its days. */
    View day(LocalDate date) {
        int pos = 0;
        // Each earlier month, from last month on, takes one heading, (weekday of its 1st) % 7
        // blanks (Sunday 0, Monday 1 … Saturday 6) and its days; for example, a 30-day month
        // starting on a Wednesday takes 1 + 3 + 30 = 34 positions.
        for (LocalDate m = TODAY.withDayOfMonth(1).minusMonths(1); m.isBefore(date.withDayOfMonth(1)); m = m.plusMonths(1)) {
            pos += 1 + m.getDayOfWeek().getValue() % 7 + m.lengthOfMonth();
        }
        // Inside the date's month, the position is heading + blanks + day - 1; the 5th of a month
        // starting on a Friday, after that 34-position month, sits at 34 + 1 + 5 + 4 = 44.
        pos += 1 + date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth() - 1;
        grid().scrollToPosition(pos);
        Ui.settle();
        // Gives null when no holder is bound at pos even after the scroll.
        RecyclerView.ViewHolder h = grid().findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(R.id.ll_day);
    }

    String dayText(LocalDate date, int id) {
        // A missing cell reads as "", so until checks keep waiting.
        View v = day(date);
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---- groups ----

    Activity houseGroups(String id, String name) {
        return Ui.open(new Intent(main, HouseGroupsActivity.class).putExtra("houseid", id).putExtra("housename", name));
    }

    static Intent click(Activity a, View v) {
        // Clicks v and returns the intent that Ui.next gives for a; tests read the started
        // screen's class and its extras from that intent.
        v.performClick();
        return Ui.next(a);
    }

    // ---- the board ----

    void board() {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        // Tab index 1 is the board; as in houses(), the wait needs at least one row.
        Ui.until(() -> rows() != null && rows().getAdapter() != null && rows().getAdapter().getItemCount() > 0);
    }

    RecyclerView rows() {
        return main.findViewById(R.id.lv_content);
    }

    View row(int house) {
        // The holder must be bound, so callers scroll to rows that are off screen before calling;
        // content_parent holds one child per date.
        RecyclerView.ViewHolder h = rows().findViewHolderForAdapterPosition(house);
        return h.itemView.findViewById(R.id.content_parent);
    }

    View cell(int house, int day) {
        // Day index d counts from the board's first date, which is yesterday unless a date was
        // picked, so d = 1 is today by default.
        return ((ViewGroup) row(house)).getChildAt(day);
    }

    String cellText(int house, int day, int id) {
        return ((TextView) cell(house, day).findViewById(id)).getText().toString();
    }

    String columnName(int house) {
        RecyclerView column = main.findViewById(R.id.lv_column);
        // Reads the house name at that position of the left column; its holder must be bound.
        return ((TextView) column.findViewHolderForAdapterPosition(house).itemView.findViewById(R.id.item_column_name)).getText().toString();
    }

    TextView[] headers() {
        // Builds one TextView per date heading in the row above the board; a row with no children
        // gives an empty array.
        ViewGroup row = main.findViewById(R.id.ll_row_content);
        TextView[] out = new TextView[row.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = row.getChildAt(i).findViewById(R.id.tv_row_txt);
        return out;
    }

    /** The texts of the views laid out under v. */
    static String shown(View v) {
        StringBuilder out = new StringBuilder();
        // A view that isn't VISIBLE hides its whole subtree. Each TextView adds its text and |,
        // and groups recurse in child order, so two rows reading 东组 and 西组 give 东组|西组|.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    String week(int day) {
        ViewGroup row = main.findViewById(R.id.ll_row_content);
        // Reads the weekday label under a date heading; index 1 is today on the default board.
        return ((TextView) row.getChildAt(day).findViewById(R.id.tv_week_txt)).getText().toString();
    }

    void pullUp() {
        View layout = main.findViewById(R.id.refresh_layout);
        // Sends a down, a move 300 px up (y 400 to 100) and an up to the refresh layout within 60
        // ms, an upward drag that the tests expect to load the next page.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    Intent click(View v) {
        // Click helper for views on the main screen.
        return click(main, v);
    }

    // ---- data ----

    /** A house of the operator; returns its id. */
    String house(String name, Object... fields) {
        // Ui.house creates the house for op with the given extra key-value fields; only its
        // net_house_id is returned.
        return (String) Ui.house(op, name, fields).get("net_house_id");
    }

    /** An order of the house from today+from to today+to, its residents by name; returns its id. */
    String order(String house, int from, int to, String state, String... names) {
        // Each resident is built by Ui.guest with the order's state; the house row is looked up in
        // the houses table by id, so the house must already exist.
        List<Map<String, Object>> guests = new ArrayList<>();
        for (String n : names) guests.add(Ui.guest(n, "", state));
        return (String) Ui.order(store.table("houses").get(house), state, TODAY.plusDays(from), TODAY.plusDays(to), guests).get("order_id");
    }

    /**
     * Inserts the group row straight into the store with id as its key field and returns that id;
     * houses is an ArrayList, so the stored list can be modified.
     */
    String group(String name, String... houses) {
        return (String) store.insert("groups", "id", Reply.map("group_name", name, "operate_id", op.id,
                "houses", new ArrayList<>(List.of(houses)))).get("id");
    }
}
