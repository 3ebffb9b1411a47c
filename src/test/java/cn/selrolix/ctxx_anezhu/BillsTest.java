package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.LocksTest.rowText;
import static cn.selrolix.ctxx_anezhu.Ui.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.BillActivity;
import cn.selrolix.ctxx_anezhu.view.activity.FinanceStatistInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;

/** Issue 16: recording income and expense, and the statistics (I1–I5). */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    private static final LocalDate TODAY = LocalDate.now();

    private Store store;
    private Operator op;
    private String house;

    @Before
    public void setUp() {
        store = TestServer.store();
        op = Ui.signedIn();
        house = LocksTest.addHouse(op, "海景房");
    }

    /** I1: an income: amount, category, house from the picker, note; 添加成功 and Bill closes. */
    @Test
    public void recordIncome() {
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        View f = tab(a, "f1");
        assertEquals(TODAY.toString(), text(f, R.id.bill_frame_tv_date));
        type(f, R.id.bill_frame_et, "200");
        tick(f, "装修维护");
        tick(f, "物业费");
        pickHouse(a, f);
        assertEquals("海景房", text(f, R.id.bill_house_tv));
        type(f, R.id.bill_frame_et_bz, "换门");
        f.findViewById(R.id.bill_btn).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, Object> note = notes().iterator().next();
        assertEquals(1, note.get("finance_type"));
        assertEquals("200", note.get("money"));
        assertEquals("10,11,", note.get("object_id"));
        assertEquals(house, note.get("net_house_id"));
    }

    /** I1 checks, on the 支出 tab: amount, then category, then house; a bad amount is refused by the server. */
    @Test
    public void billChecks() {
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.bill_tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View f = tab(a, "f2");
        assertTrue(f.isShown());
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(f, R.id.bill_frame_et, "1.2.3");
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        tick(f, "保洁支出");
        f.findViewById(R.id.bill_btn).performClick();
        assertEquals("请选择房源", ShadowToast.getTextOfLatestToast());
        pickHouse(a, f);
        f.findViewById(R.id.bill_btn).performClick();
        settle();
        assertEquals("金额格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(notes().isEmpty());
    }

    /** I2 and I3: statistics opens on 财务统计; picking a start date shows the range's totals. */
    @Test
    public void financeTotals() {
        note(1, "300", TODAY, "装修维护,");
        note(0, "100", TODAY, "保洁支出,");
        note(1, "50", TODAY.minusDays(10), "其他,");
        order(TODAY.minusDays(40), TODAY.minusDays(39), "999");
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        settle();
        TabLayout tabs = a.findViewById(R.id.statist_tabLayout);
        assertEquals("财务统计", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("运营统计", tabs.getTabAt(1).getText().toString());
        assertEquals(dotted(TODAY), text(a.getWindow().getDecorView(), R.id.finance_enddate));
        pickDate(a, R.id.finance_startdate, TODAY.minusDays(10));
        assertEquals(dotted(TODAY.minusDays(10)), text(a.getWindow().getDecorView(), R.id.finance_startdate));
        assertEquals("350", text(a.getWindow().getDecorView(), R.id.finance_Allincome));
        assertEquals("100", text(a.getWindow().getDecorView(), R.id.finance_Allexpend));
        assertEquals("250", text(a.getWindow().getDecorView(), R.id.finance_Allprofit));
        pickDate(a, R.id.finance_enddate, TODAY.minusDays(20));
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }

    /** I4: occupancy (booked house-nights of the range) and the orders checking in. */
    @Test
    public void operationFigures() {
        LocksTest.addHouse(op, "山景房");
        order(TODAY.minusDays(1), TODAY.plusDays(1), "200");
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        settle();
        ((TabLayout) a.findViewById(R.id.statist_tabLayout)).getTabAt(1).select();
        settle();
        pickDate(a, R.id.operate_startdate, TODAY.minusDays(1));
        View v = a.getWindow().getDecorView();
        assertEquals("50%", text(v, R.id.operate_Occupancy));
        assertEquals("1", text(v, R.id.operate_Allorder));
    }

    /** I5: the range's records from 收支详情: 收入 "+ money" in orange, 支出 "- money" in grey. */
    @Test
    public void financeRecords() {
        note(1, "300", TODAY, "装修维护,");
        note(0, "100", TODAY.minusDays(1), "保洁支出,");
        StatisticsActivity s = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        settle();
        s.findViewById(R.id.statist_tv_dis).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(FinanceStatistInfoActivity.class.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(FinanceStatistInfoActivity.class,
                i.putExtra("startdate", TODAY.minusDays(1).toString())).setup().get();
        settle();
        assertEquals("收入：装修维护", rowText(a, R.id.financeinfo_recycler, 0, R.id.statistinfo_item_tvname));
        assertEquals("+ 300", rowText(a, R.id.financeinfo_recycler, 0, R.id.statistinfo_item_price));
        TextView out = LocksTest.row(a, R.id.financeinfo_recycler, 1).findViewById(R.id.statistinfo_item_price);
        assertEquals("- 100", out.getText().toString());
        assertEquals(Color.parseColor("#666666"), out.getCurrentTextColor());
        assertEquals("海景房", rowText(a, R.id.financeinfo_recycler, 1, R.id.statistinfo_item_housemane));
    }

    // ---- helpers ----

    private java.util.Collection<Map<String, Object>> notes() {
        java.util.List<Map<String, Object>> mine = new java.util.ArrayList<>();
        for (Map<String, Object> n : store.table("notes").values()) if (op.id.equals(n.get("operator_id"))) mine.add(n);
        return mine;
    }

    /** A note as insertTakeNote stores it. */
    private void note(int type, String money, LocalDate day, String what) {
        store.insert("notes", "id", Reply.map("operator_id", op.id, "create_by", op.id, "create_date", day.toString(),
                "net_house_id", house, "net_house_name", "海景房", "finance_type", type, "money", money,
                "object_id", "", "object_name", what, "note_declare", "", "create_time", ""));
    }

    /** A booked order of the house, as createOrder stores it. */
    private void order(LocalDate in, LocalDate out, String money) {
        store.insert("orders", "order_id", Reply.map("operator_id", op.id, "net_house_id", house,
                "net_house_name", "海景房", "reside_date", in + " 14:00:00", "reside_retreat_date", out + " 12:00:00",
                "money", money, "check_state", "wait"));
    }

    private static View tab(AppCompatActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Ticks the category's box in the page menu. */
    private static void tick(View root, String name) {
        View label = find(root, name);
        ((ViewGroup) label.getParent()).findViewById(R.id.box).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the house row and answers the house search with the house. */
    private void pickHouse(Activity a, View f) {
        f.findViewById(R.id.bill_house_tv).performClick();
        IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("house_name", "海景房").putExtra("house_id", house));
    }

    /** Taps a date and picks the day in the date dialog. */
    private static void pickDate(Activity a, int id, LocalDate day) {
        a.findViewById(id).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker p = (DatePicker) find(d.getWindow().getDecorView(), DatePicker.class);
        p.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String dotted(LocalDate d) {
        return d.toString().replace('-', '.');
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
