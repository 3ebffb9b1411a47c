package cn.selrolix.ctxx_anezhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.Operator;

/** What the UI tests do as a user: start screens, type, click, wait for the server's answer, read the screen. */
public final class Ui {

    private static int phones;

    /** Runs the main looper (network answers arrive from other threads) until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen this one starts, and opens it. */
    public static <T extends Activity> T follow(Activity from) {
        return open(next(from));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A new account in the stand-in (password 123456) with a phone no other test uses. */
    public static Operator account() {
        return TestServer.account("1390000" + String.format("%04d", ++phones), "123456");
    }

    /** A new account, signed in: the stand-in's session in the app's preferences, as a login stores it. */
    public static Operator signedIn() {
        return signIn(account());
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

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
