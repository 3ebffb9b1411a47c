/*
 * Lists the current operator's sub-accounts, filters them by phone number, opens a detail screen
 * for a tapped row and resends invitations. query() and invate() each build a JSON body, add the
 * saved token as a Bearer header and enqueue a POST on the shared OkHttp client. The reply is
 * parsed on OkHttp's background thread and handed to mHandler as a numbered message, and
 * handleMessage then updates views on the main thread. The list is reloaded with an empty phone
 * filter on every onResume and whenever the search box becomes blank, while the search button
 * reloads with the trimmed text.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import cn.selrolix.ctxx_anezhu.view.adapter.SubRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.SubBean;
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

/**
 * Implements the presenter's view contract, but both contract callbacks are empty; all loading in
 * this class goes directly through OkHttp.
 */
public class SubActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    /**
     * These fields are filled from the layout by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.sub_title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.sub_add)
    RelativeLayout subAdd;
    @BindView(R.id.sub_et)
    EditText subEt;
    @BindView(R.id.sub_search)
    RelativeLayout subSearch;
    @BindView(R.id.sub_recycler)
    RecyclerView subRecycler;
    /**
     * Replaced by a new instance on every show() call rather than updated in place.
     */
    private SubRecyclerviewAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(this.activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        subTitleBack.setOnClickListener(this);
        subAdd.setOnClickListener(this);
        subSearch.setOnClickListener(this);
        // Only afterTextChanged acts on the text; the other two callbacks only log.
        subEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前确认执行该方法
                Log.e("输入前确认执行该方法", "开始输入");


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入过程中执行该方法
                Log.e("输入过程中执行该方法", "文字变化");


            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入结束执行该方法
                Log.e("输入结束执行该方法", "输入结束");

                // When the trimmed text is empty the full unfiltered list is reloaded, for example
                // after the last character is deleted or when only spaces remain. Non-empty text
                // does nothing until the search button is pressed.
                String trim = subEt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    query("");
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without a phone filter each time the screen comes back to the foreground, so a
        // sub-account created in AddSubActivity appears on return. This also drops any filter the
        // user had applied.
        query("");
    }

    /**
     * Builds a fresh adapter and layout manager for every result, so the whole list is redrawn.
     * The click listener captures this same list, so a tapped position maps to its ListBean, and
     * that row's int id goes to SubInfoActivity under the key id.
     */
    public void show(List<SubBean.DataObjectBean.ListBean> list) {
        adapter = new SubRecyclerviewAdapter(this, list);
        subRecycler.setLayoutManager(new LinearLayoutManager(this));
        subRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int id = list.get(position).getId();
                Intent in = new Intent(SubActivity.this, SubInfoActivity.class);
                in.putExtra("id", id);
                startActivity(in);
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
     * Created without an explicit Looper, so it is bound to the thread that builds the activity,
     * the main thread, and the network callbacks can hand work back to it. Code 1 carries a
     * ListBean list to display, codes 2 and 4 carry a text to toast, and code 3 signals a
     * successful invitation.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<SubBean.DataObjectBean.ListBean> dataObject = (List<SubBean.DataObjectBean.ListBean>) msg.obj;
                // An empty list is still passed to show(), which clears rows left over from an
                // earlier query.
                if (dataObject.size() == 0) {
                    CustomToast.showTextToas(SubActivity.this, "当前用户没有子账号");
                }
                show(dataObject);
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(SubActivity.this, msg.obj + "");
            }
            if (msg.what == 3) {
                // After a successful invitation the list is reloaded unfiltered so the invited
                // row's state is refreshed.
                query("");
                CustomToast.showTextToas(SubActivity.this, "邀请成功，等待对方接受");
            }
            if (msg.what == 4) {
                CustomToast.showTextToas(SubActivity.this, msg.obj + "");
            }
        }
    };

    /**
     * Requests page 1 with a page size of 20 from offset 0, using str as the operator_phone
     * filter; the screen calls it with an empty string for the full list. The paging values are
     * fixed, so at most the first page is requested.
     */
    private void query(String str) {
        // The dialog is dismissed in whichever callback OkHttp invokes, success or failure.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.api-host.example//operator/selectOperatorBypass";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The saved token is read each time, so a token changed elsewhere is picked up on the next
        // request.
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 20);
        map.put("operator_phone", str);
        map.put("startSize", 0);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        // enqueue runs the call off the main thread, and its callbacks run on a background thread
        // too. That is why results are posted to mHandler instead of touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // string() reads the body to the end and closes it, so it can be read only
                    // once per response.
                    String result = response.body().string();
                    Log.e("subActivity_result", result);
                    // The branch is chosen by substring search on the raw reply text, not by a
                    // status field. Text containing the success word, or the no-sub-accounts
                    // message, is parsed as SubBean; any other reply is parsed as ErrorBean, and
                    // its message is toasted under code 2.
                    if (result.contains("成功")) {
                        SubBean roleBean = gson.fromJson(result, SubBean.class);
                        SubBean.DataObjectBean dataObject = roleBean.getDataObject();
                        List<SubBean.DataObjectBean.ListBean> list = dataObject.getList();

                        Message msg = mHandler.obtainMessage();
                        msg.obj = list;
                        msg.what = 1;
                        mHandler.sendMessage(msg);


                    }else   if (result.contains("当前用户没有子账号")) {
                        SubBean roleBean = gson.fromJson(result, SubBean.class);
                        SubBean.DataObjectBean dataObject = roleBean.getDataObject();
                        List<SubBean.DataObjectBean.ListBean> list = dataObject.getList();

                        Message msg = mHandler.obtainMessage();
                        msg.obj = list;
                        msg.what = 1;
                        mHandler.sendMessage(msg);


                    }  else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "数据加载失败，请稍后重试";
                    msg.what = 2;
                    mHandler.sendMessage(msg);

                }
            }
        });
    }

    /**
     * Posts operator_id and operator_id's phone to the reinvite endpoint. The reply is parsed as
     * ErrorBean before the branch, so text that is not valid JSON goes straight to the catch and
     * shows the fixed could-not-confirm text under code 4.
     */
    public void invate(String id, String phone) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.api-host.example//operator/updateOperatorInvateAccountAgainWechat";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("operator_id", id);
        map.put("operator_phone", phone);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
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
                    Log.e("subActivity_result", result);
                    ErrorBean errorBean = gson.fromJson(result, ErrorBean.class);
                    // A reply containing the success word leads to code 3, which reloads the list
                    // and toasts that the invitation awaits acceptance. Any other reply forwards
                    // the server's message under code 4.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = errorBean.getMessage();
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "无法确认邀请结果，请稍后重试";
                    msg.what = 4;
                    mHandler.sendMessage(msg);

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the three views registered with this listener in initView.
        switch (v.getId()) {
            case R.id.sub_title_back:


                finish();
                break;
            case R.id.sub_search:
                String trim = subEt.getText().toString().trim();
                // A blank box is ignored here, because the TextWatcher already reloads the full
                // list once the box is empty.
                if (!TextUtils.isEmpty(trim)) {
                    query(trim);
                }
                break;
            case R.id.sub_add:
                // No result is read back; the list refreshes through onResume when the user
                // returns.
                Intent in = new Intent(this, AddSubActivity.class);
                startActivity(in);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has finished its own setup.
        ButterKnife.bind(this);
    }
}
