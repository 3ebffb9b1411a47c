/*
 * Lets the user type a role name and sends it to the backend as a JSON POST, authorised with the
 * bearer token saved in shared preferences. The request runs asynchronously on the shared OkHttp
 * client. Its callbacks never touch views; they post a message to mHandler instead. On what 1 the
 * handler toasts success and finishes the screen, and on what 2 it toasts the failure with any
 * server message appended. A blank name is rejected before any request is made.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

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
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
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

/**
 * Creates a role with the name typed. Started by RoleActivity, which reloads its list on resume.
 */
public class AddRoleActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout roleTitleBack;
    @BindView(R.id.roleadd_et)
    EditText roleaddEt;
    @BindView(R.id.creat_role_btn)
    Button creatRoleBtn;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_role;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("添加角色");
        roleTitleBack.setOnClickListener(this);
        creatRoleBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.creat_role_btn:
                // Because of trim(), a name made only of spaces, such as "  ", counts as empty and
                // shows the prompt instead of sending a request.
                String role = roleaddEt.getText().toString().trim();
                if (!TextUtils.isEmpty(role)) {
                    addrole(role);
                } else {
                    CustomToast.showTextToas(this, "请输入角色名");
                }
                break;
        }
    }

    /** Posts {"name"} with the bearer token; a body containing 成功 means the role was made. */
    private void addrole(String name) {
        // This progress dialog is closed by whichever network callback fires.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.service.example//role/insertRole";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil sputils = new SharedPreferencesUtil(this);
        // The token is read fresh for each request, so a token saved after this screen opened is
        // still used.
        String token = (String) sputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        // Gson turns the one-entry map into a JSON object with a single name field.
        RequestBody body = RequestBody.create(JSON, gson.toJson(map));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue returns at once. OkHttp runs both callbacks on its worker threads, which is why
        // results travel through mHandler instead of updating the UI here.
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
                // what 2 with an empty obj makes the toast show just the failure text with nothing
                // appended.
                mHandler.obtainMessage(2, "").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // The body can be read only once, so it is kept in result for both the success
                    // test and the error parse.
                    String result = response.body().string();
                    Log.e("addrole_result", result);
                    Message msg = mHandler.obtainMessage();
                    // Success is decided by a substring check, not by the status code: any body
                    // containing 成功 counts, whatever status came with it.
                    if (result.contains("成功")) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                        // A body that does not parse as ErrorBean JSON throws here and falls into
                        // the catch below, which still reports a failure.
                        msg.obj = gson.fromJson(result, ErrorBean.class).getMessage();
                    }
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Any exception, including one thrown while reading the body, is reported as a
                    // plain failure without a server message.
                    mHandler.obtainMessage(2, "").sendToTarget();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(AddRoleActivity.this, "角色添加成功");
                // Finishing right after the success toast returns the user to the screen that
                // started this one.
                finish();
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(AddRoleActivity.this, "角色添加失败" + msg.obj);
            }
        }
    };

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
