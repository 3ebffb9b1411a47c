package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.guests;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.view.activity.EditPeopleInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.EnterOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.FaceDetectActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HandInputActivity;
import cn.selrolix.ctxx_anezhu.view.activity.IDCardActivity;
import cn.selrolix.ctxx_anezhu.view.activity.OcrActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SearchActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SuccessActivity;
import cn.selrolix.ctxx_anezhu.view.activity.VerifyErrorActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.view.Label;

/** Check-in and a guest's details. */
@RunWith(RobolectricTestRunner.class)
public class GuestsTest {

    static final String LI = "110101199003074514", WANG = "320102198808081237", ZHAO = "440305199505051235";
    Operator op;

    @Before
    public void setUp() {
        op = Ui.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** 办理入住 › 手动录入 › name, ID › face photo › 入住核验 › 完成. */
    @Test
    public void checkInWaitingOrderByHand() {
        Map<String, Object> order = order("wait", false);
        Activity wait = Ui.open(detail(Wait_into_OrderActivity.class, order));
        Ui.settle();
        Ui.click(wait, R.id.wait_order_enter);
        Activity ocr = Ui.follow(wait);
        assertTrue(ocr instanceof OcrActivity); // no NFC on this device
        Ui.click(ocr, R.id.ocr_input_info);
        Activity success = byHand(Ui.follow(ocr), "李四", LI);
        assertTrue(Ui.shows(success, "入住核验"));
        Ui.click(success, R.id.exit_btn);
        assertTrue(success.isFinishing() && ocr.isFinishing() && wait.isFinishing());
        assertEquals("check", order.get("check_state"));
        Activity enter = Ui.open(detail(EnterOrderActivity.class, order));
        Ui.settle();
        assertTrue(Ui.screen(enter), Ui.shows(enter, "李四\n已入住\n" + LI));
    }

    /** On a device with NFC, the card held to the phone is read and decoded by /cipher. */
    @Test
    public void readIdCardByNfc() {
        Map<String, Object> order = order("wait", false);
        TestServer.store().table("idCards").put("0A1B2C3D", Reply.map("name", "王五", "idnum", WANG,
                "birthDate", "19880808", "beginTime", "20200101", "endTime", "20400101"));
        Activity wait = Ui.open(detail(Wait_into_OrderActivity.class, withNfc(order)));
        Ui.settle();
        Ui.click(wait, R.id.wait_order_enter);
        Activity idCard = Ui.follow(wait);
        assertTrue(idCard instanceof IDCardActivity);
        holdCard(idCard, new byte[]{0x0A, 0x1B, 0x2C, 0x3D}, 2);
        Intent face = Ui.next(idCard);
        assertTrue(ShadowToast.showedToast("开始读卡") && ShadowToast.showedToast("读卡成功"));
        assertEquals("王五", face.getStringExtra("username"));
        assertEquals(WANG, face.getStringExtra("userIdnum"));
    }

    /** The card reader's errors: a card that is not an ID card, and one the decoding service doesn't know. */
    @Test
    public void cardReadErrors() {
        Label.label.put("creat_order_id", (String) withNfc(order("wait", false)).get("order_id"));
        Activity idCard = Ui.open(IDCardActivity.class);
        holdCard(idCard, new byte[]{1, 2, 3, 4}, 1);
        assertEquals("卡类型错误，非身份证", Ui.toast());
        holdCard(idCard, new byte[]{9, 9, 9, 9}, 2);
        Ui.toast("数据解析失败|服务异常");
        assertNull(shadowOf(idCard).getNextStartedActivity());
    }

    /** 拍摄身份证 › front photo › back photo; the plain OCR reads name and number, the photos go with the guest. */
    @Test
    public void readIdCardFromPhotos() throws Exception {
        Map<String, Object> order = order("wait", false);
        Label.label.put("creat_order_id", (String) order.get("order_id"));
        Activity ocr = Ui.open(OcrActivity.class);
        Ui.click(ocr, R.id.ocr_btn_ok);
        photo(ocr, "姓名：王五 公民身份号码 " + WANG);
        photo(ocr, "签发机关：南京市公安局");
        Activity face = Ui.follow(ocr);
        assertTrue(Ui.shows(face, "王五  " + WANG));
        assertTrue(facePhoto(face) instanceof SuccessActivity);
        Map<String, Object> guest = guests(order).get(0);
        assertEquals("王五", guest.get("check_in_pname"));
        assertFalse(guest.get("id_card_pro").toString().isEmpty() || guest.get("id_card_con").toString().isEmpty());
    }

    /** 添加入住人 on a checked-in order; after the pass the flow starts again; the detail reloads. */
    @Test
    public void addCoResident() {
        Map<String, Object> order = order("check", true);
        Activity enter = Ui.open(detail(EnterOrderActivity.class, order));
        Ui.settle();
        Ui.click(enter, R.id.enter_add_people);
        Activity ocr = Ui.follow(enter);
        Ui.click(ocr, R.id.ocr_input_info);
        Activity success = byHand(Ui.follow(ocr), "王五", WANG);
        Ui.click(success, R.id.add_btn);
        assertTrue(success.isFinishing());
        assertTrue(Ui.next(success).getComponent().getClassName().endsWith("OcrActivity"));
        Ui.resume(enter);
        assertTrue(Ui.shows(enter, "(2人)"));
        assertTrue(Ui.shows(enter, "王五\n已入住\n" + WANG));
        assertEquals(2, guests(order).size());
    }

    /**
     * The guest's phone in 首页's search › the row's 办理入住 › the check-in flow. Each guest lands on the row of
     * their name, else the first waiting one; a booked ID number taken by another guest gets a row of its own.
     */
    @Test
    public void checkInFromSearch() {
        Map<String, Object> order = order("wait", false);
        Map<String, Object> li = Ui.guest("李四", "", "wait");
        li.put("reside_id_num", LI);
        guests(order).add(0, li);
        Activity search = Ui.open(SearchActivity.class);
        Ui.type(search, R.id.et_text, "13912345678");
        Ui.until(() -> Ui.shows(search, "待入住"));
        Ui.clickText(search, "办理入住");
        Activity ocr = Ui.follow(search);
        Ui.click(ocr, R.id.ocr_input_info);
        byHand(Ui.follow(ocr), "张三", WANG);
        assertEquals("check", order.get("check_state"));
        assertEquals("张三 wait", guests(order).get(1).get("check_in_pname") + " " + li.get("check_state"));
        facePhoto(Ui.open(face("赵六", ZHAO)));
        facePhoto(Ui.open(face("李四", LI)));
        List<String> in = new java.util.ArrayList<>();
        for (Map<String, Object> g : guests(order)) in.add(g.get("check_in_pname") + " " + g.get("check_in_id_num") + " " + g.get("check_state"));
        assertEquals(List.of("赵六 " + ZHAO + " check", "张三 " + WANG + " check", "李四 " + LI + " check"), in);
    }

    /** Hand input's checks: an empty name, a wrong ID number. */
    @Test
    public void handInputChecks() {
        Activity hand = Ui.open(HandInputActivity.class);
        Ui.type(hand, R.id.handinput_et_idnum, LI);
        Ui.click(hand, R.id.handinput_btn);
        assertEquals("请输入姓名", Ui.toast());
        Ui.type(hand, R.id.handinput_et_name, "李四");
        Ui.type(hand, R.id.handinput_et_idnum, "11010119900307");
        Ui.click(hand, R.id.handinput_btn);
        assertEquals("身份证号码长度应该为15位或18位", Ui.toast());
        assertNull(shadowOf(hand).getNextStartedActivity());
    }

    /** A number that fails the check → name and number, 手动输入 fills HandInput; an ended order → its message only. */
    @Test
    public void failedCheck() {
        Map<String, Object> order = order("wait", false);
        Label.label.put("creat_order_id", (String) order.get("order_id"));
        Activity error = facePhoto(Ui.open(face("王五", "320102198808081238")));
        assertTrue(error instanceof VerifyErrorActivity);
        assertTrue(Ui.shows(error, "王五\n") && Ui.shows(error, "320102198808081238"));
        Ui.click(error, R.id.verify_btn);
        Activity hand = Ui.follow(error);
        assertTrue(Ui.shows(hand, "王五\n320102198808081238"));
        order.put("check_state", "cancel");
        error = facePhoto(Ui.open(face("王五", WANG)));
        assertTrue(Ui.shows(error, "订单已结束，无法办理入住"));
        assertEquals(View.GONE, error.findViewById(R.id.verify_btn).getVisibility());
        assertEquals("wait", guests(order).get(0).get("check_state"));
    }

    /** A checked-in guest's edit icon › photos, purpose, origin, vehicle, organisation, temperature › 提交. */
    @Test
    public void completeGuestDetails() throws Exception {
        Map<String, Object> order = order("check", true);
        Ui.picture("face.jpg");
        Ui.picture("front.jpg");
        Activity enter = Ui.open(detail(EnterOrderActivity.class, order));
        Ui.settle();
        assertEquals(View.GONE, enter.findViewById(R.id.people_info_icons).getVisibility());
        Ui.click(enter, R.id.enter_people1_edit);
        Intent request = Ui.next(enter);
        Activity edit = Ui.open(request);
        assertTrue(Ui.shows(edit, "完善信息"));
        Ui.click(edit, R.id.people_face_imv);
        Ui.pick(edit, "face.jpg");
        Ui.click(edit, R.id.people_found_imv);
        Ui.pick(edit, "front.jpg");
        Ui.click(edit, R.id.people_todo_tv);
        Ui.choose("探亲访友");
        Ui.click(edit, R.id.rl_peole_from);
        Ui.choose("北京市");
        Ui.choose("市辖区");
        Ui.choose("朝阳区");
        Ui.type(edit, R.id.people_vehicle_tv, "高铁");
        Ui.type(edit, R.id.people_work_tv, "某公司");
        Ui.click(edit, R.id.people_temperature_no_rb);
        Ui.click(edit, R.id.people_info_btn_ok);
        Ui.toast("更新成功");
        Ui.back(enter, request, edit);
        assertEquals(View.VISIBLE, enter.findViewById(R.id.people_info_icons).getVisibility());
        assertNotNull(((ImageView) enter.findViewById(R.id.people_info_head_icon)).getDrawable());
        Map<String, Object> g = guests(order).get(0);
        assertEquals("探亲访友 北京市北京市朝阳区 高铁 某公司 1", g.get("purpose") + " " + g.get("from_address")
                + " " + g.get("vehicle") + " " + g.get("organization") + " " + g.get("state"));
        assertNull(g.get("id_card_con"));
    }

    /** The guest edit's checks: no purpose; the server refusing a guest that is not on the order. */
    @Test
    public void detailsChecks() {
        Map<String, Object> order = order("check", true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditPeopleInfoActivity.class)
                .putExtra("type", "2").putExtra("order_id", (String) order.get("order_id")).putExtra("oauth_code", "0");
        Activity edit = Ui.open(i);
        Ui.click(edit, R.id.people_info_btn_ok);
        assertEquals("请输入来京目的", Ui.toast());
        ((android.widget.TextView) edit.findViewById(R.id.people_todo_tv)).setText("旅游");
        ((android.widget.TextView) edit.findViewById(R.id.people_from_tv)).setText("北京市北京市朝阳区");
        Ui.type(edit, R.id.people_vehicle_tv, "高铁");
        Ui.click(edit, R.id.people_info_btn_ok);
        Ui.toast("入住人不存在");
        assertFalse(edit.isFinishing());
    }

    // ---- helpers ----

    /** An order of a new house of this operator, its one guest 张三 (13912345678) waiting or checked in. */
    Map<String, Object> order(String state, boolean checkedIn) {
        LocalDate d = LocalDate.now();
        return Ui.order(Ui.house(op, "海景房", "net_house_addr", "海边路1号", "price_common", "200"), state, d, d.plusDays(2),
                List.of(Ui.guest("张三", "13912345678", checkedIn ? "check" : "wait")), "money", "400", "order_house_password", "",
                "orders_date", d + " 10:00:00", "update_date", d + " 10:00:00");
    }

    /** An order's detail screen, started as the order list starts it. */
    static Intent detail(Class<?> cls, Map<String, Object> order) {
        return Ui.orderScreen(cls, order.get("order_id"));
    }

    /** The face check as HandInput, IDCard and Ocr start it. */
    static Intent face(String name, String idnum) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceDetectActivity.class)
                .putExtra("username", name).putExtra("userIdnum", idnum).putExtra("reside_phone", "");
    }

    /** Types name and number, then takes the face photo: the screen the check leads to. */
    static Activity byHand(Activity hand, String name, String idnum) {
        Ui.type(hand, R.id.handinput_et_name, name);
        Ui.type(hand, R.id.handinput_et_idnum, idnum);
        Ui.click(hand, R.id.handinput_btn);
        return facePhoto(Ui.follow(hand));
    }

    /** 拍照核验: the camera hands back a photo, which is checked; opens the screen the answer leads to. */
    static Activity facePhoto(Activity face) {
        Ui.click(face, R.id.face_camera_btn);
        Intent camera = Ui.next(face);
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888)));
        return Ui.follow(face);
    }

    /** A device with NFC (for the screens started from here on). */
    static <T> T withNfc(T any) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        return any;
    }

    /** Holds a card with this id to the phone (tech 2 NFC-B as ID cards, 1 NFC-A). */
    static void holdCard(Activity a, byte[] id, int tech) {
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, id),
                ClassParameter.from(int[].class, new int[]{tech}), ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        shadowOf(NfcAdapter.getDefaultAdapter(a)).dispatchTagDiscovered(tag);
        Ui.settle();
    }

    /** Answers the photo picker with a JPEG whose file also holds the card's printed text. */
    static void photo(Activity a, String text) throws Exception {
        File f = File.createTempFile("card", ".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(text.getBytes("UTF-8"));
        }
        Intent pick = Ui.next(a);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
