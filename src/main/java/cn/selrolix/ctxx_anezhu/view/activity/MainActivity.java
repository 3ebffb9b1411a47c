/*
 * Hosts the app's main four-tab screen and the network checks that run when it opens. initView
 * builds the tabs and the home and mine fragments, then enqueues three OkHttp POSTs: pending
 * sub-account invitations, app version and newest notice. Each callback runs off the main thread,
 * parses the JSON body with Gson and posts a Message to mHandler, whose what code picks the UI
 * action. Some branches start further requests: the sub-account reply leads to checkOperate, and
 * the operator reply leads to querySupport. The steps share SharedPreferences keys (Authorization,
 * skey, operateType, operateInfoName, operator_phone) and the fields subacclist, mMyDialog and
 * operate_phone_ming.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import cn.selrolix.ctxx_anezhu.view.adapter.SubAccAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.NoticeBean;
import cn.selrolix.ctxx_anezhu.view.bean.OperateBean;
import cn.selrolix.ctxx_anezhu.view.bean.SubAccountInfo;
import cn.selrolix.ctxx_anezhu.view.bean.SupportOrderBean;
import cn.selrolix.ctxx_anezhu.view.bean.UpdateBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.dialog.NoticeDialog;
import cn.selrolix.ctxx_anezhu.view.fragment.FindFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.HomeFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.MineFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.TypeFragment;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import update.UpdateAppUtils;

/**
 * The presenter made in initPresenter is never called from this class itself. The contract view
 * methods showLoadFail and showData, and onClick, have empty bodies here. Tab switching goes
 * through onTabSelected.
 */
