/*
 * Lists the lock user accounts returned by the server and opens LockBrandActivity for the account
 * tapped, passing its brand and user name. initView sets the title and calls query, whose OkHttp
 * callback runs off the main thread and forwards results to mHandler by message code. unbundling
 * unbinds a brand from a user and, on success, runs query again through code 3. Each request reads
 * credentials from shared preferences, sends a JSON body with skey and adds a Bearer token header.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.selrolix.ctxx_anezhu.view.adapter.LockCountAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.LockCountListBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LockCountActivity extends BaseActivity<CreatOrderContract.IPresenter> implements
        CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lock_count_list_recycler)
    RecyclerView lockCountListRecycler;

    /**
     * Replaced with a new adapter on every load by pushpage.
     */
    private LockCountAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_count;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        super.initView();
        titleName.setText("账号列表");
        titleBack.setOnClickListener(this);
        query();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }


    /**
     * Requests all lock users, with only skey in the body. A body containing 成功 is parsed as
     * LockCountListBean and its data list sent as code 1. Any other body sends the server's
     * message as code 2, and an exception sends a fixed load-failure text.
     */
    private void query() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://api.lockadmin.example/weboperate/queryLockUsers";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only logs and hides the progress; no toast is shown.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        LockCountListBean lockBean = gson.fromJson(result, LockCountListBean.class);
                        lockBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = lockBean.getDataObject();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                    // obtainMessage(what, obj).sendToTarget sends the same code 2 message as the
                    // longer form used above.
                    mHandler.obtainMessage(2, "加载失败").sendToTarget();
                }
            }
        });
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * Runs on the main looper, so the views are touched only here. Code 1 lists the accounts, code
     * 2 toasts msg.obj, and code 3 follows a successful unbind by running query again before the
     * toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();
                List<LockCountListBean.DataObjectBean> list = (List<LockCountListBean.DataObjectBean>) msg.obj;
                pushpage(list);
            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(LockCountActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();
                query();
                CustomToast.showTextToas(LockCountActivity.this, "已解绑");
            }
        }
    };


    /**
     * The click listener reads from the captured list, so the position must index that same list.
     * The row's lock_brand and user_name become the Lock_brand and User_name extras that
     * LockBrandActivity reads.
     */
    private void pushpage(List<LockCountListBean.DataObjectBean> list) {
        adapter = new LockCountAdapter(this, list);
        this.lockCountListRecycler.setLayoutManager(new LinearLayoutManager(this));
        lockCountListRecycler.setAdapter(adapter);
        LoadingCustom.dismissprogress();
        adapter.setOnItemClickListener(new LockCountAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(LockCountActivity.this, LockBrandActivity.class);
                intent.putExtra("Lock_brand", list.get(position).getLock_brand());
                intent.putExtra("User_name", list.get(position).getUser_name());
                startActivity(intent);
            }

        });
    }

    /**
     * Unbinds the given brand from the user on the server. Success sends code 3, which reloads the
     * account list so it shows the server's new state. Failures toast the server message or a
     * fixed unbind-failed text.
     */
    public void unbundling(String lockbrand, String uname) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://api.lockadmin.example/weboperate/unBindLockUser";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_brand", lockbrand);
        map.put("userName", uname);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "解绑失败").sendToTarget();
                }
            }
        });
    }

}
