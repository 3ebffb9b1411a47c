/*
 * Shows one role's menu permissions in an expandable list and lets the user save changed
 * permissions, rename the role, or delete it after seeing which users hold it. initView reads the
 * role id and name from the launching Intent and calls query. query, update, roleuser and delete
 * each POST JSON with a Bearer token from shared preferences through OkHttp's asynchronous
 * enqueue. Their callbacks run off the main thread, so they pass results to mHandler as numbered
 * messages, and mHandler does all the UI work. A request counts as successful whenever the
 * response text contains "成功".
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
import cn.selrolix.ctxx_anezhu.view.adapter.RoleExpandableListviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.RealInfoBean;
import cn.selrolix.ctxx_anezhu.view.bean.RealuserBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.ConfirmPopWindow;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RoleInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.role_title_back)
    RelativeLayout roleTitleBack;
    @BindView(R.id.role_more)
    RelativeLayout roleMore;
    @BindView(R.id.roleInfo_btn_ok)
    Button roleInfoBtnOk;
    @BindView(R.id.role_expandableListView)
    ExpandableListView roleExpandableListView;
    /**
     * Holds -100 when the launching Intent carries no "role_id". It is sent as "rid" or "id" in
     * every request.
     */
    private int role_id;
    private String role_name;
    private ConfirmPopWindow popWindow;
    /**
     * Raw list of child lists. Case 1 of mHandler appends one entry per group in group order, so
     * index i holds the children of group i.
     */
    List zilist = new ArrayList();
    /**
     * Stays null until a permission load succeeds. Its public map supplies the menu ids that
     * update sends.
     */
    private RoleExpandableListviewAdapter expandadapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_info;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // -100 is the fallback when the extra is absent.
        role_id = intent.getIntExtra("role_id", -100);
        role_name = intent.getStringExtra("role_name");
        roleName.setText(role_name);
        // The load starts before the click listeners are attached, and its result arrives later
        // through mHandler.
        query();
        roleTitleBack.setOnClickListener(this);
        roleMore.setOnClickListener(this);
        roleInfoBtnOk.setOnClickListener(this);
    }

    /**
     * Loads the role's permission tree. On success it sends message 1 carrying the parsed group
     * list; on a non-success body or any exception it sends message 2.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.app-server.example//menu/selectMenuPermissionByOperator";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // Falls back to an empty string when no token is stored, which makes the header just
        // "Bearer ".
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Integer> map = new HashMap<>();
        map.put("rid", role_id);
        // For role_id 7 the body is {"rid":7}.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        //得到okhttpclient对象
        Call call = App.getclient().newCall(request);
        //以异步方式发送请求
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and hides the progress. No message is sent, so no
                // toast appears.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                // Any parse or dispatch exception is logged and reported as a query failure, and
                // the progress has already been dismissed.
                try {

                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    String result = response.body().string();
                    Log.e("roleinfo_result", result);
                    // This is a substring test on the raw text, so "成功" anywhere in the body
                    // counts as success.
                    if (result.contains("成功")) {
                        RealInfoBean roleBean = gson.fromJson(result, RealInfoBean.class);
                        List<RealInfoBean.DataObjectBean> dataObject = roleBean.getDataObject();

                        // The list travels in msg.obj, so the main thread receives the same
                        // objects Gson built.
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(2);
                }

            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so it handles messages on the main
     * looper. Codes: 1 permissions loaded, 2 load failed, 3 assigned users listed, 4 user lookup
     * failed, 5 deleted, 6 delete failed, 7 saved, 8 save failed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//权限成功
                List<RealInfoBean.DataObjectBean> dataObject = (List<RealInfoBean.DataObjectBean>) msg.obj;
                for (RealInfoBean.DataObjectBean db : dataObject) {
                    db.getFu();
                    List<RealInfoBean.DataObjectBean.ZiBean> zibean = db.getZi();
                    // Appending in loop order keeps zilist aligned with dataObject, which the
                    // adapter receives as the group list.
                    zilist.add(zibean);
                }
                roleExpandableListView.setGroupIndicator(null);//这个主要是去掉expandlistview自带的小图片；
                List list = zilist;
                // The adapter gets the groups and the parallel child lists. Its map later holds
                // the selection that update reads.
                expandadapter = new RoleExpandableListviewAdapter(RoleInfoActivity.this, dataObject, list);
                roleExpandableListView.setAdapter(expandadapter);
                //全部展开
                for (int i = 0; i < dataObject.size(); i++) {
                    roleExpandableListView.expandGroup(i);
                }
                //默认不能折叠
                roleExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning true consumes the group click, so an expanded group cannot be
                        // collapsed.
                        return true;
                    }
                });
            }
            if (msg.what == 2) {//权限失败
                CustomToast.showTextToas(RoleInfoActivity.this, "角色权限查询失败"); 
            }
            if (msg.what == 3) {//查询某个角色分配的用户
                // msg.obj is the data object from RealuserBean. A null or empty value selects the
                // "no users assigned yet" wording.
                String str = (String) msg.obj;
                String str1 = "";
                if (TextUtils.isEmpty(str)) {
                    str1 = "该角色还未分配用户，";
                } else {
                    str1 = "该角色分配给了" + str + "等用户，";
                }
                View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                TextView mess = (TextView) view.findViewById(R.id.messaga_tv);
                mess.setText(str1 + "是否删除？");
                TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
                TextView ok = (TextView) view.findViewById(R.id.ok_tv);
                MyDialog mMyDialog = new MyDialog(RoleInfoActivity.this, 0, 0, view, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // delete reports its outcome later as message 5 or 6. The dialog closes
                        // right away, without waiting for it.
                        delete();
                        mMyDialog.cancel();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.cancel();
                    }
                });

            }
            if (msg.what == 4) {//查询用户失败
               CustomToast.showTextToas(RoleInfoActivity.this, "该角色分配的用户查询失败"); 
            }
            if (msg.what == 5) {//角色删除成功
                CustomToast.showTextToas(RoleInfoActivity.this, "该角色删除成功");
                // Closes the screen once the role is gone.
                finish();
            }
            if (msg.what == 6) {//角色删除失败
                CustomToast.showTextToas(RoleInfoActivity.this, "该角色删除失败");
            }
            if (msg.what == 7) {//权限保存成功
                CustomToast.showTextToas(RoleInfoActivity.this, "该角色权限保存成功");
                // Leaves the screen after a successful save.
                finish();
            }
            if (msg.what == 8) {//权限保存失败
                CustomToast.showTextToas(RoleInfoActivity.this, "该角色权限保存失败");
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.role_title_back:
                this.finish();
                break;
            case R.id.role_more:
                // Each tap builds a new pop-up window. roleuser and rolename dismiss whichever one
                // was stored last.
                popWindow = new ConfirmPopWindow(this);
                popWindow.showAtBottom(roleMore);
                break;
            case R.id.roleInfo_btn_ok:
                update();
                break;
        }
    }

    /**
     * Requires expandadapter, which is set only after query() has succeeded. Before that, it
     * returns without saving.
     */
    private void update() {
        if (expandadapter == null) {
            return;
        }
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.app-server.example//menu/updateMenuPermission";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        // Keys and values of the adapter's map both become menu ids. For {12→3, 13→3, 20→5}, the
        // keys give "12,13,20," in the map's iteration order and the distinct values add "3,5,",
        // giving "12,13,20,3,5,".
        Map<Integer, Integer> integerMap = expandadapter.map;
        List<Integer> list = new ArrayList<>();
        // collect each distinct value once
        for (Integer value : integerMap.values()) {
            // list.contains keeps each value once, even when several keys map to it.
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        // Every id is followed by a comma, so the string ends with ","; an empty map sends "".
        String menuIds = "";
        for (Integer key : integerMap.keySet()) {
            menuIds = menuIds + key + ",";
        }
        for (Integer i : list) {
            menuIds = menuIds + i + ",";
        }

        // Object values let the map mix the Integer rid with the String menuIds, for example
        // {"rid":7,"menuIds":"12,3,"}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rid", role_id);
        map.put("menuIds", menuIds);
        Log.e("menuIds-", menuIds);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        //得到okhttpclient对象
        Call call = App.getclient().newCall(request);
        //以异步方式发送请求
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
                // Unlike query, a network failure here still sends message 8, so the user sees the
                // failure toast.
                mHandler.sendEmptyMessage(8);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {

                    String result = response.body().string();
                    Log.e("roleinfo_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 7;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(8);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(8);
                }

            }
        });
    }

    /**
     * Dismisses popWindow first, so it needs popWindow set by a role_more tap. It posts the role
     * id, and a success body sends message 3, whose handler opens the confirm-delete dialog. A
     * non-success body sends message 4.
     */
    public void roleuser() {
        popWindow.dismiss();
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.app-server.example//role/selectRoleOperatorByRoleId";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", role_id);
        map.put("type", 2);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        //得到okhttpclient对象
        Call call = App.getclient().newCall(request);
        //以异步方式发送请求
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
                    Log.e("roleinfo_result", result);
                    if (result.contains("成功")) {
                        RealuserBean roleBean = gson.fromJson(result, RealuserBean.class);

                        Message msg = mHandler.obtainMessage();
                        // The handler casts this value to String for the dialog text.
                        msg.obj = roleBean.getDataObject();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }

                } catch (Exception e) {
                    // A parse failure here is only logged, so no toast or dialog follows.
                    Log.e("_result", e.toString());
                }

            }
        });
    }

    /**
     * Opens EditRoleActivity with the current name and id. Request code 101 is matched in
     * onActivityResult to update the title.
     */
    public void rolename() {
        Intent in = new Intent(RoleInfoActivity.this, EditRoleActivity.class);
        in.putExtra("role_name", role_name);
        in.putExtra("role_id", role_id);
        startActivityForResult(in, 101);
        // Needs popWindow from a role_more tap; the pop-up is dismissed after the edit screen
        // starts.
        popWindow.dismiss();
    }

    /**
     * Deletes the role and is reached from the dialog's OK button. Success sends message 5, which
     * finishes the activity; a non-success body sends message 6, and an exception is only logged.
     */
    public void delete() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.app-server.example//role/deleteRole";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", role_id);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        //得到okhttpclient对象
        Call call = App.getclient().newCall(request);
        //以异步方式发送请求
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
                    Log.e("roleinfo_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(6);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }

            }
        });
    }


    /**
     * Required by the view contract and left empty.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    /**
     * Required by the view contract and left empty.
     */
    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views through the generated
        // RoleInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the edit screen returns no Intent, the shown name stays unchanged.
        if (data != null) {
            if (requestCode == 101) {
                // Both the title and role_name take the returned name, so a later rename starts
                // from it; a missing extra gives null.
                String rolnames = data.getStringExtra("rolnames");
                roleName.setText(rolnames);
                role_name = rolnames;
            }
        }
    }
}