public class MainActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.main_tabLayout)
    TabLayout mainTabLayout;
    @BindView(R.id.main_framelayout)
    FrameLayout mainFramelayout;
    /**
     * Home and mine are created in initFragment. Type and find are created only the first time
     * their tab is selected.
     */
    private HomeFragment homeFragment;
    private TypeFragment typeFragment;
    private MineFragment mineFragment;
    private FindFragment findFragment;
    /**
     * Set from the result of request 101 in onActivityResult.
     */
    private String house_name;
    /**
     * Assigned in initView. onResume and mHandler use this field, so they depend on initView
     * having run first. The request methods build their own local SharedPreferencesUtil instead.
     */
    private SharedPreferencesUtil aputils;
    private static final String HOME_FRAGMENT_KEY = "homeFragment";
    private static final String Type_FRAGMENT_KEY = "typeFragment";
    private static final String MINE_FRAGMENT_KEY = "mineFragment";
    private static final String FIND_FRAGMENT_KEY = "findFragment";
    /**
     * Cached from preferences in onResume. The value 9 is the one the what == 3 handler branch
     * writes.
     */
    private int operateType;
    /**
     * Every fragment added to the container is appended here, so showFragment can hide all
     * fragments except the one being shown.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Filled by getVersionName. It stays 0 if the package lookup throws, and queryVersion then
     * sends 0.
     */
    private int versionCode;
    /**
     * Save directory passed to the update library in downloadapp, together with the fixed file
     * name "appupdate".
     */
    private String apkpath;
    /**
     * Built only by subaccountdialog1. The what == 5 branch refreshes it when some invitations
     * remain.
     */
    private SubAccAdapter subAccAdapter;
    /**
     * Created by whichever of the two invitation dialog methods runs first, then reused. The what
     * == 5 and what == 6 branches cancel it.
     */
    private MyDialog mMyDialog;
    /**
     * Pending invitations delivered by the what == 4 branch. Entries are removed by inviter id as
     * they are rejected.
     */
    private List<SubAccountInfo.DataObjectBean> subacclist;
    private NoticeDialog noticeDialog;
    /**
     * Set in the what == 1 branch and then sent by querySupport as operator_phone. It must be
     * assigned before querySupport runs.
     */
    public String operate_phone_ming;

    @Override
    protected void initPresenter() {
        // The activity is passed both as context and as the contract view.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The base setup runs first, so the bound views and the activity field are ready before
        // the tabs are built.
        super.initView();
        // A failed package lookup is only logged. versionCode then keeps its default of 0 for the
        // version check below.
        try {
            getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order of these four tabs fixes positions 0 to 3, which onTabSelected maps to home,
        // type, find and mine.
        mainTabLayout.addTab(mainTabLayout.newTab().setText("首页").setIcon(R.drawable.main_sy_selector));
        mainTabLayout.addTab(mainTabLayout.newTab().setText("房态").setIcon(R.drawable.main_ft_selector));
        mainTabLayout.addTab(mainTabLayout.newTab().setText("房源").setIcon(R.drawable.main_fy_selector));
        mainTabLayout.addTab(mainTabLayout.newTab().setText("我的").setIcon(R.drawable.main_my_selector));
        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // does not reach onTabSelected. initFragment shows the home page itself.
        mainTabLayout.setOnTabSelectedListener(this);
        // Home and mine must exist before any handler message arrives, because several branches
        // call methods on them.
        initFragment();
        // Created before the requests below are enqueued, because their replies reach mHandler,
        // which writes through this field.
        aputils = new SharedPreferencesUtil(activity);
        apkpath = apkpath();
        // The three requests run at the same time, so their replies can arrive in any order.
        // selectSubAccount and newnotice both open the loading indicator.
        selectSubAccount();
        queryVersion(versionCode);
        newnotice();
    }

    /**
     * Sends the stored skey, with the stored token as a Bearer header, to the newest-notice
     * endpoint. A success reply with error code 0000000 becomes what == 8 and opens noticedialog.
     * A reply without the success text is read as an ErrorBean and toasted through what == 2. The
     * progress shown here is closed on failure or exception. On success it stays open until
     * onResume or the what == 7 branch dismisses it.
     */
    private void newnotice() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.api.example/weboperate/notice/queryNewNotice";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread. All view work is therefore posted
        // to mHandler rather than done here.
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    // The body can be read only once. The raw string is kept so it can be tested
                    // for text and then parsed.
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is decided by searching the raw body for the success text before any
                    // parsing. Only then is it parsed as a NoticeBean.
                    if (result.contains("成功")) {
                        NoticeBean noticeBean = gson.fromJson(result, NoticeBean.class);
                        // A success reply with any other error code posts nothing, so no notice
                        // appears.
                        if (noticeBean.getErrorCode().equals("0000000")) {
                            Message msg = mHandler.obtainMessage();
                            NoticeBean.DataObjectBean dataObject = noticeBean.getDataObject();
                            msg.obj = dataObject;
                            msg.what = 8;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        // Any reply without the success text is parsed as an ErrorBean, and its
                        // message is shown as a toast.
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
        });


    }

    /**
     * Looks up this package's PackageInfo with flags 0 and stores its versionCode in the field as
     * a side effect. initView ignores the returned version name.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
//getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        versionCode = packInfo.versionCode;
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Log.e("TAG", "版本名" + packInfo.versionName);
        return packInfo.versionName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes any apk file the update library left behind from an earlier update.
        UpdateAppUtils.getInstance().deleteInstalledApk();
        // Reads the type the handler last stored, or 0 if none was stored.
        operateType = (int) aputils.getSharedPreference("operateType", 0);
        // 9 is written by the what == 3 branch when the operator check reports the unregistered
        // case. The mine fragment then shows its own dialog on each resume.
        if (operateType == 9) {
            mineFragment.showdialog();
        }
        // Clears any loading indicator still open from the startup requests, such as after a
        // successful notice reply.
        LoadingCustom.dismissprogress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Mine is added first and then hidden by showFragment, which leaves home visible. Mine is
     * still attached before its tab is opened, so the handler can call dis, userinfo and
     * showdialog on it at once.
     */
    private void initFragment() {
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        addFragment(mineFragment);
        showFragment(homeFragment);
    }

    /**
     * The isAdded check keeps a fragment from being added to the container or the list twice.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, fragment).commit();
            mFragmentList.add(fragment);
        }
    }

    /**
     * Each hide, add and show is its own committed transaction. Example: on the first selection of
     * tab 1 the list holds mine and home. Both are hidden, then type is added, appended and shown.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment frag : mFragmentList) {
            if (frag != fragment) {
                getSupportFragmentManager().beginTransaction().hide(frag).commit();

            }
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, fragment).commit();
            mFragmentList.add(fragment);
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    /**
     * Posts the given versionCode as JSON. A body containing the request-succeeded text sends
     * message 0, which mHandler has no branch for, so no prompt appears. Otherwise the body is
     * parsed as an UpdateBean. If result is "0" and error code is 0103080, the update data goes to
     * what == 7 and downloadapp. If result is "0" with any other code, its message is toasted. Any
     * other result is reparsed as an ErrorBean and toasted.
     */
    public void queryVersion(int versioncode) {
        String url = "https://www.api.example/weboperate/queryVersion";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        // The map is typed Integer, so the body is a single numeric versionCode field.
        HashMap<String, Integer> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("versionCode", versioncode);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    String result = response.body().string();
                    Log.e("_result", result);
                    // This check uses a longer marker than the other requests. The update path is
                    // reached through the non-success branch.
                    if (result.contains("请求成功")) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        UpdateBean updateBean = gson.fromJson(result, UpdateBean.class);
                        if (updateBean.getResult().equals("0")) {
                            if (updateBean.getErrorCode().equals("0103080")) {
                                UpdateBean.DataObjectBean dataObject = updateBean.getDataObject();
                                Message msg = mHandler.obtainMessage();
                                msg.obj = dataObject;
                                msg.what = 7;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = updateBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = eb.getMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and a null result or error code end here and only dismiss the
                    // progress.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Builds the update library's config and UI config from the server's update data, then starts
     * the update. Notification, Wi-Fi check and md5 check are switched on. tag must not be null,
     * because equals is called on it. "1" makes the update forced, "2" makes it optional, and any
     * other value leaves the library default. The server version code is passed through for the
     * library's own comparison.
     */
    public void downloadapp(String url, String vname, int vcode, String detail, String tag) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setShowNotification(true);
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        if (tag.equals("1")) {
            updateConfig.setForce(true);
        }
        if (tag.equals("2")) {
            updateConfig.setForce(false);
        }
        updateConfig.setApkSavePath(apkpath);
        updateConfig.setApkSaveName("appupdate");
        updateConfig.setDownloadBy(257);
        updateConfig.setNotifyImgRes(R.mipmap.ic_icon);
        updateConfig.setAlwaysShowDownLoadDialog(true);
        updateConfig.setShowDownloadingToast(true);
        // The code received from the server, not this app's versionCode field.
        updateConfig.setServerVersionCode(vcode);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setCustomLayoutId(R.layout.update_layout);
        // Selects the custom layout set on the line above instead of a built-in dialog style.
        uiConfig.setUiType("CUSTOM");
        // The regex matches a literal backslash followed by n, so escaped line breaks in the
        // server text become real ones. Example: the characters Fix\nNew become "Fix", then "New",
        // joined as "Fix" + newline + "New" + newline, with a trailing newline.
        String[] split = detail.split("\\\\n");
        String s = "";
        for (int i = 0; i < split.length; i++) {
            Log.e("", split[i]);
            s += split[i] + "\n";
        }
        //绑定监听
        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle(vname)
                .updateContent(s)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        //md5文件校验结果回调
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    // The start, progress and error callbacks do nothing. Only onFinish writes a
                    // log line.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {
                        Log.e("onFinish", "onFinish");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }).update();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 101) {
                house_name = data.getStringExtra("house_name");
                String house_id = data.getStringExtra("house_id");
                homeFragment.net_house_id = house_id;
                homeFragment.homeChoseTv.setText(house_name);
            }
        }
    }

    /**
     * Queries the operator's registration details with the stored skey. Success becomes what == 1.
     * A failure reply with result "0" and error code 0202001 becomes what == 3. Every other reply
     * is toasted. No progress is shown, and network failures are only logged. It is called only
     * from the what == 4 branch.
     */
    public void checkOperate() {
        String url = "https://www.api.example/weboperate/queryOperateInfo";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    String result = response.body().string();
                    Log.e("result", result);
                    if (result.contains("成功")) {
                        OperateBean operateInfoBean = gson.fromJson(result, OperateBean.class);
                        OperateBean.DataObjectBean dataObject = operateInfoBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        // Both fields must match. Any other error result falls through to a plain
                        // toast.
                        if (roleBean.getResult().equals("0") && roleBean.getErrorCode().equals("0202001")) {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 3;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }

                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }
            }
        });
    }


    /**
     * Created while the activity is being built on the main thread, so it runs on the main looper
     * and may touch views. The branches are independent if checks on what: 1 operator info, 2
     * toast, 3 unregistered operator, 4 invitations, 5 rejected, 6 accepted, 7 update, 8 notice,
     * 10 support orders. Codes 0 and 9 are posted but have no branch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the screen is closed shows nothing.
            if (isDestroyed()) return;
            if (msg.what == 1) {
                // Calls the mine fragment before anything is stored, then refreshes it below
                // through userinfo once the new values are saved.
                mineFragment.dis();
                OperateBean.DataObjectBean detailbean = (OperateBean.DataObjectBean) msg.obj;
                int operate_type = detailbean.getOperate_type();
                String operate_name = detailbean.getOperate_name();
                String operate_phone = detailbean.getOperate_phone();
                // Stored in the field before querySupport below reads it.
                operate_phone_ming = detailbean.getOperate_phone_ming();
                String unit_legal_person_phone = detailbean.getUnit_legal_person_phone();
                String unit_legal_person_name = detailbean.getUnit_legal_person_name();
                // Type 1 stores the operator's own name and phone, and type 2 stores the legal
                // person's. Example: with type 2, operateInfoName gets unit_legal_person_name. Any
                // other type stores nothing, but the fragment is still refreshed and querySupport
                // still runs.
                if (operate_type==1){
                    aputils.put("operateType", operate_type);
                    aputils.put("operateInfoName", operate_name);
                    aputils.put("operator_phone", operate_phone);
                }
                if (operate_type==2){
                    aputils.put("operateType", operate_type);
                    aputils.put("operateInfoName", unit_legal_person_name);
                    aputils.put("operator_phone", unit_legal_person_phone);
                }
                mineFragment.userinfo();
                // Chained here so that the support-order query is sent only after
                // operate_phone_ming is known.
                querySupport();
            }
            // obj is a server message string, shown as a toast.
            if (msg.what == 2) {
                CustomToast.showTextToas(activity, (String) msg.obj);
            }
            // Marks the account as unregistered: type 9, a fixed name text, and the phone copied
            // from the operator_phone1 preference. onResume then has the mine fragment show its
            // dialog.
            if (msg.what == 3) {
                String operator_phone1 = (String) aputils.getSharedPreference("operator_phone1", "");
                aputils.put("operateType", 9);
                aputils.put("operateInfoName", "未登记");
                aputils.put("operator_phone", operator_phone1);
            }
            // One invitation opens the confirm dialog with the inviter's phone in HTML font
            // colours. Several invitations open the list dialog, and an empty list opens none.
            // checkOperate is started only from here, so operator info loads only after a
            // successful invitation reply.
            if (msg.what == 4) {
                subacclist = (List<SubAccountInfo.DataObjectBean>) msg.obj;
                if (subacclist.size() == 1) {
                    String message = "<font color='#666666'>" + "账号" + "</font>" +
                            "<font color='#FF999B'>" + subacclist.get(0).getCreate_oper_phone() + "</font>" +
                            "<font color='#666666'>" + "邀请您成为子账号";
                    subaccountdialog(message, subacclist.get(0).getCreate_oper_id());
                } else if (subacclist.size() > 1) {
                    subaccountdialog1(subacclist);
                }
                checkOperate();
            }
            // obj is the rejected inviter id, and entries with that id are removed. Example: with
            // invitations from A and B, rejecting A leaves B, and the adapter is refreshed. With a
            // single invitation the list empties and the dialog is cancelled, so the adapter,
            // which is built only for the list dialog, is not touched.
            if (msg.what == 5) {
                CustomToast.showTextToas(activity, "已拒绝");
                String opid = (String) msg.obj;
                for (int i = 0; i < subacclist.size(); i++) {
                    if (subacclist.get(i).getCreate_oper_id().equals(opid)) {
                        subacclist.remove(i);
                    }
                }
                if (subacclist.size() == 0) {
                    mMyDialog.cancel();
                } else {
                    subAccAdapter.notifyDataSetChanged();
                }

            }
            // Accepting requires a new login. The exit_app broadcast goes out before finish so
            // that receivers elsewhere can close as well.
            if (msg.what == 6) {
                mMyDialog.cancel();
                CustomToast.showTextToas(MainActivity.this, "已接受，请重新登录");
                Intent intent = new Intent();
                intent.setAction("exit_app");
                sendBroadcast(intent);//发送广播
                finish();
            }
            // Closes the loading indicator and hands the server's update fields to downloadapp.
            if (msg.what == 7) {
                LoadingCustom.dismissprogress();
                UpdateBean.DataObjectBean dataObject = (UpdateBean.DataObjectBean) msg.obj;
                String versionName = dataObject.getVersionName();
                int versionCode = dataObject.getVersionCode();
                String detail = dataObject.getDetail();
                String apkUrl = dataObject.getApkUrl();
                String tag = dataObject.getTag();
                downloadapp(apkUrl, versionName, versionCode, detail, tag);
            }
            // Passes the notice fields to noticedialog. The id is kept so the confirm button can
            // record the reading.
            if (msg.what == 8) {
                NoticeBean.DataObjectBean dataObject = (NoticeBean.DataObjectBean) msg.obj;
                int notice_id = dataObject.getNotice_id();
                String title = dataObject.getTitle();
                String content = dataObject.getContent();
                String link = dataObject.getLink();
                noticedialog(link,title, content, notice_id);
            }
            // The total arrives as a string. Any value other than "0" reveals the entry image on
            // the home fragment. It is never hidden again here.
            if (msg.what == 10) {
                SupportOrderBean.DataObjectBean dataObject = (SupportOrderBean.DataObjectBean) msg.obj;
                if (!dataObject.getTotal().equals("0")) {
                    homeFragment.homeIntoImv.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Sends skey and the operator phone stored in the what == 1 branch to the self-support order
     * endpoint. Success becomes what == 10, and other replies are toasted. If the phone is null,
     * Gson's default of not serializing nulls omits the operator_phone key.
     */
    public void querySupport() {
        String url = "https://www.api.example/weboperate/showSlefSupportOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("operator_phone",operate_phone_ming);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    String result = response.body().string();
                    Log.e("result", result);
                    if (result.contains("成功")) {
                        SupportOrderBean create = gson.fromJson(result, SupportOrderBean.class);
                        Message msg = mHandler.obtainMessage();
                        SupportOrderBean.DataObjectBean dataObject = create.getDataObject();
                        msg.obj = (dataObject);
                        msg.what = 10;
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
     * Opens the loading indicator and asks for invitations to become a sub-account. A success
     * reply carries a list and becomes what == 4. Any other reply is toasted through what == 2, in
     * which case checkOperate is never reached.
     */
    public void selectSubAccount() {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.api.example/informationController/selectSubAccountInfo";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed as soon as any response arrives, before parsing, so it is closed whatever
                // the outcome.
                LoadingCustom.dismissprogress();
                try {

                    String result = response.body().string();
                    Log.e("result", result);
                    if (result.contains("成功")) {
                        SubAccountInfo operateInfoBean = gson.fromJson(result, SubAccountInfo.class);
                        List<SubAccountInfo.DataObjectBean> dataObject = operateInfoBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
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
                }
            }
        });
    }


    /**
     * Sends the inviter id and a decision code. The dialogs pass 1 from the accept button and 2
     * from the reject button. A reply with the success text becomes what == 5 with the id. A reply
     * with the re-login text becomes what == 6. The success test comes first, so a body containing
     * both texts is treated as a rejection result.
     */
    public void updateOperator(String opid, int bypass) {
        String url = "https://www.api.example/operator/updateOperatorIsPassOrReject";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("create_oper_id", opid);
        map.put("is_bypass", bypass);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    String result = response.body().string();
                    Log.e("result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        // opid is the method parameter, captured by the callback so the handler
                        // knows which entries to remove.
                        msg.obj = opid;
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    } else if (result.contains("重新登录")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 6;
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

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    /**
     * Does not call super, so no framework view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Maps each tab position to its fragment, creating type and find on first use. The null checks
     * for home and mine only matter if those fields were never set, since initFragment creates
     * both.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                showFragment(homeFragment);
                break;
            case 1:
                if (typeFragment == null) {
                    typeFragment = new TypeFragment();
                }
                showFragment(typeFragment);
                break;
            case 2:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                showFragment(findFragment);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showFragment(mineFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a fresh dialog view on each call. It fills in the title and the content, prefixed
     * with three tabs for indentation. A link is optional: when present, the WebView is set up
     * with JavaScript, DOM storage, zoom and wide viewport and loads it. The dialog itself is
     * built once and then kept in noticeDialog. The close button only cancels it. The confirm
     * button first records the reading through saveNotice, then cancels.
     */
    public void noticedialog(String link, String title, String content, int id) {
        View view = getLayoutInflater().inflate(R.layout.notice_layout_dialog, null);
        TextView del = view.findViewById(R.id.notice_del);
        WebView webview = (WebView) view.findViewById(R.id.notice_webview);
        ScrollView view1 = (ScrollView)view.findViewById(R.id.notice_content_scroll);
        TextView titletv = view.findViewById(R.id.notice_title);
        TextView contenttv = view.findViewById(R.id.notice_content);
        Button btn = view.findViewById(R.id.notice_btn);
        titletv.setText(title);
        contenttv.setText("\t\t\t" + content);
        if (!TextUtils.isEmpty(link)) {
            WebSettings mWebSettings = webview.getSettings();
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setAppCacheEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
            webview.loadUrl(link);
            // Returning true after loadUrl keeps every link followed inside this WebView instead
            // of handing it to another app.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法
                    view.loadUrl(url);// 在当前的webview中跳转到新的url
                    return true;
                }
            });
        }
        // Created with the view from the first call only, and reused by later calls.
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(activity, 0, 0, view, R.style.MyDialog);
        }
        noticeDialog.setCancelable(true);
        noticeDialog.setCanceledOnTouchOutside(true);
        // Returning false leaves key handling to the dialog, so back still cancels it, as
        // setCancelable(true) allows.
        noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        noticeDialog.show();
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.cancel();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送请求
                saveNotice(id);
                noticeDialog.cancel();
            }
        });
    }


    /**
     * Posts skey and the notice id to record that the notice was read. Success posts message 9,
     * which mHandler has no branch for. Other replies are toasted.
     */
    private void saveNotice(int notice_id) {
        String url = "https://www.api.example/weboperate/notice/saveNoticeRedingRecord";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("notice_id", notice_id);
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
                        msg.what = 9;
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
                }
            }
        });
    }

    /**
     * Shows a single invitation with its HTML-coloured text. Both buttons send the decision
     * through updateOperator and close the dialog at once, before the server replies. The handler
     * branches for what == 5 and what == 6 later cancel the same dialog again.
     */
    public void subaccountdialog(String msg, String id) {
        View view = getLayoutInflater().inflate(R.layout.subaccount_layout_dialog, null);
        TextView mess = view.findViewById(R.id.messaga_tv);
        TextView cancle = view.findViewById(R.id.canale_tv);
        TextView ok = view.findViewById(R.id.ok_tv);
        mess.setText(Html.fromHtml(msg));
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(activity, 0, 0, view, R.style.MyDialog);
        }
        // The dialog cannot be closed by tapping outside or pressing back, so the user has to
        // choose one of the two buttons.
        mMyDialog.setCancelable(false);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOperator(id, 1);
                mMyDialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOperator(id, 2);
                mMyDialog.cancel();
            }
        });
    }

    /**
     * Lists several invitations in a RecyclerView through SubAccAdapter. The list passed in is
     * subacclist from the what == 4 branch, which the what == 5 branch edits before notifying this
     * adapter. The item click listener set here is empty. Like the single dialog, it cannot be
     * closed by back or by tapping outside.
     */
    public void subaccountdialog1(List<SubAccountInfo.DataObjectBean> list) {
        View view = getLayoutInflater().inflate(R.layout.subaccount_layout_dialog1, null);
        RecyclerView recyclerView = view.findViewById(R.id.sub_acc_recycler);
        subAccAdapter = new SubAccAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(subAccAdapter);
        subAccAdapter.setOnItemClickListener(new SubAccAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(activity, 0, 0, view, R.style.MyDialog);
        }
        mMyDialog.setCancelable(false);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        mMyDialog.show();
    }
}
