/*
 * Shows one operator's log entries as a list that pages in as the user scrolls. initView reads
 * operator_id from the intent and asks for page 1. puery posts the operator id, page number and a
 * page size of 20 as JSON, authorised with the stored token. Its OkHttp callback runs off the main
 * thread, so it only parses the reply and hands the rows, tagged with their page number, to
 * mHandler. mHandler calls show on the main thread. onLoadMore then asks for the page after flag,
 * and flag advances only when a page comes back with rows.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import cn.selrolix.ctxx_anezhu.view.adapter.LogManagerAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.SubLogsBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the presenter contract only to fit BaseActivity; the list data never goes through the
 * presenter.
 */
public class LogManagerActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView
        , View.OnClickListener, PullToRefreshListener {

    @BindView(R.id.log_title_back)
    RelativeLayout logTitleBack;
    @BindView(R.id.log_recyclerView)
    PullToRefreshRecyclerView logRecyclerView;
    /**
     * Created only when page 1 is shown, so show for later pages relies on page 1 having loaded
     * rows first.
     */
    private LogManagerAdapter adapter;
    /**
     * Sent unchanged as the operator_id field of every page request.
     */
    private String operator_id;
    /**
     * 处理日志查询结果
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<SubLogsBean.DataObjectBean.ListBean> list = (List<SubLogsBean.DataObjectBean.ListBean>) msg.obj;
                // An empty page shows a toast only for page 1; an empty later page is silent and
                // leaves flag unchanged.
                if (list.size() == 0) {
                    if (msg.arg1 == 1) {
                        CustomToast.showTextToas(LogManagerActivity.this, "没有查到日志");
                    }
                } else {
                    // Example: pages 1 and 2 loaded, so flag is 2 and a scroll asks for page 3. If
                    // page 3 is empty, flag stays 2 and the next scroll asks for page 3 again.
                    flag = msg.arg1;
                    show(list, msg.arg1);
                }
            }
            // Covers a reply without the success marker and any exception while parsing it.
            if (msg.what == 2) {
                CustomToast.showTextToas(LogManagerActivity.this, "日志查询失败");
            }
        }
    };

    /**
     * Contract callbacks that this screen never uses; they are left empty.
     */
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
        return R.layout.activity_log_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before the first request, because puery puts it into every request body.
        operator_id = getIntent().getStringExtra("operator_id");
        logTitleBack.setOnClickListener(this);
        puery(1);
    }

    /**
     * Last page number that returned rows. It starts at 1 to match the initial request, and
     * onLoadMore asks for the page after it, so the first scroll requests page 2.
     */
    int flag = 1;
    /** The rows of every page loaded so far. */
    private final List<SubLogsBean.DataObjectBean.ListBean> logs = new ArrayList<>();

    /**
     * Page 1 builds the layout manager and the adapter on the loaded rows; a later page (pages is
     * the page number) is appended to them and shown with a notify.
     */
    public void show(List<SubLogsBean.DataObjectBean.ListBean> list, int pages) {
        // Clearing first keeps a repeated page 1 from duplicating rows.
        if (pages == 1) logs.clear();
        logs.addAll(list);
        // The adapter already holds the same logs list, so a refresh is enough after the append.
        if (pages > 1) {
            adapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        logRecyclerView.setLayoutManager(layoutManager);
        adapter = new LogManagerAdapter(this, logs);
        logRecyclerView.setAdapter(adapter);
        logRecyclerView.setLoadingMoreEnabled(true);
        // Only load-more is enabled, so onRefresh is never needed.
        logRecyclerView.setPullRefreshEnabled(false);
        // Registers this activity so that scrolling to the end calls onLoadMore.
        logRecyclerView.setPullToRefreshListener(this);
    }

    /**
     * page is 1-based. The progress dialog opens here and is closed in both callbacks.
     */
    private void puery(int page) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.backend.example//netHouseLog/selectNetHouseLogByOperatorId";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // A missing token defaults to an empty string, which sends the header as a bare "Bearer ".
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("operator_id", operator_id);
        map.put("page", page);
        // Fixed size of 20 rows per page; the server does the paging.
        map.put("pageSize", 20);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // Uses the app-wide client from App.getclient() with no extra timeouts.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and hides the progress dialog; no toast is shown and
                // flag is unchanged.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing so the dialog closes whatever the reply holds.
                LoadingCustom.dismissprogress();
                try {
                    //拿到服务器返回的数据
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    // Success is judged by the reply text containing the success word, not by the
                    // HTTP status.
                    if (result.contains("成功")) {
                        SubLogsBean subLogsBean = gson.fromJson(result, SubLogsBean.class);
                        SubLogsBean.DataObjectBean dataObjectBeans = subLogsBean.getDataObject();
                        List<SubLogsBean.DataObjectBean.ListBean> list = dataObjectBeans.getList();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = list;
                        msg.what = 1;
                        // The page number rides in arg1 so the handler knows whether to rebuild
                        // the list or append to it.
                        msg.arg1 = page;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    // A parse error or a missing dataObject is logged and reported as a failed
                    // query.
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(2);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.log_title_back) {
            finish();
        }
    }

    /**
     * Never called, because pull-to-refresh is disabled in show.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The counter advances only when the requested page returns rows.
        puery(flag + 1);
        // The footer's loading state ends at once while the request is still in flight; the rows
        // arrive later through mHandler.
        logRecyclerView.setLoadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the list's refresh and load-more states as the screen closes.
        logRecyclerView.setRefreshComplete();
        logRecyclerView.setLoadMoreComplete();
        logRecyclerView.loadMoreEnd();
    }
}
