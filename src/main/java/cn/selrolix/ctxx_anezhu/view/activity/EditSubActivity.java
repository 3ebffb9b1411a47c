/*
 * Lets the user edit a sub-account. The phone, name, contact, remark, operator id and bypass value
 * arrive as extras on the launching intent. The save button validates the form and posts all of
 * them, plus a timestamp, as JSON through the app's shared OkHttp client. The network callbacks
 * run on a worker thread and only post messages to mHandler. On the main thread, mHandler shows a
 * toast and, on success, returns the edited values to the caller with RESULT_OK and closes the
 * screen. The operator id and bypass value cannot be edited here; they go back to the server as
 * received.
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
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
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

public class EditSubActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.sub_edit_et_phone)
    TextView subEditEtPhone;
    @BindView(R.id.sub_edit_et_name)
    EditText subEditEtName;
    @BindView(R.id.sub_edit_et_tel)
    EditText subEditEtTel;
    @BindView(R.id.sube_edit_et_bz)
    EditText subeEditEtBz;
    @BindView(R.id.sub_edit_btn)
    Button subEditBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * operator_id and is_bypass are kept from the intent between initView and update, because the
     * form has no fields for them.
     */
    private String operator_id;
    private DateUtils du;
    private int is_bypass;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("编辑子账号");
        Intent in = getIntent();
        String operator_phone = in.getStringExtra("operator_phone");
        operator_id = in.getStringExtra("operator_id");
        String operator_name = in.getStringExtra("operator_name");
        String contact_info = in.getStringExtra("contact_info");
        String remarks = in.getStringExtra("remarks");
        // Defaults to -10 when the extra is absent. The key is spelled Is_bypass, with a capital
        // I, and the request body uses the same spelling.
        is_bypass = in.getIntExtra("Is_bypass", -10);
        // Null extras show as empty text in the matching field.
        subEditEtPhone.setText(operator_phone);
        subEditEtName.setText(operator_name);
        subEditEtTel.setText(contact_info);
        subeEditEtBz.setText(remarks);
        subTitleBack.setOnClickListener(this);
        subEditBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.sub_edit_btn:
                // All four values are trimmed before they are checked and sent, so surrounding
                // spaces never reach the server. The remark is not checked at all and may be
                // empty.
                String count = subEditEtPhone.getText().toString().trim();
                String name = subEditEtName.getText().toString().trim();
                String subTel = subEditEtTel.getText().toString().trim();
                String bz = subeEditEtBz.getText().toString().trim();
                // Checks run in order and only the first failure is shown. The account must be a
                // phone number, then the name must be non-empty and at most 16 characters (1 to 16
                // after trimming), then the contact must be a phone number.
                boolean phoneNo = IDCardValidate.isPhoneNo(count);
                boolean phoneNo1 = IDCardValidate.isPhoneNo(subTel);
                if (phoneNo) {
                    if (!TextUtils.isEmpty(name) && name.length() <= 16) {
                        if (phoneNo1) {
                            update(count, name, subTel, bz);
                        } else {
                            CustomToast.showTextToas(this, "联系方式不正确");
                        }
                    } else {
                        CustomToast.showTextToas(this, "角色名称不为空且不可大于16位字符");
                    }
                } else {
                    CustomToast.showTextToas(this, "子账号必须为手机号");
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and sends the edit without blocking. Both callbacks dismiss the
     * dialog before reporting through mHandler.
     */
    private void update(final String count, final String name, final String tel, final String bz) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        final String url = "https://api.service.example//operator/updateOperatorBypass";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // Reads the token saved under the Authorization key, or the empty default, and sends it as
        // a Bearer header.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        // A new DateUtils is made on each save, so create_date holds the time string taken at the
        // moment of sending.
        du = new DateUtils();
        String dateTime = du.getDateTime();
        map.put("operator_phone", count);
        map.put("operator_id", operator_id);
        map.put("operator_name", name);
        map.put("contact_info", tel);
        map.put("remarks", bz);
        // The bypass value from the intent is sent back unchanged.
        map.put("Is_bypass", is_bypass);
        map.put("create_date", dateTime);
        // Gson leaves out null values by default, so an operator_id missing from the intent is
        // dropped from the JSON rather than sent as null.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        okhttp3.Call call = App.getclient().newCall(request);
        // The callbacks run on an OkHttp worker thread, so they only post to mHandler and never
        // touch views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
                // A network failure, such as no connection or a timeout, shows the same failure
                // toast as a rejected update.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    // Success is recognised only by the success text in the body. Every other body
                    // sends what 2, and so does an exception while reading.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        // Joins the four form values with commas, in form order. For example,
                        // account A, name B, contact C and an empty remark give "A,B,C,", which
                        // the caller receives under the update extra.
                        msg.obj = count + "," + name + "," + tel + "," + bz;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper, where toasts, setResult and finish are allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(EditSubActivity.this, "子账号修改成功");
                // Reuses the launching intent, so the result carries the original extras as well
                // as the joined update string.
                Intent intent = getIntent();
                intent.putExtra("update", (String) msg.obj);
                setResult(RESULT_OK, intent);
                finish();
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(EditSubActivity.this, "子账号修改失败");
            }
        }
    };

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicBeanList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through EditSubActivity_ViewBinding after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
