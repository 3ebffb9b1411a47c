/*
 * Shows the user's house groups in a list and lets the user add a new group through a dialog.
 * query_group runs on every onResume and after each successful add, posting an authorized JSON
 * request through the shared OkHttp client; add_house_group posts the new name the same way. Both
 * network callbacks run off the UI thread, so they hand their results to mHandler as message codes
 * (1 reload, 2 toast text, 3 list ready), and the handler does the view work. The flag field links
 * the add path to the next list rendering.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cn.selrolix.ctxx_anezhu.view.adapter.GroupManagerAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.RecycleViewDivider;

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
 * 分组管理Activity
 */
public class GroupManagerActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.house_group_title_back)
    RelativeLayout houseGroupTitleBack;
    @BindView(R.id.house_group_add)
    RelativeLayout houseGroupAdd;
    @BindView(R.id.house_group_recycler)
    RecyclerView houseGroupRecycler;
    private GroupManagerAdapter adapter;
    /**
     * Last list received from the server. It is written on the network thread in query_group and
     * again on the main thread when code 3 arrives.
     */
    private List<GroupBean.DataObjectBean.ListBean> group_list;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it uses
     * the main thread's looper and handleMessage runs where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 1 follows a successful insert. flag is set before the reload so that the
            // resulting show() call notifies the adapter.
            if (msg.what == 1) {
                flag = true;
                query_group();
            }
            // Code 2 carries a ready String in obj: either a server error message or a fixed
            // failure text.
            if (msg.what == 2) {
                CustomToast.showTextToas(activity, (String) msg.obj);
            }
            if (msg.what == 3) {
                // Code 3 carries the parsed group list in obj. The cast is unchecked and matches
                // what query_group puts there.
                group_list = (List<GroupBean.DataObjectBean.ListBean>) msg.obj;
                show(group_list);
            }
            if (msg.what == 4) {
                CustomToast.showTextToas(activity, "分组成功");
            }
        }
    };

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        houseGroupTitleBack.setOnClickListener(this);
        houseGroupAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list on first display and again each
        // time the user comes back to this screen.
        query_group();
    }

    /**
     * Builds a fresh adapter over the given list and attaches it with a new layout manager on
     * every call, so the whole list is redrawn from the latest data.
     */
    public void show(List<GroupBean.DataObjectBean.ListBean> group_list) {
        adapter = new GroupManagerAdapter(this, group_list);
        houseGroupRecycler.setLayoutManager(new LinearLayoutManager(this));
        houseGroupRecycler.setAdapter(adapter);
        if (flag) {
            adapter.notifyDataSetChanged();
            flag = false;
        }
        // Decorations accumulate on a RecyclerView, so the divider is added only on the first
        // call. Without this check each reload would stack another divider.
        if (houseGroupRecycler.getItemDecorationCount() == 0) {
            houseGroupRecycler.addItemDecoration(new RecycleViewDivider(this, 0,
                    1, getResources().getColor(R.color.colorWhite_2)));
        }
        adapter.setOnItemClickListener(new GroupManagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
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
        // Dispatches by view id. The back area closes the screen, and the add area opens a dialog
        // for a group name.
        switch (v.getId()) {
            case R.id.house_group_title_back:
                finish();
                break;
            case R.id.house_group_add:
                View view1 = getLayoutInflater().inflate(R.layout.add_house_group_dialog, null);
                EditText et = view1.findViewById(R.id.house_group_et);
                TextView cancle1 = view1.findViewById(R.id.canale_tv);
                TextView ok1 = view1.findViewById(R.id.ok_tv);
                final MyDialog mMyDialog1 = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
                // Cancelable, so the back key dismisses the dialog without adding anything.
                mMyDialog1.setCancelable(true);
                mMyDialog1.show();
                ok1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or whitespace-only name shows a prompt and leaves the dialog
                        // open. For example, "  " trims to empty and is rejected.
                        if (TextUtils.isEmpty(et.getText().toString().trim())) {
                            CustomToast.showTextToas(GroupManagerActivity.this, "请输入分组名称");
                            return;
                        }
                        // The trimmed name is sent, so " A " is stored as "A". The dialog closes
                        // at once, before the server answers.
                        add_house_group(et.getText().toString().trim());
                        mMyDialog1.cancel();
                    }
                });
                cancle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog1.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Requests one page of groups with the stored skey, startSize 0 and pageSize 20, and sends the
     * stored token as a Bearer header. A loading indicator is shown here and is dismissed by
     * whichever callback runs.
     */
    private void query_group() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://www.service.example/group/groups";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);
        map.put("startSize", "0");
        map.put("pageSize", "20");
        map.put("page", "");
        String param = gson.toJson(map);

        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();

        Call call = App.getclient().newCall(request);
        // enqueue runs the call asynchronously and both callbacks run on an OkHttp worker thread.
        // That is why results travel through mHandler instead of touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure only logs and hides the indicator. The list keeps its
                // previous content and no toast appears.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("group_result", result);
                    // Success is detected by the body containing the text 成功, not by HTTP status.
                    // Any other body is parsed as ErrorBean and its message is toasted.
                    if (result.contains("成功")) {
                        GroupBean roleBean = gson.fromJson(result, GroupBean.class);
                        // Assigned on the worker thread here; the code 3 handler assigns the same
                        // list again on the main thread.
                        group_list = roleBean.getDataObject().getList();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = group_list;
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A body that cannot be read, or JSON that does not fit the beans, ends here
                    // and shows a fixed failure text through code 2.
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "加载失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Posts only the group name as JSON, with the same Bearer header. On the success text it sends
     * code 1, which triggers a reload; otherwise it sends code 2 with the server message or a
     * fixed failure text.
     */
    private void add_house_group(String name) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://www.service.example/group/insertGroup";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("group_name", name);
        String param = gson.toJson(map);

        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();

        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("group_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "添加失败").sendToTarget();
                }
            }
        });
    }

    /**
     * True only between a successful add and the next show(), which then calls
     * notifyDataSetChanged and clears it.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's view tree.
        ButterKnife.bind(this);
    }
}
