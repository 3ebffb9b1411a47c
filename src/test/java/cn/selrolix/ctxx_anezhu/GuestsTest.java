package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;

@RunWith(RobolectricTestRunner.class)
public class GuestsTest {

    @Test
    public void explore() {
        ShadowLog.stream = System.out;
        Operator op = Ui.signedIn();
        Map<String, Object> order = order(op, "wait");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Wait_into_OrderActivity.class);
        Bundle b = new Bundle();
        b.putString("orderid", (String) order.get("order_id"));
        i.putExtras(b);
        Activity wait = Ui.open(i);
        Ui.settle();
        Ui.click(wait, R.id.wait_order_enter);
        Activity ocr = Ui.follow(wait);
        Ui.click(ocr, R.id.ocr_input_info);
        Activity hand = Ui.follow(ocr);
        Ui.type(hand, R.id.handinput_et_name, "李四");
        Ui.type(hand, R.id.handinput_et_idnum, "110101199003074514");
        Ui.click(hand, R.id.handinput_btn);
        Activity face = Ui.follow(hand);
        System.out.println("FACE " + Ui.screen(face));
        Ui.click(face, R.id.face_camera_btn);
        Intent cam = shadowOf(face).getNextStartedActivityForResult().intent;
        shadowOf(face).receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        Activity ok = Ui.follow(face);
        System.out.println("OK " + Ui.screen(ok));
        Ui.click(ok, R.id.exit_btn);
        System.out.println("FIN " + wait.isFinishing() + ocr.isFinishing() + ok.isFinishing() + " " + order);
    }

    @Test
    public void exploreNfc() {
        ShadowLog.stream = System.out;
        Operator op = Ui.signedIn();
        Map<String, Object> order = order(op, "wait");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        TestServer.store().table("idCards").put("0A1B2C3D", Reply.map("name", "王五", "idnum", "320102198808081237",
                "birthDate", "19880808", "beginTime", "20200101", "endTime", "20400101"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Wait_into_OrderActivity.class);
        Bundle b = new Bundle();
        b.putString("orderid", (String) order.get("order_id"));
        i.putExtras(b);
        Activity wait = Ui.open(i);
        Ui.settle();
        Ui.click(wait, R.id.wait_order_enter);
        Activity idc = Ui.follow(wait);
        System.out.println("IDC " + Ui.screen(idc));
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{0x0A, 0x1B, 0x2C, 0x3D}),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[]{2}),
                ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}));
        shadowOf(NfcAdapter.getDefaultAdapter(idc)).dispatchTagDiscovered(tag);
        Ui.toast("读卡成功");
        Intent face = Ui.next(idc);
        System.out.println("FACE " + face.getExtras());
    }

    static Map<String, Object> order(Operator op, String state) {
        String house = TestServer.store().newId();
        TestServer.store().table("houses").put(house, Reply.map("net_house_id", house, "net_house_name", "海景房" + house,
                "net_house_addr", "海边路1号", "operate_id", op.id, "price_common", "200", "head_pic", "",
                "lock_id", 0, "lock_type", "", "is_check", 0));
        List<Map<String, Object>> guests = new ArrayList<>();
        guests.add(Reply.map("oauth_code", TestServer.store().newId(), "reside_name", "张三", "reside_id_num", "",
                "reside_phone", "13912345678", "check_state", "wait"));
        LocalDate d = LocalDate.now();
        return TestServer.store().insert("orders", "order_id", Reply.map("operator_id", op.id, "net_house_id", house,
                "net_house_name", "海景房" + house, "reside_date", d + " 14:00:00", "reside_retreat_date", d.plusDays(2) + " 12:00:00",
                "money", "400", "order_house_password", "", "check_state", state, "orders_date", d + " 10:00:00",
                "update_date", d + " 10:00:00", "reside_info", guests));
    }
}
