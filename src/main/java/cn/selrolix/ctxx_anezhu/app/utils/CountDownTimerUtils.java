package cn.selrolix.ctxx_anezhu.app.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the SMS-code button: while running the button is disabled and shows the seconds
 * left; at the end it can be pressed again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Button button;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setEnabled(true);
    }
}
