/*
 * Account sign-up: requestSms asks for an SMS code for the phone number, then register posts
 * phone, password and code as a form. A code response containing 成功 sets iscodeok, which the
 * register button requires. A successful sign-up response goes to mHandler as a LoginPwdBean. The
 * handler checks its result and errorCode, stores the returned token, skey and operator details in
 * shared preferences, and opens MainActivity as a fresh task. Failures and server messages become
 * what-2 toasts.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.GetSmsBean;
import cn.selrolix.ctxx_anezhu.app.bean.LoginPwdBean;
import cn.selrolix.ctxx_anezhu.app.utils.CountDownTimerUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.RegestContract;
import cn.selrolix.ctxx_anezhu.presenter.RegestPresenter;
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

/**
 * 注册
 */
public class RegestActivity extends BaseActivity<RegestContract.IPresenter> implements RegestContract.IView, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initView; they are null until that call.
     */
    @BindView(R.id.regest1_et_phone)
    EditText regest1EtPhone;
    @BindView(R.id.regest_et_sms)
    EditText regestEtSms;
    @BindView(R.id.regest_et_pin)
    EditText regestEtPin;
    @BindView(R.id.regest_sms_btn)
    Button regestSmsBtn;
    @BindView(R.id.regest_btn)
    Button regestBtn;
    @BindView(R.id.regest_tv_regestsms)
    TextView regestTvRegestsms;
    @BindView(R.id.regest_wechat)
    ImageView regestWechat;

    @Override
    protected void initPresenter() {
        mPresenter = new RegestPresenter(activity, RegestActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regest;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the listener calls below, because they use the bound fields.
        ButterKnife.bind(this);
        regestSmsBtn.setOnClickListener(this);
        regestBtn.setOnClickListener(this);
        // This text view acts as a way back: its click finishes the screen.
        regestTvRegestsms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.regest_sms_btn:
                // Emptiness is tested before the format result is used, so an empty field gets the
                // "enter phone" toast rather than the format error.
                String rphone = regest1EtPhone.getText().toString().trim();
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                if (TextUtils.isEmpty(rphone)) {
                    CustomToast.showTextToas(RegestActivity.this, "请输入手机号");
                    return;
                }
                if (phoneNo) {
                    // The countdown starts before the request is sent and is not tied to its
                    // outcome: 60 * 1000 = 60000 ms in total, ticking every 1000 ms.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(regestSmsBtn, 60 * 1000, 1000);
                    mCountDownTimerUtils.start();
                    requestSms(rphone);
                } else {
                    CustomToast.showTextToas(RegestActivity.this, "手机号格式错误");
                }

                break;
            case R.id.regest_btn:
                // Checks run in a fixed order and each failure shows one toast and stops: empty
                // phone, empty password, empty code, phone format, whether a code was obtained,
                // then code length.
                String getphone = regest1EtPhone.getText().toString().trim();
                String getpin = regestEtPin.getText().toString().trim();
                String getsms = regestEtSms.getText().toString().trim();
                boolean isphoneNo = IDCardValidate.isPhoneNo(getphone);
                if (TextUtils.isEmpty(getphone)) {
                    CustomToast.showTextToas(RegestActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(getpin)) {
                    CustomToast.showTextToas(RegestActivity.this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(getsms)) {
                    CustomToast.showTextToas(RegestActivity.this, "请输入验证码");
                    return;
                }
                if (!isphoneNo) {
                    CustomToast.showTextToas(RegestActivity.this, "手机号格式错误");
                } else {
                    // iscodeok is set only by a requestSms response containing 成功; unlike the lock
                    // screen, no bizId is kept, and only the code itself is sent.
                    if (iscodeok) {
                        // Only the length is checked: a 5-character code such as 12345 gets the
                        // toast, while any 6-character code is sent.
                        if (getsms.length() == 6) {
                            register(getphone, getsms, getpin);
                        } else {
                            CustomToast.showTextToas(RegestActivity.this, "验证码必须为6位数字");
                        }
                    } else {
                        CustomToast.showTextToas(RegestActivity.this, "未成功获取验证码");
                    }
                }


                break;
            case R.id.regest_tv_regestsms:
                // Finishing returns to whatever screen started this one.
                finish();
                break;
        }
    }

    /**
     * Written by the requestSms callback and read by onClick; a later failed request leaves an
     * earlier true value in place.
     */
    private boolean iscodeok = false;
    /**
     * Created with the activity, so messages from OkHttp's callback threads are handled where
     * toasts and activity starts can run. What 1 carries a LoginPwdBean, what 2 a text.
     */
    Handler mHandler = new Handler() {// 创建消息处理器对象
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // What 1 is sent only by register's success path with a LoginPwdBean in obj, so
                // this cast matches what that path sends.
                LoginPwdBean loginPwdBean = (LoginPwdBean) msg.obj;
                String result = loginPwdBean.getResult();
                String errorCode = loginPwdBean.getErrorCode();
                // Both must match: for example result "0" with any errorCode other than "0000000"
                // falls to the account-problem branch.
                if (result.equals("0") && errorCode.equals("0000000")) {
                    //成功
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
                    // "skey" and "Authorization" are the keys ReaestBlueLockActivity reads for its
                    // requests, where the token is sent as a Bearer header.
                    SharedPreferencesUtil aputils = new SharedPreferencesUtil(RegestActivity.this);
                    aputils.put("skey", skey);
                    aputils.put("Authorization", token);
                    aputils.put("operateType", operateType);
                    aputils.put("operator_id", operator_id);
                    aputils.put("operator_phone", operator_phone);
                    // The same phone number is stored under two keys, operator_phone and
                    // operator_phone1.
                    aputils.put("operator_phone1", operator_phone);
                    aputils.put("operateInfoName", operateInfoName);
                    Intent regest_intent = new Intent(context, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and
                    // removes the activities that were on it, so Back does not return to sign-up.
                    regest_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关键代码，这行是清除Activity栈里面的任务
                    startActivity(regest_intent);
                    finish();
                    CustomToast.showTextToas(RegestActivity.this, "登录成功");
                } else {
                    //账号异常
                    int enable = loginPwdBean.getDataObject().getEnable();
                    int errorNum = loginPwdBean.getDataObject().getErrorNum();
                    if (enable == 1) {
                        CustomToast.showTextToas(RegestActivity.this, loginPwdBean.getMessage() + errorNum + "次");
                    } else {
                        CustomToast.showTextToas(RegestActivity.this, "账号存在风险已锁定");
                    }
                }
            }
            if (msg.what == 2) {
                // obj is turned into text by concatenation; a null server message shows as the
                // word null.
                CustomToast.showTextToas(RegestActivity.this, msg.obj + "");
            }
        }
    };

    /**
     * Sends no Authorization header and reads nothing from preferences; the JSON body holds the
     * phone, a fixed type of 1 and the smsKey value.
     */
    public void requestSms(String rphone) {
        String url = "https://www.lockhouse.example/sms/smsCodeJson";
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Derived from the app-wide client with newBuilder, so it keeps that client's settings and
        // overrides only the 10 s connect and 20 s read timeouts.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        //请求体
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", rphone);
        map.put("type", 1);
        map.put("smsKey", "YOUR_SMS_KEY");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callbacks run later on an OkHttp thread, which is why
        // results go through mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("onFailure", String.valueOf(e.getMessage()));
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络连接失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    String result = response.body().string();
                    Log.e("regest::", result);
                    Gson gson = new Gson();
                    // Success only sets iscodeok; no message is posted, so the user sees just the
                    // button countdown.
                    if (result.contains("成功")) {
                        GetSmsBean bean = gson.fromJson(result, GetSmsBean.class);
                        iscodeok = true;
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Exceptions in this callback are only logged; no toast is shown.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Posts form-encoded fields rather than JSON, with type fixed at "1" and no Authorization
     * header.
     */
    public void register(String phone, String scode, String pwd) {
        String url = "https://www.lockhouse.example/operator/register";
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        //请求体
        RequestBody body = new FormBody.Builder()
                .add("operator_phone", phone)
                .add("operator_password", pwd)
                .add("smsCode", scode)
                .add("type", "1")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("onFailure", String.valueOf(e.getMessage()));
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络连接失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // string() reads the whole body into memory in one go; it can only be read
                    // once per response.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // On a 成功 match the bean goes to the handler, which makes the final result and
                    // errorCode check. Parse failures are logged and reported to the user.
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
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "注册失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }
}
