/*
 * Shows the door lock recorded for one house and lets the user send it back to the server with a
 * chosen unlock type. initView reads net_house_id from the launching Intent and calls query, which
 * posts it with the stored skey and bearer token. The OkHttp callbacks run off the main thread and
 * hand results to mHandler as message 1 (lock data), 2 (error text) or 3 (bind succeeded). Message
 * 1 stores the lock fields and adapts the radio buttons and rows to lock_id. onCheckedChanged then
 * rewrites lockTypeDefault, and bindIDLock posts whatever the fields hold, so it relies on a
 * message 1 having been handled first.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.SetLockBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The presenter contract is implemented only to fit BaseActivity; lock data reaches the screen
 * through mHandler, not through showData.
 */
public class SetLockActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.lock_type_tv)
    TextView lockTypeTv;
    @BindView(R.id.binding_lock_wg_tv)
    TextView bindingLockWgTv;
    @BindView(R.id.binding_lock_cat_tv)
    TextView bindingLockCatTv;
    @BindView(R.id.lock_type_btn)
    Button lockTypeBtn;
    @BindView(R.id.lock_again_tv)
    TextView lockAgainTv;
    @BindView(R.id.binding_lock_blue_rb)
    RadioButton bindingLockBlueRb;
    @BindView(R.id.binding_lock_pwd_rb)
    RadioButton bindingLockPwdRb;
    @BindView(R.id.binding_blue_lock_radiogroup)
    RadioGroup bindingBlueLockRadiogroup;
    @BindView(R.id.lock_version_tv)
    TextView lockVersionTv;
    @BindView(R.id.binding_lock_wg_rl)
    RelativeLayout bindingLockWgRl;
    @BindView(R.id.binding_lock_cat_rl)
    RelativeLayout bindingLockCatRl;
    @BindView(R.id.lock_name_tv)
    TextView lockNameTv;

    /**
     * Comes from the "net_house_id" Intent extra and is sent in both the query and the bind
     * request.
     */
    private String net_house_id;
    /**
     * Filled only when message 1 is handled, and posted back unchanged by bindIDLock.
     */
    private String lock_name;
    private String lock_brand;
    private String camera;
    private String gateway;
    private String lock_version;
    /**
     * Four-character lock type code, first taken from the server in message 1 and then overwritten
     * by onCheckedChanged; bindIDLock sends it as "lock_type".
     */
    private String lockTypeDefault;


    @Override
    protected void initPresenter() {
        // This class makes no calls on mPresenter itself.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    /**
     * Both contract callbacks do nothing here.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_lock;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("绑定门锁");
        titleBack.setOnClickListener(this);
        lockAgainTv.setOnClickListener(this);
        lockTypeBtn.setOnClickListener(this);
        bindingBlueLockRadiogroup.setOnCheckedChangeListener(this);
        // Must be read before query(), which puts it in the request body.
        net_house_id = getIntent().getStringExtra("net_house_id");
        query();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.lock_again_tv:
                // Hands the same house id to BindingLockActivity; finish() removes this screen, so
                // going back from there does not return here.
                Intent intent = new Intent(SetLockActivity.this, BindingLockActivity.class);
                intent.putExtra("net_house_id", net_house_id);
                startActivity(intent);
                finish();
                break;
            case R.id.lock_type_btn://绑定门锁

                // Posts the values from the last handled message 1 together with the current
                // lockTypeDefault.
                bindIDLock();
                break;

        }
    }

    /**
     * Created with no Looper argument during construction, so it is tied to the main thread and
     * its handleMessage may touch views that the network callbacks cannot.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();//消失
                // obj is the DataObjectBean put there by query's onResponse.
                SetLockBean.DataObjectBean dataObject = (SetLockBean.DataObjectBean) msg.obj;
                int lock_id = dataObject.getLock_id();
                lock_brand = dataObject.getLock_brand();
                lock_version = dataObject.getLock_version();
                lock_name = dataObject.getLock_name();
                lockNameTv.setText(lock_name);
                gateway = dataObject.getGateway();
                camera = dataObject.getCamera();
                lockTypeDefault = dataObject.getLock_type_default();
                lockTypeTv.setText(lock_brand);
                lockVersionTv.setText(lock_version);
                // lock_id chooses the layout. For example, lock_id 1 hides the gateway and camera
                // rows, checks the first button for "0000" and the second for "0200", and for any
                // other code leaves the check state as the layout set it.
                if (lock_id == 1) {
                    bindingLockWgRl.setVisibility(View.GONE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    if (lockTypeDefault.equals("0000")) {
                        bindingLockBlueRb.setChecked(true);
                        bindingLockPwdRb.setChecked(false);
                    }
                    if (lockTypeDefault.equals("0200")) {
                        bindingLockBlueRb.setChecked(false);
                        bindingLockPwdRb.setChecked(true);
                    }
                }
                if (lock_id == 10) {
                    // The button is relabelled before setChecked below. Checking a button in the
                    // group calls onCheckedChanged, which derives the code from this label, so
                    // "0100" stays "0100".
                    bindingLockBlueRb.setText("身份证");
                    bindingLockWgTv.setText(gateway);
                    bindingLockCatRl.setVisibility(View.GONE);
                    if (lockTypeDefault.equals("0100")) {
                        bindingLockBlueRb.setChecked(true);
                        bindingLockPwdRb.setChecked(false);
                    }
                    if (lockTypeDefault.equals("0200")) {
                        bindingLockBlueRb.setChecked(false);
                        bindingLockPwdRb.setChecked(true);
                    }
                }
                // For lock_id 11 the first button is fixed as checked and both the second button
                // and the bind button are hidden, so the lock cannot be resubmitted from this
                // screen.
                if (lock_id == 11) {
                    bindingLockBlueRb.setText("身份证");
                    bindingLockWgTv.setText(gateway);
                    bindingLockCatTv.setText(camera);
                    bindingLockBlueRb.setChecked(true);
                    bindingLockPwdRb.setVisibility(View.GONE);
                    lockTypeBtn.setVisibility(View.GONE);
                }

                // For lock_id 8 only the second button stays visible, and the bind button is
                // hidden.
                if (lock_id == 8) {
                    bindingLockWgRl.setVisibility(View.GONE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    bindingLockPwdRb.setChecked(true);
                    bindingLockBlueRb.setVisibility(View.GONE);
                    lockTypeBtn.setVisibility(View.GONE);

                }
            }
            // Carries error text from either request: a network failure, the server's message, or
            // a parse failure.
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();//消失
                CustomToast.showTextToas(SetLockActivity.this, (String) msg.obj);
            }
            // Sent only by bindIDLock on success; the screen closes after the toast.
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();//消失
                CustomToast.showTextToas(SetLockActivity.this,"门锁已重置");
                finish();
            }
        }
    };


    /**
     * Posts {skey, net_house_id} as JSON with the stored token as a Bearer header. Success is
     * detected only by the raw body containing "成功"; other bodies are parsed as ErrorBean, and any
     * exception while reading or parsing becomes message 2 with a fixed text.
     */
    private void query() {
        LoadingCustom.showprogress(activity, "正在加载...", true);//显示
        String url = "https://www.service.example/weboperate/queryHouseLock";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // An absent preference yields "", so the header becomes just "Bearer ".
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue runs the callback on an OkHttp worker thread, which is why every result goes
        // through mHandler rather than touching views here.
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络请求失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();//消失
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    // The check is a substring match on the whole body. If it matches but the body
                    // does not fit SetLockBean, the catch below reports a parse failure instead.
                    if (result.contains("成功")) {
                        final SetLockBean roleBean = gson.fromJson(result, SetLockBean.class);
                        SetLockBean.DataObjectBean dataObject = roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();

                        msg.obj = roleBean.getDataObject();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        final ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();//消失
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "数据解析失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * Posts every stored lock field plus lockTypeDefault as "lock_type" and a fixed "type" of
     * "update". Success, judged by the same "成功" substring test, sends message 3, which closes the
     * screen; other outcomes follow query's error paths.
     */
    private void bindIDLock() {
        LoadingCustom.showprogress(activity, "正在加载...", true);//显示
        String url = "https://www.service.example/weboperate/bindHouseLock";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("lock_brand", lock_brand);
        map.put("lock_version", lock_version);
        map.put("lock_type", lockTypeDefault);
        map.put("lock_name", lock_name);
        map.put("gateway", gateway);
        map.put("camera", camera);
        map.put("type", "update");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络请求失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();//消失
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        // No payload is needed, because message 3 only shows a fixed toast and
                        // finishes.
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        final ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();//消失
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "数据解析失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SetLockActivity_ViewBinding; until it runs those
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.binding_lock_blue_rb:

                // trim() lets surrounding whitespace in the label still match.
                String text = bindingLockBlueRb.getText().toString().trim();
                if (text.equals("身份证")) {
                    lockTypeDefault = "0100";
                }
                if (text.equals("蓝牙")) {
                    lockTypeDefault = "0000";
                }

                break;
            case R.id.binding_lock_pwd_rb:
                lockTypeDefault = "0200";
                break;

        }
    }
}
