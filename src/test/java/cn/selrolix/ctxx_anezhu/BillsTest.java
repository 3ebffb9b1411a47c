/*
 * Robolectric tests for the bill entry and statistics screens. Each test signs in an operator who
 * owns the house 海景房, then either drives the screens through the Ui helpers or seeds notes and
 * orders straight into the store. It then checks toasts, the figures on screen and the stored
 * rows. The helpers at the end let statistics tests see seeded rows as if they had been entered.
 */
package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.settle;
import static cn.selrolix.ctxx_anezhu.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.BillActivity;
import cn.selrolix.ctxx_anezhu.view.activity.FinanceStatistInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;

/** Recording income and expense, and the statistics. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * The real current date, so seeded days line up with the dates the screens fill in by default.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private Store store;
    private Operator op;
    private String house;

    @Before
    public void setUp() {
        // Every test gets the store, a signed-in operator and the id of that operator's house 海景房;
        // pickHouse and the seeding helpers all use this id.
        store = TestServer.store();
        op = Ui.signedIn();
        house = (String) Ui.house(op, "海景房").get("net_house_id");
    }

    /** An income: amount, category, house from the picker, note; 添加成功 and Bill closes. */
    @Test
    public void recordIncome() {
        BillActivity a = Ui.open(BillActivity.class);
        // The income page is the fragment tagged f1, and its view is searched directly.
        View f = tab(a, "f1");
        assertEquals(TODAY.toString(), text(f, R.id.bill_frame_tv_date));
        type(f, R.id.bill_frame_et, "200");
        Ui.tick(a, "装修维护");
        Ui.tick(a, "物业费");
        pickHouse(a, f);
        assertEquals("海景房", text(f, R.id.bill_house_tv));
        type(f, R.id.bill_frame_et_bz, "换门");
        f.findViewById(R.id.bill_btn).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // notes() keeps only this operator's rows, and the first one is taken as the note just
        // added.
        Map<String, Object> note = notes().iterator().next();
        // finance_type 1 is income; the expense notes seeded in financeTotals use 0, and the
        // totals there count them as expense.
        assertEquals(1, note.get("finance_type"));
        assertEquals("200", note.get("money"));
        // The two ticked categories are stored as ids, each followed by a comma.
        assertEquals("10,11,", note.get("object_id"));
        assertEquals(house, note.get("net_house_id"));
    }

    /** The checks, on the 支出 tab: amount, then category, then house; a bad amount is refused by the server. */
    @Test
    public void billChecks() {
        BillActivity a = Ui.open(BillActivity.class);
        ((TabLayout) a.findViewById(R.id.bill_tabLayout)).getTabAt(1).select();
        // The tab change is handled through the main looper, so the looper is idled before the 支出
        // page, tagged f2, is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View f = tab(a, "f2");
        assertTrue(f.isShown());
        // The checks stop at the first failure: no amount, then no category, then no house.
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A malformed amount passes every client check; only the server's reply, 金额格式错误, refuses
        // it, and no row is stored.
        type(f, R.id.bill_frame_et, "1.2.3");
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        Ui.tick(a, "保洁支出");
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请选择房源", ShadowToast.getTextOfLatestToast());
        pickHouse(a, f);
        f.findViewById(R.id.bill_btn).performClick();
        settle();
        assertEquals("金额格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(notes().isEmpty());
    }

    /** Statistics opens on 财务统计; picking a start date shows the range's totals. */
    @Test
    public void financeTotals() {
        // Income of 300 and 50, expense of 100, and an order 40 days back whose 999 must not show
        // up in any total below.
        note(1, "300", TODAY, "装修维护,");
        note(0, "100", TODAY, "保洁支出,");
        note(1, "50", TODAY.minusDays(10), "其他,");
        order(TODAY.minusDays(40), TODAY.minusDays(39), "999");
        StatisticsActivity a = Ui.open(StatisticsActivity.class);
        settle();
        TabLayout tabs = a.findViewById(R.id.statist_tabLayout);
        assertEquals("财务统计", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("运营统计", tabs.getTabAt(1).getText().toString());
        // The end date defaults to today, shown with dots in place of dashes.
        assertEquals(dotted(TODAY), text(a, R.id.finance_enddate));
        Ui.pickDate(a, R.id.finance_startdate, TODAY.minusDays(10));
        assertEquals(dotted(TODAY.minusDays(10)), text(a, R.id.finance_startdate));
        // A start 10 days back takes in the 50, so income is 300 + 50 = 350, expense is 100 and
        // profit is 350 - 100 = 250.
        assertEquals("350", text(a, R.id.finance_Allincome));
        assertEquals("100", text(a, R.id.finance_Allexpend));
        assertEquals("250", text(a, R.id.finance_Allprofit));
        Ui.pickDate(a, R.id.finance_enddate, TODAY.minusDays(20));
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }

    /** Occupancy (booked house-nights of the range) and the orders checking in. */
    @Test
    public void operationFigures() {
        // With two houses, the single order from yesterday to tomorrow fills half of the range's
        // house-nights, which gives 50%.
        Ui.house(op, "山景房");
        order(TODAY.minusDays(1), TODAY.plusDays(1), "200");
        StatisticsActivity a = Ui.open(StatisticsActivity.class);
        settle();
        ((TabLayout) a.findViewById(R.id.statist_tabLayout)).getTabAt(1).select();
        settle();
        Ui.pickDate(a, R.id.operate_startdate, TODAY.minusDays(1));
        View v = a.getWindow().getDecorView();
        assertEquals("50%", text(v, R.id.operate_Occupancy));
        assertEquals("1", text(v, R.id.operate_Allorder));
    }

    /** The range's records from 收支详情: 收入 "+ money" in orange, 支出 "- money" in grey. */
    @Test
    public void financeRecords() {
        note(1, "300", TODAY, "装修维护,");
        note(0, "100", TODAY.minusDays(1), "保洁支出,");
        StatisticsActivity s = Ui.open(StatisticsActivity.class);
        settle();
        s.findViewById(R.id.statist_tv_dis).performClick();
        // The intent the statistics screen started is checked, then opened by the test itself with
        // a start date one day back.
        Intent i = Ui.next(s);
        assertEquals(FinanceStatistInfoActivity.class.getName(), i.getComponent().getClassName());
        // The startdate extra uses the dashed LocalDate form, not the dotted form the screen
        // shows.
        Activity a = Ui.open(i.putExtra("startdate", TODAY.minusDays(1).toString()));
        settle();
        RecyclerView list = a.findViewById(R.id.financeinfo_recycler);
        assertEquals("收入：装修维护", text(Ui.row(list, 0), R.id.statistinfo_item_tvname));
        assertEquals("+ 300", text(Ui.row(list, 0), R.id.statistinfo_item_price));
        TextView out = Ui.row(list, 1).findViewById(R.id.statistinfo_item_price);
        assertEquals("- 100", out.getText().toString());
        assertEquals(Color.parseColor("#666666"), out.getCurrentTextColor());
        assertEquals("海景房", text(Ui.row(list, 1), R.id.statistinfo_item_housemane));
    }

    // ---- helpers ----

    private java.util.Collection<Map<String, Object>> notes() {
        java.util.List<Map<String, Object>> mine = new java.util.ArrayList<>();
        // The notes table holds every operator's rows, so it is filtered by operator_id.
        for (Map<String, Object> n : store.table("notes").values()) if (op.id.equals(n.get("operator_id"))) mine.add(n);
        return mine;
    }

    /** A note as insertTakeNote stores it. */
    private void note(int type, String money, LocalDate day, String what) {
        // Writes the row straight into the store, skipping the bill screen; the day becomes
        // create_date, object_id stays empty and the category goes only into object_name.
        store.insert("notes", "id", Reply.map("operator_id", op.id, "create_by", op.id, "create_date", day.toString(),
                "net_house_id", house, "net_house_name", "海景房", "finance_type", type, "money", money,
                "object_id", "", "object_name", what, "note_declare", "", "create_time", ""));
    }

    /** A booked order of the house, as createOrder stores it. */
    private void order(LocalDate in, LocalDate out, String money) {
        Ui.order(store.table("houses").get(house), "wait", in, out, List.of(), "money", money);
    }

    private static View tab(AppCompatActivity a, String tag) {
        // Finds a tab's page by its fragment tag; this fails if that fragment has not been added
        // yet.
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the house row and answers the house search with the house. */
    private void pickHouse(Activity a, View f) {
        f.findViewById(R.id.bill_house_tv).performClick();
        // Instead of running the house search, the started intent is answered at once with
        // RESULT_OK and the house_name and house_id extras.
        shadowOf(a).receiveResult(Ui.next(a), Activity.RESULT_OK,
                new Intent().putExtra("house_name", "海景房").putExtra("house_id", house));
    }

    private static String dotted(LocalDate d) {
        // Dashes become dots, the form the date fields show.
        return d.toString().replace('-', '.');
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
