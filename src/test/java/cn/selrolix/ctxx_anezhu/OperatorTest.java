/*
 * Registers operators through ManagerRegisterActivity, as a person on tab f1 or an enterprise on
 * tab f2, and checks what the app stores and shows. Accounts come from the Ui helpers, and
 * operator details are put into or read back from the TestServer store's operateInfo table, keyed
 * by operator id. Fields are filled by setting EditText text directly; list sheets are answered by
 * row text, and the address picker by a fixed result intent. Results are read from the result
 * intent, the Operator object, shared preferences and operateInfo, as well as from
 * ManagerInfoActivity and BusinessInfoActivity. ManagerPlaceActivity is driven by ticking cities
 * in its RecyclerView, both while registering and when editing held places.
 */
package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.view.activity.BusinessInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerPlaceActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerRegisterActivity;
import cn.selrolix.ctxx_anezhu.view.view.city.ListAdapter;

/** Registering as an operator, its details, edits and business places. */
@RunWith(RobolectricTestRunner.class)
public class OperatorTest {

    /**
     * One ID number serves both the personal operator and the enterprise legal person; the tests
     * only compare it as text on screen.
     */
    private static final String ID = "110101199003071233";

    private static Map<String, Map<String, Object>> infos() {
        // Rows are keyed by operator id, as enterprise() puts them and the tests read them with
        // infos().get(op.id).
        return TestServer.store().table("operateInfo");
    }

