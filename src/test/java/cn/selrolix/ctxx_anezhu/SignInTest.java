package cn.selrolix.ctxx_anezhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.view.activity.LoginPwdActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LoginSMSActivity;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.RegestActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ResetPwdActivity;

/** Sign in by password or SMS code, register, reset a forgotten password; and their checks. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Phone and password → 登录成功, Main with its four tabs, signed in as this operator. */
    @Test
    public void passwordLogin() {
        Operator op = Ui.account();
        Activity login = Ui.open(LoginPwdActivity.class);
        Activity main = loginWithPassword(login, op.phone, "123456");
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", tabs.getTabAt(3).getText().toString());
        String token = (String) new SharedPreferencesUtil(RuntimeEnvironment.getApplication())
                .getSharedPreference("Authorization", "");
        assertEquals(op.id, TestServer.store().byToken(token).id);
    }

    /** From the password screen to the SMS screen; the button counts down; the code sent signs in. */
    @Test
    public void smsLogin() {
        Operator op = Ui.account();
        Activity login = Ui.open(LoginPwdActivity.class);
        Ui.click(login, R.id.login_tv_loginsms);
        Activity sms = Ui.follow(login);
        assertTrue(sms instanceof LoginSMSActivity);
        Ui.type(sms, R.id.login1_et_phone, op.phone);
        Ui.click(sms, R.id.login_sms_btn);
        Button button = sms.findViewById(R.id.login_sms_btn);
        assertEquals("60秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("55秒后重新获取", button.getText().toString());
        Ui.settle();
        Ui.type(sms, R.id.login_et_pin, TestServer.sms(op.phone));
        Ui.click(sms, R.id.login_btn);
        Ui.toast("登录成功");
        assertEquals(MainActivity.class.getName(), Ui.next(sms).getComponent().getClassName());
    }

    /** Register with phone, SMS code and password; it signs in and Main opens in a new task. */
    @Test
    public void register() {
        String phone = "13712340001";
        Activity login = Ui.open(LoginPwdActivity.class);
        Ui.click(login, R.id.login_tv_regest);
        Activity regest = Ui.follow(login);
        assertTrue(regest instanceof RegestActivity);
        Ui.type(regest, R.id.regest1_et_phone, phone);
        Ui.click(regest, R.id.regest_sms_btn);
        Ui.settle();
        Ui.type(regest, R.id.regest_et_sms, TestServer.sms(phone));
        Ui.type(regest, R.id.regest_et_pin, "pass01");
        Ui.click(regest, R.id.regest_btn);
        Ui.toast("登录成功");
        Intent main = Ui.next(regest);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("pass01", TestServer.store().byPhone(phone).password);
    }

    /** Reset a forgotten password by SMS code, back to login, then log in with the new one. */
    @Test
    public void resetPassword() {
        Operator op = Ui.account();
        Activity login = Ui.open(LoginPwdActivity.class);
        Ui.click(login, R.id.login_tv_forget);
        Activity reset = Ui.follow(login);
        assertTrue(reset instanceof ResetPwdActivity);
        Ui.type(reset, R.id.resetpwd1_et_phone, op.phone);
        Ui.click(reset, R.id.resetpwd_sms_btn);
        Ui.settle();
        Ui.type(reset, R.id.resetpwd_et_sms, TestServer.sms(op.phone));
        Ui.type(reset, R.id.resetpwd_et_pin, "new789");
        Ui.click(reset, R.id.regest_btn);
        Ui.toast("密码设置成功，请登录");
        assertTrue(reset.isFinishing());
        loginWithPassword(login, op.phone, "new789");
    }

    /** The password screen's checks: empty phone, phone format, wrong password counted, then locked. */
    @Test
    public void passwordChecks() {
        Operator op = Ui.account();
        Activity login = Ui.open(LoginPwdActivity.class);
        Ui.type(login, R.id.login_et_pin, "123456");
        Ui.click(login, R.id.login_btn);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(login, R.id.login1_et_phone, "1234567");
        Ui.click(login, R.id.login_btn);
        assertEquals("手机号格式错误", Ui.toast());
        Ui.type(login, R.id.login1_et_phone, op.phone);
        Ui.type(login, R.id.login_et_pin, "wrong1");
        Ui.click(login, R.id.login_btn);
        assertEquals("密码错误，登录未成功，已错误1次", Ui.toast("次"));
        for (int i = 2; i <= 5; i++) {
            Ui.click(login, R.id.login_btn);
            Ui.settle();
        }
        assertEquals("账号存在风险已锁定", Ui.toast());
        Ui.type(login, R.id.login_et_pin, "123456");
        Ui.click(login, R.id.login_btn);
        Ui.settle();
        assertEquals("账号存在风险已锁定", Ui.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The SMS screen refuses a login before a code was sent, and a code that isn't the one sent. */
    @Test
    public void wrongSmsCodeRefused() {
        Operator op = Ui.account();
        Activity sms = Ui.open(LoginSMSActivity.class);
        Ui.type(sms, R.id.login1_et_phone, op.phone);
        Ui.type(sms, R.id.login_et_pin, "123456");
        Ui.click(sms, R.id.login_btn);
        assertEquals("未成功获取验证码", Ui.toast());
        Ui.click(sms, R.id.login_sms_btn);
        Ui.settle();
        String wrong = TestServer.sms(op.phone).equals("000000") ? "111111" : "000000";
        Ui.type(sms, R.id.login_et_pin, wrong);
        Ui.click(sms, R.id.login_btn);
        Ui.toast("验证码错误");
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    /** Types phone and password, logs in; checks the toast and opens the Main screen that starts. */
    private static Activity loginWithPassword(Activity login, String phone, String password) {
        Ui.type(login, R.id.login1_et_phone, phone);
        Ui.type(login, R.id.login_et_pin, password);
        Ui.click(login, R.id.login_btn);
        Ui.toast("登录成功");
        Activity main = Ui.follow(login);
        assertTrue(main instanceof MainActivity);
        return main;
    }
}
