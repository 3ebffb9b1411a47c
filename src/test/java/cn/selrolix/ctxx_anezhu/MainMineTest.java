/*
 * Drives MainActivity and the screens reached from it under Robolectric: tab switching, start-up
 * prompts (sub-account invites, operator state, version offers, notices), the mine tab's rows,
 * notices, the self-service page and the settings. Each test first puts accounts, invites,
 * notices, versions or orders straight into the TestServer store. It then opens a screen through
 * the Ui helpers, runs queued work with Ui.settle and clicks by id or visible text. Results are
 * checked on screen text and toasts, in the Intents the screens start, and in store rows or
 * Operator fields the app changed. Notices and versions a test adds are removed in finally blocks,
 * so a failed assertion still clears them.
 */
package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.AboutActivity;
import cn.selrolix.ctxx_anezhu.view.activity.BillActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.NoticeActivity;
import cn.selrolix.ctxx_anezhu.view.activity.NoticeInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.OrderListActivity;
import cn.selrolix.ctxx_anezhu.view.activity.RegistrationActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SetUpActivity;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SubAccountActivity;
import cn.selrolix.ctxx_anezhu.view.activity.UpdatePwdActivity;
import update.UpdateAppActivity;

/** The main screen's start-up checks, the mine tab, notices and the settings. */
@RunWith(RobolectricTestRunner.class)
public class MainMineTest {

    /**
     * Shorthand for the shared store that every test here seeds and reads back.
     */
    private static Store store() {
        return TestServer.store();
    }

    /** MainActivity as the login screens start it, once its start-up requests are answered. */
    private static MainActivity main() {
        // Settling straight after opening lets the start-up replies land, so the invite dialog,
        // notice popup or version offer is on screen before a test looks for it.
        MainActivity main = Ui.open(MainActivity.class);
        Ui.settle();
        return main;
    }

