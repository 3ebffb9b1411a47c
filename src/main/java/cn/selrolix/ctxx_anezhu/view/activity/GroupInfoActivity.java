/*
 * Shows the houses in one group, picked by the "groupname" and "groupid" intent extras, and lets
 * the user rename the group, delete it, or remove checked houses from it. Each server action
 * builds a JSON POST carrying a bearer token from shared preferences and sends it through OkHttp.
 * On the background callback thread, each reply becomes a numbered Message for mHandler, which
 * does all view work on the main thread. A reply counts as a success when its body contains the
 * text 成功; otherwise its ErrorBean message is toasted. Removing houses ends in a reload from
 * offset 0, renaming updates the title, and deleting the group closes the screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import cn.selrolix.ctxx_anezhu.app.bean.OperateHouseBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.GroupInfoRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.GroupInfoPopWindow;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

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
 * The CreatOrderContract view callbacks here have empty bodies; the list, rename and delete data
 * all come from the direct OkHttp calls in this class.
 */
public class GroupInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.gruopinfo_name)
    TextView gruopinfoName;
    @BindView(R.id.groupinfo_title_back)
    RelativeLayout groupinfoTitleBack;
    @BindView(R.id.groupinfo_more)
    RelativeLayout groupinfoMore;
    @BindView(R.id.group_info_recycler)
    RecyclerView groupInfoRecycler;
    @BindView(R.id.groupinfo_cancle)
    TextView groupinfoCancle;
    @BindView(R.id.groupinfo_removes)
    TextView groupinfoRemoves;
    @BindView(R.id.groupinfo_bottom_rl)
    RelativeLayout groupinfoBottomRl;
    /**
     * Assigned only when the more button is clicked; editname, delgroup and the non-empty branch
     * of removes dismiss it, so they rely on that click having happened first.
     */
    private GroupInfoPopWindow popWindow;
    /**
     * Shown as the title and sent as group_name on every query; replaced only after the server
     * confirms a rename.
     */
    private String groupname;
    /**
     * Sent as id in the remove, rename and delete requests and never changed after initView.
     */
    private String groupid;
    /**
     * Handler code 0 clears and refills this same list object in place, and pushpage then hands it
     * to a new adapter.
     */
    private List<HouseInfoBean> houselist = new ArrayList<>();
    /**
     * Null until the first code 0 message reaches pushpage, and rebuilt on every load; the remove
     * branch of onClick and bottomRldis use it without a null check.
     */
    private GroupInfoRecyclerviewAdapter houseadapter;
    /**
     * Set by code 1 just before the reload, so the next pushpage also calls notifyDataSetChanged
     * and resets it.
     */
    public boolean flag = false;
    /**
     * True while the bottom selection bar is shown; set in removes and cleared in bottomRldis.
     */
    public boolean showbox = false;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    protected void initView() {
        super.initView();
        groupinfoTitleBack.setOnClickListener(this);
        groupinfoMore.setOnClickListener(this);
        groupinfoCancle.setOnClickListener(this);
        groupinfoRemoves.setOnClickListener(this);
        Intent intent = getIntent();
        groupname = intent.getStringExtra("groupname");
        groupid = intent.getStringExtra("groupid");
        gruopinfoName.setText(groupname);
        // The first load starts at offset 0 with empty search text and filters by the group name
        // read just above.
        puery("", "0", groupname);
    }

    private void pushpage() {
        // A new adapter and LinearLayoutManager are set on every load, so each call replaces
        // whatever adapter the list had before.
        houseadapter = new GroupInfoRecyclerviewAdapter(this, houselist);
        groupInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        groupInfoRecycler.setAdapter(houseadapter);
        // flag is true only for the reload that follows a removal, and it is cleared here so later
        // loads skip this extra notify.
        if (flag) {
            houseadapter.notifyDataSetChanged();
            flag = false;
        }
        houseadapter.setOnItemClickListener(new GroupInfoRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Asks for confirmation before removing houses; on OK the id string goes unchanged to
     * del_house, and either button closes the dialog.
     */
    public void delhouse(final String net_house_id) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView messaga_tv = (TextView) view.findViewById(R.id.messaga_tv);
        messaga_tv.setText("将该房源移除分组？");
        TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
        TextView ok = (TextView) view.findViewById(R.id.ok_tv);
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        //确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del_house(net_house_id);
                mMyDialog.cancel();
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.cancel();
            }
        });
    }

    /**
     * net_house_id may be a single id or the comma-joined string built in onClick, such as
     * "12,30,". Success posts code 1, which reloads from offset 0; any other reply posts code 2
     * with the server's message.
     */
    public void del_house(final String net_house_id) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.backend.example/group/removeOperatorGroup";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // With no stored token the default empty string yields the header value "Bearer " with
        // nothing after it.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("net_house_id", net_house_id);
        map.put("id", groupid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        Call call = App.getclient().newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why results are handed to mHandler instead of touching views here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and hides the spinner; no message is posted, so the
                // list and selection bar stay as they were.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    LoadingCustom.dismissprogress();
                    String result = response.body().string();
                    // A plain substring test on the raw body; the HTTP status code plays no part
                    // in choosing success.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // If the body does not parse as an ErrorBean, the exception lands in the
                        // empty catch and only the spinner dismissal above has taken effect.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The callback collects the houses on the worker thread and posts them with code 0, which
     * replaces houselist's contents. pageSize is fixed at 20, so one call asks for at most 20
     * houses starting at startSize.
     */
    private void puery(String query_param, String startSize, String group) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.backend.example/weboperate/queryOperateNetHouser";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        // query_param is the search text; both callers in this class pass an empty string.
        map.put("query_param", query_param);
        // Every call in this class passes "0", so only the first page is requested.
        map.put("startSize", startSize);
        map.put("pageSize", "20");
        map.put("page", "");
        map.put("is_check", "");
        map.put("group_name", group);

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
                // Hiding the spinner before parsing means it closes even when parsing throws.
                LoadingCustom.dismissprogress();
                try {
                    String _result = response.body().string();
                    if (_result.contains("成功")) {
                        Gson houseGson = new Gson();
                        List<HouseInfoBean> loaded = new ArrayList<>();
                        OperateHouseBean operateHouse = houseGson.fromJson(_result, OperateHouseBean.class);
                        // A missing dataObject or list throws here, and the catch turns that into
                        // an empty list.
                        List<OperateHouseBean.DataObjectBean.ListBean> listBeans = operateHouse.getDataObject().getList();
                        for (OperateHouseBean.DataObjectBean.ListBean houstdata : listBeans) {
                            HouseInfoBean houseInfo = new HouseInfoBean();
                            String net_house_name = houstdata.getNet_house_name();
                            String net_house_addr = houstdata.getNet_house_addr();
                            int lock_id = houstdata.getLock_id();

                            String is_check = houstdata.getIs_check();
                            houseInfo.setIs_check(is_check);
                            houseInfo.setLock_id(lock_id);
                            houseInfo.setName(net_house_name);
                            houseInfo.setDress(net_house_addr);
                            houseInfo.setHouse_id(houstdata.getNet_house_id());
                            List<OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean> house_photo = houstdata.getHouse_photo();
                            // Each photo overwrites the previous one, so with photos a, b, c the
                            // row keeps c; a null list leaves the photo unset.
                            if (house_photo != null) {
                                for (OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean photo : house_photo) {
                                    String house_photo1 = photo.getHouse_photo();
                                    houseInfo.setPhoto(house_photo1);
                                }
                            }
                            loaded.add(houseInfo);
                        }
                        mHandler.obtainMessage(0, loaded).sendToTarget();
                    }else {
                        // Any reply without the success text is read as an ErrorBean and toasted
                        // through code 2; houselist is left untouched.
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj=roleBean.getMessage();
                        msg.what=2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e + "");
                    // Parse failures post an empty list, so code 0 clears the rows and shows the
                    // not-found toast.
                    mHandler.obtainMessage(0, new ArrayList<HouseInfoBean>()).sendToTarget();
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread, so it runs there and is the one place that changes views after a reply. Codes: 0
     * load result, 1 removal done, 2 error text, 3 rename requested, 4 rename confirmed, 5 group
     * deleted.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // An empty result shows no rows and a toast.
                houselist.clear();
                // msg.obj is the list built on the worker thread; copying it in here keeps every
                // change to houselist on the main thread.
                houselist.addAll((List<HouseInfoBean>) msg.obj);
                pushpage();
                if (houselist.size() == 0) {
                    CustomToast.showTextToas(GroupInfoActivity.this, "未查到房源");
                }
            }
            if (msg.what == 1) {
                // flag makes the pushpage of the coming reload call notifyDataSetChanged.
                flag = true;
                // The reload uses the current groupname, so a rename confirmed earlier still finds
                // this group's houses.
                puery("", "0", groupname);
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(GroupInfoActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                // The field and the title take the new name only on code 4, once the server
                // confirms it.
                editGroupName((String) msg.obj);
            }
            if (msg.what == 4) {
                groupname = (String) msg.obj;
                gruopinfoName.setText(groupname);
                CustomToast.showTextToas(GroupInfoActivity.this, "分组名称修改成功");
            }
            if (msg.what == 5) {
                CustomToast.showTextToas(GroupInfoActivity.this, "删除分组成功");
                finish();
            }
        }
    };

    /**
     * Both contract callbacks have empty bodies, so whatever the presenter reports through them
     * does not change this screen.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields through GroupInfoActivity_ViewBinding, which searches
        // the window's views, so they must exist by the time this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupinfo_title_back:
                finish();
                break;
            case R.id.groupinfo_more:
                // A new popup is made on each click and kept in popWindow so that editname,
                // delgroup and removes can dismiss it.
                popWindow = new GroupInfoPopWindow(this);
                popWindow.showAtBottom(groupinfoMore);
                break;
            case R.id.groupinfo_removes:
                String delid = ""; //存放删除的id
                // Each check_state key whose value is true is sent as a house id followed by a
                // comma, so checked keys 12 and 30 give "12,30,"; their order follows the map's
                // key iteration.
                for (String key : houseadapter.check_state.keySet()) {
                    if (houseadapter.check_state.get(key)) {
                        String position = key;
                        delid = delid + position + ",";
                    }
                }
                // An empty string means nothing was checked, so the user is asked to pick a house
                // and no request is sent.
                if (!TextUtils.isEmpty(delid)) {
                    del_house(delid);
                    // The selection bar closes at once, before the server answers; the rows
                    // refresh later through code 1.
                    bottomRldis();
                } else {
                    CustomToast.showTextToas(activity, "请选择房源");
                }
                break;
            case R.id.groupinfo_cancle:
                // Cancel leaves selection mode and clears the checks through bottomRldis.
                bottomRldis();
                break;

        }
    }

    //修改分组

    public void editname() {
        // Dismissing first means popWindow must already have been created by the more button.
        popWindow.dismiss();
        View editView = getLayoutInflater().inflate(R.layout.add_house_group_dialog, null);
        TextView title = (TextView) editView.findViewById(R.id.group_title_tv);
        final EditText et = (EditText) editView.findViewById(R.id.house_group_et);
        title.setText("修改分组名称");
        // The current name is only a hint, so pressing OK without typing counts as empty input.
        et.setHint(groupname);
        TextView cancle = (TextView) editView.findViewById(R.id.canale_tv);
        TextView ok = (TextView) editView.findViewById(R.id.ok_tv);
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, editView, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        //确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input of only spaces trims to empty and is rejected with a toast, leaving the
                // dialog open.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    CustomToast.showTextToas(GroupInfoActivity.this, "请输入分组名称");
                } else {
                    // The trimmed name goes through code 3, and the handler then calls
                    // editGroupName on the main thread.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = et.getText().toString().trim();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                    mMyDialog.cancel();
                }
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.cancel();
            }
        });

    }

    /**
     * Sends the new name with the group id; the gname captured here is what a success reply
     * carries into code 4. Other replies toast the server message through code 2, and network
     * failures only hide the spinner.
     */
    public void editGroupName(final String gname) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.backend.example/group/updateGroup";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("group_name", gname);
        map.put("id", groupid);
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
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = gname;
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("result", e + "");
                }
            }
        });
    }


    /**
     * Confirms with the user before deleting the whole group; OK calls del_group and either button
     * closes the dialog.
     */
    public void delgroup() {
        popWindow.dismiss();
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView messaga_tv = (TextView) view.findViewById(R.id.messaga_tv);
        messaga_tv.setText("该分组的所有房源将被移除，且不可恢复，是否删除？");
        TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
        TextView ok = (TextView) view.findViewById(R.id.ok_tv);
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        //确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del_group();
                mMyDialog.cancel();
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.cancel();
            }
        });
    }

    /**
     * Deletes the group by id; success posts code 5, which toasts and finishes the activity, while
     * other replies toast the server message through code 2.
     */
    private void del_group() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.backend.example/group/deleteGroup";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", groupid);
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
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("result", e + "");
                }
            }
        });
    }

    /**
     * Enters selection mode only when houses are loaded. houseadapter is checked for null before
     * the redraw.
     */
    public void removes() {
        // With no rows only a toast is shown, and the popup stays open because dismiss runs in the
        // other branch.
        if (houselist.size() == 0) {
            CustomToast.showTextToas(this, "还未添加房源");
        } else {
            popWindow.dismiss();
            groupinfoBottomRl.setVisibility(View.VISIBLE);
            showbox = true;
            if (houseadapter != null) {
                houseadapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Leaves selection mode: hides the bar, clears showbox, resets the adapter's check state
     * through initdata and redraws. houseadapter must be non-null here, which holds once a load
     * has reached pushpage.
     */
    public void bottomRldis() {
        groupinfoBottomRl.setVisibility(View.GONE);
        showbox = false;
        houseadapter.initdata();//初始化数据
        houseadapter.notifyDataSetChanged();
    }
}
