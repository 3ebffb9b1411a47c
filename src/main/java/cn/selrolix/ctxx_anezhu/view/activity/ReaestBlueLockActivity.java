/*
 * Registers a user on a door lock for a house: the screen collects a phone number, password and
 * SMS code and posts them, with a stored house id and lock brand, to the server. The SMS button
 * checks the phone, starts a 60-second countdown on that button and calls requestSms. When that
 * request succeeds it stores the returned bizId and sets iscodeok. The bind button checks every
 * field and iscodeok before calling register, which sends bizId back with the code. Both requests
 * run through OkHttp's enqueue and reach the UI only through mHandler: what 1 shows a success
 * toast and closes the screen, and what 2 toasts the text in obj.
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
import butterknife.ButterKnife;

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

/**
 * 注册蓝牙门锁
 */
public class ReaestBlueLockActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    /**
     * View fields filled by ButterKnife.bind(this) in onCreate, through the generated
     * ReaestBlueLockActivity_ViewBinding.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.regest_lock_count_et)
    EditText regestLockCountEt;
    @BindView(R.id.regest_lock_pwd_et)
    EditText regestLockPwdEt;
    @BindView(R.id.regest_lock_sms_btn)
    Button regestLockSmsBtn;
    @BindView(R.id.bind_lock_btn)
    Button bindLockBtn;
    @BindView(R.id.regest_lock_code_et)
    EditText regestLockCodeEt;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, but the requests below are made directly
        // with OkHttp rather than through mPresenter.
        mPresenter = new CreatOrderPresenter(activity, ReaestBlueLockActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reaest_blue_lock;
    }

    /**
     * Required by CreatOrderContract.IView; this screen leaves both view callbacks empty.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String errMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up each @BindView id in the window's decor view, so it must run after
        // super.onCreate has had the chance to set the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("注册");
        // All three clickable views share this activity as listener and are told apart by id in
        // onClick.
        titleBack.setOnClickListener(this);
        regestLockSmsBtn.setOnClickListener(this);

        bindLockBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.regest_lock_sms_btn:
                // Emptiness is tested before the format result is used, so an empty field gets the
                // "enter phone" toast rather than the format error.
                String rphone = regestLockCountEt.getText().toString().trim();
                boolean phoneNo = IDCardValidate.isPhoneNo(rphone);
                if (TextUtils.isEmpty(rphone)) {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "请输入手机号");
                    return;
                }
                if (phoneNo) {
                    // The countdown starts before the request is sent and is not tied to its
                    // outcome: 60 * 1000 = 60000 ms in total, ticking every 1000 ms.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(regestLockSmsBtn, 60 * 1000, 1000);
                    mCountDownTimerUtils.start();
                    requestSms(rphone);
                } else {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "手机号格式错误");
                }

                break;

            case R.id.bind_lock_btn:
                // Checks run in a fixed order and each failure shows one toast and stops: empty
                // phone, empty password, empty code, phone format, whether a code was obtained,
                // then code length.
                String phone = regestLockCountEt.getText().toString().trim();
                String getsms = regestLockCodeEt.getText().toString().trim();
                String getpin = regestLockPwdEt.getText().toString().trim();
                boolean isphoneNo = IDCardValidate.isPhoneNo(phone);
                if (TextUtils.isEmpty(phone)) {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(getpin)) {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(getsms)) {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "请输入验证码");
                    return;
                }
                if (!isphoneNo) {
                    CustomToast.showTextToas(ReaestBlueLockActivity.this, "手机号格式错误");
                } else {
                    // iscodeok turns true only in the requestSms success path, the same path that
                    // stores bizId, so register sends the bizId from that response.
                    if (iscodeok) {
                        // Only the length is checked: a 5-character code such as 12345 gets the
                        // toast, while any 6-character code is sent.
                        if (getsms.length() == 6) {
                            register(phone, getsms, getpin);
                        } else {
                            CustomToast.showTextToas(ReaestBlueLockActivity.this, "验证码必须为6位数字");
                        }
                    } else {
                        CustomToast.showTextToas(ReaestBlueLockActivity.this, "未成功获取验证码");
                    }
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Written by the requestSms callback and read by onClick and register. A later failed SMS
     * request does not reset them, so values from an earlier success stay in place.
     */
    private  String bizId;
    private boolean iscodeok = false;

    /**
     * Created with the activity, so messages posted from OkHttp's callback threads are handled on
     * the thread that can show toasts and call finish.
     */
    Handler mHandler = new Handler() {// 创建消息处理器对象
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(ReaestBlueLockActivity.this, "注册成功");
                finish();
            }
            if (msg.what == 2) {
                // obj is turned into text by concatenation; a null server message therefore shows
                // as the word null.
                CustomToast.showTextToas(ReaestBlueLockActivity.this, msg.obj + "");
            }
        }
    };

    /**
     * Token and skey come from shared preferences with empty defaults, so with nothing stored the
     * header is "Bearer " with nothing after it.
     */
    public void register(String rphone, String code, String pwd) {
        String url = "https://www.lockhouse.example/weboperate/saveLockUser";
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Derived from the app-wide client with newBuilder, so it keeps that client's settings and
        // overrides only the 10 s connect and 20 s read timeouts.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        //请求体
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Read from Label.label by key; the request carries whatever is stored there at the time
        // of the call.
        String bindlock_house_id = Label.label.get("bindlock_house_id");
        String bindlock_lockBrand = Label.label.get("bindlock_lockBrand");
        map.put("skey", skey);
        map.put("net_house_id", bindlock_house_id);
        map.put("lock_brand", bindlock_lockBrand);
        map.put("userName", rphone);
        map.put("password", pwd);
        map.put("bizId", bizId);
        map.put("code", code);
        // By default Gson leaves null values out, so a map entry such as an unset bizId is missing
        // from the JSON rather than sent as null.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callbacks run later on an OkHttp thread, which is why
        // results go through mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure is logged and a message is shown to the user.
                Log.e("onFailure", e.getMessage() + "");
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络请求失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body into memory in one go; it can only be read
                    // once per response.
                    String result = response.body().string();
                    Log.e("regest::", result);
                    Gson gson = new Gson();
                    // Success is decided by the body containing 成功, not by the HTTP status. Any
                    // other body is parsed as ErrorBean. A parse or null error falls into the
                    // catch below, which shows a message and logs it.
                    if (result.contains("成功")) {
                        // What 1 carries no payload; the handler shows the success toast and
                        // finishes the screen.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "注册失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Same client, headers and preference values as register. Success needs both a body containing
     * 成功 and a CodeBean with a dataObject to read bizId from.
     */
    public void requestSms(String rphone) {
        String url = "https://www.lockhouse.example/weboperate/sendMsg";
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        //请求体
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The phone number and the stored skey form the whole JSON body.
        map.put("phone", rphone);
        map.put("skey", skey);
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
                msg.obj = "网络请求失败";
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
                    if (result.contains("成功")) {
                        CodeBean roleBean = gson.fromJson(result, CodeBean.class);
                        // bizId is assigned before iscodeok, so an exception while reading it
                        // leaves iscodeok unchanged.
                        bizId=roleBean.getDataObject().getBizId();
                        // No message is sent on success; the user sees only the button countdown.
                        iscodeok=true;
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Exceptions in this callback are only logged; unlike register, no toast is
                    // shown.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