    /**
     * Walks the support fragment manager's fragments and returns the simple class name of the
     * first visible one, for example "HomeFragment" right after start, or null when none is
     * visible.
     */
    private static String shownFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass().getSimpleName();
        }
        return null;
    }

    /**
     * Adds a pending invite with is_bypass 0. The stored row comes back, so a test can read
     * is_bypass after the app answers; a refusal turns it into 2.
     */
    private static Map<String, Object> invite(Operator from, Operator to) {
        return store().insert("subAccounts", "id", Reply.map("operator_id", to.id, "operator_phone", to.phone,
                "operator_name", "子账号", "is_bypass", 0, "create_oper_id", from.id));
    }

    /**
     * The fixed create_time is what the notice detail screen must show. An empty link gives a
     * notice shown as text, and a non-empty one is loaded into a WebView.
     */
    private static Map<String, Object> notice(String title, String content, String link) {
        return store().insert("notices", "notice_id", Reply.map("title", title, "content", content, "link", link,
                "create_time", "2024-05-01 09:00:00"));
    }

    /** A waiting order a guest made himself for a house of the operator. */
    private static void selfOrder(Operator op, String guest) {
        // One night, 2024-05-01 to 05-02, at the operator's house 海景房 with one waiting guest; the
        // trailing pair stores self_support as "1" on the order.
        Ui.order(Ui.house(op, "海景房"), "wait", LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 2),
                List.of(Ui.guest(guest, "13800000000", "wait")), "self_support", "1");
    }

    @Test
    public void tabsShowTheirFragments() {
        Ui.registered();
        MainActivity main = main();
        assertEquals("HomeFragment", shownFragment(main));
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        String[] shown = {"HomeFragment", "TypeFragment", "FindFragment", "MineFragment"};
        // Visits tabs 1, 2 and 3, then returns to 0, so the last step checks that going back puts
        // HomeFragment in view again; shown[i] is the fragment expected for tab index i.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getTabAt(i).view.performClick();
            Ui.settle();
            assertEquals(shown[i], shownFragment(main));
        }
    }

    @Test
    public void startUpInvitesAreRefusedOrAccepted() {
        Operator a = Ui.account(), b = Ui.account(), c = Ui.account();
        Operator me = Ui.registered();
        Map<String, Object> fromA = invite(a, me);
        MainActivity left;
        synchronized (store()) { // the stand-in answers once the screen is closed: they show nothing
            // setup() takes the activity through create and resume, and destroy() ends it at once,
            // all while the store's monitor is held.
            left = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        }
        Ui.settle();
        // Once the delayed reply is processed, nothing of the invite may appear on the destroyed
        // screen.
        assertFalse(Ui.shows(left, "邀请您成为子账号"));
        MainActivity main = main();
        assertTrue(Ui.shows(main, "账号" + a.phone + "邀请您成为子账号"));
        // With a single invite the dialog names one inviter. Refusing it must set that invite
        // row's is_bypass from 0 to 2.
        Ui.clickText(main, "拒绝");
        Ui.toast("已拒绝");
        assertEquals(2, fromA.get("is_bypass"));

        // two invites: a list of them; accepting one ends the session
        invite(b, me);
        invite(c, me);
        main = main();
        assertTrue(Ui.shows(main, "账号" + b.phone + "邀请您成为子账号"));
        assertTrue(Ui.shows(main, "账号" + c.phone + "邀请您成为子账号"));
        // The assertions expect the clicked 接受 to belong to b's invite: me.createBy becomes b.id
        // and MainActivity finishes so the user signs in again.
        Ui.clickText(main, "接受");
        Ui.toast("已接受，请重新登录");
        assertTrue(main.isFinishing());
        assertEquals(b.id, me.createBy);
    }

    @Test
    public void startUpChecksTheOperatorState() {
        // Signed in without an operator registration: the start-up prompt offers 去注册经营者, the mine
        // tab reads 未登记 and the home_into_imv entry is gone.
        Ui.signedIn();
        MainActivity main = main();
        assertTrue(Ui.shows(main, "去注册经营者"));
        Ui.clickText(main, "我的");
        assertTrue(Ui.shows(main, "未登记"));
        assertEquals(View.GONE, main.findViewById(R.id.home_into_imv).getVisibility());

        // After registration and a self-made order, a fresh MainActivity shows the entry and the
        // mine tab reads 已登记.
        Operator op = Ui.registered();
        selfOrder(op, "李四");
        main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_into_imv).getVisibility());
        Ui.clickText(main, "我的");
        assertTrue(Ui.shows(main, "已登记"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        Ui.registered();
        // Row keyed "2" with versionCode 2. The detail holds a literal backslash followed by n,
        // and the dialog must show it as a real line break (checked against "修复问题\n提升速度").
        store().table("versions").put("2", Reply.map("versionName", "2.0", "versionCode", 2,
                "detail", "修复问题\\n提升速度", "apkUrl", "", "tag", "2"));
        try {
            MainActivity main = main();
            // The version check at start-up must start UpdateAppActivity as the next activity.
            Intent update = Ui.next(main);
            assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());
            Activity dialog = Ui.open(update);
            assertTrue(Ui.shows(dialog, "2.0"));
            assertTrue(Ui.shows(dialog, "修复问题\n提升速度"));
            Ui.clickText(dialog, "立即更新");
            // The download must land as appupdate.apk in the app's external Downloads directory.
            File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "appupdate.apk");
            // Waiting for the dialog to finish first means the file is complete before its bytes
            // are compared with "apk 2.0".
            Ui.until(dialog::isFinishing);
            assertEquals("apk 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            // Removed even on failure, so later tests are not offered an update.
            store().table("versions").remove("2");
        }
    }

    @Test
    public void aNewNoticeShowsOnceAndIsMarkedRead() {
        Operator op = Ui.registered();
        Map<String, Object> n = notice("停水通知", "明日停水", "");
        try {
            MainActivity main = main();
            assertTrue(Ui.shows(main, "停水通知"));
            // Dismissing records a read row keyed notice_id + "/" + operator id; notice 5 and
            // operator 12 would give "5/12".
            Ui.clickText(main, "我知道了");
            Ui.settle();
            assertTrue(store().table("noticeReads").containsKey(n.get("notice_id") + "/" + op.id));
            // With the read row present, a fresh MainActivity must not pop the notice again.
            main = main();
            assertFalse(Ui.shows(main, "停水通知"));
        } finally {
            store().table("notices").remove(n.get("notice_id"));
        }
    }

    @Test
    public void mineTabShowsTheOperatorAndOpensEachScreen() {
        Operator op = Ui.registered();
        MainActivity main = main();
        Ui.clickText(main, "我的");
        String screen = Ui.screen(main);
        // The screen text is passed as the message, so a failure prints what was rendered.
        assertTrue(screen, screen.contains("张三") && screen.contains(op.phone) && screen.contains("已登记"));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], for
        // example mine_tj starts StatisticsActivity and mine_notice starts NoticeActivity.
        int[] rows = {R.id.mine_rl, R.id.mine_order, R.id.mine_tj, R.id.mine_jyb, R.id.mine_child, R.id.mine_lock,
                R.id.mine_test, R.id.mine_notice};
        Class<?>[] screens = {ManagerInfoActivity.class, OrderListActivity.class, StatisticsActivity.class,
                BillActivity.class, SubAccountActivity.class, LockManagerActivity.class, SetUpActivity.class,
                NoticeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Ui.click(main, rows[i]);
            assertEquals(screens[i].getName(), Ui.next(main).getComponent().getClassName());
        }
    }

    /** WeChat as the SDK reaches it: its provider is asked to launch the mini-program. */
    public static class WeChat extends ContentProvider {
        /**
         * Each query appends its last path segment and its arguments, such as "launchWXMiniprogram
         * [a, b, c]". The list is static, so the test can read it without a handle on the provider
         * instance, and the test clears it before use.
         */
        static final List<String> launched = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            launched.add(uri.getLastPathSegment() + " " + Arrays.toString(args));
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theMiniProgramEntryGoesToWeChat() throws Exception {
        // WeChat installed, signed with the certificate the SDK checks for (read from the SDK itself)
        String sdk = new String(WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), "ISO-8859-1");
        // The SDK class bytes are read as ISO-8859-1 so each byte becomes exactly one char and
        // indexOf works on raw bytes. This package entry carries that signature and the WeChat
        // package name.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Cuts the run starting at the marker "308202eb" up to the first character outside 0-9a-f,
        // and uses that hex text as the package signature.
        weChat.signatures = new Signature[]{new Signature(sdk.substring(sdk.indexOf("308202eb")).split("[^0-9a-f]")[0])};
        // Installing it in the shadow package manager lets the SDK find the package and its
        // signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The provider is registered under the authority the SDK queries, so the launch arrives at
        // WeChat.query.
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        // The static list survives earlier tests in the same JVM, so it is emptied before the
        // click.
        WeChat.launched.clear();
        Ui.registered();
        MainActivity main = main();
        Ui.clickText(main, "我的");
        Ui.click(main, R.id.mine_vip);
        // Exactly one query must arrive for a single tap on mine_vip.
        assertEquals(1, WeChat.launched.size());
        // The arguments must begin with the app id, the mini-program id and the pay page path, in
        // that order.
        assertTrue(WeChat.launched.get(0), WeChat.launched.get(0).startsWith("launchWXMiniprogram [YOUR_WECHAT_APP_ID, YOUR_MINI_PROGRAM_ID, pages/user/pay/payindex"));
    }

    @Test
    public void noticeListOpensANotice() {
        Operator op = Ui.registered();
        Map<String, Object> plain = notice("停电通知", "周六停电", "");
        // This notice has no content, only a link, so its detail screen must load the URL instead
        // of showing text.
        Map<String, Object> linked = notice("新版说明", "", "https://example.com/notice");
        try {
            NoticeActivity list = Ui.open(NoticeActivity.class);
            Ui.settle();
            String screen = Ui.screen(list);
            // Both notices share the same create_time, yet 新版说明, inserted second, must be listed
            // above 停电通知.
            assertTrue(screen, screen.contains("公告列表") && screen.indexOf("新版说明") < screen.indexOf("停电通知"));

            Ui.clickText(list, "停电通知");
            // Ui.follow opens the activity the list just started, here the detail for 停电通知.
            NoticeInfoActivity info = Ui.follow(list);
            Ui.settle();
            screen = Ui.screen(info);
            assertTrue(screen, screen.contains("停电通知") && screen.contains("2024-05-01 09:00:00") && screen.contains("周六停电"));
            // Opening the detail marks the notice read with the same notice_id/operator key the
            // start-up popup uses.
            assertTrue(store().table("noticeReads").containsKey(plain.get("notice_id") + "/" + op.id));

            Ui.clickText(list, "新版说明");
            info = Ui.follow(list);
            WebView web = info.findViewById(R.id.notice_webview);
            // For a linked notice the WebView's last loaded URL must be the link itself.
            assertEquals("https://example.com/notice", shadowOf(web).getLastLoadedUrl());
        } finally {
            store().table("notices").remove(plain.get("notice_id"));
            store().table("notices").remove(linked.get("notice_id"));
        }
    }

    @Test
    public void theSelfServicePageListsTheGuestsOrders() {
        Operator op = Ui.registered();
        selfOrder(op, "王五");
        MainActivity main = main();
        // The self-service entry on the home tab opens RegistrationActivity.
        Ui.click(main, R.id.home_into_imv);
        RegistrationActivity page = Ui.follow(main);
        Ui.settle();
        WebView web = page.findViewById(R.id.registration_webview);
        // The page's HTML comes through loadDataWithBaseURL, and it must list the self order's
        // house and guest.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("海景房") && html.contains("王五"));
    }

    @Test
    public void changePasswordSignsOut() {
        Operator op = Ui.registered();
        SetUpActivity setUp = Ui.open(SetUpActivity.class);
        Ui.click(setUp, R.id.setup_update);
        UpdatePwdActivity pwd = Ui.follow(setUp);
        // resetpwd_et_sms holds the current password here, 123456 as the later checks expect,
        // while pin and pin1 hold the new one twice.
        Ui.type(pwd, R.id.resetpwd_et_sms, "123456");
        Ui.type(pwd, R.id.resetpwd_et_pin, "654321");
        Ui.type(pwd, R.id.resetpwd_et_pin1, "654321");
        Ui.click(pwd, R.id.regest_btn);
        Ui.toast("请重新登录");
        // Success ends the session: both the password screen and SetUpActivity finish, and the
        // server keeps 654321.
        assertTrue(pwd.isFinishing() && setUp.isFinishing());
        assertEquals("654321", op.password);
    }

    @Test
    public void changePasswordChecks() {
        Operator op = Ui.registered();
        UpdatePwdActivity pwd = Ui.open(UpdatePwdActivity.class);
        // With every field empty, the first check to fail is the missing old password.
        Ui.click(pwd, R.id.regest_btn);
        assertEquals("请输入原密码", Ui.toast());
        Ui.type(pwd, R.id.resetpwd_et_sms, "123456");
        Ui.type(pwd, R.id.resetpwd_et_pin, "654321");
        Ui.type(pwd, R.id.resetpwd_et_pin1, "654320");
        Ui.click(pwd, R.id.regest_btn);
        assertEquals("两次输入的新密码不一致", Ui.toast());
        Ui.type(pwd, R.id.resetpwd_et_sms, "000000");
        // Only pin1 is retyped, so both new fields match again and only the wrong old password
        // 000000 remains; the server refuses it, the screen stays open and the password stays
        // 123456.
        Ui.type(pwd, R.id.resetpwd_et_pin1, "654321");
        Ui.click(pwd, R.id.regest_btn);
        Ui.toast("原密码错误");
        assertFalse(pwd.isFinishing());
        assertEquals("123456", op.password);
    }

    @Test
    public void logOutClosesEveryScreen() {
        Ui.registered();
        // The token is read before logging out, so the store can be asked about it afterwards.
        String token = (String) new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("Authorization", "");
        MainActivity main = main();
        SetUpActivity setUp = Ui.open(SetUpActivity.class);
        Ui.click(setUp, R.id.setup_btn_exit);
        assertTrue(Ui.shows(setUp, "退出登录？"));
        Ui.clickText(setUp, "确定");
        Ui.toast("请重新登录");
        assertTrue(setUp.isFinishing() && main.isFinishing());
        // Logging out must drop the server session: no account is found for the old token.
        assertNull(store().byToken(token));
    }

    @Test
    public void aboutPageShows() {
        Ui.registered();
        SetUpActivity setUp = Ui.open(SetUpActivity.class);
        Ui.click(setUp, R.id.setup_about);
        AboutActivity about = Ui.follow(setUp);
        // The about screen opens from SetUpActivity's setup_about row and shows its title.
        assertTrue(Ui.shows(about, "关于我们"));
    }
}
