/*
 * Shows a list of notices fetched from the notice service and opens a detail screen when a row is
 * tapped. Every onResume calls query, which shows a spinner and posts the stored skey with a
 * bearer token. The OkHttp callback passes mHandler either the parsed list as code 1 or the
 * server's error message as code 2, and the handler runs on the main thread. Code 1 goes to
 * pushpage, which installs a fresh adapter and hides the spinner. Code 2 hides the spinner and
 * shows a toast.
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

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.NoticeListAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.NoticeListBean;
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

public class NoticeActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.notice_recycler)
    RecyclerView noticeRecycler;
    /**
     * Replaced by a new instance on every successful query, never reused between refreshes.
     */
    private NoticeListAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets a new layout manager and adapter on each call, so every refresh rebuilds the list. It
     * also hides the spinner that query showed. The click listener reads from the same list the
     * adapter was given, so a position indexes it directly. For example, tapping the third row
     * sends list.get(2)'s title, create_time, content, link and notice_id to NoticeInfoActivity.
     */
    private void pushpage(List<NoticeListBean.DataObjectBean.ListBean> list) {
        adapter = new NoticeListAdapter(this, list);
        noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        noticeRecycler.setAdapter(adapter);
        LoadingCustom.dismissprogress();
        adapter.setOnItemClickListener(new NoticeListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String title = list.get(position).getTitle();
                String create_time = list.get(position).getCreate_time();
                String content = list.get(position).getContent();
                String link = list.get(position).getLink();
                int notice_id = list.get(position).getNotice_id();
                Intent notice = new Intent(NoticeActivity.this, NoticeInfoActivity.class);
                notice.putExtra("link", link);
                notice.putExtra("title", title);
                notice.putExtra("create_time", create_time);
                notice.putExtra("content", content);
                notice.putExtra("notice_id", notice_id);
                startActivity(notice);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("公告列表");
        titleBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        query();
    }

    private void query() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://service.example/weboperate/notice/queryNotices";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The success path does not hide the spinner here; it stays until the handler runs
                // pushpage or shows the error.
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    // As in the other screens, the branch is picked by searching the raw body for
                    // 成功, not by a parsed field.
                    if (result.contains("成功")) {
                        NoticeListBean noticeBean = gson.fromJson(result, NoticeListBean.class);
                        Message msg = mHandler.obtainMessage();
                        // A success body without dataObject throws on the next line and ends up in
                        // the catch below.
                        NoticeListBean.DataObjectBean dataObject = noticeBean.getDataObject();
                        List<NoticeListBean.DataObjectBean.ListBean> list = dataObject.getList();
                        msg.obj = list;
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
                    // Any read or parse exception hides the spinner and only logs, so no toast
                    // appears.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor on the main thread during construction, so pushpage
     * and the toast run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The unchecked cast matches what query stored in msg.obj for code 1.
                List<NoticeListBean.DataObjectBean.ListBean> list = (List<NoticeListBean.DataObjectBean.ListBean>) msg.obj;
                pushpage(list);
            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(NoticeActivity.this, (String) msg.obj);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
