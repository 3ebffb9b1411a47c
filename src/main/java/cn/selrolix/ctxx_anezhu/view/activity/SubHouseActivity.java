/*
 * Shows the houses assigned to one sub-account, which is picked by the operator_id intent extra.
 * Every onResume calls house(), which posts that id as JSON with the stored bearer token. The
 * OkHttp callback hands the parsed list, or a failure code, to mHandler. mHandler runs on the main
 * thread and either calls show() to rebuild the RecyclerView or shows a failure toast. The assign
 * button opens AllotSubHouseActivity with the same operator_id, so coming back from it reloads the
 * list through onResume.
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
import cn.selrolix.ctxx_anezhu.view.adapter.SubHouseAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.SubHouseBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.RecycleViewDivider;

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
 * 子账号left---房源分配界面
 */
public class SubHouseActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these fields through SubHouseActivity_ViewBinding; they
     * are null before that call.
     */
    @BindView(R.id.subhouse_title_back)
    RelativeLayout subhouseTitleBack;
    @BindView(R.id.sub_house_gavetv)
    TextView subHouseGavetv;
    @BindView(R.id.sub_house_recycler)
    RecyclerView subHouseRecycler;
    /**
     * Read once in initView. Both the house query and the intent to the assignment screen use it.
     */
    private String operator_id;
    /**
     * Replaced by a new instance on every show() call.
     */
    private SubHouseAdapter adapter;

    @Override
    protected void initPresenter() {
        // BaseActivity's generic type needs a presenter, but nothing in this class calls
        // mPresenter.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_house;
    }

    @Override
    protected void initView() {
        super.initView();
        operator_id = getIntent().getStringExtra("operator_id");
        subhouseTitleBack.setOnClickListener(this);
        subHouseGavetv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list each time the screen returns to
        // the foreground, for example after AllotSubHouseActivity finishes.
        house();
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating the old adapter, so
     * the list holds only the latest response.
     */
    public void show(List<SubHouseBean.DataObjectBean> list) {
        adapter = new SubHouseAdapter(this, list);
        subHouseRecycler.setLayoutManager(new LinearLayoutManager(this));
        subHouseRecycler.setAdapter(adapter);
        // show() runs on every onResume, so add the divider only once
        if (subHouseRecycler.getItemDecorationCount() == 0) {
            subHouseRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.colorWhite_2)));
        }
    }

    /**
     * A Handler built on the main thread with no Looper argument uses the main looper, so
     * handleMessage may touch views. what=1 carries the house list in obj; what=2 stands for any
     * failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { //请求数据成功
                List<SubHouseBean.DataObjectBean> dataObject = (List<SubHouseBean.DataObjectBean>) msg.obj;
                // An empty list shows no rows and a toast.
                show(dataObject);
                if (dataObject.size() == 0) {
                    CustomToast.showTextToas(SubHouseActivity.this, "该账号还未分配房源");
                }
            }
            if (msg.what == 2) {   //请求数据失败

                CustomToast.showTextToas(SubHouseActivity.this, "子账号分配房源查询失败");

            }
        }
    };

    // 子账号分配的房源
    private void house() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://service.example//house/selectHouseByOperator";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The token is read from shared preferences on every call and sent as a Bearer header.
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("operator_id", operator_id);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread. That is why
        // results reach the views only through mHandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure closes the loading dialog and sends message 2.
                mHandler.sendEmptyMessage(2);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed before the body is read, so it also closes when reading or
                // parsing throws.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    // Success is recognised by "成功" anywhere in the body; any other body counts as
                    // a failure.
                    if (result.contains("成功")) {
                        SubHouseBean roleBean = gson.fromJson(result, SubHouseBean.class);
                        List<SubHouseBean.DataObjectBean> dataObject = roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Gson errors and body read errors end up here and show the same failure toast
                    // as a network error.
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subhouse_title_back:
                finish();
                break;
            case R.id.sub_house_gavetv:
                // The assignment screen gets the same operator_id, so it works on the sub-account
                // shown here.
                Intent in = new Intent(this, AllotSubHouseActivity.class);
                in.putExtra("operator_id", operator_id);
                startActivity(in);
                break;
        }
    }

    /**
     * Required by CreatOrderContract.IView. This screen gets its data from house() instead, so
     * both methods stay empty.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ButterKnife after super.onCreate, which fills the three @BindView fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
