/*
 * Shows one notice and reports it as read. initView picks one of two layouts from the launching
 * intent's extras, then calls saveNotice with the notice id on either path. A non-empty link hides
 * the text area and loads the link in the web view. Otherwise the web view is hidden and the
 * title, create_time and content extras fill the text views. saveNotice posts the id on the client
 * from App.getclient() and only logs the outcome, so the screen neither waits for it nor reacts to
 * it.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * One notice from NoticeActivity: its link in the web view, or else its title, date and text. Opening
 * it records the notice as read, as the notice dialog's OK does in MainActivity.
 */
public class NoticeInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.notice_webview)
    WebView noticeWebview;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_date)
    TextView noticeDate;
    @BindView(R.id.notice_content)
    TextView noticeContent;
    @BindView(R.id.notice_content_scroll)
    ScrollView noticeContentScroll;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, but showData and showLoadFail below are
        // empty, so nothing it reports reaches the screen.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("公告详情");
        titleBack.setOnClickListener(this);
        Intent intent = getIntent();
        String link = intent.getStringExtra("link");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so both fall
        // through to the text layout.
        if (!TextUtils.isEmpty(link)) {
            noticeContentScroll.setVisibility(View.GONE);
            WebSettings mWebSettings = noticeWebview.getSettings();
            // JavaScript and DOM storage serve pages that build their content with scripts. Wide
            // viewport plus overview mode fits a desktop-width page to the screen, and zoom lets
            // the reader enlarge it.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setDomStorageEnabled(true);
            // Links open inside this web view.
            noticeWebview.setWebViewClient(new WebViewClient());
            noticeWebview.loadUrl(link);
        } else {
            noticeWebview.setVisibility(View.GONE);
            noticeTitle.setText(intent.getStringExtra("title"));
            noticeDate.setText(intent.getStringExtra("create_time"));
            // The three tabs indent the first line of the body; string concatenation turns a
            // missing content extra into the text null after them.
            noticeContent.setText("\t\t\t" + intent.getStringExtra("content"));
        }
        // This runs after both branches; with no notice_id extra the id sent is 0.
        saveNotice(intent.getIntExtra("notice_id", 0));
    }

    /** Records the notice as read; the answer is only logged. */
    private void saveNotice(int notice_id) {
        String url = "https://www.api.example/weboperate/notice/saveNoticeRedingRecord";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // The token and skey are read from shared preferences, with empty defaults, every time a
        // notice is opened.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", aputils.getSharedPreference("skey", ""));
        map.put("notice_id", notice_id);
        // Gson writes the map as a JSON object with the keys skey and notice_id; for example,
        // notice id 12 is sent as the number 12, not a string.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue runs the call off the main thread; both callbacks only log, so no view is
        // touched from that thread.
        App.getclient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("_result", response.body().string());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // initView registers this listener only on the back button, so this check is the only case
        // to handle.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * CreatOrderContract.IView requires these callbacks; this screen displays nothing from the
     * presenter.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
