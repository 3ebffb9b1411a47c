/*
 * Drives a password reset screen for a lock user account. The user enters a phone number, requests
 * an SMS code, then submits the code with a new password. requestSms and resetLockUserPwd each
 * post JSON over OkHttp with the stored bearer token and skey. Their callbacks report back through
 * mHandler, which shows toasts and closes the screen on success. The reset step depends on the SMS
 * step having run first: a successful SMS reply sets iscodeok and stores bizId, and the reset path
 * checks iscodeok and sends bizId.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.CountDownTimerUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.CodeBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetBlueLockpwdActivity  extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.regest_lock_count_et)
    EditText regestLockCountEt;
    @BindView(R.id.regest_lock_code_et)
    EditText regestLockCodeEt;
    @BindView(R.id.regest_lock_sms_btn)
    Button regestLockSmsBtn;
    @BindView(R.id.regest_lock_pwd_et)
    EditText regestLockPwdEt;
    @BindView(R.id.bind_lock_btn)
    Button bindLockBtn;
    /**
     * Id taken from a successful SMS reply and sent as "bizId" in the reset request; it stays null
     * until such a reply arrives.
     */
    private String bizId;
    /**
     * Set to true only in requestSms's success branch and never set back to false, so one
     * successful SMS request allows resets for the rest of this activity's life.
     */
    private boolean iscodeok;


    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_blue_lockpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        titleName.setText("忘记密码");
        titleBack.setOnClickListener(this);
        regestLockSmsBtn.setOnClickListener(this);
        bindLockBtn.setOnClickListener(this);

    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the three views registered in initView.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.regest_lock_sms_btn:
                String rphone = regestLockCountEt.getText().toString().trim();
                // The format result is computed before the empty check, but the empty check runs
                // first, so blank input gets the "enter phone number" toast rather than the format
                // error.
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                if (TextUtils.isEmpty(rphone)) {
                    CustomToast.showTextToas(this, "请输入手机号");
                    return;
                }
                if (phoneNo) {
                    // Starts a 60 s countdown on the SMS button, ticking every 1 s, before the
                    // request is sent; the countdown runs even if the request later fails.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(regestLockSmsBtn, 60000, 1000);
                    mCountDownTimerUtils.start();
                    requestSms(rphone);
                } else {
                    CustomToast.showTextToas(this, "手机号格式错误");
                }
                break;
            case R.id.bind_lock_btn:
                // Checks run in this order: phone, password and code must not be empty, then the
                // phone format, then iscodeok, then the code length; the first failure shows a
                // toast and no request is sent.
                String phone = regestLockCountEt.getText().toString().trim();
                String getsms = regestLockCodeEt.getText().toString().trim();
                String getpin = regestLockPwdEt.getText().toString().trim();
                boolean isphoneNo = IDCardValidate.isPhoneNo(phone);
                if (TextUtils.isEmpty(phone)) {
                    CustomToast.showTextToas(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(getpin)) {
                    CustomToast.showTextToas(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(getsms)) {
                    CustomToast.showTextToas(this, "请输入验证码");
                    return;
                }
                if (isphoneNo) {
                    if (iscodeok) {
                        // Only the length is checked here. For example, with a valid phone and an
                        // earlier successful SMS request, the code "12345" has length 5 and gets
                        // the six-digit toast.
                        if (getsms.length() == 6) {
                            resetLockUserPwd(phone, getsms, getpin);
                        } else {
                            CustomToast.showTextToas(this, "验证码必须为6位数字");
                        }
                    } else {
                        CustomToast.showTextToas(this, "未成功获取验证码");
                    }
                } else {
                    CustomToast.showTextToas(this, "手机号格式错误");
                }

                break;

        }
    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * 发送短信
     *
     * @param rphone
     */
    public void requestSms(String rphone) {
        String url = "https://www.smartlock.example/weboperate/sendMsg";
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // Token and skey come from shared preferences and default to empty strings when absent.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Builds a client from the app-wide one with a 10 s connect timeout and a 20 s read
        // timeout; an OkHttp newBuilder client shares the base client's connection pool and
        // dispatcher.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", rphone);
        map.put("skey", skey);
        // Serializes the map to a JSON object with "phone" and "skey" keys; HashMap does not fix
        // the key order.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)

                .build();

        Call call = client.newCall(request);
        // enqueue runs the call asynchronously and invokes the callbacks on an OkHttp worker
        // thread, so results are passed to mHandler rather than touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure is reported to the user through mHandler. iscodeok is left as
                // it was.
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络错误，验证码未发送";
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
                    // Success is decided by the reply text containing this substring. Only then is
                    // the body parsed as CodeBean; any other reply is parsed as ErrorBean and its
                    // message is shown.
                    if (result.contains("成功")) {
                        CodeBean roleBean = gson.fromJson(result, CodeBean.class);
                        bizId = roleBean.getDataObject().getBizId();
                        iscodeok = true;
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * 重置密码
     *
     * @param rphone
     * @param code
     * @param pwd
     */
    public void resetLockUserPwd(String rphone, String code, String pwd) {
        String url = "https://www.smartlock.example/weboperate/resetLockUserPwd";
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        HashMap<String, Object> map = new HashMap<>();
        // The lock brand is read from the Label.label map under "bindlock_lockBrand" and sent as
        // "lock_brand".
        String bindlock_lockBrand = Label.label.get("bindlock_lockBrand");
        map.put("skey", skey);
        map.put("lock_brand", bindlock_lockBrand);
        map.put("userName", rphone);
        map.put("password", pwd);
        // bizId comes from the earlier requestSms reply; the code is sent as typed.
        map.put("bizId", bizId);
        map.put("code", code);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络错误，请重试";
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
                    // On this substring match, message 1 toasts that the password was reset and
                    // then finishes the activity.
                    if (result.contains("成功")) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, which is the main thread, so handleMessage runs where views may be touched.
     * Message 1 means the reset succeeded; message 2 shows msg.obj as a toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(SetBlueLockpwdActivity.this, "密码已重置");
                finish();
            }
            if (msg.what == 2) {
                // Appending "" turns a null msg.obj into the text "null" instead of throwing.
                CustomToast.showTextToas(SetBlueLockpwdActivity.this, msg.obj + "");
            }
        }
    };
}
