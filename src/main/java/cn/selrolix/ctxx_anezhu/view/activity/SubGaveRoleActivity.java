/*
 * Shows the roles already granted to one sub-account, whose name and id arrive as Intent extras,
 * and links to a screen for assigning roles. On every onResume, query() posts that id to a role
 * endpoint and reads both the full role list and the granted roles on OkHttp's background thread.
 * It passes them to mHandler as a two-element list, and the handler, running on the main thread,
 * displays only the granted roles.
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
import cn.selrolix.ctxx_anezhu.view.adapter.SubGaveRoleAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.SubRoleBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.RecycleViewDivider;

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

public class SubGaveRoleActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.sub_title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.sub_role)
    TextView subRole;
    @BindView(R.id.sub_role_recycler)
    RecyclerView subRoleRecycler;
    @BindView(R.id.sub_name)
    TextView subName;
    private SubGaveRoleAdapter adapter;
    /**
     * Both values are read with getStringExtra, which returns null when the extra is absent or not
     * a String. operator_id is then sent in the query and passed on to SubRoleActivity.
     */
    private String operator_name;
    private String operator_id;


    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(this.activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_gave_role;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent  intent=getIntent();
        operator_name=intent.getStringExtra("operator_name");
        operator_id=intent.getStringExtra("operator_id");
        subName.setText(operator_name);
        subTitleBack.setOnClickListener(this);
        subRole.setOnClickListener(this);
    }

    /**
     * Recreates the adapter on each call, so every reload replaces the rows with the latest
     * granted roles.
     */
    public void show(List<SubRoleBean.DataObjectBean.OperatorRolesBean> operatorRoles) {
        adapter = new SubGaveRoleAdapter(this, operatorRoles);
        subRoleRecycler.setLayoutManager(new LinearLayoutManager(this));
        subRoleRecycler.setAdapter(adapter);
        // A divider is added only the first time show() runs.
        if (subRoleRecycler.getItemDecorationCount() == 0) {
            subRoleRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.colorWhite_2)));
        }
        adapter.setOnItemClickListener(new SubGaveRoleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    //当界面可见的时候继续任务
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes roles changed in SubRoleActivity appear when the user
        // comes back.
        query();
    }


    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }

    /**
     * Created with the activity, so it runs on the main thread. Code 1 carries a list whose index
     * 0 holds all roles and index 1 the roles granted to this sub-account. Code 2 means the reply
     * lacked the success word.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The raw List is cast without checks; query places the OperatorRolesBean list at
                // index 1, so the order must stay the same in both places.
                List<List> list = (List<List>) msg.obj;
                List<SubRoleBean.DataObjectBean.OperatorRolesBean> operatorRoles = list.get(1);
                //已分配角色
                show(operatorRoles);
                // show() runs before the empty check, so an empty result still clears old rows
                // before the toast.
                if (operatorRoles.size() == 0) {
                    CustomToast.showTextToas(SubGaveRoleActivity.this,"还没有分配角色");
                }
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(SubGaveRoleActivity.this, "角色查询失败");
            }

        }
    };


    /**
     * 查询全部角色及子账号已分配的角色
     */
    private void query() {
        // Sends the sub-account id under sub_operator_id. The success reply carries both roles,
        // the full list, and operatorRoles, the roles already granted to that id.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.api-host.example//role/selectRoleAll";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("sub_operator_id", operator_id);
        map.put("roleName", "");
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
                    if (result.contains("成功")) {
                        // Order matters: roles go in at index 0 and operatorRoles at index 1,
                        // which handleMessage reads with get(1).
                        List<List> list = new ArrayList<>();

                        SubRoleBean roleBean = gson.fromJson(result, SubRoleBean.class);
                        SubRoleBean.DataObjectBean dataObject = roleBean.getDataObject();
                        List<SubRoleBean.DataObjectBean.RolesBean> roleslist = dataObject.getRoles();
                        List<SubRoleBean.DataObjectBean.OperatorRolesBean> operatorRoles = dataObject.getOperatorRoles();
                        list.add(roleslist);
                        list.add(operatorRoles);

                        Message msg = mHandler.obtainMessage();
                        msg.obj = list;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // Non-success replies become code 2 with a fixed toast; the server's own
                        // message is not read.
                        mHandler. sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_role:

                // Passes the same id under the same key so that the role screen acts on this
                // sub-account.
                Intent in = new Intent(this, SubRoleActivity.class);
                in.putExtra("operator_id",operator_id);
                startActivity(in);
                break;

            case R.id.sub_title_back:
                finish();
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
