/*
 * Shows the groups one house belongs to, and lets the user remove the house from a group or open a
 * group picker. initView reads the house name and id from the Intent and calls query. Each request
 * is sent on OkHttp's background thread, and its result goes to mHandler as a message. The handler
 * then draws the list, shows an error toast, reloads the list, or starts HouseAddGroupActivity.
 * The request methods and the handler share houseid, group_list and flag, and the list is reloaded
 * again when the picker returns under request code 101.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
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
import cn.selrolix.ctxx_anezhu.view.adapter.HouseGroupsAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;
import cn.selrolix.ctxx_anezhu.view.bean.NetHouseBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.RecycleViewDivider;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Binds the presenter type through BaseActivity, and handles clicks on both title-bar buttons
 * itself.
 */
public class HouseGroupsActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_addgropup)
    RelativeLayout titleAddgropup;
    @BindView(R.id.house_group_recycler)
    RecyclerView houseGroupRecycler;
    private HouseGroupsAdapter adapter;
    /**
     * Set only from the "houseid" extra. It is sent as net_house_id by query and delhouse, and
     * passed to the picker as "houseId".
     */
    String houseid;
    /**
     * Set to true by handler case 1 after a removal, so that the next show call runs
     * notifyDataSetChanged once and then clears it.
     */
    private boolean flag =false;
    /**
     * Written by query_group's callback on a worker thread before it sends message 4; handler case
     * 4 reads this field rather than msg.obj.
     */
    private List<GroupBean.DataObjectBean.ListBean> group_list;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_groups;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String housename = intent.getStringExtra("housename");
        houseid = intent.getStringExtra("houseid");
        titleName.setText(housename);
        titleBack.setOnClickListener(this);
        titleAddgropup.setOnClickListener(this);
        // The list is empty until this first request's message 3 reaches the handler.
        query();
    }

    /**
     * Builds a new adapter and sets a new layout manager on every call, so each reload replaces
     * the old rows instead of merging with them.
     */
    public void show(List<NetHouseBean.DataObjectBean.GroupListBean> group_list) {
        adapter = new HouseGroupsAdapter(this, group_list);
         houseGroupRecycler.setLayoutManager(new LinearLayoutManager(this));
        houseGroupRecycler.setAdapter(adapter);
        if(flag){
            adapter.notifyDataSetChanged();
            flag =false;
        }
        // Without this check, every reload would add one more divider, and the row gaps would
        // grow.
        if (houseGroupRecycler.getItemDecorationCount() == 0) {
            houseGroupRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.colorWhite_2)));
        }
        adapter.setOnItemClickListener(new HouseGroupsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            // The picker is not opened here; it opens only after query_group's message 4 arrives
            // with the full group list.
            case  R.id.title_addgropup:
                query_group();
                break;
        }
    }
    /**
     * Only the OK button calls delhouse with the given group id. Both buttons close the dialog,
     * and setCancelable(true) also lets a back press close it without any request.
     */
    public void deldialog(String groupid){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_dialog, null);
        TextView mess = (TextView) layout.findViewById(R.id.messaga_tv);
        TextView cancle = (TextView) layout.findViewById(R.id.canale_tv);
        TextView ok = (TextView) layout.findViewById(R.id.ok_tv);
        mess.setText("是否将房源移除该分组？");
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, layout, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delhouse only enqueues the request, so the dialog closes right away while the
                // call runs in the background.
                delhouse(groupid);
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

    /**
     * Posts a JSON body {net_house_id, id} with a Bearer token read from shared preferences.
     * Success is reported as message 1, which reloads the list.
     */
    private void delhouse(String groupid) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.lodging-service.example/group/removeOperatorGroup";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("net_house_id", houseid);
        map.put("id", groupid);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, which is why results go through
        // mHandler instead of touching views here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs the error and hides the spinner; the user gets no
                // toast.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    LoadingCustom.dismissprogress();
                    String result = response.body().string();
                    // Success is decided by a substring match on the raw body for the success
                    // marker, not by a parsed status field. Any other body is parsed as an
                    // ErrorBean, and its message is sent as code 2.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what =1;
                        mHandler.sendMessage(msg);
                    }else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }


                }catch (Exception e){
                    // Any exception, such as a body that is not valid ErrorBean JSON, falls back
                    // to a fixed failure text under code 2.
                    mHandler.obtainMessage(2, "移除失败").sendToTarget();
                }
            }
        });
    }

    // 1: reload after removal, 2: show error text, 3: show the house's groups, 4: open the group picker
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // flag is set before the reload so that the show call reached through message 3
            // refreshes the new adapter.
            if (msg.what==1){
                flag = true;
                query();
            }
            if (msg.what==2){
                CustomToast.showTextToas(HouseGroupsActivity.this,(String)msg.obj);
            }
            if (msg.what==3){
                // msg.obj is the DataObjectBean that query placed there.
                NetHouseBean.DataObjectBean dataObject = (NetHouseBean.DataObjectBean) msg.obj;
                List<NetHouseBean.DataObjectBean.GroupListBean> group_list = dataObject.getGroup_list();
                // An empty list shows no rows and a toast.
                show(group_list);
                if(group_list.size()==0){
                    CustomToast.showTextToas(HouseGroupsActivity.this,"房源还未分组");
                }

            }
            // group_list here is the field filled by query_group, and it is sent as a Serializable
            // extra. Gson builds the list as an ArrayList.
            if (msg.what==4){
                Intent intent = new Intent(HouseGroupsActivity.this, HouseAddGroupActivity.class);
                intent.putExtra("house_group",(Serializable)group_list);
                intent.putExtra("houseId",houseid);
                // The type value 2 and request code 101 are read back in onActivityResult, where
                // 101 triggers a reload.
                intent.putExtra("type",2);
                startActivityForResult(intent,101);
            }
        }
    };
    /**
     * Posts skey and net_house_id, and sends the parsed data object as message 3 or the server's
     * error text as message 2. Exceptions are only logged, so a malformed body leaves the list
     * unchanged with no toast.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.lodging-service.example/weboperate/queryNetHouseById";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The spinner is hidden before parsing, so it closes even when parsing throws.
                LoadingCustom.dismissprogress();

                try {
                    String result = response.body().string();
                    if (result.contains("成功")) {
                        // This local Gson hides the outer one; both are plain Gson instances, so
                        // the parse result is the same.
                        Gson gson = new Gson();
                        NetHouseBean operateHouse = gson.fromJson(result, NetHouseBean.class);
                        Message msg = mHandler.obtainMessage();
                        operateHouse.getDataObject();
                        msg.obj = operateHouse.getDataObject();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }

            }
        });
    }
    /**
     * Asks the server for groups with startSize 0 and pageSize 20, so only the first page the
     * server returns is offered in the picker.
     */
    private void query_group() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.lodging-service.example/group/groups";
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
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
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
                    Log.e("group_result",result);
                    if (result.contains("成功")) {
                        final GroupBean roleBean = gson.fromJson(result, GroupBean.class);
                        // The field is assigned before sendMessage, so the handler sees the new
                        // list when it handles code 4.
                        group_list = roleBean.getDataObject().getList();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = group_list;
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    }else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Unlike query, failures here do show a toast, through code 2.
                    mHandler.obtainMessage(2, "加载失败").sendToTarget();
                }

            }
        });
    }

    /**
     * Required by CreatOrderContract.IView; this screen loads its data through its own OkHttp
     * calls, not through the presenter.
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
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored, so the list is reloaded only when the picker
        // returns data, whatever the result code is.
        if (data==null){
            return;
        }
        switch (requestCode){
            case 101:
                query();
                break;
        }
    }
}
