/*
 * Lets the user pick a door-lock type for a house and bind it to that house through three JSON
 * POST requests: queryLock loads the selectable lock types, bindHouseLock binds the chosen lock,
 * and initLock reports the data returned by the Bluetooth screen. Each request reads the token and
 * skey through SharedPreferencesUtil, completes on OkHttp's background thread, and passes its
 * outcome to mHandler as message code 1 to 4, so toasts, progress dismissal and finish run on the
 * main thread. Picking a type in the bottom dialog sets lockBrand, lockId, lock_version and
 * lock_type_default and decides which scan rows and radio buttons are shown. QR scan results fill
 * the gateway, door and camera text views that the bind button later reads. For lockId 1 the steps
 * run in order: a first bind, a server answer 0000002 that opens LockblueNextActivity, its result
 * that sets init_flog to 1 and calls initLock, and a second bind sent with type "update".
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import cn.selrolix.ctxx_anezhu.view.adapter.LockTypeAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.LockTypeBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements CreatOrderContract.IView only with empty methods; the click and radio-group listener
 * roles carry the screen's behaviour.
 */
public class BindingLockActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lock_type_tv)
    TextView lockTypeTv;
    /**
     * Holds the scanned gateway code; onClick treats it as not scanned while it is empty or still
     * contains 请扫描.
     */
    @BindView(R.id.binding_lock_wg_tv)
    TextView bindingLockWgTv;
    /**
     * Holds the scanned door-lock code, checked the same way as the gateway text before a bind.
     */
    @BindView(R.id.binding_lock_door_tv)
    TextView bindingLockDoorTv;
    /**
     * Holds the scanned camera code; only the lockId 11 bind checks and sends it.
     */
    @BindView(R.id.binding_lock_cat_tv)
    TextView bindingLockCatTv;
    @BindView(R.id.binding_lock_wg_rl)
    RelativeLayout bindingLockWgRl;
    @BindView(R.id.binding_lock_door_rl)
    RelativeLayout bindingLockDoorRl;
    @BindView(R.id.binding_lock_cat_rl)
    RelativeLayout bindingLockCatRl;
    @BindView(R.id.lock_type_btn)
    Button lockTypeBtn;
    @BindView(R.id.binding_blue_lock_doorname)
    TextView bindingBlueLockDoorname;
    /**
     * Shows the device id returned with request 404; the update bind for lockId 1 reads it back as
     * lock_name.
     */
    @BindView(R.id.binding_blue_lock_doorid)
    TextView bindingBlueLockDoorid;
    /**
     * Its text is switched between 身份证 and 蓝牙, and onCheckedChanged picks lock_type_default from
     * that text, so the same button stands for two choices.
     */
    @BindView(R.id.binding_lock_blue_rb)
    RadioButton bindingLockBlueRb;
    @BindView(R.id.binding_lock_pwd_rb)
    RadioButton bindingLockPwdRb;

    @BindView(R.id.binding_blue_lock_rl)
    RelativeLayout bindingBlueLockRl;
    @BindView(R.id.binding_blue_lock_radiogroup)
    RadioGroup bindingBlueLockRadiogroup;
    @BindView(R.id.binding_blue_lock_rl1)
    RelativeLayout bindingBlueLockRl1;
    @BindView(R.id.binding_blue_lock_rl2)
    RelativeLayout bindingBlueLockRl2;

    private LockTypeAdapter locktypeAdapter;
    /**
     * Lock types from queryLock, set only through handler message 1; null until then, so tapping
     * lockTypeTv before the response does nothing.
     */
    private List<LockTypeBean.DataObjectBean> locktypedata;
    private View dialog_layout;
    private ButtomDialogView bottom_dialog;
    /**
     * lock_id of the picked type; 1, 8, 10 and 11 each get their own layout and bind path, and any
     * other value hides the bind button.
     */
    private int lockId;
    /**
     * House to bind to, taken from the launching Intent's net_house_id extra and sent with both
     * bindHouseLock and initLock.
     */
    private String net_house_id;
    private String lockBrand;
    private String lock_version;
    /**
     * lock_type sent with bindHouseLock; starts from the picked item's lock_type_default and is
     * overwritten for lockId 1 and 10 and by onCheckedChanged.
     */
    private String lock_type_default;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_lock;
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there; the OkHttp callbacks
     * post to it because they run on a worker thread and must not touch views. Codes: 1 lock
     * types, 2 server error text, 3 bind succeeded, 4 init succeeded.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();

                // Only stores the list; the dialog opens later, when lockTypeTv is tapped.
                locktypedata = (List<LockTypeBean.DataObjectBean>) msg.obj;
            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(BindingLockActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(BindingLockActivity.this, "门锁已绑定");
                // A successful bind closes the screen.
                finish();
            }
            if (msg.what == 4) {
                LoadingCustom.dismissprogress();
                // Unlike code 3 the screen stays open, so the user can press the bind button
                // again, which now sends the update bind because init_flog is 1.
                CustomToast.showTextToas(BindingLockActivity.this, "初始化成功");

            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("绑定门锁");
        titleBack.setOnClickListener(this);
        lockTypeTv.setOnClickListener(this);

        // Read before any request, since bindHouseLock and initLock both send it.
        net_house_id = getIntent().getStringExtra("net_house_id");
        // Loads the lock types as soon as the screen is built, sending empty strings for brand and
        // version.
        query("", "");

        bindingLockWgRl.setOnClickListener(this);
        bindingLockDoorRl.setOnClickListener(this);
        bindingLockCatRl.setOnClickListener(this);
        lockTypeBtn.setOnClickListener(this);
        bindingBlueLockRadiogroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStater) {
        super.onCreate(savedInstanceStater);
        ButterKnife.bind(this);
    }

    /**
     * Posts skey, lock_brand and lock_version as JSON to queryLock with the stored token as a
     * Bearer header, then hands the parsed list to mHandler as message 1 or the server's message
     * as message 2.
     */
    private void query(String lock_brand, String lock_version) {
        LoadingCustom.showprogress(activity, "正在加载...", true);

        String url = "https://api.homelock.example/weboperate/queryLock";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        final Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // Missing preferences fall back to empty strings, so the request is still sent with an
        // empty token or skey.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_brand", lock_brand);
        map.put("lock_version", lock_version);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();

        // App.getclient() supplies the OkHttpClient; enqueue returns at once and the callback runs
        // later on a worker thread.
        Call call = App.getclient().newCall(request);

        call.enqueue(new okhttp3.Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {

                             // A network failure only logs and hides the progress; no toast is
                             // shown.
                             Log.e("onFailure", String.valueOf(e.getMessage()));
                             LoadingCustom.dismissprogress();
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             try {
                                 // An OkHttp body can be read once, so the string is kept and used
                                 // for both the check and the parse.
                                 String result = response.body().string();

                                 Log.e("_result", result);
                                 // Success is detected by the word 成功 anywhere in the body, not by
                                 // a status field; any other body is parsed as ErrorBean.
                                 if (result.contains("成功")) {
                                     LockTypeBean roleBean = gson.fromJson(result, LockTypeBean.class);
                                     List<LockTypeBean.DataObjectBean> data = roleBean.getDataObject();

                                     Message msg = mHandler.obtainMessage();
                                     msg.obj = roleBean.getDataObject();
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
                                 // A parse error or a null field also lands here, and the progress
                                 // is dismissed so it does not stay on screen.
                                 LoadingCustom.dismissprogress();
                                 Log.e("_result", e.toString());
                             }

                         }
                     }
        );
    }

    /**
     * Dispatches every tap on this screen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.lock_type_tv:

                // Skips the dialog while the list is not yet loaded or came back empty.
                if (locktypedata != null && locktypedata.size() > 0) {
                    showbuttomdialog(locktypedata);
                }
                break;
            case R.id.binding_lock_wg_rl:
                // All three scan rows share permission request code 100; the tap that asks for
                // permission starts no scan.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有权限申请权限，有权限进行下一步操作
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    // Request code 101 tells onActivityResult to write the result into the gateway
                    // text; 202 and 303 below do the same for the door and camera texts.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.binding_lock_door_rl:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有权限申请权限，有权限进行下一步操作
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 202);
                }
                break;

            case R.id.binding_lock_cat_rl:
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有权限申请权限，有权限进行下一步操作
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 303);

                }
                break;

            case R.id.lock_type_btn:
                // For lockId 1 without a prior Bluetooth pass (init_flog 0) every field is empty;
                // after it, the device id shown in bindingBlueLockDoorid is sent as lock_name with
                // type update.
                if (lockId == 1) {
                    if (init_flog == 0) {
                        bindIDLock("", "", "", "");
                    }
                    if (init_flog == 1) {
                        String string = bindingBlueLockDoorid.getText().toString().trim();
                        bindIDLock("", string, "", "update");

                    }

                }
                // lockId 8 sends no gateway, door or camera, only house, brand, version and the
                // lock_type chosen by the radio buttons.
                if (lockId == 8) {
                    bindIDLock("", "", "", "");
                }
                if (lockId == 10) {
                    String lock_wg = bindingLockWgTv.getText().toString().trim();
                    String lock_door_name = bindingLockDoorTv.getText().toString().trim();
                    // A text still holding the 请扫描 prompt, or empty, counts as not scanned; the
                    // tap ends with a toast and no request.
                    if (lock_wg.contains("请扫描") || TextUtils.isEmpty(lock_wg)) {
                        CustomToast.showTextToas(BindingLockActivity.this, "请扫描网关二维码");
                        return;
                    }
                    if (lock_door_name.contains("请扫描") || TextUtils.isEmpty(lock_door_name)) {
                        CustomToast.showTextToas(BindingLockActivity.this, "请扫描门锁二维码");
                        return;
                    }
                    bindIDLock(lock_wg, lock_door_name, "", "");
                }
                // lockId 11 needs all three scans, checked in the order gateway, door, camera, so
                // the first missing one is reported.
                if (lockId == 11) {
                    String lock_wg = bindingLockWgTv.getText().toString().trim();
                    String lock_door_name = bindingLockDoorTv.getText().toString().trim();
                    String lock_camera = bindingLockCatTv.getText().toString().trim();
                    if (lock_wg.contains("请扫描") || TextUtils.isEmpty(lock_wg)) {
                        CustomToast.showTextToas(BindingLockActivity.this, "请扫描网关二维码");
                        return;
                    }
                    if (lock_door_name.contains("请扫描") || TextUtils.isEmpty(lock_door_name)) {
                        CustomToast.showTextToas(BindingLockActivity.this, "请扫描门锁二维码");
                        return;
                    }
                    if (lock_camera.contains("请扫描") || TextUtils.isEmpty(lock_camera)) {
                        CustomToast.showTextToas(BindingLockActivity.this, "请扫描猫眼二维码");
                        return;
                    }
                    bindIDLock(lock_wg, lock_door_name, lock_camera, "");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts the binding to bindHouseLock. Each argument fills one JSON key: lock_wg gives gateway,
     * door_id gives lock_name, camera gives camera and types gives type; house, brand, version and
     * lock_type come from fields set by the dialog and the radio buttons.
     */
    private void bindIDLock(String lock_wg, String door_id, String camera, String types) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.homelock.example/weboperate/bindHouseLock";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        final Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("lock_brand", lockBrand);
        map.put("lock_version", lock_version);
        // Sends lock_type_default as it stands now, which the radio group may have changed since
        // the type was picked.
        map.put("lock_type", lock_type_default);
        map.put("lock_name", door_id);
        map.put("gateway", lock_wg);
        map.put("camera", camera);
        map.put("type", types);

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
                                 String result = response.body().string();
                                 Log.e("_result", result);

                                 // Success posts message 3, which shows the bound toast and
                                 // finishes the activity.
                                 if (result.contains("成功")) {

                                     Message msg = mHandler.obtainMessage();
                                     msg.what = 3;
                                     mHandler.sendMessage(msg);

                                 } else {
                                     ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                                     // Error code 0000002 opens LockblueNextActivity with request
                                     // 404 and returns, so no error toast is sent;
                                     // onActivityResult then reads its lockData and lockname
                                     // extras.
                                     if (roleBean.getErrorCode().equals("0000002")) {

                                         LoadingCustom.dismissprogress();

                                         Intent intent = new Intent(BindingLockActivity.this, LockblueNextActivity.class);

                                         startActivityForResult(intent, 404);
                                         return;
                                     }
                                     // Error code 0000001 puts the house id and brand into
                                     // Label.label and opens LoginBlueLockActivity with request
                                     // 505; this branch does not return, so the server message is
                                     // also shown through message 2.
                                     if (roleBean.getErrorCode().equals("0000001")) {

                                         LoadingCustom.dismissprogress();

                                         Intent intent = new Intent(BindingLockActivity.this, LoginBlueLockActivity.class);
                                         Label.label.put("bindlock_house_id", net_house_id);
                                         Label.label.put("bindlock_lockBrand", lockBrand);
                                         startActivityForResult(intent, 505);
                                     }

                                     // Any other error code, and the 0000001 case, show the
                                     // server's message text.
                                     Message msg = mHandler.obtainMessage();
                                     msg.obj = roleBean.getMessage();
                                     msg.what = 2;
                                     mHandler.sendMessage(msg);
                                 }

                             } catch (Exception e) {
                                 LoadingCustom.dismissprogress();
                                 Log.e("_result", e.toString());
                             }
                         }
                     }
        );

    }


    /**
     * Builds a bottom dialog listing the lock types; choosing one copies its fields into the
     * activity state, resets init_flog, sets the visible rows for that lockId and closes the
     * dialog.
     */
    public void showbuttomdialog(final List<LockTypeBean.DataObjectBean> dataObject) {
        // A new layout and adapter are built on each call, so the list matches the dataObject
        // passed in.
        dialog_layout = LayoutInflater.from(this).inflate(R.layout.national_layout, null);

        final ListView lv = (ListView) dialog_layout.findViewById(R.id.national_lv);
        locktypeAdapter = new LockTypeAdapter(this, dataObject);
        lv.setAdapter(locktypeAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataObject directly, which lines up with the adapter built from
                // the same list.
                lockBrand = dataObject.get(position).getLock_brand();
                lockId = dataObject.get(position).getLock_id();
                lock_version = dataObject.get(position).getLock_version();
                String lock_type = dataObject.get(position).getLock_type();
                lock_type_default = dataObject.get(position).getLock_type_default();
                // Forgets any Bluetooth pass from an earlier pick, so lockId 1 starts again from
                // the first bind.
                init_flog = 0;

                // lockId 1 shows only the bind button, and lock_type_default is forced to 0000
                // whatever the item held.
                if (lockId == 1) {
                    lock_type_default = "0000";
                    lockTypeBtn.setVisibility(View.VISIBLE);

                    bindingLockWgRl.setVisibility(View.GONE);
                    bindingLockDoorRl.setVisibility(View.GONE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    bindingBlueLockRl.setVisibility(View.GONE);
                    bindingBlueLockRl1.setVisibility(View.GONE);
                    bindingBlueLockRl2.setVisibility(View.GONE);

                } else if (lockId == 8) {

                    bindingLockWgRl.setVisibility(View.GONE);
                    bindingLockDoorRl.setVisibility(View.GONE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    lockTypeBtn.setVisibility(View.VISIBLE);
                    bindingBlueLockRl.setVisibility(View.GONE);
                    bindingBlueLockRl1.setVisibility(View.VISIBLE);
                    bindingBlueLockRl2.setVisibility(View.VISIBLE);
                    // lockId 8 shows the password row with the other option hidden; checking the
                    // password button makes onCheckedChanged set lock_type_default to 0200 when
                    // the checked state changes.
                    bindingBlueLockDoorname.setText("密码");
                    bindingLockBlueRb.setVisibility(View.INVISIBLE);
                    bindingLockPwdRb.setChecked(true);


                } else if (lockId == 10) {
                    // lockId 10 shows the gateway and door scan rows with the 身份证 option checked;
                    // 0100 matches what onCheckedChanged sets for that text.
                    lock_type_default = "0100";
                    bindingLockWgRl.setVisibility(View.VISIBLE);
                    bindingLockDoorRl.setVisibility(View.VISIBLE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    lockTypeBtn.setVisibility(View.VISIBLE);

                    bindingBlueLockRl.setVisibility(View.GONE);
                    bindingBlueLockRl1.setVisibility(View.GONE);
                    bindingBlueLockRl2.setVisibility(View.VISIBLE);

                    // The text is set before setChecked so the listener reads 身份证 when it fires.
                    bindingLockBlueRb.setText("身份证");
                    bindingLockBlueRb.setVisibility(View.VISIBLE);
                    bindingLockBlueRb.setChecked(true);
                    bindingLockPwdRb.setChecked(false);

                } else if (lockId == 11) {
                    // lockId 11 shows all three scan rows and no radio rows, so lock_type_default
                    // stays as the picked item gave it.
                    bindingLockWgRl.setVisibility(View.VISIBLE);
                    bindingLockDoorRl.setVisibility(View.VISIBLE);
                    bindingLockCatRl.setVisibility(View.VISIBLE);
                    lockTypeBtn.setVisibility(View.VISIBLE);

                    bindingBlueLockRl.setVisibility(View.GONE);
                    bindingBlueLockRl1.setVisibility(View.GONE);
                    bindingBlueLockRl2.setVisibility(View.GONE);

                } else {

                    // Any other lockId hides the bind button, so no bind can be sent for it.
                    lockTypeBtn.setVisibility(View.GONE);
                    bindingLockWgRl.setVisibility(View.GONE);
                    bindingLockDoorRl.setVisibility(View.GONE);
                    bindingLockCatRl.setVisibility(View.GONE);
                    bindingBlueLockRl.setVisibility(View.GONE);
                    bindingBlueLockRl1.setVisibility(View.GONE);
                    bindingBlueLockRl2.setVisibility(View.GONE);


                }

                lockTypeTv.setText(lockBrand);

                bottom_dialog.dismiss();

            }
        });
        // bottom_dialog is assigned before show, and no item can be tapped before that, so the
        // dismiss in the item listener acts on this dialog.
        bottom_dialog = new ButtomDialogView(BindingLockActivity.this, dialog_layout, true, true);
        bottom_dialog.show();
    }

    /**
     * Required by CreatOrderContract.IView; this screen ignores it.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    /**
     * Handles only request 100 and only the denied case, with a toast; a grant does not restart
     * the scan, so the row must be tapped again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // grantResults is empty when the request is interrupted, so its length is checked
            // before reading the first entry.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                CustomToast.showTextToas(BindingLockActivity.this, "请打开相机权限");
            }
            return;
        }
    }

    private int init_flog = 0;

    /**
     * Routes returned data by request code: 101, 202 and 303 carry QR codes parsed with
     * IntentIntegrator, and 404 carries the Bluetooth lock's data; a null data Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 101) {//扫描网关二维码
                // parseActivityResult reads the scanner's result extras from data; the contents
                // are shown as scanned text and later read by onClick.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
                String content = scanResult.getContents();

                bindingLockWgTv.setText(content);
            }
            if (requestCode == 202) {//扫描门锁二维码
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
                String content = scanResult.getContents();

                bindingLockDoorTv.setText(content);
            }
            if (requestCode == 303) {//扫描猫眼二维码
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
                String content = scanResult.getContents();

                bindingLockCatTv.setText(content);
            }
            if (requestCode == 404) {//蓝牙连接返回
                // Set before initLock, so the next bind press sends the update form even while
                // initLock is still running.
                init_flog = 1;
                String lockData = data.getStringExtra("lockData");
                String deviceId = data.getStringExtra("lockname");
                bindingLockWgRl.setVisibility(View.GONE);
                bindingLockDoorRl.setVisibility(View.GONE);
                bindingLockCatRl.setVisibility(View.GONE);
                lockTypeBtn.setVisibility(View.VISIBLE);
                bindingBlueLockRl.setVisibility(View.VISIBLE);
                bindingBlueLockRl1.setVisibility(View.VISIBLE);
                bindingBlueLockRl2.setVisibility(View.VISIBLE);
                // Shows lock_version of the picked type as the door name and the returned lockname
                // as the device id that the update bind sends.
                bindingBlueLockDoorname.setText(lock_version);
                bindingBlueLockDoorid.setText(deviceId);
                bindingLockBlueRb.setVisibility(View.VISIBLE);
                // Setting the text to 蓝牙 before checking the button makes onCheckedChanged choose
                // 0000 for lock_type_default.
                bindingLockBlueRb.setText("蓝牙");
                bindingLockPwdRb.setChecked(false);
                bindingLockBlueRb.setChecked(true);

                // Reports lockData and deviceId to the server; success only shows a toast through
                // message 4.
                initLock(lockData, deviceId);
            }


        }

    }

    /**
     * Posts house id, brand, lock_data and lock_name to initLock with the same token and skey
     * handling as the other requests, then sends message 4 on success or the server text as
     * message 2.
     */
    private void initLock(String lockData, String deviceId) {

        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.homelock.example/weboperate/initLock";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("lock_brand", lockBrand);
        map.put("lock_data", lockData);
        map.put("lock_name", deviceId);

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
                                 String result = response.body().string();
                                 Log.e("_result", result);

                                 if (result.contains("成功")) {
                                     Message msg = mHandler.obtainMessage();
                                     msg.what = 4;
                                     mHandler.sendMessage(msg);

                                 } else {
                                     // A non-success body is parsed as ErrorBean and its message
                                     // shown; an unparsable body falls to the catch and only logs.
                                     ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                                     Message msg = mHandler.obtainMessage();
                                     msg.obj = roleBean.getMessage();
                                     msg.what = 2;
                                     mHandler.sendMessage(msg);
                                 }


                             } catch (Exception e) {
                                 LoadingCustom.dismissprogress();
                                 Log.e("_result", e.toString());
                             }

                         }
                     }
        );
    }

    /**
     * Required by CreatOrderContract.IView; this screen shows its own errors through message 2.
     */
    @Override
    public void showLoadFail(String errMsg) {

    }

    /**
     * Keeps lock_type_default in step with the radio choice; it also fires when showbuttomdialog
     * and onActivityResult call setChecked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.binding_lock_blue_rb:
                // The button's current text decides the code: 身份证 gives 0100, 蓝牙 gives 0000, and
                // any other text leaves the value unchanged.
                String indrification_blue = bindingLockBlueRb.getText().toString().trim();
                if (indrification_blue.equals("身份证")) {
                    lock_type_default = "0100";
                }
                if (indrification_blue.equals("蓝牙")) {
                    lock_type_default = "0000";
                }
                break;
            case R.id.binding_lock_pwd_rb:

                // The password button always gives 0200.
                lock_type_default = "0200";
                break;
        }
    }
}
