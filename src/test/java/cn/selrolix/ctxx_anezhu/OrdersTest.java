/*
 * Checks the order flows from the home tab (quick order, today's figures, search), the board's
 * CreateOrderActivity, and the screens for checked-in, waiting and ended orders. On those screens
 * it covers extending, checking out, cancelling, editing and sharing, plus the order list filtered
 * by state. JUnit makes a new instance per test, so each test gets a freshly registered operator
 * and a 海景房 house priced 200 from the field initializers. Orders are put straight into the
 * TestServer store by order(state, from, nights, guests) as days relative to TODAY, and are read
 * back from its orders table. Dialog buttons are pressed through clickDialog, and expected dates
 * are built with md and dot to match the screens' formats.
 */
package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.guest;
import static cn.selrolix.ctxx_anezhu.Ui.guests;
import static cn.selrolix.ctxx_anezhu.Ui.orderScreen;
import static cn.selrolix.ctxx_anezhu.Ui.pickDate;
import static cn.selrolix.ctxx_anezhu.Ui.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.view.activity.CancleOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.CreateOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.EditOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.EnterOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.OrderListActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SearchActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ShareOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.view.Label;

/** Orders: quick order and today's figures, create, view, edit, extend, check out, cancel, list, share, search. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Taken once when the class loads, so every date in a run counts from the same day.
     */
    static final LocalDate TODAY = LocalDate.now();

    /**
     * Runs again for each test, as JUnit 4 builds a new instance per test method.
     */
    Operator op = Ui.registered();
    /**
     * Some tests point house at another house; order() always books whatever house holds at that
     * moment.
     */
    Map<String, Object> house = house("海景房", "200");

    @Test
    public void quickOrderFromHomeTab() {
        MainActivity main = Ui.open(MainActivity.class);
        Ui.click(main, R.id.home_chose_tv);
        Intent pick = Ui.next(main);
        Activity houses = Ui.open(pick);
        // The house picker loads its list asynchronously, so the test waits for the row before
        // clicking it.
        Ui.until(() -> Ui.shows(houses, "海景房"));
        Ui.clickText(houses, "海景房");
        // Ui.back returns the picked house to the home tab as that activity's result.
        Ui.back(main, pick, houses);
        pickDate(main, R.id.home_exitdata_tv, TODAY.plusDays(2));
        // An exit date of today+2 gives 共2天, and the stored money is 2 nights × 200 = "400".
        assertTrue(Ui.shows(main, "共2天"));
        Ui.type(main, R.id.home_et_phone, "13812345678");
        Ui.click(main, R.id.home_enter_btn);
        Ui.toast("订单创建成功");
        // After success the form resets: the house prompt returns and the phone field is empty.
        assertTrue(Ui.shows(main, "点击选择房源"));
        assertEquals("", text(main, R.id.home_et_phone));
        // Creating an order goes straight on to ID-card check-in.
        assertCheckInFlow(Ui.next(main));
        Map<String, Object> o = onlyOrder();
        assertEquals("400", o.get("money"));
        // The id of the created order is kept in Label.label under creat_order_id.
        assertEquals(Label.label.get("creat_order_id"), o.get("order_id"));
        pickDate(main, R.id.home_exitdata_tv, TODAY.plusDays(2));
        Ui.type(main, R.id.home_et_phone, "13812345678");
        Ui.click(main, R.id.home_enter_btn);
        assertEquals("请选择房源", Ui.toast()); // the next order needs a house picked again
    }

    @Test
    public void quickOrderChecks() {
        // A waiting order from today+1 for one night overlaps the quick order's today to today+2
        // range, which the server then refuses.
        order("wait", 1, 1);
        MainActivity main = Ui.open(MainActivity.class);
        Ui.click(main, R.id.home_enter_btn);
        // The checks run in order: exit date, then house, then phone format (a 7-digit number is
        // refused), then the server's date clash.
        assertEquals("请选择离开时间", Ui.toast());
        pickDate(main, R.id.home_exitdata_tv, TODAY.plusDays(2));
        Ui.click(main, R.id.home_enter_btn);
        assertEquals("请选择房源", Ui.toast());
        Ui.click(main, R.id.home_chose_tv);
        Intent pick = Ui.next(main);
        // The picker is answered directly with a result intent carrying the house name and id.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("house_name", "海景房").putExtra("house_id", (String) house.get("net_house_id")));
        Ui.type(main, R.id.home_et_phone, "1381234");
        Ui.click(main, R.id.home_enter_btn);
        assertEquals("手机号格式错误", Ui.toast());
        Ui.type(main, R.id.home_et_phone, "13812345678");
        Ui.click(main, R.id.home_enter_btn);
        Ui.toast("该房源在所选日期已有订单，订单创建失败");
        // The refused order must not be stored; only the seeded one remains.
        assertEquals(1, mine().size());
    }

    @Test
    public void todaysFiguresOnHomeTab() {
        // The return value is dropped, so the orders below still go to 海景房, and 山景房 only counts as
        // a second house.
        house("山景房", "100");
        order("check", 0, 2, guest("张三", "13812345678", "check"));
        order("cancel", 0, 1);
        TestServer.store().insert("notes", "id", Reply.map("operator_id", op.id, "create_date", TODAY.toString(),
                "finance_type", 1, "money", "50"));
        TestServer.store().insert("notes", "id", Reply.map("operator_id", op.id, "create_date", TODAY.toString(),
                "finance_type", 0, "money", "20"));
        MainActivity main = Ui.open(MainActivity.class);
        // The expected figures fit income 400 + 50 = 450 from the checked-in order and the type 1
        // note, profit 450 − 20 = 430 after the type 0 note, 1 of 2 houses rented (50%), and the
        // cancelled order left out.
        Ui.until(() -> Ui.shows(main, "450\n今日收入\n50%\n今日入住率\n430\n今日利润\n1\n今日出租房源"));
    }

    @Test
    public void createOrderFromBoard() {
        // Lock type "0200" makes the room password required, as the 请输入房间密码 check shows.
        house.put("lock_type", "0200");
        CreateOrderActivity create = Ui.open(new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("net_house_id", (String) house.get("net_house_id")).putExtra("net_house_name", "海景房")
                .putExtra("lock_type", "0200").putExtra("lock_id", "8").putExtra("nowdate", TODAY.toString())
                .putExtra("price", "200"));
        // The price is filled in asynchronously, so the test waits for 200 before changing the
        // date.
        Ui.until(() -> "200".equals(text(create, R.id.creat_house_price)));
        pickDate(create, R.id.creat_exit_data, TODAY.plusDays(3));
        // Three nights at 200 give 600.
        Ui.until(() -> "600".equals(text(create, R.id.creat_house_price)));
        assertTrue(Ui.shows(create, "共3天"));
        Ui.type(create, R.id.creat_people_name, "张三");
        Ui.type(create, R.id.creat_people_phone, "13812345678");
        Ui.click(create, R.id.creat_btn_ok);
        assertEquals("请输入房间密码", Ui.toast());
        Ui.type(create, R.id.creat_house_pwd, "2580");
        Ui.click(create, R.id.creat_btn_ok);
        Ui.toast("订单创建成功");
        assertTrue(create.isFinishing());
        Map<String, Object> o = onlyOrder();
        assertEquals("600", o.get("money"));
        assertEquals("2580", o.get("order_house_password"));
        // Check-out is stored at 12:00:00 on the exit date.
        assertEquals(TODAY.plusDays(3) + " 12:00:00", o.get("reside_retreat_date"));
        assertEquals("张三", guests(o).get(0).get("reside_name"));
    }

    @Test
    public void createOrderChecksAndRefusals() {
        order("wait", 1, 2);
        CreateOrderActivity create = Ui.open(new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("net_house_id", (String) house.get("net_house_id")).putExtra("net_house_name", "海景房")
                .putExtra("lock_type", "").putExtra("lock_id", "0").putExtra("nowdate", TODAY.toString())
                .putExtra("price", "200"));
        Ui.settle();
        // An empty lock type hides the room password row, so no password is asked for.
        assertEquals(View.GONE, create.findViewById(R.id.creat_room_pwd).getVisibility());
        Ui.click(create, R.id.creat_btn_ok);
        assertEquals("请输入入住人手机号", Ui.toast());
        Ui.type(create, R.id.creat_people_phone, "1381234");
        Ui.click(create, R.id.creat_btn_ok);
        // An empty phone and a malformed phone give different messages; the second names the
        // guest's position (第1位).
        assertEquals("第1位入住人手机号错误", Ui.toast());
        Ui.type(create, R.id.creat_people_phone, "13812345678");
        pickDate(create, R.id.creat_exit_data, TODAY.plusDays(2));
        Ui.click(create, R.id.creat_btn_ok);
        // The waiting order from today+1 for 2 nights clashes with today to today+2.
        Ui.toast("该房源在所选日期已有订单，订单创建失败");
        // Closed days are keyed by house id, "|" and the date, so today is closed for 海景房.
        TestServer.store().table("closedDays").put(house.get("net_house_id") + "|" + TODAY, Reply.map("date", TODAY.toString()));
        // Today to today+1 avoids the waiting order and meets only the closed day.
        pickDate(create, R.id.creat_exit_data, TODAY.plusDays(1));
        Ui.click(create, R.id.creat_btn_ok);
        Ui.toast("该房源在所选日期已关闭");
        assertEquals(1, mine().size());
    }

    @Test
    public void viewCheckedInOrder() {
        String id = order("check", 0, 3, guest("张三", "13812345678", "check"), guest("李四", "13812345679", "wait"));
        EnterOrderActivity enter = Ui.open(orderScreen(EnterOrderActivity.class, id));
        Ui.until(() -> Ui.shows(enter, "海景房"));
        String screen = Ui.screen(enter);
        // Three nights give ¥600; two guests show (2人), each with their own state.
        for (String s : new String[]{md(TODAY), md(TODAY.plusDays(3)), "3天", "2580", "(2人)", "¥600", "张三", "已入住", "李四", "未入住"}) {
            assertTrue(s + " in\n" + screen, screen.contains(s));
        }
        // The copy button puts the room password 2580 on the clipboard.
        Ui.click(enter, R.id.enter_house_copy_pin);
        assertEquals("2580", ((android.content.ClipboardManager) enter.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void extendStay() {
        String id = order("check", 0, 2, guest("张三", "13812345678", "check"));
        EnterOrderActivity enter = Ui.open(orderScreen(EnterOrderActivity.class, id));
        Ui.until(() -> Ui.shows(enter, "¥400"));
        Ui.click(enter, R.id.enter_xuzhu_btn);
        // The dialog starts at one day, and pressing add makes two, so check-out moves from
        // today+2 to today+4: 4 nights, ¥800.
        clickDialog(R.id.lost_rl); // one day is the least: the date stays
        clickDialog(R.id.add_rl);
        clickDialog(R.id.ok_tv);
        Ui.toast("续住成功");
        Ui.until(() -> Ui.shows(enter, "¥800") && Ui.shows(enter, md(TODAY.plusDays(4))) && Ui.shows(enter, "4天"));
        assertEquals(TODAY.plusDays(4) + " 12:00:00", order(id).get("reside_retreat_date"));
        // The checked-in guest's name must still be on the extended order.
        assertEquals("张三", guests(order(id)).get(0).get("check_in_pname"));
    }

    @Test
    public void changesRefusedByTheServer() {
        String id = order("check", 0, 2, guest("张三", "13812345678", "check"));
        // A waiting order from today+2 for 2 nights blocks the extension, so the stored check-out
        // stays at today+2.
        order("wait", 2, 2);
        EnterOrderActivity enter = Ui.open(orderScreen(EnterOrderActivity.class, id));
        Ui.until(() -> Ui.shows(enter, "¥400"));
        Ui.click(enter, R.id.enter_xuzhu_btn);
        clickDialog(R.id.ok_tv);
        Ui.toast("该房源在所选日期已有订单");
        assertEquals(TODAY.plusDays(2) + " 12:00:00", order(id).get("reside_retreat_date"));
        String waiting = order("wait", 6, 1, guest("李四", "13812345679", "wait"));
        Wait_into_OrderActivity w = Ui.open(orderScreen(Wait_into_OrderActivity.class, waiting));
        Ui.until(() -> Ui.shows(w, "未入住"));
        // The row is switched to checked-in behind the open screen, so the server refuses the
        // cancel and the screen stays open.
        order(waiting).put("check_state", "check");
        Ui.click(w, R.id.wait_cancle_btn);
        clickDialog(R.id.ok_tv);
        Ui.toast("只能取消待入住的订单");
        assertFalse(w.isFinishing());
    }

    @Test
    public void checkOut() {
        String id = order("check", 0, 2, guest("张三", "13812345678", "check"));
        EnterOrderActivity enter = Ui.open(orderScreen(EnterOrderActivity.class, id));
        Ui.until(() -> Ui.shows(enter, "海景房"));
        Ui.click(enter, R.id.enter_exit_btn);
        assertTrue(Ui.shows(enter, "是否确定退房"));
        clickDialog(R.id.ok_tv);
        Ui.toast("已退房");
        assertTrue(enter.isFinishing());
        // Checking out sets the stored state to retreat and closes the screen.
        assertEquals("retreat", order(id).get("check_state"));
    }

    @Test
    public void viewEndedOrdersAndShareOne() {
        Map<String, Object> sea = house;
        // Opens a screen for another house at 山路2号 first; the share screen must still show 海边路1号,
        // the address of the retreat order's own house.
        house = house("山景房", "100");
        house.put("net_house_addr", "山路2号");
        Wait_into_OrderActivity other = Ui.open(orderScreen(Wait_into_OrderActivity.class, order("wait", 5, 1)));
        Ui.until(() -> Ui.shows(other, "山景房"));
        house = sea;
        Map<String, Object> g = guest("张三", "13812345678", "check");
        // Front and back photos are PNGs of different sizes, 4 and 6 pixels, so the widths tell
        // which image landed in which view.
        g.put("id_card_pro", png(4));
        g.put("id_card_con", png(6));
        // A retreat order from today−2 for 2 nights shows both dates, 2天 and ¥400.
        String retreat = order("retreat", -2, 2, g);
        CancleOrderActivity c = Ui.open(orderScreen(CancleOrderActivity.class, retreat).putExtra("ordetype", "retreat"));
        Ui.until(() -> Ui.shows(c, "海景房"));
        for (String s : new String[]{"已退房", md(TODAY.minusDays(2)), md(TODAY), "2天", "¥400", "张三"}) assertTrue(s, Ui.shows(c, s));
        assertEquals(4, width(c, R.id.people_info_fount_icon));
        assertEquals(6, width(c, R.id.people_info_back_icon));
        Ui.click(c, R.id.share_order);
        ShareOrderActivity share = Ui.open(Ui.next(c));
        assertTrue(Ui.shows(share, "海边路1号"));
        // A cancelled order opened with ordetype cancel shows 已取消 and its one night.
        String cancel = order("cancel", 3, 1);
        CancleOrderActivity c2 = Ui.open(orderScreen(CancleOrderActivity.class, cancel).putExtra("ordetype", "cancel"));
        Ui.until(() -> Ui.shows(c2, "1天"));
        assertTrue(Ui.shows(c2, "已取消"));
    }

    @Test
    public void viewWaitingOrderAndEditIt() {
        String id = order("wait", 1, 2, guest("张三", "13812345678", "wait"));
        Wait_into_OrderActivity w = Ui.open(orderScreen(Wait_into_OrderActivity.class, id));
        Ui.until(() -> Ui.shows(w, "未入住"));
        for (String s : new String[]{"海景房", md(TODAY.plusDays(1)), md(TODAY.plusDays(3)), "2天", "¥400", "张三"}) assertTrue(s, Ui.shows(w, s));
        Ui.click(w, R.id.order_edit);
        Intent editIntent = Ui.next(w);
        EditOrderActivity edit = Ui.open(editIntent);
        assertTrue(Ui.shows(edit, "共2天"));
        // Moving check-out from today+3 to today+5 gives 4 nights from today+1, so the price
        // becomes 800.
        pickDate(edit, R.id.enter_exit_data, TODAY.plusDays(5));
        Ui.until(() -> "800".equals(text(edit, R.id.enter_house_price)));
        assertTrue(Ui.shows(edit, "共4天"));
        Ui.type(edit, R.id.creat_people_name, "张三丰");
        Ui.click(edit, R.id.creat_btn_ok);
        Ui.toast("订单修改成功");
        // Returning from the edit screen makes the waiting-order screen show the new name, price
        // and date.
        Ui.back(w, editIntent, edit);
        Ui.until(() -> Ui.shows(w, "张三丰") && Ui.shows(w, "¥800") && Ui.shows(w, md(TODAY.plusDays(5))));
        assertEquals(TODAY.plusDays(5) + " 12:00:00", order(id).get("reside_retreat_date"));
    }

    @Test
    public void editMovesCheckOutWithCheckIn() {
        String id = order("wait", 1, 2, guest("张三", "13812345678", "wait"));
        Wait_into_OrderActivity w = Ui.open(orderScreen(Wait_into_OrderActivity.class, id));
        Ui.until(() -> Ui.shows(w, "未入住"));
        Ui.click(w, R.id.order_edit);
        EditOrderActivity edit = Ui.open(Ui.next(w));
        // Moving check-in to today+6, past the old check-out today+3, pushes check-out to today+7
        // to keep one night.
        pickDate(edit, R.id.enter_into_data, TODAY.plusDays(6));
        assertTrue(Ui.shows(edit, md(TODAY.plusDays(7))));
        // Moving check-in back to today+5 leaves check-out at today+7: 2 nights, 400.
        pickDate(edit, R.id.enter_into_data, TODAY.plusDays(5));
        assertTrue(Ui.shows(edit, "共2天"));
        assertTrue(Ui.shows(edit, md(TODAY.plusDays(7))));
        Ui.until(() -> "400".equals(text(edit, R.id.enter_house_price)));
        Ui.click(edit, R.id.creat_btn_ok);
        Ui.toast("订单修改成功");
        // Check-in is stored at 14:00:00 and check-out at 12:00:00.
        assertEquals(TODAY.plusDays(5) + " 14:00:00", order(id).get("reside_date"));
        assertEquals(TODAY.plusDays(7) + " 12:00:00", order(id).get("reside_retreat_date"));
    }

    @Test
    public void editEndedOrderQuotesItsHouse() {
        String id = order("retreat", -2, 2, guest("张三", "13812345678", "check"));
        CancleOrderActivity c = Ui.open(orderScreen(CancleOrderActivity.class, id).putExtra("ordetype", "retreat"));
        Ui.until(() -> Ui.shows(c, "海景房"));
        Ui.click(c, R.id.order_edit);
        EditOrderActivity edit = Ui.open(Ui.next(c));
        // The retreat order runs from today−2; check-out at today+1 makes 3 nights, 600, and the
        // server then refuses because the order has ended.
        pickDate(edit, R.id.enter_exit_data, TODAY.plusDays(1));
        Ui.until(() -> "600".equals(text(edit, R.id.enter_house_price)));
        Ui.click(edit, R.id.creat_btn_ok);
        assertEquals("订单已结束，无法修改", Ui.toast("订单已结束"));
    }

    @Test
    public void cancelWaitingOrder() {
        String id = order("wait", 1, 2, guest("张三", "13812345678", "wait"));
        Wait_into_OrderActivity w = Ui.open(orderScreen(Wait_into_OrderActivity.class, id));
        Ui.until(() -> Ui.shows(w, "未入住"));
        Ui.click(w, R.id.wait_cancle_btn);
        assertTrue(Ui.shows(w, "是否取消该订单"));
        clickDialog(R.id.ok_tv);
        Ui.toast("订单已取消");
        assertTrue(w.isFinishing());
        // Cancelling a waiting order closes its screen and stores the state cancel.
        assertEquals("cancel", order(id).get("check_state"));
    }

    @Test
    public void myOrdersByState() {
        order("wait", 1, 1);
        order("retreat", -3, 1);
        // The checked-in order below goes to the new house 竹林小屋, so the filters can be told apart
        // by house name.
        house = house("竹林小屋", "100");
        String checked = order("check", 0, 2, guest("张三", "13812345678", "check"));
        MainActivity main = Ui.open(MainActivity.class);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        Ui.click(main, R.id.mine_order);
        OrderListActivity list = Ui.follow(main);
        Ui.until(() -> Ui.shows(list, "竹林小屋"));
        String all = Ui.screen(list);
        // split leaves 3 pieces when the label occurs twice with text after it, as in "a待入住b待入住c".
        // Trailing empty pieces are dropped, so the check also needs text after the last label.
        assertTrue(all, all.split("待入住").length == 3 && all.contains("入住中") && all.split("已退房").length == 3);
        Ui.clickText(list, "已入住");
        Ui.until(() -> Ui.shows(list, "竹林小屋") && !Ui.shows(list, "海景房"));
        // List rows show dates in dot form with nights and guests, as in "2024.05.01-2024.05.03
        // 2天/1人".
        assertTrue(Ui.shows(list, dot(TODAY) + "-" + dot(TODAY.plusDays(2)) + " 2天/1人"));
        Ui.clickText(list, "竹林小屋");
        Intent open = Ui.next(list);
        assertEquals(EnterOrderActivity.class.getName(), open.getComponent().getClassName());
        // A checked-in row opens EnterOrderActivity with the order id under orderid.
        assertEquals(checked, open.getExtras().getString("orderid"));
        Ui.clickText(list, "已退房");
        Ui.until(() -> Ui.shows(list, "海景房") && !Ui.shows(list, "竹林小屋"));
        Ui.clickText(list, "海景房");
        // A retreat row passes ordetype "retreat" to its screen.
        assertEquals("retreat", Ui.next(list).getExtras().getString("ordetype"));
    }

    @Test
    public void shareOrderQrCode() {
        String id = order("wait", 1, 2, guest("张三", "13812345678", "wait"));
        Wait_into_OrderActivity w = Ui.open(orderScreen(Wait_into_OrderActivity.class, id));
        Ui.until(() -> Ui.shows(w, "未入住"));
        Ui.click(w, R.id.share_order);
        ShareOrderActivity share = Ui.open(Ui.next(w));
        ImageView qr = share.findViewById(R.id.share_qr_code_imv);
        // The QR image is drawn asynchronously, so the test waits for a drawable.
        Ui.until(() -> qr.getDrawable() != null);
        // The share page shows the dates in ISO form joined by "-", unlike the list's dot form.
        assertTrue(Ui.shows(share, TODAY.plusDays(1) + "-" + TODAY.plusDays(3)));
        assertTrue(Ui.shows(share, "海边路1号"));
        qr.performLongClick();
        clickDialog(R.id.ok_tv);
        Intent wx = Ui.next(share);
        // Confirming the long-press dialog opens the WeChat mini-program at pages/welcome/welcome;
        // the other button saves the image.
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals("pages/welcome/welcome", wx.getStringExtra("_wxminiprogram_path"));
        qr.performLongClick();
        clickDialog(R.id.canale_tv);
        Ui.toast("保存成功");
    }

    @Test
    public void findActiveOrdersByGuestPhone() {
        order("wait", 1, 2, guest("张三", "13812345678", "wait"));
        order("retreat", -3, 1, guest("张三", "13812345678", "check"));
        order("wait", 5, 1, guest("李四", "13812345679", "wait"));
        MainActivity main = Ui.open(MainActivity.class);
        Ui.click(main, R.id.home_et_search);
        SearchActivity search = Ui.follow(main);
        Ui.type(search, R.id.et_text, "13812345678");
        Ui.until(() -> Ui.shows(search, "待入住"));
        // Only the active order matches the phone number; the retreat order with the same guest is
        // left out.
        assertTrue(Ui.shows(search, dot(TODAY.plusDays(1)) + "-" + dot(TODAY.plusDays(3)) + " 2天/1人"));
        assertFalse(Ui.shows(search, "已退房"));
        Ui.type(search, R.id.et_text, "13800000000");
        // A number with no orders gives the toast, and the earlier results are cleared.
        Ui.toast("没有查到订单");
        Ui.settle();
        assertFalse(Ui.shows(search, "待入住"));
    }

    // ---- helpers ----

    Map<String, Object> house(String name, String price) {
        // Every house made here gets the address 海边路1号 and the given nightly price.
        return Ui.house(op, name, "price_common", price, "net_house_addr", "海边路1号");
    }

    /** An order of the current house as the stand-in keeps it: from today+from for the nights given. */
    @SafeVarargs
    final String order(String state, int from, int nights, Map<String, Object>... guests) {
        // The money is always 200 × nights, whatever the house price, so 3 nights give "600"; the
        // room password is 2580.
        return (String) Ui.order(house, state, TODAY.plusDays(from), TODAY.plusDays(from + nights), List.of(guests),
                "money", String.valueOf(200 * nights), "order_house_password", "2580").get("order_id");
    }

    static Map<String, Object> order(String id) {
        // This is the stored row itself, so tests can change it (for example its check_state)
        // behind an open screen.
        return TestServer.store().table("orders").get(id);
    }

    /** The signed-in account's only order. */
    Map<String, Object> onlyOrder() {
        List<Map<String, Object>> mine = mine();
        // Fails unless exactly one order belongs to the operator.
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    List<Map<String, Object>> mine() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : TestServer.store().table("orders").values()) {
            // Matches on operator_id, so orders of other accounts in the store are ignored.
            if (op.id.equals(o.get("operator_id"))) out.add(o);
        }
        return out;
    }

    static void assertCheckInFlow(Intent next) {
        // The next screen's class name must end in IDCardActivity or OcrActivity.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().matches(".*\\.(IDCard|Ocr)Activity"));
    }

    /** A square PNG of this size, in Base64 as the stand-in keeps ID-card pictures. */
    static String png(int size) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 on one line, without line breaks.
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    static int width(Activity a, int id) {
        // Reads the width of the bitmap behind the ImageView, which must be a BitmapDrawable, for
        // example 4 for png(4).
        return ((android.graphics.drawable.BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    /** Clicks a view of the dialog showing now (the app's MyDialog). */
    static void clickDialog(int id) {
        // Uses the dialog shown last, so it must be called while that dialog is still the latest.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String md(LocalDate d) {
        // 2024-05-01 becomes "05月01日", matching how order screens show dates.
        return String.format("%02d月%02d日", d.getMonthValue(), d.getDayOfMonth());
    }

    static String dot(LocalDate d) {
        // 2024-05-01 becomes "2024.05.01", the form used in list and search rows.
        return d.toString().replace('-', '.');
    }
}
