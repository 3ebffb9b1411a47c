/*
 * Fetches a server-rendered page by POST and shows its HTML in the web view. initView turns on
 * JavaScript and DOM storage and calls query, which shows a progress dialog and posts the stored
 * skey with the bearer token. The network callbacks run off the main thread, so they hand the
 * outcome to mHandler as a message: what 1 carries the HTML body and what 2 means failure.
 * handleMessage runs on the thread that created the Handler and either loads the HTML or shows a
 * failure toast.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
 * The self-service registration page (guests' self check-in orders), opened from HomeFragment's
 * icon. The page is fetched from the backend and shown in the web view.
 */
public class RegistrationActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView {
    @BindView(R.id.registration_webview)
    WebView registrationWebview;

    /**
     * The same address is the POST target and the base URL of the loaded HTML, so relative links
     * and scripts in the returned page resolve against it.
     */
    private final String url = "https://www.api.example/weboperate/selfSupportOrderPage";

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration;
    }

    @Override
    protected void initView() {
        super.initView();
        registrationWebview.getSettings().setJavaScriptEnabled(true);
        registrationWebview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps taps on links inside this web view instead of handing them
        // to another app.
        registrationWebview.setWebViewClient(new WebViewClient());
        query();
    }

    private void query() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", aputils.getSharedPreference("skey", ""));
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        App.getclient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                // The dialog is dismissed in both callbacks, so it closes on failure as well as on
                // a reply.
                LoadingCustom.dismissprogress();
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                String result = response.body().string();
                // obtainMessage takes a Message from the shared pool rather than allocating a new
                // one.
                Message msg = mHandler.obtainMessage();
                // A non-2xx reply still has its body read but counts as failure; for example, a
                // 500 error page becomes what 2, and its HTML is never loaded.
                msg.what = response.isSuccessful() ? 1 : 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The fetched HTML goes in as data with the page address as its base; the null
                // history URL leaves the default one in place.
                registrationWebview.loadDataWithBaseURL(url, (String) msg.obj, "text/html", "utf-8", null);
            }
            // These are two separate checks, so a what value other than 1 or 2 is ignored.
            if (msg.what == 2) {
                CustomToast.showTextToas(RegistrationActivity.this, "页面加载失败");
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
