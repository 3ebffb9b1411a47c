/*
 * Shows the locks registered under one brand and user name, and deletes a lock once the user
 * confirms. initView reads the brand and user name from the launching intent and calls countlock.
 * countlock posts a JSON request whose OkHttp callback runs off the main thread, so every result
 * is forwarded to mHandler by message code, and list building, toasts and Bluetooth calls happen
 * there. Deleting starts from a confirmation dialog and goes either straight to delLock or first
 * through resetLock; the server data from resetLock feeds a Bluetooth reset, which then calls
 * delLock. A successful delete reloads the list, and the Bluetooth service lives from onCreate to
 * onDestroy.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.selrolix.ctxx_anezhu.view.adapter.LockBrandAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.LockBrandListBean;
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LockBrandActivity extends BaseActivity<CreatOrderContract.IPresenter> implements
        CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lock_list_recycler)
    RecyclerView lockListRecycler;
    /**
     * del_lock sets lock_name and lock_id, and the Bluetooth reset success callback reads them
     * later, after the dialog is gone, so they cannot simply be passed along. user_name starts as
     * the intent extra and is overwritten by del_lock.
     */
    private String lock_brand, user_name, lock_name;
    private LockBrandAdapter adapter;
    private int lock_id;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_manager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Prepares the TTLock Bluetooth service before any resetLock call made in message 4; it is
        // paired with stopBTService in onDestroy.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
    }


    @Override
    protected void initView() {
        super.initView();
        bluetooth();
        titleBack.setOnClickListener(this);
        Intent intent = getIntent();
        // These extra keys must match the ones LockCountActivity puts when an account row is
        // tapped; a missing extra leaves null in the field, the title and the request.
        lock_brand = intent.getStringExtra("Lock_brand");
        user_name = intent.getStringExtra("User_name");
        titleName.setText(user_name);
        countlock(lock_brand, user_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }


    /**
     * Fetches the lock list for one brand and user. Credentials come from shared preferences and
     * default to empty strings when absent. The body is a JSON object with skey, an empty
     * startSize, lock_brand and userName, and the token goes in a Bearer Authorization header. The
     * response arrives on OkHttp's thread, so results are only forwarded to mHandler: code 1
     * carries the parsed data list, code 2 a message to toast.
     */
    public void countlock(String lockbrand, String uname) {
        // The progress shown here is hidden by whichever handler branch or failure path runs next.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://api.lockadmin.example/weboperate/queryLockList";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("startSize", "");
        map.put("lock_brand", lockbrand);
        map.put("userName", uname);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only logs and hides the progress; no message is sent, so no
                // toast appears and the list stays as it was.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is judged by the raw body text containing 成功 (success) anywhere, not
                    // by the HTTP status or a parsed field. Any other body is parsed as an
                    // ErrorBean to get its message.
                    if (result.contains("成功")) {
                        LockBrandListBean lockBean = gson.fromJson(result, LockBrandListBean.class);
                        lockBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = lockBean.getDataObject();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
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

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * The handler is created while the activity is constructed, so it dispatches on the main
     * looper, and the OkHttp callbacks post here to reach the views. Code 1 shows a list, code 2
     * toasts msg.obj as a String, code 3 follows a delete by reloading the list, and code 4
     * carries the reset data for the Bluetooth reset.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();
                // Unchecked cast: for code 1, msg.obj must be the data list that countlock put
                // there.
                List<LockBrandListBean.DataObjectBean> list = (List<LockBrandListBean.DataObjectBean>) msg.obj;
                pushpage(list);
            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(LockBrandActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();
                // The reload uses the lock_brand and user_name fields, so the refreshed list
                // belongs to the account the lock was just deleted from.
                countlock(lock_brand, user_name);
                CustomToast.showTextToas(LockBrandActivity.this, "已删除");
            }
            if (msg.what == 4) {
                LoadingCustom.dismissprogress();
                ResetLockBean.DataObjectBean lockBean = (ResetLockBean.DataObjectBean) msg.obj;
                String lockData = lockBean.getLockData();
                String lockMac = lockBean.getLockMac();
                // The reset needs the lockData and lockMac that the server returned. delLock runs
                // only when the reset succeeds, using the lock_id, lock_name and user_name saved
                // by del_lock. A failed reset leaves the server record in place and just toasts
                // the LockError.
                TTLockClient.getDefault().resetLock(lockData, lockMac, new ResetLockCallback() {
                    @Override
                    public void onResetLockSuccess() {
                        delLock(lock_id, lock_name, user_name);
                    }

                    @Override
                    public void onFail(LockError lockError) {
                        CustomToast.showTextToas(LockBrandActivity.this, lockError + "");
                    }
                });
            }

        }
    };


    /**
     * Builds a new adapter and layout manager on every load, so a reload after a delete replaces
     * the whole list instead of updating it.
     */
    private void pushpage(List<LockBrandListBean.DataObjectBean> list) {
        adapter = new LockBrandAdapter(this, list);
        this.lockListRecycler.setLayoutManager(new LinearLayoutManager(this));
        lockListRecycler.setAdapter(adapter);
        LoadingCustom.dismissprogress();
        adapter.setOnItemClickListener(new LockBrandAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

        });
    }

    /**
     * Asks for confirmation before deleting. The id, name and user are stored in fields first,
     * because on the reset path delLock is reached only later from the Bluetooth callback. The
     * lock_brand parameter shadows the field of the same name and is what resetLock receives.
     * Cancelling the dialog sends nothing.
     */
    public void del_lock(int lockid, String lockname, String lock_brand, String userName) {
        lock_id = lockid;
        lock_name = lockname;
        user_name = userName;
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView mess = (TextView) view.findViewById(R.id.messaga_tv);
        TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
        TextView ok = (TextView) view.findViewById(R.id.ok_tv);
        mess.setText("是否删除此门锁？");
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock id 1 is reset over Bluetooth first; the lock is deleted once the reset succeeds
                if (lockid == 1) {
                    resetLock(lock_brand, userName, lockname);
                } else {
                    delLock(lockid, lockname, userName);
                }
                // The dialog closes right after the request starts; the progress shown by delLock
                // or resetLock takes over.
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
     * Deletes the lock record on the server, sending lock_id as a string together with lock_name
     * and userName. A success body leads to code 3, which reloads the list; any other body or an
     * exception becomes a code 2 toast.
     */
    private void delLock(int lockid, String lockname, String userName) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        final String url = "https://api.lockadmin.example/weboperate/delLock";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_id", lockid + "");
        map.put("lock_name", lockname);
        map.put("userName", userName);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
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
     * Asks the server for the data needed to reset the lock over Bluetooth, naming the lock by
     * brand, user and lock name. On success the parsed data object goes out as code 4, where the
     * handler runs the Bluetooth reset and then the delete; errors become code 2 toasts. Unlike
     * the other requests, this one does not log the raw response body.
     */
    private void resetLock(String lock_brand, String userName, String lock_name) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        final String url = "https://api.lockadmin.example/weboperate/resetLock ";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_brand", lock_brand);
        map.put("userName", userName);
        map.put("lock_name", lock_name);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    if (result.contains("成功")) {
                        ResetLockBean roleBean = gson.fromJson(result, ResetLockBean.class);
                        roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getDataObject();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Bluetooth service that onCreate prepared.
        TTLockClient.getDefault().stopBTService();
    }

}
