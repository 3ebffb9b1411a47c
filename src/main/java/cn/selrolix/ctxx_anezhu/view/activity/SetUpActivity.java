/*
 * Settings screen with entries for back, change password, about and logout. Logout first asks for
 * confirmation in a MyDialog, and its OK button calls logout. logout posts an empty JSON object
 * with the bearer token through a copy of the shared client that has its own timeouts. Both
 * callbacks send message 2 to mHandler, unless reading the body throws. On the main thread,
 * mHandler then shows a toast, broadcasts "exit_app" and closes the screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetUpActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.set_up_title_back)
    RelativeLayout setUpTitleBack;
    @BindView(R.id.setup_update)
    RelativeLayout setupUpdate;
    @BindView(R.id.setup_about)
    RelativeLayout setupAbout;
    @BindView(R.id.setup_btn_exit)
    Button setupBtnExit;


    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpTitleBack.setOnClickListener(this);
        setupUpdate.setOnClickListener(this);
        setupAbout.setOnClickListener(this);
        setupBtnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the setup_update case uses this; the about case builds its own Intent.
        Intent in = null;

        switch (v.getId()) {
            case R.id.set_up_title_back:
                finish();
                break;
            case R.id.setup_update:
                in = new Intent(SetUpActivity.this, UpdatePwdActivity.class);
                startActivity(in);
                break;
            case R.id.setup_about:
                Intent sub = new Intent(SetUpActivity.this, AboutActivity.class);
                startActivity(sub);
                break;
            case R.id.setup_btn_exit:
                // The dialog view is inflated anew on each click, with no parent, and passed whole
                // to MyDialog.
                View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                final TextView mess = (TextView) view.findViewById(R.id.messaga_tv);
                final TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
                final TextView ok = (TextView) view.findViewById(R.id.ok_tv);
                mess.setText("退出登录？");
                final MyDialog mMyDialog = new MyDialog(this, 0,
                        0, view, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                // logout only enqueues the request, so the dialog closes at once, before any
                // response arrives.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        mMyDialog.cancel();
                    }


                });

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.cancel();
                    }
                });

                break;
        }

    }

    /**
     * Only what == 2 is handled. The handler is bound to the main thread, so the toast, broadcast
     * and finish run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                CustomToast.showTextToas(SetUpActivity.this, "请重新登录");
                Intent intent = new Intent();
                intent.setAction("exit_app");
                // Sends the "exit_app" action to any registered receivers before this screen
                // closes.
                sendBroadcast(intent);
                finish();

            }
        }
    };

    public void logout() {

        String url = "https://www.service.example/weblogout";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        // An empty map serializes to "{}", so the body carries no fields; the token in the header
        // is the only credential sent.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        // newBuilder keeps the shared client's connection pool and dispatcher but uses 10 s
        // connect and 20 s read timeouts for this call only.
        OkHttpClient client = cn.selrolix.ctxx_anezhu.app.application.App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the logout request fails, the session still ends on the client side.
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read and discarded. Any HTTP response, whatever its status or
                    // content, leads to message 2.
                    String result = response.body().string();
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // When reading the body throws, no message is sent, so the screen stays open.
                    Log.e("onFailure", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
