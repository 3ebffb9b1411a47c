/*
 * Lets a signed-in user change their password, and then ends the session. The save button's click
 * handler checks the old password, the new password and its confirmation locally before resetpwd
 * posts them as JSON with the stored bearer token. OkHttp runs its callbacks off the main thread,
 * so each outcome reaches the UI as a Message sent to mHandler. A success there starts logout, and
 * when that request ends, answered or failed, mHandler broadcasts exit_app and closes the screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.utils.CountDownTimerUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.app.utils.ToastUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.ResetPwdContract;
import cn.selrolix.ctxx_anezhu.presenter.ResetPwdPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A ResetPwdPresenter is created, but the password change and the logout in this class both go
 * straight through OkHttp.
 */
public class UpdatePwdActivity extends BaseActivity<ResetPwdContract.IPresenter> implements ResetPwdContract.IView, View.OnClickListener {
    @BindView(R.id.resetpwd1_et_phone)
    EditText resetpwd1EtPhone;
    @BindView(R.id.resetpwd_et_sms)
    EditText resetpwdEtSms;
    @BindView(R.id.resetpwd_sms_btn)
    Button resetpwdSmsBtn;
    @BindView(R.id.resetpwd_et_pin)
    EditText resetpwdEtPin;
    @BindView(R.id.regest_btn)
    Button regestBtn;
    @BindView(R.id.update_pwd_title_back)
    RelativeLayout updatePwdTitleBack;
    @BindView(R.id.resetpwd_et_pin1)
    EditText resetpwdEtPin1;


    private boolean iscodeok;

    /**
     * This Handler is built with the no-argument constructor while the activity is being created
     * on the main thread, so handleMessage runs there. Codes: 0 means the change succeeded, 1
     * carries the server's error text in obj, 2 means the logout request ended, and 3 carries a
     * local failure text in obj.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CustomToast.showTextToas(UpdatePwdActivity.this, "修改密码成功");
                // A success does not close the screen here. It starts a second request, and the
                // screen stays open until that request's code 2 arrives.
                logout();
            }
            if (msg.what == 1) {
                CustomToast.showTextToas(UpdatePwdActivity.this, (String) msg.obj);
            }
            if (msg.what == 2) {
                // Sent once the logout request ends, answered or failed. It broadcasts exit_app
                // and then closes this screen.
                CustomToast.showTextToas(UpdatePwdActivity.this, "请重新登录");
                Intent intent = new Intent();
                intent.setAction("exit_app");
                sendBroadcast(intent);
                finish();
            }
            if (msg.what == 3) {
                CustomToast.showTextToas(UpdatePwdActivity.this, (String) msg.obj);
            }
        }
    };

    @Override
    protected void initPresenter() {
        // The presenter is built from the base class's activity reference and this view.
        mPresenter = new ResetPwdPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Of the buttons on the screen, only the save button and the title back area are given
        // this listener here.
        regestBtn.setOnClickListener(this);
        updatePwdTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd_sms_btn:
                String rphone = resetpwd1EtPhone.getText().toString().trim();
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                if (TextUtils.isEmpty(rphone)) {
                    ToastUtil.showLongToast("请输入手机号");
                    return;
                }
                if (phoneNo) {
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(resetpwdSmsBtn, 60000, 1000);
                    mCountDownTimerUtils.start();
                } else {
                    ToastUtil.showLongToast("手机号格式错误");
                }
                break;
            case R.id.regest_btn:
                // The field read as getsms holds the old password: its value is sent as
                // old_password. Each input is trimmed, so surrounding spaces never reach the
                // server, and "abc " counts as equal to "abc".
                String getsms = resetpwdEtSms.getText().toString().trim();
                String getpin = resetpwdEtPin.getText().toString().trim();
                String getpin1 = resetpwdEtPin1.getText().toString().trim();
                // The checks run in a fixed order. The first empty field stops the save with its
                // own toast, and nothing is sent.
                if (TextUtils.isEmpty(getsms)) {
                    ToastUtil.showLongToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(getpin)) {
                    ToastUtil.showLongToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(getpin1)) {
                    ToastUtil.showLongToast("请确认新密码");
                    return;
                }
                // Example: new "pass12" with confirmation "pass13" fails equals, so only the
                // mismatch toast appears and no request is made.
                if (!getpin.equals(getpin1)) {
                    ToastUtil.showLongToast("两次输入的新密码不一致");
                    return;
                }
                // resetpwd returns at once. The result comes back later through mHandler.
                resetpwd(getsms, getpin);
                break;
            case R.id.update_pwd_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request body from the old and new passwords and posts it with the stored token.
     * The caller's thread is never blocked. Every outcome is reported as code 0, 1 or 3 on
     * mHandler.
     */
    public void resetpwd(String scode, String pwd) {
        String url = "https://www.app.example/operator/updatePassword";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        // The token is read fresh from shared preferences on each call, under the Authorization
        // key.
        String token = (String) new SharedPreferencesUtil(activity).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("new_password", pwd);
        map.put("old_password", scode);
        // Example: pwd "new1" and scode "old1" produce
        // {"new_password":"new1","old_password":"old1"}. The key order follows HashMap iteration
        // and may differ.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        // newBuilder derives a client that shares the app client's connection pool and dispatcher.
        // Only the timeouts are its own: 10 seconds to connect and 20 to read.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts arrive here, and no response body exists. The
                // user sees the fixed network message through code 3.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络连接失败，请稍后重试";
                msg.what = 3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it. Success is decided from the
                    // body text alone, not from the HTTP status: any body that contains the
                    // success marker counts.
                    String result = response.body().string();
                    Log.e("register::", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other body must parse as ErrorBean. A body that is not JSON throws,
                        // and the catch below reports a failure.
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        // The server's own message text is what the user sees for code 1.
                        msg.obj = eb.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Failures while reading or parsing the body end up here. So does an empty
                    // body, because Gson returns null for empty input and getMessage then throws.
                    // All of them show the fixed failure text through code 3.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "修改密码失败";
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Posts an empty JSON object to the logout endpoint with the same token. Whether the server
     * answers or the call fails, the screen ends through code 2.
     */
    public void logout() {
        String url = "https://www.app.example/weblogout";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(activity).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        // An empty HashMap serializes to "{}", so the request still carries a JSON body.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the logout request fails, the session still ends on the client side.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The logout reply is only read and logged. Its content does not change the
                    // outcome.
                    String result = response.body().string();
                    Log.e("register::", result);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
