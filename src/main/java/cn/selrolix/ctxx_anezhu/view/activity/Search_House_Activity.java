/*
 * Lets the user pick a house and returns it to the caller. A list loads as soon as the screen
 * opens and again after each edit of the search field, and a row click sends back the house name
 * and id through setResult, then finishes. gethousList shows a progress dialog, posts a JSON query
 * and keeps the newest Call in houseCall, cancelling the previous one. Callbacks from any other
 * call are dropped. Results and errors pass from the OkHttp worker thread to mTimeHandler as
 * messages 3 and 4, and pushpage rebuilds the adapter and closes the dialog.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.OperateHouseBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.SearchHouseContract;
import cn.selrolix.ctxx_anezhu.presenter.SearchHousePresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.HouseRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Search_House_Activity extends BaseActivity<SearchHouseContract.IPresenter> implements SearchHouseContract.IView, View.OnClickListener {


    @BindView(R.id.search_et_text)
    EditText searchEtText;

    @BindView(R.id.search_img_back)
    ImageView searchImgBack;

    @BindView(R.id.house_recycler)
    RecyclerView houseRecycler;
    private HouseRecyclerviewAdapter houseadapter;
    /**
     * Adapter data: gethousList clears it and the handler refills it, both on the main thread.
     */
    private List<HouseInfoBean> houselist = new ArrayList<>();
    /**
     * volatile because it is written on the main thread and read in OkHttp callbacks to tell
     * whether a reply belongs to the newest request.
     */
    private volatile Call houseCall;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchHousePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order_phone;
    }
    private String orderid,net_house_id;
    @Override
    protected void initView() {
        super.initView();
        // Any failure while reading the label map or the intent is swallowed, leaving the fields
        // null.
        try {
            net_house_id = Label.label.get("net_house_id");
            orderid = getIntent().getStringExtra("orderid");

        }catch (Exception e){
        }
        // Sends an empty query as soon as the screen opens, before anything is typed.
        gethousList("");
        searchImgBack.setOnClickListener(this);
        searchEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入前确认执行该方法","开始输入");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入过程中执行该方法","文字变化");

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("输入结束执行该方法","输入结束");
                // Every edit, including clearing the field, sends a request with the trimmed text,
                // and the cancel in gethousList leaves only the newest one running.
                String trim = searchEtText.getText().toString().trim();
                gethousList(trim);
            }
        });

    }

    Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 3 carries the raw house list from a successful reply, and what 4 carries an
            // error text.
            if (msg.what == 3) {

                List<OperateHouseBean.DataObjectBean.ListBean> listBeans = (List) msg.obj;
                // Cleared here as well, so only this reply's houses are shown.
                houselist.clear();
                // An empty list shows no rows, closes the progress dialog and asks the user to add a house.
                if (listBeans.size() == 0) {
                    pushpage();
                    CustomToast.showTextToas(Search_House_Activity.this, "请添加房源");
                    return;
                }
                for (OperateHouseBean.DataObjectBean.ListBean houstdata : listBeans) {
                    // Each server entry becomes one HouseInfoBean holding its name as dress and
                    // its id.
                    HouseInfoBean houseInfo = new HouseInfoBean();
                    String net_house_addr = houstdata.getNet_house_name();
                    houseInfo.setDress(net_house_addr);
                    houseInfo.setHouse_id(houstdata.getNet_house_id());
                    List<OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean> house_photo = houstdata.getHouse_photo();
                    // setPhoto runs once per photo, so the last photo in the list is the one kept,
                    // and a house without photos gets no setPhoto call.
                    for (OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean photo : house_photo) {
                        String house_photo1 = photo.getHouse_photo();
                        houseInfo.setPhoto(house_photo1);
                    }
                    houselist.add(houseInfo);
                    // Called after each added house: with three houses the adapter is rebuilt
                    // three times, and the last build shows all three.
                    pushpage();
                }
            }
            if (msg.what == 4) {
                // The dialog is closed before the error text is shown.
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(Search_House_Activity.this, "" + msg.obj);
            }
        }
    };
    private void pushpage() {
        // Each call sets a new adapter and layout manager, and attaches the click listener to the
        // new adapter.
        houseadapter = new HouseRecyclerviewAdapter(this, houselist);
        /*设置它的格式*/
        houseRecycler.setLayoutManager(new LinearLayoutManager(this));
        houseRecycler.setAdapter(houseadapter);
        LoadingCustom.dismissprogress();
        houseadapter.setOnItemClickListener(new HouseRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The chosen name is also saved in shared preferences under house_name.
                SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
                aputils.put("house_name", houselist.get(position).getDress());

                // Reuses the intent that started this screen, so its own extras, such as orderid,
                // go back together with house_name and house_id.
                Intent intent = getIntent();
                intent.putExtra("house_name", houselist.get(position).getDress());
                intent.putExtra("house_id", houselist.get(position).getHouse_id());

                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);/*返回*/
                finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_img_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    public void gethousList(String query_param) {
        // The dialog opens on every call. pushpage, the what 4 branch and onFailure close it.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        houselist.clear();

        // Derives a client from the shared one with 10 second connect and write timeouts and a 30
        // second read timeout. The shared client keeps its own settings.
        OkHttpClient client = App.getclient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取数据超时时间
                .build();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(Search_House_Activity.this);
        String skey = (String) aputils.getSharedPreference("skey", "");
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String url = "https://service.example/weboperate/queryOperateNetHouser";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // Asks for up to 50 houses matching query_param, starting at position 0. is_check and
        // group_name are sent empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("startSize", "0");
        map.put("pageSize", "50");
        map.put("query_param", query_param);
        map.put("is_check", "");
        map.put("group_name", "");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        // A cancelled call is reported through a callback, and the identity check there drops it.
        if (houseCall != null) {
            houseCall.cancel();
        }
        Call call = client.newCall(request);
        // Set before enqueue, so the callback's comparison already treats this call as current.
        houseCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the newest call may touch the screen, so a cancelled or replaced call
                // returns silently.
                if (call != houseCall) {
                    return;
                }
                //获取房源信息失败；
                Log.e("Search_House_Failure", "" + e.getMessage());
                // On failure the progress dialog is closed, the error is logged and a message is
                // shown to the user.
                LoadingCustom.dismissprogress();
                mTimeHandler.obtainMessage(4, "加载失败，请检查网络").sendToTarget();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call != houseCall) {
                    // A stale response is closed so its connection is released.
                    response.close();
                    return;
                }
                try {

                    String result = response.body().string();
                    Log.e("Search_House_result", result);

                    // An empty body sends no message to the handler.
                    if (!TextUtils.isEmpty(result)) {
                        // Success is judged by a fixed marker in the reply text. Otherwise the
                        // reply is read as an ErrorBean and its message is shown.
                        if (result.contains("请求成功")) {
                            Gson gson = new Gson();
                            OperateHouseBean operateHouse = gson.fromJson(result, OperateHouseBean.class);
                            List<OperateHouseBean.DataObjectBean.ListBean> listBeans = operateHouse.getDataObject().getList();

                            Message msg = mTimeHandler.obtainMessage();
                            msg.obj = listBeans;
                            msg.what = 3;
                            mTimeHandler.sendMessage(msg);
                        } else {
                            //返回房源错误
                            ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                            Message msg = mTimeHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 4;
                            mTimeHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Parse or mapping errors are logged and reported to the user.
                    mTimeHandler.obtainMessage(4, "加载失败").sendToTarget();
                    Log.e("Search_House_", "" + e.getMessage());
                }
            }
        });
    }


}
