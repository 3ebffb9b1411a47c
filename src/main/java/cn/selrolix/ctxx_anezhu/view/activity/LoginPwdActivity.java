/*
 * Password login screen: it checks the phone and password fields, posts them as a form to the
 * login endpoint with type 1, and turns the reply into either a saved session and a jump to
 * MainActivity or a toast. OkHttp's enqueue delivers its callbacks off the main thread, so each
 * result is passed to mHandler as a Message: what 1 carries a parsed LoginPwdBean and what 2
 * carries text to show. mHandler then does all UI work and SharedPreferences writes. The reset,
 * register and SMS links only start other activities.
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
import cn.selrolix.ctxx_anezhu.app.bean.LoginPwdBean;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.LoginPwdContract;
import cn.selrolix.ctxx_anezhu.presenter.LoginPwdPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginPwdActivity extends BaseActivity<LoginPwdContract.IPresenter> implements LoginPwdContract.IView, View.OnClickListener {

    @BindView(R.id.login1_et_phone)
    EditText login1EtPhone;
    @BindView(R.id.login_et_pin)
    EditText loginEtPin;
    @BindView(R.id.login_tv_forget)
    TextView loginTvForget;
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
        mPresenter = new LoginPwdPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the setOnClickListener calls, because the fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        loginTvForget.setOnClickListener(this);
        loginTvLoginsms.setOnClickListener(this);
        loginTvRegest.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The SMS link also finishes this screen, so the two login screens replace each other
        // rather than stacking. Reset and register leave this screen underneath, so back returns
        // here.
        switch (v.getId()) {
            case R.id.login_tv_forget:  //点击找回密码
                Intent rset_intent = new Intent(context, ResetPwdActivity.class);
                startActivity(rset_intent);
                break;
            case R.id.login_tv_loginsms: //点击短信
                Intent intent = new Intent(context, LoginSMSActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.login_tv_regest:  //点击注册
                Intent regest_intent = new Intent(context, RegestActivity.class);
                startActivity(regest_intent);
                break;
            case R.id.login_btn:  //点击登录
                // Both inputs are trimmed, so a field holding only spaces counts as empty.
                final String getphone = login1EtPhone.getText().toString().trim();
                final String getpin = loginEtPin.getText().toString().trim();
                // The format result is read only after both empty checks pass, so an empty phone
                // gets the enter-phone toast rather than the format one.
                boolean isphone = IDCardValidate.isPhoneNo(getphone);
                if (TextUtils.isEmpty(getphone)) {
                    CustomToast.showTextToas(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(getpin)) {
                    CustomToast.showTextToas(this, "请输入密码");
                    return;
                }
                if(isphone) {
                    gologin(getphone, getpin);
                }else {
                    CustomToast.showTextToas(this, "手机号格式错误");
                }
                break;
        }
    }

    public void gologin(String getphone, String getpin) {
        // The dialog is dismissed first thing in both callbacks, so it closes whichever way the
        // call ends.
        LoadingCustom.showprogress(LoginPwdActivity.this, "正在加载...", true);
        String url = "https://www.app.example/login/smsCode";
        // newBuilder derives this client from the app-wide one, so it keeps that client's other
        // settings and overrides only the connect (10 s) and read (20 s) timeouts.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // These are the same form fields the SMS screen sends to this endpoint; here the password
        // is filled, smsCode is empty and type is "1".
        RequestBody body = new FormBody.Builder()
                .add("username", getphone)
                .add("password", getpin)
                .add("smsCode", "")
                .add("type", "1")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // they only build Messages and leave UI work to mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingCustom.dismissprogress();
                Message msg = mHandler.obtainMessage();
                msg.obj = "服务器异常";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                // string() reads the whole body into memory and can be consumed only once.
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    // Success is decided by looking for "成功" anywhere in the raw body. Any other
                    // body is parsed as ErrorBean. If parsing throws, the error is logged and a
                    // what 2 message is sent so the user sees a toast.
                    if (result.contains("成功")) {
                        LoginPwdBean loginPwdBean = gson.fromJson(result, LoginPwdBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = loginPwdBean;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-success body is read as ErrorBean, and its message text becomes
                        // the toast.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse failure shows the same generic server-error text as a network
                    // failure.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "服务器异常";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * The Handler is created in a field initializer, so it binds to the Looper of the thread that
     * constructs the activity (the main thread), and handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //登录信息
            if (msg.what == 1) {
                LoginPwdBean loginPwdBean = (LoginPwdBean) msg.obj;
                // Login succeeds only when result equals "0" and errorCode equals "0000000", both
                // compared as strings. A body that contained 成功 but fails either test falls to the
                // else branch.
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
                    SharedPreferencesUtil aputils = new SharedPreferencesUtil(LoginPwdActivity.this);
                    // Session values go to SharedPreferences under fixed keys: the token is stored
                    // as "Authorization", and the phone is stored under both "operator_phone" and
                    // "operator_phone1".
                    aputils.put("skey", skey);
                    aputils.put("Authorization", token);
                    aputils.put("operateType", operateType);
                    aputils.put("operator_id", operator_id);
                    aputils.put("operator_phone", operator_phone);
                    aputils.put("operator_phone1", operator_phone);
                    aputils.put("operateInfoName", operateInfoName);
                    //进入主页面
                    Intent regest_intent = new Intent(context, MainActivity.class);
                    // MainActivity is started and this screen is finished, so back from the main
                    // page does not come back to login.
                    startActivity(regest_intent);
                    finish();
                    CustomToast.showTextToas(LoginPwdActivity.this, "登录成功");
                } else {
                    // On a failed attempt with enable 1, the server message is followed by the
                    // error count and 次; for example, errorNum 3 gives the message then "3次". Any
                    // other enable value shows the locked-account toast.
                    int enable = loginPwdBean.getDataObject().getEnable();
                    int errorNum = loginPwdBean.getDataObject().getErrorNum();
                    if (enable == 1) {
                        CustomToast.showTextToas(LoginPwdActivity.this, loginPwdBean.getMessage() + errorNum + "次");
                    } else {
                        CustomToast.showTextToas(LoginPwdActivity.this, "账号存在风险已锁定");
                    }
                }
            }

            if (msg.what == 2) {
                // Concatenating msg.obj with an empty string turns a null message into the text
                // "null" instead of throwing.
                CustomToast.showTextToas(LoginPwdActivity.this, msg.obj + "");
            }
        }
    };

}
