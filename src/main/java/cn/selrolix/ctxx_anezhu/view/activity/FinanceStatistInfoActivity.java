/*
 * Shows a list of finance statistics entries for a date range passed in the launching Intent.
 * initView reads the "startdate" and "enddate" extras, displays them and calls query for page 1
 * with a page size of 30. query posts a JSON body through the app's shared OkHttp client, with a
 * bearer token read from shared preferences. The callback runs off the main thread and hands its
 * outcome to mHandler: what 1 carries a parsed list and what 2 carries a message shown as a toast.
 * pushpage runs on the handler's thread, builds a StatistInfoAdapter and attaches it to the
 * RecyclerView.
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
import cn.selrolix.ctxx_anezhu.view.adapter.StatistInfoAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.StatistInfoBean;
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

public class FinanceStatistInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.financeinfo_enddate)
    TextView financeinfoEnddate;
    @BindView(R.id.financeinfo_recycler)
    RecyclerView financeinfoRecycler;
    @BindView(R.id.financeinfo_startdate)
    TextView financeinfoStartdate;
    private StatistInfoAdapter adapter;
    private String startdate;

    /**
     * A Handler built with the no-argument constructor attaches to the looper of the thread
     * creating the activity, so handleMessage can update views that the network callback may not
     * touch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<StatistInfoBean.DataObjectBean.ListBean> list = (List<StatistInfoBean.DataObjectBean.ListBean>) msg.obj;
                // A null list skips pushpage, which leaves the recycler without an adapter and
                // shows no toast.
                if (list != null) {
                    //解析数据推送页面
                    pushpage(list);
                }
            }
            // The what 2 payload is either fixed text from this class or the server's message
            // field.
            if (msg.what == 2) {
                CustomToast.showTextToas(FinanceStatistInfoActivity.this, (String) msg.obj);
            }

        }
    };

    private String enddate;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_statist_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("收支详情");
        Intent intent = getIntent();
        // Both extras are also used as the query range, so what is displayed matches what is
        // requested.
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");
        financeinfoStartdate.setText(startdate);
        financeinfoEnddate.setText(enddate);

        // Page and page size are sent as strings, and only the first page of up to 30 entries is
        // ever requested here.
        query(startdate,enddate,"1","30");
        titleBack.setOnClickListener(this);

    }

    private void query(String startdate, String enddate,String page,String pagesize) {
        //启用加载
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.app-backend.example/financeSatistics/selectFinanceStatisticDetailRange";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // The token saved under the "Authorization" preference key is sent as "Bearer <token>".
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pagesize);
        map.put("startTime", startdate);
        map.put("endTime", enddate);
        // Gson turns the map into a JSON object with the keys page, pageSize, startTime and
        // endTime, for example page "1" and pageSize "30". A HashMap does not fix the key order.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder()
                .url(url).addHeader("Authorization", "Bearer " + token).post(body)
                .build();

        Call call = App.getclient().newCall(request);
        // enqueue returns immediately, and OkHttp invokes the callback on a worker thread, hence
        // all UI work is posted to mHandler.
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
                // A transport failure such as a timeout or no connection ends up here and becomes
                // a what 2 toast with fixed text.
                mHandler.obtainMessage(2, "网络请求失败").sendToTarget();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // The response body can be read only once, so the text is kept in result for
                    // both the check and the parsing.
                    final String result = response.body().string();
                    Log.e("_result", result);
                    // Success is decided by whether the raw response text contains a fixed marker
                    // anywhere, not by HTTP status or a parsed field.
                    if (result.contains("成功")) {
                        StatistInfoBean statistBean = gson.fromJson(result, StatistInfoBean.class);
                        Message msg = mHandler.obtainMessage();
                        List<StatistInfoBean.DataObjectBean.ListBean> list = statistBean.getDataObject().getList();
                        msg.obj = list;
                        msg.what = 1;
                        mHandler.sendMessage(msg);

                    } else {
                        // Any other response is parsed as ErrorBean, and its message is shown as a
                        // toast.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);


                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing, including a null dataObject, falls
                    // here and produces a what 2 toast with fixed parse-failure text.
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "数据解析失败").sendToTarget();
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

    @Override
    public void onClick(View v) {
        // Only the title back button is registered with this listener, and a click on it closes
        // the screen.
        if (v.getId()==R.id.title_back){
            finish();
        }
    }

    private void pushpage(List<StatistInfoBean.DataObjectBean.ListBean> list) {
        // Each call builds a fresh adapter and layout manager, replacing whatever the recycler
        // showed before.
        adapter = new StatistInfoAdapter(this, list);
        financeinfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        financeinfoRecycler.setAdapter(adapter);
        LoadingCustom.dismissprogress();


        adapter.setOnItemClickListener(new StatistInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

}
