/*
 * Lists roles from the backend and lets the user filter them by name, open one, or go to the
 * screen for adding a role. query posts the role name with the stored Authorization token as a
 * bearer header. Its OkHttp callback hands the parsed list to mHandler, which rebuilds the
 * RecyclerView through show. An empty name is sent on every onResume and whenever the search field
 * becomes empty. The CreatOrderContract view methods are implemented with empty bodies.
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
import cn.selrolix.ctxx_anezhu.view.adapter.RoleRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.RoleBean;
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

public class RoleActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.role_title_back)
    RelativeLayout roleTitleBack;
    @BindView(R.id.role_add)
    RelativeLayout roleAdd;
    @BindView(R.id.role_et)
    EditText roleEt;
    @BindView(R.id.role_search)
    RelativeLayout roleSearch;
    @BindView(R.id.role_recycler)
    RecyclerView roleRecycler;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role;
    }

    @Override
    protected void initView() {
        super.initView();

        roleTitleBack.setOnClickListener(this);
        roleAdd.setOnClickListener(this);
        roleSearch.setOnClickListener(this);

        // Only afterTextChanged acts; the other two callbacks just log.
        roleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前调用
                Log.e("输入前确认执行该方法", "开始输入");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入过程中调用
                Log.e("输入过程中执行该方法", "文字变化");
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入结束后调用
                Log.e("输入结束执行该方法", "输入结束");
                String trim = roleEt.getText().toString().trim();
                // Clearing the field re-runs the query with an empty name, so the list refreshes
                // without pressing search. Non-empty text waits for the search button.
                if (TextUtils.isEmpty(trim)){
                    query("");
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after adding a role in AddRoleActivity,
        // so the list is reloaded.
        query("");
    }
    private RoleRecyclerviewAdapter adapter;
    /**
     * Creates a new adapter and layout manager on every call rather than updating the data. Item
     * clicks read from the list passed here, so each position maps into that list.
     */
    public void show(final List<RoleBean.DataObjectBean> list){
        adapter = new RoleRecyclerviewAdapter(this,list);
        roleRecycler.setLayoutManager(new LinearLayoutManager(this));
        roleRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new RoleRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The role's id and name travel to RoleInfoActivity as the role_id and role_name
                // extras.
                int id = list.get(position).getId();
                Intent in = new Intent(RoleActivity.this,RoleInfoActivity.class);
                in.putExtra("role_id",id);
                in.putExtra("role_name",list.get(position).getName());
                startActivity(in);
            }
        });
    }
    /**
     * Runs on the looper of the thread that constructs the activity and carries query results from
     * OkHttp's callback thread. what 1 holds the role list, and what 2 signals a response without
     * the success word.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                List<RoleBean.DataObjectBean> dataObject = (List<RoleBean.DataObjectBean>) msg.obj;
                // An empty list is still passed to show, which replaces any earlier rows with
                // none, and then the not-found toast appears.
                if (dataObject.size() != 0){
                    show(dataObject);

                }else {
                    show(dataObject);
                    CustomToast.showTextToas(RoleActivity.this,"没有查到该角色");
                }
            }
            if (msg.what == 2){
                CustomToast.showTextToas(RoleActivity.this,"角色查询失败");
            }
        }
    };
    private void query(String name) {
        // The dialog is dismissed in onFailure and at the start of onResponse, so every completed
        // call closes it.
        LoadingCustom.showprogress(RoleActivity.this,"正在加载...",true);
        String url = "https://api.backend.example//role/selectRoleUserCreate";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson =new Gson();
        // Reads the token stored under the Authorization key and sends it as a bearer header.
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("roleName",name);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON,param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer "+token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the user sees the dialog close but gets no
                // toast.
                Log.e("onFailure",String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("roleActivity_result",result);
                    // Success is detected by the success word in the raw body, and any other body
                    // sends message 2.
                    if (result.contains("成功")){
                        RoleBean roleBean = gson.fromJson(result, RoleBean.class);
                        List<RoleBean.DataObjectBean> dataObject = roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the dialog was already dismissed above.
                    Log.e("_result",e.toString());
                }
            }
        });
    }
    /**
     * Required by CreatOrderContract.IView; this screen does nothing with it.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.role_title_back:
                finish();

                break;
            case R.id.role_add:
                Intent in = new Intent(this,AddRoleActivity.class);
                startActivity(in);
                break;
            case R.id.role_search:
                // A search with empty text is ignored here, because the text watcher already
                // reloads with an empty name when the field is cleared.
                String trim = roleEt.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)){
                    query(trim);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
