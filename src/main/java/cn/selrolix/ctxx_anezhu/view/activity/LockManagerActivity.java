/*
 * Lists the operator's bound locks and deletes them, talking to a lock web service through OkHttp
 * and to the lock itself through the TTLock Bluetooth client. Each request reads the token and
 * skey from shared preferences and posts them as JSON. Each callback runs off the main thread and
 * passes its outcome to mHandler by message code: 1 list, 2 error text, 3 deleted, 4 reset data.
 * The list reloads in onResume and after every successful delete. Deleting starts in del_lock; for
 * id 1 it fetches reset data, resets the lock over Bluetooth, and only then calls delLock with the
 * fields del_lock stored.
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
import cn.selrolix.ctxx_anezhu.view.adapter.LockListAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.LockListBean;
import cn.selrolix.ctxx_anezhu.view.bean.ResetLockBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LockManagerActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.lock_list_recycler)
    RecyclerView lockListRecycler;
    private LockListAdapter adapter;
    /**
     * Written by del_lock and read again when the Bluetooth reset succeeds, so they must still
     * describe the lock chosen in the last dialog.
     */
    private int lock_id;
    private String lock_name;
    private String user_name;


    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_manager;
    }


    @Override
    protected void initView() {
        super.initView();
        bluetooth();
        titleName.setText("门锁列表");
        titleRightTv.setText("账号管理");
        // Both title views share onClick below, which picks the action by view id.
        titleRightTv.setOnClickListener(this);
        titleBack.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is fresh after coming back from
        // LockCountActivity.
        query();

    }

    /**
     * The request posts skey with empty brand and version filters. OkHttp runs the callback off
     * the main thread, so results go through mHandler: what=1 carries the list and what=2 carries
     * the server's message. A network failure only hides the progress and logs; a parse exception
     * also shows an error text through what=2.
     */
    private void query() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://www.lockservice.example/weboperate/queryLockList";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("skey", skey);
        map.put("lock_brand", "");
        map.put("lock_version", "");
        // Gson turns the map into one JSON object holding skey, lock_brand and lock_version;
        // HashMap order means the key order is not fixed.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        // enqueue returns at once; the callbacks run on an OkHttp worker thread, which is why
        // results travel through mHandler instead of touching views here.
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and can be called only once per response.
                    String _result = response.body().string();
                    Log.e("_result", _result);
                    // Success is judged by the raw body containing the text 成功, not by a parsed
                    // status field; any other body is read as an ErrorBean and its message shown.
                    if (_result.contains("成功")) {
                        LockListBean lockBean = gson.fromJson(_result, LockListBean.class);
                        Message msg = mHandler.obtainMessage();
                        List<LockListBean.DataObjectBean> dataObject = lockBean.getDataObject();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);


                    } else {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Reached on a parse failure or a null body or field; the progress is hidden
                    // and a fixed failure text goes out as what=2.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "加载失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Created without a Looper argument while the activity is built on the main thread, so every
     * message sent from an OkHttp thread is handled on the main thread, where toasts and views may
     * be used.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<LockListBean.DataObjectBean> dataObject = (List<LockListBean.DataObjectBean>) msg.obj;
                // An empty list still reaches pushpage, so the old rows are replaced by an empty
                // list after the toast.
                if (dataObject.size()==0){
                    CustomToast.showTextToas(LockManagerActivity.this, "未绑定锁");
                }
                // pushpage also hides the progress that query showed.
                pushpage(dataObject);
            }

            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(LockManagerActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                // Follows a successful delete; query shows its own progress and reloads, so the
                // removed lock drops out of the list.
                query();
                CustomToast.showTextToas(LockManagerActivity.this, "已删除");
            }
            if (msg.what == 4) {
                // The resetLock progress is hidden before the Bluetooth step, which shows none of
                // its own.
                LoadingCustom.dismissprogress();
                ResetLockBean.DataObjectBean dataObject = (ResetLockBean.DataObjectBean) msg.obj;
                String lockData = dataObject.getLockData();
                String lockMac = dataObject.getLockMac();
                // Reset the lock over Bluetooth first, then remove it on the server
                TTLockClient.getDefault().resetLock(lockData, lockMac, new ResetLockCallback() {
                    @Override
                    public void onResetLockSuccess() {
                        // Uses the fields recorded by del_lock, not the reset response; with id 1
                        // the delete request therefore carries lock_id "1".
                        delLock(lock_id, lock_name, user_name);

                    }

                    @Override
                    public void onFail(LockError error) {
                        // On failure only the LockError text is shown and the server delete is
                        // never sent, so the lock stays listed.
                        CustomToast.showTextToas(LockManagerActivity.this, "" + error);
                    }
                });

            }
        }
    };

    private void pushpage(List<LockListBean.DataObjectBean> dataobj) {
        // Each load installs a fresh adapter and layout manager, replacing the previous list
        // instead of updating it.
        adapter = new LockListAdapter(this, dataobj);
        lockListRecycler.setLayoutManager(new LinearLayoutManager(this));
        lockListRecycler.setAdapter(adapter);
        LoadingCustom.dismissprogress();
        adapter.setOnItemClickListener(new LockListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Ids other than the two title views are ignored.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_tv:
                // When the user comes back, onResume reloads this list.
                Intent mIntent = new Intent(this, LockCountActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String message) {

    }


    /**
     * Records the lock in fields, then asks for confirmation in a MyDialog built from
     * layout_dialog; nothing is sent until OK is tapped.
     */
    public void del_lock(int id, String lockname, String serial, String userName) {
        lock_id = id;
        lock_name = lockname;
        user_name = userName;
        View layout = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView mess = layout.findViewById(R.id.messaga_tv);
        TextView cancle = layout.findViewById(R.id.canale_tv);
        TextView ok = layout.findViewById(R.id.ok_tv);
        mess.setText("是否删除此门锁？");
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, layout, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // id 1 takes the reset route: resetLock, then what=4, then the Bluetooth reset,
                // then delLock. Any other id, for example 7, goes straight to delLock(7, ...).
                if (id == 1) {
                    resetLock(serial, userName, lockname);
                } else {
                    delLock(id, lockname, userName);
                }

                // The dialog closes as soon as the request starts; its outcome arrives later
                // through mHandler.
                mMyDialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.cancel();
            }
        });


    }

    /**
     * Posts skey, lock_id, lock_name and userName. Success goes out as what=3, which reloads the
     * list and shows a toast; a server message or parse failure goes out as what=2.
     */
    private void delLock(int id, final String lockname, String userName) {

        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://www.lockservice.example/weboperate/delLock";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("skey", skey);
        // The id travels as a string, so 42 becomes "42".
        map.put("lock_id", id + "");
        map.put("lock_name", lockname);
        map.put("userName", userName);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String _result = response.body().string();
                    Log.e("_result", _result);
                    if (_result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "删除失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Asks the server for the lock's reset data, sending serial under the lock_brand key. On
     * success the DataObjectBean goes out as what=4, and its lockData and lockMac drive the
     * Bluetooth reset.
     */
    private void resetLock(String serial, String userName, String lockname) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        final String url = "https://www.lockservice.example/weboperate/resetLock ";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("skey", skey);
        map.put("lock_brand", serial);
        map.put("userName", userName);
        map.put("lock_name", lockname);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String _result = response.body().string();
                    Log.e("_result", _result);
                    if (_result.contains("成功")) {
                        ResetLockBean roleBean = gson.fromJson(_result, ResetLockBean.class);
                        roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        // The handler casts this to ResetLockBean.DataObjectBean and reads
                        // lockData and lockMac from it.
                        msg.obj = roleBean.getDataObject();
                        msg.what = 4;
                        mHandler.sendMessage(msg);

                    } else {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    // Reset failures show the same text as delete failures.
                    msg.obj = "删除失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the BindView fields through LockManagerActivity_ViewBinding.
        ButterKnife.bind(this);

        // The Bluetooth service must be ready before a what=4 message can call resetLock; it is
        // stopped again in onDestroy.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with prepareBTService in onCreate.
        TTLockClient.getDefault().stopBTService();
    }
}
