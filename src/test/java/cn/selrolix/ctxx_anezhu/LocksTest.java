/*
 * Robolectric tests for lock binding, lock accounts, the lock and account lists and the operation
 * log, run against the table store from TestServer. Each test builds a screen with its Intent
 * extras, acts through the Ui helpers and calls settle() before it checks a result. It then
 * follows any Intent the screen started into the next screen, and asserts on toasts and on rows in
 * the "houses", "locks" and "lockUsers" tables. The helpers write lock accounts and locks straight
 * into those tables. Screens read the seeded data when they are built, so seeding has to happen
 * before setup(), and a test that seeds later builds its screen again.
 */
package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.selrolix.ctxx_anezhu.Ui.click;
import static cn.selrolix.ctxx_anezhu.Ui.settle;
import static cn.selrolix.ctxx_anezhu.Ui.text;
import static cn.selrolix.ctxx_anezhu.Ui.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.PullToRefreshRecyclerView;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.BindingLockActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockBrandActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockCountActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockblueNextActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LogManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LoginBlueLockActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ReaestBlueLockActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SetBlueLockpwdActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SetLockActivity;
import cn.selrolix.ctxx_anezhu.view.view.Label;

/** Binding locks, lock accounts, the lock lists and the operation log. */
@RunWith(RobolectricTestRunner.class)
public class LocksTest {

    /**
     * Shared table store; tests both seed it and read back what the screens wrote.
     */
    private Store store;
    /**
     * Signed-in operator. Its id is the owner written into seeded locks and bound accounts, and
     * the value the login and register flows must record.
     */
    private Operator op;
    /**
     * net_house_id of the house made in setUp. Binding screens get it as an extra, and lock(...)
     * attaches locks to it.
     */
    private String house;

    /**
     * Runs before every test, so each test starts from a newly signed-in operator and a newly
     * created house.
     */
    @Before
    public void setUp() {
        store = TestServer.store();
        op = Ui.signedIn();
        house = (String) Ui.house(op, "海景房").get("net_house_id");
    }

    /** An ID-card lock: pick its type, scan the gateway and door codes, submit. */
    @Test
    public void bindGatewayLock() {
        // Camera permission is granted before the activity is built and before any scan row is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BindingLockActivity a = Robolectric.buildActivity(BindingLockActivity.class,
                new Intent().putExtra("net_house_id", house)).setup().get();
        settle();
        // Picking a type and submitting before any gateway code is scanned must only prompt for
        // the gateway code.
        pickType(a, "身份证锁 网关门锁");
        click(a, R.id.lock_type_btn);
        assertEquals("请扫描网关二维码", ShadowToast.getTextOfLatestToast());
        // Each scan taps a row, then feeds the scanner's answer back to the activity as its
        // result.
        scan(a, R.id.binding_lock_wg_rl, "GW-001");
        scan(a, R.id.binding_lock_door_rl, "DOOR-001");
        assertEquals("GW-001", text(a, R.id.binding_lock_wg_tv));
        click(a, R.id.lock_type_btn);
        settle();
        assertEquals("门锁已绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Binding writes to the house row: lock_id 10 and lock_type "0100" for this type.
        Map<String, Object> h = store.table("houses").get(house);
        assertEquals(10, h.get("lock_id"));
        assertEquals("0100", h.get("lock_type"));
    }

