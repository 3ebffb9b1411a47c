/*
 * Lets the user rename a role. The screen is filled from the role name and id passed in the
 * launching intent, and the save button sends the trimmed new name with that id as a JSON POST
 * through the app's shared OkHttp client. The network callbacks run off the main thread and only
 * post a message to mHandler. mHandler shows the result toast and, on success, returns the new
 * name to the caller and closes the screen. The contract's showData and showLoadFail callbacks do
 * nothing here.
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

public class EditRoleActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout roleTitleBack;
    @BindView(R.id.roleadd_et)
    EditText roleaddEt;
    @BindView(R.id.creat_role_btn)
    Button creatRoleBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Both values are read once from the launching intent in initView; role_id is later sent as
     * the id of the role to rename.
     */
    private String role_name;
    private int role_id;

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
        Intent intent = getIntent();
        role_name = intent.getStringExtra("role_name");
        // Falls back to -90 when the caller put no role_id extra, and that value is then sent
        // unchanged.
        role_id = intent.getIntExtra("role_id", -90);
        titleName.setText("编辑角色名称");
        roleTitleBack.setOnClickListener(this);
        creatRoleBtn.setOnClickListener(this);
        // Prefills the input with the current name; a null extra shows as empty text.
        roleaddEt.setText(role_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.creat_role_btn:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of sending.
                String role = roleaddEt.getText().toString().trim();
                if (!TextUtils.isEmpty(role)) {
                    updeat(role);
                } else {
                    CustomToast.showTextToas(this, "请输入角色名");
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then sends the request without blocking. Both callbacks dismiss the
     * dialog as their first step, so every outcome closes it.
     */
    private void updeat(final String name) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        final String url = "https://api.service.example//role/updateRoleName";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil sputils = new SharedPreferencesUtil(this);
        // Reads the token saved under the Authorization key, or the empty default when none is
        // saved, and sends it as a Bearer header.
        String token = (String) sputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("id", role_id);
        // For the name Sales and a role_id of 7, the body is {"name":"Sales","id":7}, with the key
        // order set by the HashMap.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        okhttp3.Call call = App.getclient().newCall(request);
        // enqueue returns at once. The callbacks run on an OkHttp worker thread, which is why
        // results go through mHandler instead of touching views directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
                // A network failure, such as no connection or a timeout, is reported to the user
                // the same way as a rejected update.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("editrole_result", result);
                    // Success is judged only by the body containing the success text, not by HTTP
                    // status. Any other body sends what 2. An exception while reading the body is
                    // logged and also sends what 2.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        // The new name travels in obj so the handler can return it to the caller.
                        msg.obj = name;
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
     * Created with the no-argument constructor while the activity object is built on the main
     * thread. It is therefore tied to the main looper, and handleMessage runs where toasts and
     * finish are allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(EditRoleActivity.this, "角色名修改成功");
                // Reuses the launching intent, so the result also carries the original role_name
                // and role_id extras next to the new name under rolnames.
                Intent intent = getIntent();
                intent.putExtra("rolnames", (String) msg.obj);
                // The result code is 1, not RESULT_OK, so the caller must check for 1 to pick up
                // the new name.
                setResult(1, intent);
                finish();
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(EditRoleActivity.this, "角色名修改失败");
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
        // Fills the @BindView fields through EditRoleActivity_ViewBinding after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
