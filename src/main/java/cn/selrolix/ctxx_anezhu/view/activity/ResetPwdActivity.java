/*
 * Drives the password-reset screen: the user first requests an SMS code for a phone number, then
 * submits the phone, a new password and the code together. onClick validates the input and calls
 * requestSms or resetpwd, and each of these posts a JSON body asynchronously through OkHttp. Their
 * callbacks run off the main thread, so results reach mHandler as messages: what 1 means the reset
 * succeeded and closes the screen, and what 2 carries a text to show. The iscodeok flag is set
 * only by a successful SMS response, and it must be true before a reset is sent.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.GetSmsBean;
import cn.selrolix.ctxx_anezhu.app.bean.RegisterBean;
import cn.selrolix.ctxx_anezhu.app.utils.CountDownTimerUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.ResetPwdContract;
import cn.selrolix.ctxx_anezhu.presenter.ResetPwdPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResetPwdActivity extends BaseActivity<ResetPwdContract.IPresenter> implements ResetPwdContract.IView, View.OnClickListener {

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


    @Override
    protected void initPresenter() {
        mPresenter = new ResetPwdPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the listeners are set, because the button fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        resetpwdSmsBtn.setOnClickListener(this);
        regestBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the clicked view's id picks the action.
        switch (v.getId()){
            case R.id.resetpwd_sms_btn:
                String rphone = resetpwd1EtPhone.getText().toString().trim();
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                // The empty check runs before the format check, so an empty field gets the
                // enter-number prompt rather than the format error.
                if(TextUtils.isEmpty(rphone)){
                    CustomToast.showTextToas(ResetPwdActivity.this,"请输入手机号");
                    return;
                }
                if (phoneNo){
                    // The button counts down 60000 ms in 1000 ms ticks, which is 60 one-second
                    // steps. The countdown starts before the request is sent, so it runs whatever
                    // the request's outcome.
                    new CountDownTimerUtils(resetpwdSmsBtn, 60000, 1000).start();
                    requestSms(rphone);
                }else {
                    CustomToast.showTextToas(ResetPwdActivity.this,"手机号格式错误");
                }
                break;
            case R.id.regest_btn:
                String getphone = resetpwd1EtPhone.getText().toString().trim();
                String getpin = resetpwdEtPin.getText().toString().trim();
                String getsms = resetpwdEtSms.getText().toString().trim();
                boolean isphoneNo = IDCardValidate.isPhoneNo(getphone);
                // Fields are checked in the order phone, password, code, and only the first empty
                // one is reported.
                if(TextUtils.isEmpty(getphone)){
                    CustomToast.showTextToas(ResetPwdActivity.this,"请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(getpin)){
                    CustomToast.showTextToas(ResetPwdActivity.this,"请输入密码");
                    return;
                }
                if(TextUtils.isEmpty(getsms)){
                    CustomToast.showTextToas(ResetPwdActivity.this,"请输入验证码");
                    return;
                }
                if (isphoneNo){
                    // A reset is allowed only after a code request has succeeded in this activity
                    // instance.
                    if (iscodeok){
                        // Only the length is compared: "123456" passes, while a 5-character code
                        // gets the six-digit message.
                        if(getsms.length() == 6){
                            resetpwd(getphone,getsms,getpin);
                        }else {
                            CustomToast.showTextToas(ResetPwdActivity.this,"验证码必须为6位数字");
                        }

                    }else {
                        CustomToast.showTextToas(ResetPwdActivity.this,"未成功获取验证码");
                    }

                }else {
                    CustomToast.showTextToas(ResetPwdActivity.this,"手机号格式错误");
                }
                break;
        }
    }
    /**
     * Bound to the looper of the thread that constructs the activity, so the OkHttp callbacks use
     * it to get back onto the UI thread. what 1 ends the flow after a successful reset. what 2
     * dismisses the progress dialog and shows msg.obj, which is appended to an empty string, so a
     * null shows as the text "null".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(ResetPwdActivity.this,"密码设置成功，请登录");
                finish();
            }

            if (msg.what == 2){
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(ResetPwdActivity.this,msg.obj+"");

            }

        }
    };
    /**
     * Starts false and is set to true only by a successful SMS response; nothing in this class
     * sets it back.
     */
    private boolean iscodeok;

    /**
     * Posts the phone number with type 2 and the smsKey value as JSON. A success only sets
     * iscodeok and sends no message, while a network failure or an error response reaches the user
     * through message 2.
     */
    public void requestSms(String rphone){
        String url = "https://api.backend.example/sms/smsCodeJson";
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Derives a client from the shared App client with a 10 s connect timeout and a 20 s read
        // timeout; newBuilder keeps the shared client's other settings.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS).build();
        HashMap<String, Object> map = new HashMap<>();

        map.put("phone",rphone);
        map.put("type",2);
        map.put("smsKey","YOUR_SMS_KEY");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = "获取验证码失败，请检查网络";
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("regest::",result);
                    Gson gson =new Gson();
                    // Success is detected by finding the success word anywhere in the raw body
                    // text, not by a status field.
                    if (result.contains("成功")){
                        GetSmsBean bean = gson.fromJson(result, GetSmsBean.class);
                        iscodeok = true;
                    }else {
                        // Any other body is read as an ErrorBean, and its message is the text the
                        // user sees.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Exceptions here, such as a body that does not parse as the chosen bean, are
                    // only logged, and the user gets no message.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }
    /**
     * 重置密码
     * @param phone
     */
    public void resetpwd(String phone, String scode, String pwd){
        // Shown before sending. Every outcome path dismisses it, either directly or through
        // message 1 or 2.
        LoadingCustom.showprogress(ResetPwdActivity.this,"正在加载...",true);
        String url = "https://api.backend.example/operator/updateOperatorForgetPasswordJson";
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS).build();
        HashMap<String, Object> map = new HashMap<>();

        // The request carries the phone, the new password and the entered SMS code under the keys
        // the reset endpoint reads.
        map.put("operator_phone",phone);
        map.put("operator_password",pwd);
        map.put("smsCode",scode);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = "重置密码失败，请检查网络";
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("register::",result);
                    Gson gson =new Gson();
                    // Uses the same success test as requestSms; message 1 then shows the
                    // confirmation and finishes the activity.
                    if (result.contains("成功")){
                        RegisterBean bean = gson.fromJson(result, RegisterBean .class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // The progress dialog is dismissed directly here because this path sends no
                    // message.
                    LoadingCustom.dismissprogress();
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
