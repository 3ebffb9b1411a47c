package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selrolix.ctxx_anezhu.view.activity.LoginPwdActivity;

/**
 * The app starts from the manifest's launcher on the password login screen. Run alone it is the
 * README's start command: it prints what the screen shows (against -Dapi.base, else the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensPasswordLogin() {
        if (System.getProperty("api.base") == null) {
            TestServer.start();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.selrolix.ctxx_anezhu");
        Activity activity = Robolectric.buildActivity(LoginPwdActivity.class, launch).setup().get();
        assertEquals(LoginPwdActivity.class.getName(), launch.getComponent().getClassName());
        String shown = Ui.screen(activity);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":\n" + shown);
        assertTrue(shown, shown.contains("登录"));
    }
}
