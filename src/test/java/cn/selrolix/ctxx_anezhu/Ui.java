package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lcw.library.imagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;

/**
 * What the UI tests do as a user: start screens, type, click, wait for the server's answer, read the screen;
 * and the data they start from, under a new account each.
 */
public final class Ui {

    private static int phones;

    /**
     * Runs the main looper, its clock moving on (network answers arrive from other threads, the app's delays
     * pass), until the condition holds; fails after 10 s.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out; last toast: " + toast());
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** Waits until every request sent has been answered and its answer handled on the main looper. */
    public static void settle() {
        until(() -> App.getclient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast contains the text; returns the toast. */
    public static String toast(String part) {
        until(() -> toast() != null && toast().contains(part));
        return toast();
    }

    /** Starts a screen (created, started, resumed) as the app would with this intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        TestServer.start();
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits until the screen starts another one; returns its intent. */
    public static Intent next(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        shadowOf(from).getNextStartedActivityForResult(); // each start is listed twice: take it off both lists
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the next screen this one starts, and opens it. */
    public static <T extends Activity> T follow(Activity from) {
        return open(next(from));
    }

    /** Back on `parent` after `child`, which it started for a result with `request`, closed: the result, then onResume. */
    public static void back(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        resume(parent);
    }

    /** The screen comes to the front again, as when a screen over it closes: paused, then resumed with its fragments. */
    public static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "resume()"));
        settle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The visible texts (or hints) of the screen and of the dialogs showing over it, one a line. */
    public static String screen(Activity a) {
        StringBuilder out = new StringBuilder();
        texts(a.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    public static boolean shows(Activity a, String text) {
        return screen(a).contains(text);
    }

    /** Clicks the clickable view that holds this visible text (a tab, a list row, a dialog button). */
    public static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = find(d.getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("No \"" + text + "\" on screen:\n" + screen(a));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the box in the visible row that shows this text. */
    public static void tick(Activity a, String text) {
        View row = row(a.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("No row " + text + ":\n" + screen(a));
        box(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks an entry of the popup menu showing now. */
    public static void popup(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row with this text in a list of a dialog showing now (waits for it). */
    public static void choose(String text) {
        ListView[] list = new ListView[1];
        until(() -> (list[0] = listWith(text)) != null);
        for (int i = 0; i < list[0].getCount(); i++) {
            View row = list[0].getAdapter().getView(i, null, list[0]);
            if (text.equals(label(row))) {
                list[0].performItemClick(row, i, i);
                break;
            }
        }
        settle();
    }

    /** Taps the view that opens the date dialog, sets the day and confirms. */
    public static void pickDate(Activity a, int id, LocalDate day) {
        click(a, id);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(d).getView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A small JPEG in the Pictures folder, where the image picker lists it. */
    public static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** In the image picker the screen just started: ticks the named images, then 确定. */
    public static void pick(Activity host, String... names) {
        Intent request = next(host);
        ImagePickerActivity picker = open(request);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (String n : names) {
            for (int i = 0; i < list.getCount(); i++) {
                if (((String) list.getItemAtPosition(i)).endsWith("/" + n)) list.performItemClick(null, i, i);
            }
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        back(host, request, picker);
    }

    /** A new account in the stand-in (password 123456) with a phone no other test uses. */
    public static Operator account() {
        return TestServer.account("1390000" + String.format("%04d", ++phones), "123456");
    }

    /** A new account, signed in: the stand-in's session in the app's preferences, as a login stores it. */
    public static Operator signedIn() {
        return signIn(account());
    }

    /** A new account registered as a personal operator (张三, ID card, Han), with these details besides; signed in. */
    public static Operator registered(Object... info) {
        Operator op = account();
        op.operateType = 1;
        op.name = "张三";
        Map<String, Object> record = Reply.map("operate_id", op.id, "operate_name", "张三", "operate_phone", op.phone,
                "operate_id_type", "111", "operate_nation", "01", "places", new ArrayList<>());
        record.putAll(Reply.map(info));
        TestServer.store().table("operateInfo").put(op.id, record);
        return signIn(op);
    }

    /** Signs this account in (set its fields first, e.g. operateType 1); screens then run as this operator. */
    public static Operator signIn(Operator op) {
        String[] session = TestServer.store().signIn(op);
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.put("Authorization", session[0]);
        prefs.put("skey", session[1]);
        prefs.put("operateType", op.operateType);
        prefs.put("operator_id", op.id);
        prefs.put("operator_phone", op.phone);
        prefs.put("operator_phone1", op.phone);
        prefs.put("operateInfoName", op.name);
        return op;
    }

    /** A house of the operator in the stand-in, as saving one leaves it (not reviewed, no lock, ¥100), and these fields. */
    public static Map<String, Object> house(Operator op, String name, Object... fields) {
        String id = TestServer.store().newId();
        Map<String, Object> h = Reply.map("net_house_id", id, "net_house_name", name, "operate_id", op.id, "is_check", 0,
                "lock_id", 0, "lock_type", "", "price_common", "100", "price_holiday", "", "head_pic", "");
        h.putAll(Reply.map(fields));
        TestServer.store().table("houses").put(id, h);
        return h;
    }

    /** An order of the house in the stand-in, from `in` (14:00) to `out` (12:00), with its guests and these fields. */
    public static Map<String, Object> order(Map<String, Object> house, String state, LocalDate in, LocalDate out,
            List<Map<String, Object>> guests, Object... fields) {
        Map<String, Object> o = Reply.map("operator_id", house.get("operate_id"), "net_house_id", house.get("net_house_id"),
                "net_house_name", house.get("net_house_name"), "reside_date", in + " 14:00:00",
                "reside_retreat_date", out + " 12:00:00", "check_state", state, "reside_info", new ArrayList<>(guests));
        o.putAll(Reply.map(fields));
        return TestServer.store().insert("orders", "order_id", o);
    }

    /** A guest of an order, waiting ("wait") or checked in ("check": name and ID number checked). */
    public static Map<String, Object> guest(String name, String phone, String state) {
        Map<String, Object> g = Reply.map("oauth_code", TestServer.store().newId(), "reside_name", name, "reside_id_num", "",
                "reside_phone", phone, "check_state", state);
        if (state.equals("check")) g.putAll(Reply.map("check_in_pname", name, "check_in_id_num", "110101199003070011"));
        return g;
    }

    /** A role of the operator in the stand-in, with no menu yet. */
    public static Map<String, Object> role(Operator op, String name) {
        return TestServer.store().insert("roles", "id", Reply.map("name", name, "operate_id", op.id, "menus", new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> guests(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("reside_info");
    }

    /** The intent the order list and the board open an order's screen with. */
    public static Intent orderScreen(Class<?> screen, Object orderId) {
        Bundle b = new Bundle();
        b.putString("orderid", (String) orderId);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts a row shows. */
    private static String label(View row) {
        StringBuilder out = new StringBuilder();
        texts(row, out);
        return out.toString().trim();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** The visible group that holds, as a child, a label (not a box) with this text. */
    private static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c instanceof TextView && !(c instanceof CheckBox) && text.contentEquals(((TextView) c).getText())) return v;
            View r = row(c, text);
            if (r != null) return r;
        }
        return null;
    }

    private static View box(View v) {
        if (v instanceof CheckBox) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = box(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /** The list, in a dialog showing now (the latest first), that holds an item with this text. */
    private static ListView listWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            ListView found = shown.get(i).isShowing() ? listWith(shown.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static ListView listWith(View v, String text) {
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
                if (text.equals(label(list.getAdapter().getView(i, null, list)))) return list;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listWith(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
