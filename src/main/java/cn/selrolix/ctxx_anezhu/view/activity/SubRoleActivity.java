/*
 * Loads the role list for one sub-operator from the server, shows it in a RecyclerView, and sends
 * the chosen role ids back. initView reads operator_id from the launching intent and calls query.
 * The OkHttp callback runs on a worker thread, parses the reply and passes the results to
 * mHandler. mHandler runs on the main thread and calls show, which builds the SubRoleAdapter.
 * Pressing OK calls update, which does nothing until show has created the adapter and reports its
 * result through the same handler. Message codes 1 and 2 come from query, and codes 3 and 4 come
 * from update.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.selrolix.ctxx_anezhu.view.adapter.SubRoleAdapter;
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
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the order-contract view only to satisfy BaseActivity; its two contract callbacks are
 * empty, and all data arrives through the activity's own HTTP calls.
 */
public class SubRoleActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.sub_name)
    TextView subName;
    @BindView(R.id.sub_title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.sub_role_recycler)
    RecyclerView subRoleRecycler;
    @BindView(R.id.subrole_btn_ok)
    Button subroleBtnOk;
    /**
     * Taken from the intent extra "operator_id". It is sent as sub_operator_id when querying and
     * as operator_id when updating, and is null if the extra is absent.
     */
    private String operator_id;
    /**
     * Stays null until show runs after a successful query that returned at least one role; update
     * checks it to skip saving when no list was loaded.
     */
    private SubRoleAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through SubRoleActivity_ViewBinding.
        ButterKnife.bind(this);

    }


    @Override
    protected void initView() {
        super.initView();
        operator_id = getIntent().getStringExtra("operator_id");
        subTitleBack.setOnClickListener(this);
        subroleBtnOk.setOnClickListener(this);

        // Roles are requested as soon as the view is set up, so the list appears without any user
        // action.
        query();

    }

    /**
     * Left empty because this screen gets its data from query through mHandler, not from the
     * presenter.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * Called from mHandler on the main thread with a non-empty roles list; operatorRoles is handed
     * to the adapter alongside it.
     */
    public void show(List<SubRoleBean.DataObjectBean.RolesBean> list, List<SubRoleBean.DataObjectBean.OperatorRolesBean> operatorRoles) {

        /**
         * 显示所有角色
         */
        adapter = new SubRoleAdapter(this, list, operatorRoles);
        subRoleRecycler.setLayoutManager(new LinearLayoutManager(this));
        subRoleRecycler.setAdapter(adapter);

        subRoleRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.colorWhite_2)));

        adapter.setOnItemClickListener(new SubRoleAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {


            }
        });

    }

    /**
     * 查询角色
     */
    private void query() {

        // Both OkHttp callbacks below dismiss this dialog.
        LoadingCustom.showprogress(this, "正在加载...", true);

        String url = "https://www.hotel.example//role/selectRoleAll";

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The stored token, or an empty string if none was saved, is sent after "Bearer " in the
        // Authorization header.
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("sub_operator_id", operator_id);
        map.put("roleName", "");
        // Produces a JSON object holding the operator id under sub_operator_id and an empty
        // roleName; HashMap does not fix the key order in the string.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        Call call = App.getclient().newCall(request);
        // enqueue sends the request off the main thread, and both callbacks also run on an OkHttp
        // worker thread, so any view change has to go through mHandler.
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
                    Log.e("subActivity_result", result);

                    // Success is judged by the raw reply text containing "成功", not by the HTTP
                    // status or a parsed field; any other reply becomes message 2.
                    if (result.contains("成功")) {
                        // Two-element list: index 0 holds all roles and index 1 the operator's
                        // current roles. handleMessage reads them back by position, so the order
                        // of the two add calls matters.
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
                        mHandler.sendEmptyMessage(2);

                    }

                } catch (Exception e) {

                    // A parse failure or a missing dataObject ends up here and is only logged, so
                    // the user sees neither a list nor a toast.
                    Log.e("_result", e.toString());
                }

            }

        });
    }

    /**
     * Created during construction on the main thread and bound to its looper, so handleMessage may
     * touch views and show toasts.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {
                List<List> list = (List) msg.obj;
                List<SubRoleBean.DataObjectBean.RolesBean> roleslist = list.get(0);
                List<SubRoleBean.DataObjectBean.OperatorRolesBean> operatorRoles = list.get(1);

                // With no roles at all, a toast replaces the list and adapter stays null, so the
                // OK button then does nothing.
                if (roleslist.size()!=0) {
                    show(roleslist, operatorRoles);
                } else {
                    CustomToast.showTextToas(SubRoleActivity.this, "还没有创建角色");
                }


            }
            if (msg.what == 2) {
                CustomToast.showTextToas(SubRoleActivity.this, "角色查询失败");

            }
            // Codes 3 and 4 are sent only by update's callback.
            if (msg.what == 3) {
                CustomToast.showTextToas(SubRoleActivity.this, "角色分配修改成功");

            }
            if (msg.what == 4) {
                CustomToast.showTextToas(SubRoleActivity.this, "角色分配修改失败");

            }


        }

        ;
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //返回
        if (i == R.id.sub_title_back) {
            finish();


        }

        //确定
        else if (i == R.id.subrole_btn_ok) {
            // Saves the current selection held by the adapter.
            update();
        }


    }

    /**
     * 修改角色
     */
    private void update() {
        // Without a loaded list there is no selection to send.
        if (adapter == null) {
            return;
        }

        LoadingCustom.showprogress(this, "正在加载...", true);

        String url = "https://www.hotel.example//role/updateRoleOperator";

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<>();

        // Joins the integers in adapter.list, each followed by a comma: [3, 7] gives "3,7,", and
        // an empty list gives an empty string.
        String rolesid = "";
        List<Integer> integers = adapter.list;
        for (int i = 0; i < integers.size(); i++) {
            rolesid += String.valueOf(integers.get(i)) + ",";
        }
        map.put("operator_id", operator_id);
        map.put("roles", rolesid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url)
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
                    Log.e("subActivity_result", result);

                    // Uses the same text check as query; the result is only shown as toast 3 or 4,
                    // and the list is not reloaded.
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
}
