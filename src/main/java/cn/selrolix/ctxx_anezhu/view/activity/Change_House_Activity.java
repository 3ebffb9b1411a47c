/*
 * Lets the user pick another free house for an existing order and move the order there. initView
 * reads the order id from the launching Intent and the order details from the Label global maps.
 * It then calls gethousList, which posts a search to the getHouseState endpoint once with no
 * keyword and again after every edit of the search box. OkHttp callbacks run off the main thread,
 * so results go to mHandler, which rebuilds houselist and the adapter through pushpage. Tapping a
 * row opens a confirm dialog whose OK button calls change, and a successful change returns the new
 * house name to the caller and finishes.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.SearchHouseContract;
import cn.selrolix.ctxx_anezhu.presenter.SearchHousePresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.HouseRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ChangeHouseBean;
import cn.selrolix.ctxx_anezhu.view.bean.ChangeRoomBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;
import cn.selrolix.ctxx_anezhu.view.bean.OrderInfoBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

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

public class Change_House_Activity extends BaseActivity<SearchHouseContract.IPresenter> implements SearchHouseContract.IView, View.OnClickListener {
    @BindView(R.id.search_et_text)
    EditText searchEtText;
    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.house_recycler)
    RecyclerView houseRecycler;
    /**
     * Phone of the first resident of the order; it is used only in the confirm dialog text.
     */
    private String reside_phone;
    /**
     * Name of the order's current house, also used only in the confirm dialog text.
     */
    private String net_house_name;
    private String orderid;
    /**
     * Read once in initView and sent along unchanged with every change request.
     */
    private String order_house_password;
    /**
     * Rows shown by the adapter; mHandler writes it and the item click listener reads it, both on
     * the main thread.
     */
    private List<HouseInfoBean> houselist = new ArrayList<>();
    private HouseRecyclerviewAdapter houseadapter;
    /**
     * Raised by one on every gethousList call; each request keeps its own value and mHandler
     * compares it, so this works as a sequence number for searches.
     */
    private int queryId;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchHousePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields through Change_House_Activity_ViewBinding; each lookup
        // throws if the layout lacks that id.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();

        //得到上一个界面传过来的orderid
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");

        //从全局map中获取一些参数
        order_house_password = Label.label.get("order_house_password");
        List<OrderInfoBean.DataObjectBean.ResideInfoBean> reside_info = Label.maps.get("reside_info");

        net_house_name = Label.label.get("net_house_name");
        // Needs at least one entry in reside_info; an empty list throws here before any search
        // starts.
        reside_phone = reside_info.get(0).getReside_phone();

        // Loads the initial list with no keyword.
        gethousList("");

        // The activity is the click listener, and only the back image is registered with it.
        searchImgBack.setOnClickListener(this);
        //编辑框添加一个监听事件
        searchEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //在输入前调用此方法
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入过程中调用
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //在输入结束后调用
                Log.e("输入结束执行该方法", "输入结束");
                // Runs after every single edit, so typing "ab" sends two requests, one for "a" and
                // one for "ab"; because of the trim, a keyword of only spaces searches the same as
                // no keyword.
                String trim = searchEtText.getText().toString().trim();
                gethousList(trim);


            }
        });
    }

    /**
     * 获取全部空闲房源的列表
     *
     * @param s 搜索关键字
     */
    private void gethousList(String s) {
        // Only the newest query's results replace the list; older responses are ignored.
        final int query = ++queryId;
        // Read from the Label map on each call, so a change there takes effect with the next
        // search.
        String start_date = Label.label.get("start_date");
        String url = "https://www.host.example/weboperate/getHouseState";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // Token and skey are read from shared preferences for each request; a missing value
        // defaults to an empty string.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        //封装map集合
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        // The paging values are fixed: each search asks for 50 rows from offset 0, and no later
        // page is requested.
        map.put("startSize", "0");
        map.put("pageSize", "50");
        map.put("houseState", "0");
        map.put("group_name", "");
        map.put("startDate", start_date);
        map.put("query_param", s);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);


        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();


        Call call = App.getclient().newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, which is why results are posted
        // to mHandler instead of touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("Activity_result", result);
                    // Success is detected by the marker text appearing anywhere in the body; any
                    // other body is parsed as ErrorBean and its message is shown as a toast.
                    if (result.contains("成功")) {
                        ChangeHouseBean operateHouse = gson.fromJson(result, ChangeHouseBean.class);
                        List<ChangeHouseBean.DataObjectBean> dataObject = operateHouse.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        // Tags the reply with its query number so mHandler can drop stale results.
                        msg.arg1 = query;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);


                    }
                } catch (Exception e) {
                    // A body that fails to parse is only logged; no message is sent, so the list
                    // stays as it was.
                    Log.e("_result", e.toString());
                }


            }
        });
    }

    /**
     * Built on the main thread together with the activity, so handleMessage runs there. what 1 is
     * a search result, 2 is an error text and 3 is a finished change carrying "phone,name".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //数据列表请求成功
            if (msg.what == 1 && msg.arg1 == queryId) {
                // Cleared before filling, so each accepted reply replaces the whole list instead
                // of adding to it.
                houselist.clear();
                List<ChangeHouseBean.DataObjectBean> listBeans = (List<ChangeHouseBean.DataObjectBean>) msg.obj;
                // An empty result shows no rows, a toast, and dismisses the progress dialog.
                if (listBeans.size() == 0) {
                    // Calling pushpage with the cleared list empties the RecyclerView and also
                    // dismisses the progress dialog.
                    pushpage();
                    CustomToast.showTextToas(Change_House_Activity.this, "没有空闲房源");
                } else {
                    for (ChangeHouseBean.DataObjectBean houstdata : listBeans) {
                        //封装bean类，接受服务器返回的数据
                        HouseInfoBean houseInfo = new HouseInfoBean();
                        //得到房间的名字
                        String net_house_addr = houstdata.getNet_house_name();

                        houseInfo.setDress(net_house_addr);
                        //得到房间的id
                        houseInfo.setHouse_id(houstdata.getNet_house_id());

                        //得到房间的图片（可能有多张，取最后一张）
                        List<ChangeHouseBean.DataObjectBean.HousePhotoBean> house_photo = houstdata.getHouse_photo();
                        for (ChangeHouseBean.DataObjectBean.HousePhotoBean photo : house_photo) {
                            String house_photo1 = photo.getHouse_photo();
                            houseInfo.setPhoto(house_photo1);
                        }
                        houselist.add(houseInfo);
                        // Called once per row, so the adapter is rebuilt after each added item;
                        // the last call leaves every row shown.
                        pushpage();
                    }
                }
            }
            //请求失败
            if (msg.what == 2) {
                CustomToast.showTextToas(Change_House_Activity.this, (String) msg.obj);
            }
            //更换房间成功
            if (msg.what == 3) {
                // The limit of 2 splits only at the first comma: "P,Room A,2F" gives "P" and "Room
                // A,2F", so a comma in the house name survives.
                String[] split = ((String) msg.obj).split(",", 2);
                CustomToast.showTextToas(Change_House_Activity.this, split[0] + "的客户换房成功");
                //返回结果
                Intent intent = getIntent();
                intent.putExtra("housename", split[1]);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                //移除此界面
                finish();


            }


        }
    };

    /**
     * 对列表布局初始化
     */
    private void pushpage() {
        // Runs after each change to the list. It builds a fresh adapter over houselist, registers
        // the item listener again and dismisses any progress dialog.
        houseadapter = new HouseRecyclerviewAdapter(Change_House_Activity.this, houselist);
        houseRecycler.setLayoutManager(new LinearLayoutManager(Change_House_Activity.this));
        houseRecycler.setAdapter(houseadapter);
        LoadingCustom.dismissprogress();

        houseadapter.setOnItemClickListener(new HouseRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes houselist, the same list the adapter was built on.
                String house_id = houselist.get(position).getHouse_id();
                String name = houselist.get(position).getDress();

                View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);

                TextView msgtv = view.findViewById(R.id.messaga_tv);
                msgtv.setText("是否将手机号" + reside_phone + "的订单从房间" + net_house_name + "换到房间" + name + "?");
                TextView cancle = view.findViewById(R.id.canale_tv);
                TextView ok = view.findViewById(R.id.ok_tv);
                MyDialog mMyDialog = new MyDialog(Change_House_Activity.this, 0, 0, view, R.style.MyDialog);
                // Because the dialog is cancelable, the back key closes it without changing
                // anything.
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // change works asynchronously, so this dialog closes at once while change
                        // shows its own progress dialog.
                        change(house_id, name);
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
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.search_img_back:
                finish();


        }

    }

    /**
     * 确认换房
     *
     * @param house_id 目标房间id
     * @param name     目标房间名
     */
    private void change(String house_id, String name) {
        // Dismissed in both callbacks below, so the progress dialog does not stay up after a
        // failure.
        LoadingCustom.showprogress(Change_House_Activity.this, "正在加载...", true);
        String url = "https://www.host.example/weboperate/updateChangeHouse";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        //封装map集合
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        // Asks to move order orderid to house_id, sending the stored order_house_password along.
        map.put("order_id", orderid);
        map.put("net_house_id", house_id);
        map.put("order_house_password", order_house_password);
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
                // A network failure is only logged; no toast appears.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("change_result", result);
                    // This needs a longer marker than the search check. On success, the server's
                    // reside_phone and the chosen name are joined with a comma for what 3.
                    if (result.contains("请求成功")) {
                        ChangeRoomBean changeRoomBean = gson.fromJson(result, ChangeRoomBean.class);
                        String reside_phone = changeRoomBean.getDataObject().getReside_phone();
                        Message message = mHandler.obtainMessage();
                        message.what = 3;
                        message.obj = reside_phone + "," + name;
                        mHandler.sendMessage(message);

                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);


                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Unlike the search, a parse failure here still shows a fallback toast.
                    mHandler.sendMessage(mHandler.obtainMessage(2, "换房失败"));
                }

            }
        });

    }
}