    /**
     * Turns name/state pairs into place rows; places("北京", "0", "上海", "1") gives two maps. The
     * argument count must be even, or nameAndState[i + 1] runs past the end.
     */
    private static List<Map<String, Object>> places(String... nameAndState) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < nameAndState.length; i += 2) {
            list.add(Reply.map("operateBusinessAddress", nameAndState[i], "isChek", nameAndState[i + 1]));
        }
        return list;
    }

    /** A personal operator (street committee 2, places 北京 reviewed and 上海 waiting), signed in. */
    private static Operator personal() {
        // Street committee "2" must show as 城关街道第二居委会, and the place states "0" and "1" decide the
        // tag colours checked in personalDetailsShow.
        return Ui.registered("operate_id_num", ID, "operate_addr", "人民路1号", "neighborhood_committee", "2",
                "operate_roomId", "101", "operate_email", "zs@example.com", "places", places("北京", "0", "上海", "1"));
    }

    /** An enterprise operator (legal person 李四, places 北京 and 上海), signed in. */
    private static Operator enterprise() {
        Operator op = Ui.account();
        // operateType 2 is set before the details row is stored and before sign-in, so the account
        // starts out as an enterprise.
        op.operateType = 2;
        op.name = "李四";
        infos().put(op.id, Reply.map("operate_id", op.id, "unit_name", "某某民宿有限公司", "unit_legal_person_id", "91110000MA00000000",
                "unit_phone", "010-12345678", "unit_legal_person_name", "李四", "unit_legal_person_id_type", "111",
                "unit_legal_person_id_num", ID, "unit_legal_person_nation", "03", "unit_legal_person_phone", op.phone,
                "unit_legal_person_id_addr", "长安街2号", "unit_legal_person_roomId", "202", "places", places("北京", "0", "上海", "1")));
        // Ui.signIn returns the operator the tests then compare against.
        return Ui.signIn(op);
    }

    private static ManagerRegisterActivity register(String type) {
        // The type extra "0" opens a new registration; the edit button on the details screen
        // passes "1" instead.
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), ManagerRegisterActivity.class).putExtra("type", type));
    }

    private static View in(Fragment f, int id) {
        // Only valid once the fragment's view exists; getView() is null before then.
        return f.getView().findViewById(id);
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) in(f, id)).setText(text);
    }

    /** Taps a field that opens a list sheet, then the row with this text. */
    private static void choose(Fragment f, int field, String row) {
        in(f, field).performClick();
        // The field must open the list sheet first, or there is no row to pick.
        Ui.choose(row);
    }

    /** The residence the address screen (AddDreass) hands back: its name and address. */
    private static void residence(Activity host, Fragment f, int field) {
        in(f, field).performClick();
        // The field click must start the address picker, which is then answered with name 幸福小区 and
        // dress 人民路8号; registration joins them as 人民路8号幸福小区.
        Intent pick = Ui.next(host);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "幸福小区").putExtra("dress", "人民路8号"));
    }

    /** Ticks a city in the place screen's list (or unticks it). */
    private static void tick(ManagerPlaceActivity places, String city) {
        RecyclerView list = places.findViewById(R.id.recycler_view);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.mData.get(i).getName().equals(city)) {
                // Scrolling and settling first lays the row out; findViewHolderForAdapterPosition
                // returns null for a position that has no bound view.
                list.scrollToPosition(i);
                Ui.settle();
                // Clicking the row's checkbox toggles it, so a city that is already held gets
                // unticked.
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.city_checkbox).performClick();
                Ui.settle();
                return;
            }
        }
        // A city name missing from the adapter fails the test instead of silently doing nothing.
        throw new AssertionError("no city " + city);
    }

    private static SharedPreferencesUtil prefs() {
        // A new util over the application's preferences, read after the screen has written to
        // them.
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerAsPersonalOperator() {
        Operator op = Ui.signedIn();
        ManagerRegisterActivity reg = register("0");
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f1");
        type(f, R.id.manager_name_tv, "王五");
        choose(f, R.id.manager_IDType_tv, "身份证");
        type(f, R.id.manager_idnmb_tv, ID);
        type(f, R.id.manager_tel_tv, "13712345678");
        type(f, R.id.manager_email_tv, "ww@example.com");
        choose(f, R.id.manager_national_tv, "回族");
        choose(f, R.id.manager_street_tv, "新城街道居委会");
        residence(reg, f, R.id.manager_dress_tv);
        type(f, R.id.manager_roomID_tv, "3单元301");
        in(f, R.id.manager_register_btn_ok).performClick();
        Ui.toast("经营者登记成功");
        Ui.until(reg::isFinishing);
        // Result type "1" marks a personal registration, and operateType 1 is stored in
        // preferences with it.
        assertEquals("1", shadowOf(reg).getResultIntent().getStringExtra("type"));
        assertEquals(1, prefs().getSharedPreference("operateType", 0));
        assertEquals("王五", prefs().getSharedPreference("operateInfoName", ""));
        Map<String, Object> info = infos().get(op.id);
        // The picks are stored as codes joined into one line: 身份证 gives "111", 回族 gives "03",
        // 新城街道居委会 gives "3", and the residence becomes 人民路8号幸福小区.
        assertEquals("111 03 3 人民路8号幸福小区 13712345678", info.get("operate_id_type") + " " + info.get("operate_nation") + " "
                + info.get("neighborhood_committee") + " " + info.get("operate_addr") + " " + info.get("info_phone"));
    }

    @Test
    public void registerAsEnterprise() {
        Operator op = Ui.signedIn();
        ManagerRegisterActivity reg = register("0");
        ((TabLayout) reg.findViewById(R.id.managerRegister_tabLayout)).getTabAt(1).view.performClick();
        // Settling after the tab click brings fragment f2 into view before its fields are filled.
        Ui.settle();
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f2");
        assertTrue(f.isVisible());
        type(f, R.id.business_Unitname_tv, "山水民宿有限公司");
        type(f, R.id.business_Social_Code_tv, "91110000MA01234567");
        type(f, R.id.business_unittel_tv, "010-87654321");
        type(f, R.id.business_name_tv, "赵六");
        choose(f, R.id.business_national_tv, "汉族");
        choose(f, R.id.business_IDType_tv, "护照");
        type(f, R.id.business_idnmb_tv, ID);
        type(f, R.id.business_tel_tv, "13612345678");
        residence(reg, f, R.id.business_dress_tv);
        type(f, R.id.business_roomID_tv, "101");
        in(f, R.id.manager_register_btn_ok).performClick();
        Ui.toast("经营者登记成功");
        Ui.until(reg::isFinishing);
        // An enterprise registration returns type "2" and sets the Operator's operateType to 2.
        assertEquals("2", shadowOf(reg).getResultIntent().getStringExtra("type"));
        assertEquals(2, op.operateType);
        assertEquals("赵六", prefs().getSharedPreference("operateInfoName", ""));
        // The legal person's phone, not the account's, is stored under operator_phone.
        assertEquals("13612345678", prefs().getSharedPreference("operator_phone", ""));
        // Picking 护照 must store the ID type code "414".
        assertEquals("414", infos().get(op.id).get("unit_legal_person_id_type"));
    }

    @Test
    public void registrationChecks() {
        Operator op = Ui.signedIn();
        ManagerRegisterActivity reg = register("0");
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f1");
        // An empty form is checked in a fixed order: name first, then the room address, then the
        // residence. Each message appears only once the field before it is filled.
        in(f, R.id.manager_register_btn_ok).performClick();
        assertEquals("请填写经营人姓名", Ui.toast());
        type(f, R.id.manager_name_tv, "王五");
        in(f, R.id.manager_register_btn_ok).performClick();
        assertEquals("请输入详细地址", Ui.toast());
        type(f, R.id.manager_roomID_tv, "101");
        in(f, R.id.manager_register_btn_ok).performClick();
        assertEquals("请选择居住地址", Ui.toast());
        // No registration may happen, so operateType keeps its earlier value 9.
        assertEquals(9, op.operateType);
    }

    @Test
    public void personalDetailsShow() {
        personal();
        ManagerInfoActivity info = Ui.open(ManagerInfoActivity.class);
        Ui.settle();
        String screen = Ui.screen(info);
        // The street code "2" must appear as 城关街道第二居委会, and ID type "111" as 身份证.
        for (String shown : new String[]{"张三", "身份证", ID, "汉族", "人民路1号", "101", "zs@example.com", "城关街道第二居委会"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
        TextView reviewed = tag(info, "北京"), waiting = tag(info, "上海");
        // Reviewed places (state "0") are drawn in #00B286 and waiting ones (state "1") in
        // #F5A02A.
        assertEquals(Color.parseColor("#00B286"), reviewed.getCurrentTextColor());
        assertEquals(Color.parseColor("#F5A02A"), waiting.getCurrentTextColor());
    }

    private static TextView tag(Activity a, String place) {
        // Searches only the place area for a view whose text is the place name and takes the first
        // match; no match throws IndexOutOfBoundsException.
        View flow = a.findViewById(R.id.manager_rl_place);
        ArrayList<View> found = new ArrayList<>();
        flow.findViewsWithText(found, place, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    @Test
    public void editPersonalDetailsKeepsTheStreet() {
        Operator op = personal();
        ManagerInfoActivity info = Ui.open(ManagerInfoActivity.class);
        Ui.settle();
        Ui.click(info, R.id.manager_edit);
        Intent edit = Ui.next(info);
        // The edit button reopens the register screen with type "1", prefilled with the stored
        // name.
        assertEquals("1", edit.getStringExtra("type"));
        ManagerRegisterActivity reg = Ui.open(edit);
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("张三", ((TextView) in(f, R.id.manager_name_tv)).getText().toString());
        type(f, R.id.manager_name_tv, "张三丰");
        in(f, R.id.manager_register_btn_ok).performClick();
        Ui.toast("经营者登记成功");
        Ui.until(reg::isFinishing);
        // Ui.back delivers the register screen's result to the details screen, which then shows
        // the new name.
        Ui.back(info, edit, reg);
        assertTrue(Ui.shows(info, "张三丰"));
        // The street is never picked again, yet it must stay "2" after the edit.
        assertEquals("2", infos().get(op.id).get("neighborhood_committee"));
    }

    @Test
    public void switchingToEnterpriseClosesThePersonalDetails() {
        Operator op = personal();
        ManagerInfoActivity info = Ui.open(ManagerInfoActivity.class);
        Ui.settle();
        Ui.click(info, R.id.manager_edit);
        Intent edit = Ui.next(info);
        ManagerRegisterActivity reg = Ui.open(edit);
        ((TabLayout) reg.findViewById(R.id.managerRegister_tabLayout)).getTabAt(1).view.performClick();
        Ui.settle();
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f2");
        type(f, R.id.business_Unitname_tv, "山水民宿有限公司");
        type(f, R.id.business_Social_Code_tv, "91110000MA01234567");
        type(f, R.id.business_name_tv, "张三");
        // The account's own phone is used as the legal person's phone.
        type(f, R.id.business_tel_tv, op.phone);
        residence(reg, f, R.id.business_dress_tv);
        type(f, R.id.business_roomID_tv, "101");
        in(f, R.id.manager_register_btn_ok).performClick();
        Ui.until(reg::isFinishing);
        // The result is handed back first; the change message and the details screen finishing
        // follow from it.
        Ui.back(info, edit, reg);
        Ui.toast("经营者变更成功");
        // Changing to an enterprise must finish the personal details screen and store type 2 both
        // on the account and in preferences.
        assertTrue(info.isFinishing());
        assertEquals(2, op.operateType);
        assertEquals(2, prefs().getSharedPreference("operateType", 0));
    }

    @Test
    public void enterpriseDetailsShow() {
        enterprise();
        BusinessInfoActivity info = Ui.open(BusinessInfoActivity.class);
        Ui.settle();
        String screen = Ui.screen(info);
        // 回族 and 身份证 must appear as the readings of nation "03" and ID type "111" from the
        // enterprise row.
        for (String shown : new String[]{"经营者信息", "某某民宿有限公司", "91110000MA00000000", "010-12345678", "李四", "回族", "身份证",
                ID, "长安街2号", "202", "北京", "上海"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
    }

    @Test
    public void registeredOperatorEditsItsPlaces() {
        Operator op = personal();
        ManagerInfoActivity info = Ui.open(ManagerInfoActivity.class);
        Ui.settle();
        // The button text starts with a full-width plus sign, so the click matches ＋添加 exactly.
        Ui.clickText(info, "＋添加");
        Intent request = Ui.next(info);
        // operatetype 1 tells the place screen it is editing a personal operator's places.
        assertEquals(1, request.getIntExtra("operatetype", 0));
        ManagerPlaceActivity place = Ui.open(request);
        tick(place, "重庆");
        tick(place, "北京"); // held places come ticked: this unticks it
        // Unticking a held place deletes it at once, before the confirm button is pressed.
        Ui.toast("删除成功");
        Ui.click(place, R.id.manager_register_btn_ok);
        Ui.until(place::isFinishing);
        Ui.back(info, request, place);
        // The new city is appended in state "1", after the remaining 上海, and 北京 is gone; the
        // details screen lists it that way.
        assertEquals(places("上海", "1", "重庆", "1"), infos().get(op.id).get("places"));
        String screen = Ui.screen(info);
        assertTrue(screen, screen.contains("重庆") && !screen.contains("北京"));
    }

    @Test
    public void enterpriseEditsItsPlaces() {
        Operator op = enterprise();
        BusinessInfoActivity info = Ui.open(BusinessInfoActivity.class);
        Ui.settle();
        Ui.clickText(info, "＋添加");
        // Ui.follow takes the place screen the enterprise details screen started.
        ManagerPlaceActivity place = Ui.follow(info);
        tick(place, "重庆");
        Ui.click(place, R.id.manager_register_btn_ok);
        Ui.until(place::isFinishing);
        // 重庆 is appended in state "1" after the two places already held, which keep their states.
        assertEquals(places("北京", "0", "上海", "1", "重庆", "1"), infos().get(op.id).get("places"));
    }

    @Test
    public void placesArePickedWhileRegistering() {
        Ui.signedIn();
        ManagerRegisterActivity reg = register("0");
        Fragment f = reg.getSupportFragmentManager().findFragmentByTag("f1");
        // Before any pick, the field shows its hint 请选择经营地.
        assertEquals("请选择经营地", ((TextView) in(f, R.id.manager_place_tv)).getText().toString());
        in(f, R.id.manager_place_tv).performClick();
        Intent request = Ui.next(reg);
        ManagerPlaceActivity place = Ui.open(request);
        tick(place, "北京");
        tick(place, "重庆");
        Ui.click(place, R.id.manager_register_btn_ok);
        Ui.back(reg, request, place);
        // Ticked cities come back joined by commas in tick order: 北京 then 重庆 gives "北京,重庆".
        assertEquals("北京,重庆", ((TextView) in(f, R.id.manager_place_tv)).getText().toString());
    }
}
