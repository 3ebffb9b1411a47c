/*
 * Searches orders by a resident's phone number. Each text change, and each return to the screen,
 * checks the field with IDCardValidate.isPhoneNo, and getlist then posts a JSON query with the
 * stored credentials through the shared OkHttp client. The callbacks run on a worker thread, so
 * they pass results to mHandler as messages tagged with a request id. The handler drops stale
 * replies, keeps only orders in state wait or check, and shows them through a new
 * SearchOrderAdapter, while error texts become toasts. The hot, suggestion and history callbacks
 * of the view contract do nothing.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.SearchHistoryBean;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.SearchContract;
import cn.selrolix.ctxx_anezhu.presenter.SearchPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.SearchOrderAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.ShowOrderBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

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

public class SearchActivity extends BaseActivity<SearchContract.IPresenter> implements SearchContract.IView {

    // 搜索输入框
    @BindView(R.id.et_text)
    EditText et_text;


    /**
     * Shows the filtered orders; it needs the layout manager from initView before recyshow
     * attaches an adapter.
     */
    @BindView(R.id.rv_orders)
    RecyclerView rv_orders;


    @Override
    protected void initPresenter() {
        // The presenter gets both the activity and this view, but the order search itself goes
        // through getlist, not through the presenter.
        mPresenter= new SearchPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private String KEY="";



    @OnClick(R.id.img_back)
    public void back(){
        finish();

    }
    @Override
    protected void initView() {
        super.initView();
        // Without a layout manager the RecyclerView lays out no rows, so this must be set before
        // the first result arrives.
        rv_orders.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the search for the number still in the field when the screen comes back; a value
        // that fails isPhoneNo sends nothing.
        String et = et_text.getText().toString();
        boolean phoneNo = IDCardValidate.isPhoneNo(et);
        if(phoneNo){
            getlist(et);
        }

    }

    SearchOrderAdapter mShAdapter;
    /**
     * A fresh adapter is built for every result instead of updating the old one, and mShAdapter
     * keeps the latest for notifyHistoryChanged.
     */
    public void recyshow(List<ShowOrderBean.DataObjectBean.ListBean> list) {
        mShAdapter = new SearchOrderAdapter(this, list);
        rv_orders.setAdapter(mShAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rechecks the whole field, and every edit whose text still passes
                // isPhoneNo sends another request; mRequestId lets only the newest reply through.
                String et = et_text.getText().toString();
                /*输入手机号对其进行查询*/
                boolean phoneNo = IDCardValidate.isPhoneNo(et);

                if(phoneNo){
                    getlist(et);
                }

            }
        });
    }

    // 网络请求 获取返回的数据
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies to a search that has since been replaced by a newer one are ignored.
            if(msg.arg1!=mRequestId){
                return;
            }
            // what 1 carries the order list from a successful reply, and what 2 carries a text
            // shown as a toast.
            if(msg.what==1){

               List<ShowOrderBean.DataObjectBean.ListBean> list= (List<ShowOrderBean.DataObjectBean.ListBean>) msg.obj;
                // list1 is cleared before it is refilled, so results from earlier searches do not
                // pile up, and an empty result shows an empty list.
                list1.clear();
                for(int i=0;i<list.size();i++){
                   String check_state= list.get(i).getCheck_state();
                   // Only orders in state wait or check are kept. For example, replies with states
                   // wait, done and check give two rows.
                   if(check_state.equals("wait")||check_state.equals("check")){
                       list1.add(list.get(i));
                   }
                }
                recyshow(list1);
                // The toast uses the unfiltered count, so a reply whose orders are all filtered
                // out shows an empty list with no toast.
                if(list.size()==0){
                    CustomToast.showTextToas(SearchActivity.this,"没有查到订单");
                }
            }
            if(msg.what==2){
                CustomToast.showTextToas(SearchActivity.this,""+msg.obj);
            }
        }
    };

    /**
     * Backing list for the adapter, reused across searches and changed only by mHandler on the
     * main thread.
     */
    List<ShowOrderBean.DataObjectBean.ListBean> list1=new ArrayList<>();
    // Id of the most recent search, only touched on the main thread.
    private int mRequestId;
    // 网络请求
    public void getlist(String phone){
        String url= "https://service.example/weboperate/showOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson= new Gson();

        SharedPreferencesUtil aputils=new SharedPreferencesUtil(this);
        // Token and skey default to empty strings when nothing is saved, and both go into every
        // request.
        String token = (String) aputils.getSharedPreference("Authorization","");
        String skey = (String) aputils.getSharedPreference("skey","");

        // Asks for the first page of up to 30 orders for this phone with check_state 0. page and
        // startSize are fixed, so no later page is requested.
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("check_state", "0");
        map.put("startSize", "0");
        map.put("reside_phone", phone);
        map.put("pageSize", "30");
        map.put("page", "1");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // Uses the app-wide client as it is, while the house search derives its own client with
        // separate timeouts.
        Call call= App.getclient().newCall(request);
        // Incremented on the main thread before enqueueing. The callbacks copy this value into
        // arg1, so if id 4 is issued before the reply for id 3 arrives, the reply for id 3 is
        // dropped.
        final int requestId = ++mRequestId;
        // enqueue runs these callbacks on an OkHttp worker thread, so they only build Messages for
        // mHandler and leave the views alone.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and a message is shown to the user.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                Message msg=mHandler.obtainMessage();
                msg.what=2;
                msg.arg1=requestId;
                msg.obj="网络异常，请稍后重试";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body at once. A read error or a null anywhere in
                    // the parse chain lands in the catch below.
                    String result= response.body().string();
                    Log.e("result",result);

                    // Success is decided by a fixed marker in the reply text, not by the HTTP
                    // status. Any other reply is read as an ErrorBean and its message is shown.
                    if (result.contains("成功")) {
                        ShowOrderBean showOrderbean = gson.fromJson(result, ShowOrderBean.class);
                        List<ShowOrderBean.DataObjectBean.ListBean> list = showOrderbean.getDataObject().getList();
                        Message msg=mHandler.obtainMessage();
                        msg.obj=list;
                        msg.what=1;
                        msg.arg1=requestId;
                        mHandler.sendMessage(msg);
                    } else {
                        //结果错误
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg=mHandler.obtainMessage();
                        msg.what=2;
                        msg.arg1=requestId;
                        msg.obj=roleBean.getMessage();
                        mHandler.sendMessage(msg);
                    }
                }catch (Exception e){
                    // Parse failures are reported with a generic text under the same request id,
                    // so stale failures are dropped too.
                    Log.e("result",e.toString());
                    Message msg=mHandler.obtainMessage();
                    msg.what=2;
                    msg.arg1=requestId;
                    msg.obj="查询失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * No search history or suggestions are kept on this screen, so these contract callbacks are
     * left empty.
     */
    @Override
    public void showHot(List hotSearches) {

    }

    @Override
    public void showSmart(String key, List smartSearches) {

    }

    @Override
    public void showHistory(List historySearches) {

    }



    /**
     * Refreshes the current adapter, and relies on recyshow having set mShAdapter first.
     */
    private void notifyHistoryChanged() {
        mShAdapter.notifyDataSetChanged();
    }

    @Override
    public void addHistory(SearchHistoryBean history) {
    }

    @Override
    public void removeHistory(long id) {
    }

    @Override
    public void removeAllHistory() {

    }



}
