/*
 * Lets the user create a sub-account from four text fields, checks them on the main thread, then
 * posts them as JSON to the server with OkHttp. The request runs asynchronously, so its callback
 * only reports back by sending a Message to mHandler. The handler runs on the main thread, where
 * it shows toasts and, after a success, closes the screen. Message code 1 means success. Code 2
 * means failure, and its obj holds text appended to the failure toast.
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
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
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

public class AddSubActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.subadd_et_phone)
    EditText subaddEtPhone;
    @BindView(R.id.subadd_et_name)
    EditText subaddEtName;
    @BindView(R.id.subadd_et_tel)
    EditText subaddEtTel;
    @BindView(R.id.subeadd_et_bz)
    EditText subeaddEtBz;
    @BindView(R.id.creat_role_btn)
    Button creatRoleBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view, but showData and showLoadFail below
        // are empty, so nothing it reports reaches the screen.
        mPresenter = new CreatOrderPresenter(activity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("添加子账号");
        subTitleBack.setOnClickListener(this);
        creatRoleBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.creat_role_btn:
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String count = subaddEtPhone.getText().toString().trim();
                String name = subaddEtName.getText().toString().trim();
                String tel = subaddEtTel.getText().toString().trim();
                String bz = subeaddEtBz.getText().toString().trim();
                // Both format results are computed up front but only read after the matching
                // emptiness check. The user therefore sees one message at a time, in this order:
                // missing account, bad account format, bad name, missing contact, bad contact
                // format.
                boolean phoneNo = IDCardValidate.isPhoneNo(count);
                boolean isphoneNo = IDCardValidate.isPhoneNo(tel);
                if (TextUtils.isEmpty(count)) {
                    CustomToast.showTextToas(AddSubActivity.this, "请输入子账号");
                    return;
                }
                if (phoneNo) {
                    // A name of exactly 16 characters is accepted; 17 or more is rejected.
                    if (TextUtils.isEmpty(name) || name.length() > 16) {

                        CustomToast.showTextToas(AddSubActivity.this, "人员名称不为空且不可大于16位字符");
                        return;
                    } else {
                        if (TextUtils.isEmpty(tel)) {
                            CustomToast.showTextToas(AddSubActivity.this, "请输入联系方式");
                            return;
                        }
                        if (isphoneNo) {
                            // The request is sent only when the account, name and contact all
                            // pass; bz is never validated and may be empty.
                            addsub(count, name, tel, bz);
                        } else {
                            CustomToast.showTextToas(AddSubActivity.this, "联系方式手机号格式错误");
                        }
                    }

                } else {
                    CustomToast.showTextToas(AddSubActivity.this, "请输入正确格式的子账号");
                }
                break;
        }
    }

    private void addsub(String count, String name, String phone, String bz) {
        // The progress dialog opened here is closed in both network callbacks, so every finished
        // request hides it.
        LoadingCustom.showprogress(AddSubActivity.this, "正在加载...", true);
        String url = "https://www.house-service.example//operator/createOperatorSubAccount";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The saved token is read under the same key that names the HTTP header it is sent in
        // below.
        String token = (String) new SharedPreferencesUtil(AddSubActivity.this).getSharedPreference("Authorization", "");
        // These map keys become the JSON field names of the request body, so they must match what
        // the server expects.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operator_phone", count);
        map.put("operator_name", name);
        map.put("remarks", bz);
        map.put("contact_info", phone);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue returns at once, and OkHttp calls onFailure or onResponse on its own worker
        // thread, not the UI thread; that is why results travel through mHandler.
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and the dialog is hidden; the user gets no
                // toast for it.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even if reading or
                // parsing throws below.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    // The body is parsed before the success check so that the failure branch can
                    // reuse the server's message.
                    ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                    Log.e("addsub_result", result);
                    // Success is decided by a substring match on the raw response text, not by a
                    // parsed field.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Errors here are logged and the user is shown the failure toast.
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Required by the contract interface; this screen has nothing to show from it.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields above to their views in this activity's layout.
        ButterKnife.bind(this);
    }


    /**
     * The Handler is created with the activity and bound to the main thread's looper, so
     * handleMessage can touch views and call finish.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(AddSubActivity.this, "子账号创建成功");
                finish();
            }
            if (msg.what == 2) {
                // The server message from obj follows the fixed failure text directly, so the
                // toast reads as one string.
                CustomToast.showTextToas(AddSubActivity.this, "子账号创建失败" + msg.obj);
            }

        }
    };
}
