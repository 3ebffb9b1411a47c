/*
 * Form that links an account to a lock for a house. The account and password fields must both be
 * non-empty. bindOperate then posts them with the stored skey and the house id and lock brand read
 * from Label.label, using the stored Bearer token. Replies arrive off the main thread and reach
 * the UI only through mHandler: what 1 shows a logged-in toast and closes the screen, and what 2
 * toasts the text in obj. Two links open ReaestBlueLockActivity and SetBlueLockpwdActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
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
 * The presenter is created only to satisfy BaseActivity; binding goes straight through OkHttp.
 */
public class LoginBlueLockActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.lock_count_et)
    EditText lockCountEt;
    @BindView(R.id.lock_pwd_et)
    EditText lockPwdEt;
    @BindView(R.id.bind_lock_btn)
    Button bindLockBtn;
    @BindView(R.id.lock_forget_pwd)
    TextView lockForgetPwd;
    @BindView(R.id.lock_regest_tv)
    TextView lockRegestTv;
    /**
     * 处理绑定账号的结果
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(LoginBlueLockActivity.this, "已登陆");
                finish();
            }
            if (msg.what == 2) {
                // Concatenating with "" turns a null server message into the text "null" instead
                // of throwing.
                CustomToast.showTextToas(LoginBlueLockActivity.this, msg.obj + "");
            }
        }
    };

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList,
                         List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_blue_lock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("绑定账号");
        titleBack.setOnClickListener(this);
        bindLockBtn.setOnClickListener(this);
        lockForgetPwd.setOnClickListener(this);
        lockRegestTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bind_lock_btn:
                // Input is trimmed, so whitespace-only entries count as empty and are rejected
                // below.
                String count = lockCountEt.getText().toString().trim();
                String pwd = lockPwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    CustomToast.showTextToas(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    CustomToast.showTextToas(this, "请输入密码");
                    return;
                }
                // Reached only when both fields are non-empty; there is no other client-side
                // check.
                bindOperate(count, pwd);
                break;
            case R.id.lock_regest_tv:
                Intent intent = new Intent(this, ReaestBlueLockActivity.class);
                startActivity(intent);
                break;
            case R.id.lock_forget_pwd:
                Intent intent1 = new Intent(this, SetBlueLockpwdActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * rphone is sent as userName. The call returns at once, and its outcome reaches mHandler as
     * message 1 or 2.
     */
    public void bindOperate(String rphone, String pwd) {
        String url = "https://www.backend.example/weboperate/bindOperate";
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        // skey and the token both default to an empty string when not stored.
        String skey = (String) aputils.getSharedPreference("skey", "");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Builds a new client on each call with a 10 s connect and 20 s read timeout, instead of
        // App.getclient() itself (it is built from it, so api.base reaches it too).
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        HashMap<String, Object> map = new HashMap<>();
        // Read from the Label.label store under these keys; this screen never sets them.
        String bindlock_house_id = Label.label.get("bindlock_house_id");
        String bindlock_lockBrand = Label.label.get("bindlock_lockBrand");
        map.put("skey", skey);
        map.put("net_house_id", bindlock_house_id);
        map.put("lock_brand", bindlock_lockBrand);
        map.put("userName", rphone);
        map.put("password", pwd);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // Both callbacks run on an OkHttp worker thread, so every user-facing result is posted to
        // mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and shown to the user as a toast.
                mHandler.obtainMessage(2, "网络连接失败").sendToTarget();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //拿到服务器返回的数据
                    String result = response.body().string();
                    Log.e("regest::", result);
                    Gson gson = new Gson();
                    // Success is judged by the reply text containing the success word, not by the
                    // HTTP status.
                    if (result.contains("成功")) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // Any other reply is expected to be JSON with a message field, and that
                        // message is shown as the toast.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse errors are logged and shown to the user as a toast.
                    mHandler.obtainMessage(2, "绑定失败").sendToTarget();
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
