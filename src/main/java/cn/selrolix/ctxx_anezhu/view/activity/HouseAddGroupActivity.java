/*
 * Lets the user pick groups for one house and create new groups, calling the server directly with
 * OkHttp rather than through the presenter. initView reads the house id, a starting group list and
 * a type flag from the launching Intent, then fills the RecyclerView through show. Network
 * callbacks run off the main thread, so each one posts a Message to mHandler, which does the UI
 * work. A created group triggers query_group and a redraw with the fresh list. A successful
 * assignment shows a toast and, when type is 2, returns RESULT_OK and closes the screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import cn.selrolix.ctxx_anezhu.view.adapter.HouseAddGroupAdapter;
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

public class HouseAddGroupActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.house_group_title_back)
    RelativeLayout houseGroupTitleBack;
    @BindView(R.id.house_group_add)
    RelativeLayout houseGroupAdd;
    @BindView(R.id.house_group_recycler)
    RecyclerView houseGroupRecycler;
    @BindView(R.id.house_gruoup_btn_ok)
    Button houseGruoupBtnOk;
    /**
     * Starting group list taken from the "house_group" extra; it is what the screen shows first.
     */
    private List<GroupBean.DataObjectBean.ListBean> house_group;
    /**
     * Latest list parsed by query_group on the network thread; the handler receives the same list
     * through msg.obj, not through this field.
     */
    private List<GroupBean.DataObjectBean.ListBean> group_list;
    private String houseId;
    /**
     * Launch mode from the "type" extra, 0 when absent; only the value 2 makes a successful
     * assignment hand RESULT_OK back and finish.
     */
    private int type;
    /**
     * Replaced on every show call; the confirm button reads the checked ids from whichever adapter
     * is current.
     */
    private HouseAddGroupAdapter adapter;
    /**
     * Set to true just before show is given a refreshed list, so show calls notifyDataSetChanged
     * once; show resets it to false.
     */
    public boolean fiag = false;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. The what codes are: 1 group created, 2 text toast from msg.obj, 3
     * refreshed group list, 4 groups assigned.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //创建分组
            if (msg.what == 1) {
                // A new group exists only on the server, so the list is fetched again to include
                // it.
                query_group();
            }
            if (msg.what == 2) {
                // msg.obj is either the server's error message or a fixed fallback text from a
                // catch block.
                CustomToast.showTextToas(activity, (String) msg.obj);
            }
            //查询分组数据
            if (msg.what == 3) {
                // This local variable shadows the group_list field; it holds the list sent by
                // query_group.
                List<GroupBean.DataObjectBean.ListBean> group_list = (List<GroupBean.DataObjectBean.ListBean>) msg.obj;
                fiag = true;
                show(group_list);
            }
            if (msg.what == 4) {
                CustomToast.showTextToas(activity, "分组成功");
                // Other type values only show the toast and leave the screen open.
                if (type == 2) {
                    //成功后关闭当前页面通知上个页面刷新
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    };


    @Override
    protected void initPresenter() {
        // The presenter is created here, but this screen's own requests are made directly in
        // creat, add_house_group and query_group.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_add_group;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra gives null here, and that null goes straight into show.
        house_group = (List<GroupBean.DataObjectBean.ListBean>) intent.getSerializableExtra("house_group");
        houseId = intent.getStringExtra("houseId");
        type = intent.getIntExtra("type", 0);
        Log.e("houseId", houseId);
        houseGroupTitleBack.setOnClickListener(this);
        houseGroupAdd.setOnClickListener(this);
        houseGruoupBtnOk.setOnClickListener(this);
        // The first render uses the list from the Intent; later renders come from handler code 3.
        show(house_group);
    }

    /**
     * Builds a new adapter for the given list each time instead of updating the old one, so this
     * method carries no checks over from the previous adapter.
     */
    public void show(List<GroupBean.DataObjectBean.ListBean> group_list) {
        adapter = new HouseAddGroupAdapter(this, group_list);
        houseGroupRecycler.setLayoutManager(new LinearLayoutManager(this));
        houseGroupRecycler.setAdapter(adapter);
        // True only when show is called from handler code 3.
        if (fiag) {
            adapter.notifyDataSetChanged();
            fiag = false;
        }
        // show runs more than once, so the divider is added only the first time; otherwise the
        // decorations would stack.
        if (houseGroupRecycler.getItemDecorationCount() == 0) {
            houseGroupRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.colorWhite_2)));
        }
        // Row clicks do nothing here; check state is kept in the adapter's checkStatus map, which
        // the confirm button reads.
        adapter.setOnItemClickListener(new HouseAddGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Handles the three bound views: back closes the screen, add opens the name dialog, and
     * confirm submits the checked groups.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_group_title_back:
                finish();
                break;
            case R.id.house_group_add:
                // The dialog content is inflated with no parent and handed to MyDialog; its views
                // are looked up on this inflated view, not on the activity.
                View view = getLayoutInflater().inflate(R.layout.add_house_group_dialog, null);
                EditText et = view.findViewById(R.id.house_group_et);
                TextView cancle = view.findViewById(R.id.canale_tv);
                TextView ok = view.findViewById(R.id.ok_tv);
                final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A name that is empty or only whitespace keeps the dialog open and shows
                        // a prompt toast. A valid name is sent trimmed, and the dialog closes at
                        // once, before the server answers.
                        if (TextUtils.isEmpty(et.getText().toString().trim())) {
                            CustomToast.showTextToas(HouseAddGroupActivity.this, "请输入分组名称");
                        } else {
                            add_house_group(et.getText().toString().trim());
                            mMyDialog.cancel();
                        }
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.cancel();
                    }
                });

                break;
            case R.id.house_gruoup_btn_ok:
                //选中的分组id
                String groupID = "";
                // Joins the checked keys with commas and leaves a trailing comma, in the map's
                // iteration order; for example, keys 3 and 7 checked and 9 unchecked give "3,7,".
                for (String key : adapter.checkStatus.keySet()) {
                    if (adapter.checkStatus.get(key)) {
                        groupID += key + ",";
                    }
                }
                // With nothing checked, groupID stays empty, so no request is sent.
                if (!TextUtils.isEmpty(groupID)) {
                    //分组网络请求
                    creat(houseId, groupID);
                } else {
                    CustomToast.showTextToas(activity,"请选择分组");
                }

                break;
        }
    }

    /**
     * Assigns house hid to the comma-separated group ids in gid. Reaching code 4 needs a success
     * response. A network failure only logs; other failures toast a message.
     */
    private void creat(String hid, String gid) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.housing.example/group/insertOperatorGroupList";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // The token is read from the "Authorization" preference; when it is unset the header is
        // just "Bearer ".
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        // houseList carries the single house id and id carries the comma-joined group ids, for
        // example {"houseList":"h1","id":"3,7,"}.
        map.put("houseList", hid);
        map.put("id", gid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, which is
        // why results go through mHandler.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the body is read, so the spinner closes even if parsing throws.
                // Exceptions in the try are logged and shown as a toast.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("group_result", result);
                    // Success is judged by the body text containing the success marker, not by the
                    // HTTP status code.
                    if (result.contains("成功")) {
                        //成功网络请求
                        Message msg = mHandler.obtainMessage();
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else {
                        // A body without the marker is parsed as ErrorBean JSON; if it is not
                        // valid JSON, Gson throws and the catch shows the fixed failure text.
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "分组失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Creates a group named name on the server. On success the handler reloads the list through
     * code 1; otherwise the server's message or a fixed text is shown as a toast.
     */
    private void add_house_group(String name) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.housing.example/group/insertGroup";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        // The body holds only the group name; no house id is sent.
        map.put("group_name", name);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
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
                    Log.e("group_result", result);
                    // A match sends no list; code 1 makes the handler call query_group to get the
                    // updated one.
                    if (result.contains("成功")) {
                        //成功网络请求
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
     * Fetches the group list and passes it to the handler as code 3, which redraws the
     * RecyclerView; in this class it is called only after a group has been created.
     */
    private void query_group() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.housing.example/group/groups";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        // Asks for the first page: startSize 0, pageSize 20, the skey preference (an empty string
        // when unset) and an empty page field.
        map.put("skey", sharedPreference);
        map.put("startSize", 0 + "");
        map.put("pageSize", 20 + "");
        map.put("page", "");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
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
                    Log.e("group_result", result);
                    if (result.contains("成功")) {
                        // The list is parsed only on success; a body without dataObject makes
                        // getList throw, and the catch turns that into the fixed load-failure
                        // toast.
                        GroupBean roleBean = gson.fromJson(result, GroupBean.class);
                        // Written from the network thread; the UI reads the list from msg.obj
                        // instead of this field.
                        group_list = roleBean.getDataObject().getList();
                        //成功网络请求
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
                    Log.e("_result", e.toString());
                    mHandler.obtainMessage(2, "加载失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Required by CreatOrderContract.IView; left empty because this screen gets its data from its
     * own requests.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    /**
     * Also required by the contract; failures here are reported through handler code 2 instead.
     */
    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through HouseAddGroupActivity_ViewBinding, using the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }
}
