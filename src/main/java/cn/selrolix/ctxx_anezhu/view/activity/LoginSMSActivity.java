/*
 * SMS-code login screen. Sending a code checks the phone, starts a countdown on the send button
 * and posts a JSON request; only a reply containing 成功 sets iscodeok, which the login button
 * requires along with a six-character code. Login posts a form with type 2 to the same endpoint
 * the password screen uses. Replies travel through mHandler as Messages just as they do there:
 * what 1 holds a parsed LoginPwdBean and what 2 holds toast text. The password link and the back
 * key both swap this screen for LoginPwdActivity.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.LoginPwdBean;
import cn.selrolix.ctxx_anezhu.app.utils.CountDownTimerUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.app.utils.ToastUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.LoginSMSContract;
import cn.selrolix.ctxx_anezhu.presenter.LoginSMSPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// 验证码 登录
public class LoginSMSActivity extends BaseActivity<LoginSMSContract.IPresenter> implements LoginSMSContract.IView, View.OnClickListener {

    /**
     * login1EtPhone holds the phone; loginEtPin holds the SMS code here, not a password.
     */
    @BindView(R.id.login1_et_phone)
    EditText login1EtPhone;
    @BindView(R.id.login_et_pin)
    EditText loginEtPin;
    @BindView(R.id.login_sms_btn)
    Button loginSmsBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_tv_regest)
    TextView loginTvRegest;
    @BindView(R.id.login_tv_loginsms)
    TextView loginTvLoginsms;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;


    @Override
    protected void initPresenter() {
        mPresenter = new LoginSMSPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must precede the listener calls, because the fields are null until then.
        ButterKnife.bind(this);
        loginSmsBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginTvRegest.setOnClickListener(this);
        loginTvLoginsms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The send and login buttons check input first. The register link stacks RegestActivity on
        // top, while the password link replaces this screen.
        switch (v.getId()) {
            case R.id.login_sms_btn:  //点击发送验证码
                String rphone = login1EtPhone.getText().toString().trim();
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                if (TextUtils.isEmpty(rphone)) {
                    CustomToast.showTextToas(this, "请输入手机号");
                    return;
                } else if (phoneNo) {
                    // The countdown starts before requestSms, so the button counts down even when
                    // the request fails or the server rejects the number. Each valid click builds
                    // a new timer.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(loginSmsBtn, 60000, 1000);
                    //开启倒计时
                    countDownTimerUtils.start();
                    //调用发送验证码的方法
                    requestSms(rphone);
                } else {
                    CustomToast.showTextToas(this, "手机号格式错误");
                }
                break;
            case R.id.login_btn://点击登录
                final String getphone = login1EtPhone.getText().toString().trim();
                final String getsms = loginEtPin.getText().toString().trim();
                //登录之前再判断一下手机号是是否合理
                boolean isphoneNo = IDCardValidate.isPhoneNo(getphone);

                // Checks run in this order: empty phone, empty code, phone format, iscodeok, then
                // code length. The first one that fails picks the toast.
                if (TextUtils.isEmpty(getphone)) {
                    ToastUtil.showLongToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(getsms)) {
                    ToastUtil.showLongToast("请输入验证码");
                    return;
                } else if (isphoneNo) {
                    //点击登录，进行登录请求
                    if (iscodeok) {
                        // Only the length is compared: "12345" gets the six-digit toast, while
                        // "123456" goes on to gologin.
                        if (getsms.length() == 6) {
                            // gologin runs on a new thread. It only enqueues the call, and its
                            // callbacks still report back through mHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    gologin(getphone, getsms);
                                }
                            }).start();
                        } else {
                            ToastUtil.showLongToast("验证码必须为6位数字");
                        }
                    } else {
                        ToastUtil.showLongToast("未成功获取验证码");
                    }
                } else {
                    ToastUtil.showLongToast("手机号格式错误");
                }
                break;
            case R.id.login_tv_regest:  //点击注册
                Intent regest_intent = new Intent(context, RegestActivity.class);
                startActivity(regest_intent);
                break;
            case R.id.login_tv_loginsms:  //点击密码
                Intent intent = new Intent(context, LoginPwdActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * This flag starts false. The only write in this class sets it true in requestSms's
     * onResponse, so after one accepted code request it stays true for this activity instance.
     */
    private boolean iscodeok;


    /**
     * 第一步：获取短信验证码
     */
    public void requestSms(String rphone) {
        // The code request goes out as a JSON body, unlike login's form, with phone, type 3 and
        // smsKey, and uses the same 10 s and 20 s timeouts.
        String url = "https://www.app.example/sms/smsCodeJson";
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", rphone);
        map.put("type", 3);
        map.put("smsKey", "YOUR_SMS_KEY");
        final String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches the user as a what 2 toast, while the countdown that
                // was already started keeps running.
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络异常，请稍后重试";
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("regest::", result);
                    Gson gson = new Gson();
                    // An accepted request only sets the flag and shows nothing; a rejected one
                    // shows the server's message.
                    if (result.contains("成功")) {
                        iscodeok = true;
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Read or parse errors are only logged: iscodeok stays as it was and no toast
                    // appears.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * This handler takes the same what 1 and what 2 messages, with the same rules, as
     * LoginPwdActivity's handler, and runs on the main thread's Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //登录信息
            if (msg.what == 1) {
                LoginPwdBean loginPwdBean = (LoginPwdBean) msg.obj;
                // Success needs result "0" and errorCode "0000000", both compared as strings;
                // anything else goes to the enable check below.
                if (loginPwdBean.getResult().equals("0") && loginPwdBean.getErrorCode().equals("0000000")) {
                    String operator_id = loginPwdBean.getDataObject().getOperator_id();
                    String operator_phone = loginPwdBean.getDataObject().getOperator_phone();
                    String operateInfoName = loginPwdBean.getDataObject().getOperateInfoName();
                    int operateType = loginPwdBean.getDataObject().getOperateType();
                    loginPwdBean.getDataObject().getEnable();
                    loginPwdBean.getDataObject().getIsinfo();
                    loginPwdBean.getDataObject().getCreate_by();
                    loginPwdBean.getDataObject().getIsSub();
                    loginPwdBean.getDataObject().getIsHaveRole();
                    String token = loginPwdBean.getDataObject().getToken();
                    String skey = loginPwdBean.getDataObject().getSkey();
                    //保存信息
                    SharedPreferencesUtil aputils = new SharedPreferencesUtil(LoginSMSActivity.this);
                    // These are the same keys the password screen writes, in a different order:
                    // the token is stored under "Authorization" and the phone under two keys.
                    aputils.put("skey", skey);
                    aputils.put("Authorization", token);
                    aputils.put("operator_id", operator_id);
                    aputils.put("operateType", operateType);
                    aputils.put("operateInfoName", operateInfoName);
                    aputils.put("operator_phone", operator_phone);
                    aputils.put("operator_phone1", operator_phone);
                    //进入主页面
                    Intent regest_intent = new Intent(context, MainActivity.class);
                    // Finishing after starting MainActivity keeps back from returning to this
                    // screen.
                    startActivity(regest_intent);
                    finish();
                    CustomToast.showTextToas(LoginSMSActivity.this, "登录成功");

                } else {
                    // With enable 1 the server message is followed by the count and 次 (errorNum 2
                    // gives the message then "2次"); any other value shows the locked-account
                    // toast.
                    int enable = loginPwdBean.getDataObject().getEnable();
                    int errorNum = loginPwdBean.getDataObject().getErrorNum();
                    if (enable == 1) {
                        CustomToast.showTextToas(LoginSMSActivity.this, loginPwdBean.getMessage() + errorNum + "次");
                    } else {
                        CustomToast.showTextToas(LoginSMSActivity.this, "账号存在风险已锁定");
                    }
                }
            }

            if (msg.what == 2) {
                // The text for what 2 comes from the failures and server messages of both
                // requestSms and gologin.
                CustomToast.showTextToas(LoginSMSActivity.this, msg.obj + "");
            }
        }
    };

    /**
     * type "2" selects SMS login with an empty password. Unlike the password screen, no progress
     * dialog is shown. A network failure is logged and shown as a toast; a parse error is only
     * logged.
     */
    public void gologin(String getphone, String getsms) {
        // The outer try covers only building and enqueuing the call; errors while reading the
        // reply are caught by the inner try in onResponse.
        try {
            String url = "https://www.app.example/login/smsCode";
            OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .build();
            RequestBody body = new FormBody.Builder()
                    .add("username", getphone)
                    .add("password", "")
                    .add("smsCode", getsms)
                    .add("type", "2")
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "网络异常，请稍后重试";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String result = response.body().string();

                        Gson gson = new Gson();

                        // This is the same 成功 test the password screen uses: a match is parsed as
                        // LoginPwdBean and judged in mHandler, and anything else is parsed as
                        // ErrorBean.
                        if (result.contains("成功")) {
                            LoginPwdBean loginPwdBean = gson.fromJson(result, LoginPwdBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = loginPwdBean;
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // This logs the whole exception text, including its class name, not only
                        // its message.
                        Log.e("onFailure", String.valueOf(e));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("onFailure", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release: it opens LoginPwdActivity and finishes this screen,
        // and returning true stops the default back action from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent(context, LoginPwdActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
