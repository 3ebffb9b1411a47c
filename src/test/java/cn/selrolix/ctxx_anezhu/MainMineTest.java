package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMineTest {

    @Test
    public void explore() {
        Operator op = Ui.signedIn();
        MainActivity main = Ui.open(MainActivity.class);
        Ui.settle();
        System.err.println("TOAST " + Ui.toast());
        System.err.println("SCREEN " + Ui.screen(main));
        System.err.println("NEXT " + shadowOf(main).getNextStartedActivity());
        System.err.println("APPNEXT " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        try { System.err.println("VERSION " + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionCode); } catch (Exception e) {}
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.err.println("DIALOG " + d.isShowing() + " " + d);
    }
}