    /** A Bluetooth lock: the server asks for its init, the lock is found and initialised, then bound. */
    @Test
    public void bindBluetoothLock() {
        // The account is bound to op.id, so the server goes on to initialise the lock;
        // logInToLockAccount passes "" and is asked to log in instead.
        account("15800000001", "pw1", op.id);
        BindingLockActivity a = Robolectric.buildActivity(BindingLockActivity.class,
                new Intent().putExtra("net_house_id", house)).setup().get();
        settle();
        pickType(a, "通通锁 蓝牙门锁");
        click(a, R.id.lock_type_btn);
        settle();
        Intent next = Ui.next(a);
        assertEquals(LockblueNextActivity.class.getName(), next.getComponent().getClassName());
        // The adapter is enabled before the next screen opens and starts scanning.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        LockblueNextActivity n = Ui.open(next);
        click(n, R.id.add_lock_btn);
        // A fake BLE device with a fixed MAC and name, delivered to every scan callback the screen
        // registered, at RSSI -50.
        BluetoothDevice device = bt.getRemoteDevice("AA:BB:CC:00:11:22");
        shadowOf(device).setName("S202_LOCK");
        for (ScanCallback cb : shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0L));
        }
        // Runs any work the scan callbacks posted to the main thread, so initialisation completes
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the next screen's result back to the binding screen, which then shows the lock's
        // name.
        Ui.back(a, next, n);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals("S202_LOCK", text(a, R.id.binding_blue_lock_doorid));
        click(a, R.id.lock_type_btn);
        settle();
        assertEquals("门锁已绑定", ShadowToast.getTextOfLatestToast());
        // The stored lock carries the scanned MAC, and the house's lock_id is 1, the same type
        // number lock(1, "通通锁", ...) uses.
        Map<String, Object> lock = lockOf(house);
        assertEquals("AA:BB:CC:00:11:22", lock.get("lockMac"));
        assertEquals(1, store.table("houses").get(house).get("lock_id"));
    }

    /** No lock account yet: the server asks for one and the login screen binds it. */
    @Test
    public void logInToLockAccount() {
        // Owner "" means the account is bound to no operator, so binding must stop and ask for a
        // lock-account login.
        account("15800000002", "pw2", "");
        BindingLockActivity a = Robolectric.buildActivity(BindingLockActivity.class,
                new Intent().putExtra("net_house_id", house)).setup().get();
        settle();
        pickType(a, "通通锁 蓝牙门锁");
        click(a, R.id.lock_type_btn);
        settle();
        assertEquals("请先登录门锁账号", ShadowToast.getTextOfLatestToast());
        Intent next = Ui.next(a);
        // The login screen is built from the exact Intent the binding screen started.
        LoginBlueLockActivity l = Robolectric.buildActivity(LoginBlueLockActivity.class, next).setup().get();
        type(l, R.id.lock_count_et, "15800000002");
        type(l, R.id.lock_pwd_et, "pw2");
        click(l, R.id.bind_lock_btn);
        settle();
        assertEquals("已登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(l.isFinishing());
        // lockUsers rows are keyed "brand|phone". Logging in writes the operator's id into
        // operate_id.
        assertEquals(op.id, store.table("lockUsers").get("通通锁|15800000002").get("operate_id"));
    }

    /** Register a lock account with an SMS code. */
    @Test
    public void registerLockAccount() {
        // fromLogin opens the login screen and then taps its register link.
        Activity r = fromLogin(R.id.lock_regest_tv, ReaestBlueLockActivity.class);
        type(r, R.id.regest_lock_count_et, "15800000003");
        click(r, R.id.regest_lock_sms_btn);
        settle();
        // TestServer.sms gives the code sent to that phone, so it is read only after the SMS
        // button was tapped and settled.
        type(r, R.id.regest_lock_code_et, TestServer.sms("15800000003"));
        type(r, R.id.regest_lock_pwd_et, "pw3");
        click(r, R.id.bind_lock_btn);
        settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        assertEquals(op.id, store.table("lockUsers").get("通通锁|15800000003").get("operate_id"));
    }

    /** Reset a lock account's password with an SMS code. */
    @Test
    public void resetLockAccountPassword() {
        account("15800000004", "old", op.id);
        Activity r = fromLogin(R.id.lock_forget_pwd, SetBlueLockpwdActivity.class);
        type(r, R.id.regest_lock_count_et, "15800000004");
        click(r, R.id.regest_lock_sms_btn);
        settle();
        type(r, R.id.regest_lock_code_et, TestServer.sms("15800000004"));
        type(r, R.id.regest_lock_pwd_et, "new");
        click(r, R.id.bind_lock_btn);
        settle();
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals("new", store.table("lockUsers").get("通通锁|15800000004").get("password"));
    }

    /** Lock-account refusals: a wrong lock-account password, a wrong SMS code, a code never asked for. */
    @Test
    public void lockAccountRefusals() {
        // The account exists but belongs to no one; a wrong password must leave it that way.
        account("15800000005", "pw5", "");
        Activity l = fromLogin(0, null);
        type(l, R.id.lock_count_et, "15800000005");
        type(l, R.id.lock_pwd_et, "bad");
        click(l, R.id.bind_lock_btn);
        settle();
        assertEquals("门锁账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", store.table("lockUsers").get("通通锁|15800000005").get("operate_id"));

        // A code typed before any SMS was requested is refused. No settle() comes before the
        // assertion, so the refusal is the screen's own check.
        Activity r = fromLogin(R.id.lock_regest_tv, ReaestBlueLockActivity.class);
        type(r, R.id.regest_lock_count_et, "15800000006");
        type(r, R.id.regest_lock_code_et, "123456");
        type(r, R.id.regest_lock_pwd_et, "pw6");
        click(r, R.id.bind_lock_btn);
        assertEquals("未成功获取验证码", ShadowToast.getTextOfLatestToast());
        click(r, R.id.regest_lock_sms_btn);
        settle();
        String code = TestServer.sms("15800000006");
        // Picks a code that surely differs from the sent one: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(r, R.id.regest_lock_code_et, code.equals("000000") ? "111111" : "000000");
        click(r, R.id.bind_lock_btn);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may create the account row.
        assertNull(store.table("lockUsers").get("通通锁|15800000006"));
    }

    /** A house's lock: its details, a new unlock type; or bind another lock. */
    @Test
    public void setHouseLock() {
        // A Bluetooth lock on the house with unlock type "0000", so the settings screen has
        // details to show.
        lock(1, "通通锁", "S202_SET", house, "0000");
        SetLockActivity s = Robolectric.buildActivity(SetLockActivity.class,
                new Intent().putExtra("net_house_id", house)).setup().get();
        settle();
        assertEquals("S202_SET", text(s, R.id.lock_name_tv));
        assertEquals("通通锁", text(s, R.id.lock_type_tv));
        // Choosing the password unlock type and submitting must write "0200" to both the lock and
        // the house.
        click(s, R.id.binding_lock_pwd_rb);
        click(s, R.id.lock_type_btn);
        settle();
        assertEquals("门锁已重置", ShadowToast.getTextOfLatestToast());
        assertEquals("0200", lockOf(house).get("lock_type_default"));
        assertEquals("0200", store.table("houses").get(house).get("lock_type"));

        // Built again so the screen loads the updated lock before its re-bind link is tapped.
        s = Robolectric.buildActivity(SetLockActivity.class, new Intent().putExtra("net_house_id", house)).setup().get();
        settle();
        click(s, R.id.lock_again_tv);
        Intent again = Ui.next(s);
        assertEquals(BindingLockActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(house, again.getStringExtra("net_house_id"));
    }

    /** All my locks; none → 未绑定锁. */
    @Test
    public void listLocks() {
        // Built before any lock exists, so the list comes back empty and the toast is shown.
        LockManagerActivity a = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        settle();
        assertEquals("未绑定锁", ShadowToast.getTextOfLatestToast());
        // The second lock has no house (""), so lock(...) leaves the houses table alone. The
        // screen is built again because it loads its list at setup.
        lock(1, "通通锁", "S202_A", house, "0000");
        lock(8, "密码锁", "PWD_B", "", "0200");
        a = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        settle();
        // Rows follow insertion order: the Bluetooth lock first, then the password lock.
        assertEquals("S202_A", rowText(a, R.id.lock_list_recycler, 0, R.id.item_lock_name));
        assertEquals("PWD_B", rowText(a, R.id.lock_list_recycler, 1, R.id.item_lock_name));
    }

    /** Delete a Bluetooth lock: reset through the SDK first, then removed; the house has no lock. */
    @Test
    public void deleteLock() {
        lock(1, "通通锁", "S202_DEL", house, "0000");
        LockManagerActivity a = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        settle();
        // The row's button asks for confirmation in a dialog rather than deleting at once.
        row(a, R.id.lock_list_recycler, 0).findViewById(R.id.item_lock_btn).performClick();
        Dialog d = dialogWith(R.id.messaga_tv);
        assertEquals("是否删除此门锁？", ((TextView) d.findViewById(R.id.messaga_tv)).getText().toString());
        d.findViewById(R.id.ok_tv).performClick();
        settle();
        // showedToast matches any toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("已删除"));
        // Deleting clears the lock row, sets the house's lock_id back to 0 and empties the list.
        assertNull(lockOf(house));
        assertEquals(0, store.table("houses").get(house).get("lock_id"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.lock_list_recycler)).getAdapter().getItemCount());
    }

    /** The lock accounts (from 账号管理) and unbinding one. */
    @Test
    public void lockAccounts() {
        account("15800000007", "pw7", op.id);
        LockManagerActivity m = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        settle();
        // The title's right-hand text opens the lock-account list, and Ui.follow moves to that
        // screen.
        click(m, R.id.title_right_tv);
        Activity c = Ui.follow(m);
        settle();
        assertEquals("15800000007", rowText(c, R.id.lock_count_list_recycler, 0, R.id.item_lock_name));
        row(c, R.id.lock_count_list_recycler, 0).findViewById(R.id.item_lock_btn).performClick();
        settle();
        assertEquals("已解绑", ShadowToast.getTextOfLatestToast());
        // Unbinding removes the account from the list, which leaves it empty.
        assertEquals(0, ((RecyclerView) c.findViewById(R.id.lock_count_list_recycler)).getAdapter().getItemCount());
    }

    /** One account's locks, from its row in the account list. */
    @Test
    public void accountLocks() {
        account("15800000008", "pw8", op.id);
        // Only the first lock is tied to the account, through user_name. The second keeps "" and
        // must not appear on the account's lock screen.
        lock(1, "通通锁", "S202_MINE", house, "0000").put("user_name", "15800000008");
        lock(8, "密码锁", "PWD_OTHER", "", "0200");
        Activity c = Robolectric.buildActivity(LockCountActivity.class).setup().get();
        settle();
        // Tapping an account row opens the brand screen for that account, which is titled with the
        // user name.
        row(c, R.id.lock_count_list_recycler, 0).performClick();
        Intent brand = Ui.next(c);
        assertEquals(LockBrandActivity.class.getName(), brand.getComponent().getClassName());
        Activity b = Robolectric.buildActivity(LockBrandActivity.class, brand).setup().get();
        settle();
        assertEquals("15800000008", text(b, R.id.title_name));
        RecyclerView rv = b.findViewById(R.id.lock_list_recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("S202_MINE", rowText(b, R.id.lock_list_recycler, 0, R.id.item_lock_name));
    }

    /** A sub-account's log, 20 a page, more on pull-up; none → 没有查到日志. */
    @Test
    public void operationLog() {
        // A sub-account created by the signed-in operator, whose log is listed.
        Operator sub = Ui.account();
        sub.createBy = op.id;
        Activity empty = Robolectric.buildActivity(LogManagerActivity.class, new Intent().putExtra("operator_id", sub.id)).setup().get();
        settle();
        assertEquals("没有查到日志", ShadowToast.getTextOfLatestToast());
        // 25 entries, more than one page of 20, so a second load is needed.
        for (int i = 1; i <= 25; i++) store.log(sub.id, "操作" + i);
        Activity a = Robolectric.buildActivity(LogManagerActivity.class, new Intent().putExtra("operator_id", sub.id)).setup().get();
        settle();
        PullToRefreshRecyclerView rv = a.findViewById(R.id.log_recyclerView);
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolls to the last loaded row and reports an idle scroll state, which makes the list
        // ask for the next page.
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(25, rv.getAdapter().getItemCount());
        // Newest first: "操作25" heads the list and "操作1" is the last of the 25 rows.
        assertEquals("操作25", rowText(a, R.id.log_recyclerView, 0, R.id.item_title_tv));
        assertEquals("操作1", rowText(a, R.id.log_recyclerView, 24, R.id.item_title_tv));
    }

    // ---- helpers ----

    /** A lock account of 通通锁, bound to the account given ("" = none). */
    private void account(String phone, String password, String owner) {
        // Key is "通通锁|" plus the phone, matching how the tests look accounts up. An owner of ""
        // leaves it unbound.
        store.table("lockUsers").put("通通锁|" + phone, Reply.map("lock_brand", "通通锁", "user_name", phone,
                "password", password, "operate_id", owner, "create_time", ""));
    }

    /** A lock of the operator's account, as binding leaves it; on the house when one is given. */
    private Map<String, Object> lock(int type, String brand, String name, String houseId, String unlock) {
        // Type 1 (the Bluetooth brand) gets lock_data JSON with a fixed MAC and the given name,
        // and that MAC in lockMac. Other types get "" for both.
        String data = type == 1 ? "{\"lockMac\":\"AA:00:00:00:00:01\",\"lockName\":\"" + name + "\"}" : "";
        Map<String, Object> l = store.insert("locks", "id", Reply.map("operate_id", op.id, "lock_id", type,
                "lock_brand", brand, "lock_version", "", "lock_type_default", unlock, "lock_name", name, "gateway", "",
                "camera", "", "net_house_id", houseId, "user_name", "", "lock_data", data,
                "lockMac", type == 1 ? "AA:00:00:00:00:01" : "", "create_time", ""));
        // An empty houseId leaves the lock without a house. Otherwise the house row gets the
        // lock's type number and unlock type, as binding would.
        if (!houseId.isEmpty()) {
            store.table("houses").get(houseId).put("lock_id", type);
            store.table("houses").get(houseId).put("lock_type", unlock);
        }
        return l;
    }

    private Map<String, Object> lockOf(String houseId) {
        // Returns the first lock whose net_house_id matches, or null when the house has none;
        // deleteLock relies on the null.
        for (Map<String, Object> l : store.table("locks").values()) if (houseId.equals(l.get("net_house_id"))) return l;
        return null;
    }

    /** LoginBlueLock as BindingLock opens it (house and brand in Label), then the screen its link opens. */
    private Activity fromLogin(int link, Class<? extends Activity> next) {
        // The login screen reads house and brand from the static Label map, so both are put there
        // before it is built.
        Label.label.put("bindlock_house_id", house);
        Label.label.put("bindlock_lockBrand", "通通锁");
        Activity l = Robolectric.buildActivity(LoginBlueLockActivity.class).setup().get();
        // Link 0 returns the login screen itself, and next is then unused.
        if (link == 0) return l;
        click(l, link);
        Intent i = Ui.next(l);
        // Checks that the link opened the expected screen before building it from that Intent.
        assertEquals(next.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(next, i).setup().get();
    }

    /** Picks a lock type (brand and version) in BindingLock's bottom sheet. */
    private static void pickType(Activity a, String type) {
        // Opens the type sheet, then picks the entry whose text matches, e.g. "通通锁 蓝牙门锁".
        click(a, R.id.lock_type_tv);
        Ui.choose(type);
    }

    /** Taps a scan row and answers the scanner with the code. */
    private static void scan(Activity a, int row, String code) {
        click(a, row);
        // Ui.next(a) is the scanner Intent the row started. The answer comes back as RESULT_OK
        // with the code under Intents.Scan.RESULT.
        shadowOf(a).receiveResult(Ui.next(a), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    static View row(Activity a, int list, int position) {
        // View at the given adapter position of the list with that id.
        return Ui.row(a.findViewById(list), position);
    }

    static String rowText(Activity a, int list, int position, int id) {
        // Text of the view with the given id inside that row.
        return Ui.text(row(a, list, position), id);
    }

    static Dialog dialogWith(int id) {
        // Only dialogs still showing that contain the view count; fails the test with "no dialog"
        // if none is found.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog");
    }
}
