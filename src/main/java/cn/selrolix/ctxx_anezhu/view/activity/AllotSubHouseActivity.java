/*
 * Assigns houses to one sub-account, whose id arrives as the "operator_id" intent extra. On open,
 * and again whenever the search box is cleared, allhouse loads the grouped house list with an
 * empty name. The search button reloads it filtered by the typed name. A successful load reaches
 * mHandler as code 1, which builds an expandable list adapter. The OK button sends the ids in that
 * adapter's net_house_id list to the server. Codes 2, 3 and 4 only show toasts for a failed query,
 * a successful assignment and a failed assignment.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import cn.selrolix.ctxx_anezhu.view.adapter.AllotExpandableListviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.AllotHouseBean;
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

public class AllotSubHouseActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.title_back)
    RelativeLayout allotTitleBack;
    @BindView(R.id.allot_et)
    EditText allotEt;
    @BindView(R.id.allot_search)
    RelativeLayout allotSearch;
    @BindView(R.id.allot_expandableListView)
    ExpandableListView allotExpandableListView;
    @BindView(R.id.allot_btn_ok)
    Button allotBtnOk;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Null until the first successful load; update returns early while it is null, so pressing OK
     * before any data arrives sends nothing.
     */
    private AllotExpandableListviewAdapter expandadapter;
    /**
     * Read once in initView and sent in both the query and the assignment request.
     */
    private String operator_id;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allot_sub_house;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("分配房源");
        operator_id = getIntent().getStringExtra("operator_id");
        allotTitleBack.setOnClickListener(this);
        allotSearch.setOnClickListener(this);
        allotBtnOk.setOnClickListener(this);
        // The first query starts before the text listener is attached, so it is not triggered by
        // typing.
        allhouse("");
        // Only afterTextChanged acts; the other two callbacks only log.
        allotEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("输入结束执行该方法", "输入结束");
                String trim = allotEt.getText().toString().trim();
                // Typing does not search on its own. Only an empty box reloads here, and a
                // non-empty search needs the search button.
                if (TextUtils.isEmpty(trim)) {
                    allhouse("");
                }
            }
        });
    }

    /**
     * Posts operator_id and the name filter. On a response containing the success text, it parses
     * an AllotHouseBean and hands its data list to mHandler as code 1. Other responses and parse
     * errors become code 2.
     */
    private void allhouse(String net_house_name) {
        LoadingCustom.showprogress(AllotSubHouseActivity.this, "正在加载...", true);
        String url = "https://www.house-service.example//house/selectGroupHouseList";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(AllotSubHouseActivity.this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("operator_id", operator_id);
        map.put("net_house_name", net_house_name);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing, so the dialog closes whatever the outcome below.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    if (result.contains("成功")) {
                        // Parsing happens only inside the success branch, so a failure response is
                        // never mapped to AllotHouseBean.
                        AllotHouseBean roleBean = gson.fromJson(result, AllotHouseBean.class);
                        List<AllotHouseBean.DataObjectBean> beanList = roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = beanList;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Any exception in reading or parsing, such as malformed JSON, is shown to the
                    // user as the same query failure as a server error.
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.allot_search:
                String trim = allotEt.getText().toString().trim();
                // An empty search is ignored here, because clearing the box already reloads the
                // full list through the text listener.
                if (!TextUtils.isEmpty(trim)) {
                    allhouse(trim);
                }
                break;
            case R.id.allot_btn_ok:
                update();
                break;
        }
    }

    /**
     * Sends the adapter's current id list for this operator; the result comes back to mHandler as
     * code 3 or 4.
     */
    private void update() {
        String nethouse = "";
        if (expandadapter == null) {
            return;
        }
        LoadingCustom.showprogress(AllotSubHouseActivity.this, "正在加载...", true);
        String url = "https://www.house-service.example//house/insertHouse";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(AllotSubHouseActivity.this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        // Read straight from the adapter's public field, so it reflects whichever adapter the last
        // successful load created.
        List<String> net_house_id = expandadapter.net_house_id;
        // Every id is followed by a comma. The ids "a" and "b" become "a,b,".
        for (int i = 0; i < net_house_id.size(); i++) {
            nethouse += net_house_id.get(i) + ",";
        }
        map.put("operator_id", operator_id);
        // The ids go to the server as one comma-joined string, not as a JSON array.
        map.put("net_house_idList", nethouse);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    // As in allhouse, success is judged by a substring of the raw response, not by
                    // a parsed field.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Runs on the main thread, so it can rebuild the list and show toasts for results posted from
     * OkHttp's worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<AllotHouseBean.DataObjectBean> beanList = (List<AllotHouseBean.DataObjectBean>) msg.obj;
                // drop groups that have no houses
                for (int s = beanList.size() - 1; s >= 0; s--) {
                    if (beanList.get(s).getChildren() == null || beanList.get(s).getChildren().size() == 0) {
                        beanList.remove(beanList.get(s));
                    }
                }
                // Passing null hides the default expand arrow on each group row.
                allotExpandableListView.setGroupIndicator(null);
                // A fresh adapter is built on every successful load and replaces the old one,
                // along with any state held in it.
                expandadapter = new AllotExpandableListviewAdapter(AllotSubHouseActivity.this, beanList);
                allotExpandableListView.setAdapter(expandadapter);
                // Expanding must follow setAdapter, because the group positions come from the
                // adapter; after this loop every remaining group starts open.
                for (int i = 0; i < beanList.size(); i++) {
                    allotExpandableListView.expandGroup(i);
                }
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(AllotSubHouseActivity.this,"房源查询失败");
            }
            if (msg.what == 3) {
                CustomToast.showTextToas(AllotSubHouseActivity.this,"房源分配成功");
            }
            if (msg.what == 4) {
                CustomToast.showTextToas(AllotSubHouseActivity.this,"房源分配失败");
            }
        }
    };
}
