/*
 * Shows the operator's house list with search and group filtering, lets the user pick houses in a
 * multi-select or single-select mode, and starts lock opening. Each server request runs on the
 * OkHttp queue and hands its result to mHandler as a Message, so every UI change happens inside
 * handleMessage rather than in the network callbacks. The what codes are 0 for the house list, 1
 * for the group list, 2 for a server error text, 3 for a failed group query, 4 for lock-open data
 * and 5 for a reported opening. puery tags each request with querySeq so that only the newest list
 * reply is applied. flags, showbox and the adapter's check maps together track which selection
 * mode is active.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.DownloadBean;
import cn.selrolix.ctxx_anezhu.app.bean.FavorBean;
import cn.selrolix.ctxx_anezhu.app.bean.HistoryBean;
import cn.selrolix.ctxx_anezhu.app.bean.OperateHouseBean;
import cn.selrolix.ctxx_anezhu.app.event.DownloadListChangeEvent;
import cn.selrolix.ctxx_anezhu.app.event.FavorListChangeEvent;
import cn.selrolix.ctxx_anezhu.app.event.HistoryListChangeEvent;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.app.utils.UtilTools;
import cn.selrolix.ctxx_anezhu.base.fragment.BaseFragment;
import cn.selrolix.ctxx_anezhu.contract.FindContract;
import cn.selrolix.ctxx_anezhu.presenter.FindPresenter;
import cn.selrolix.ctxx_anezhu.view.activity.AddHouseActivity;
import cn.selrolix.ctxx_anezhu.view.activity.BindingLockActivity;
import cn.selrolix.ctxx_anezhu.view.activity.GroupManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseAddGroupActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SetLockActivity;
import cn.selrolix.ctxx_anezhu.view.adapter.GroupAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.HouseRecyclerview1Adapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;
import cn.selrolix.ctxx_anezhu.view.bean.OpenBlueLockBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.HousePopWindow;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.wzm_sdk.utils.StatusBarUtil;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides handling its own clicks, the fragment is the pull-to-refresh listener of roomsRecycler
 * and the view of a FindPresenter, which only drives the favor, history and download events
 * further down.
 */
public class FindFragment extends BaseFragment<FindContract.IPresenter> implements FindContract.IView, View.OnClickListener, PullToRefreshListener {
    @BindView(R.id.room_state_type)
    TextView roomStateType;
    @BindView(R.id.room_state_et_search)
    EditText roomStateEtSearch;
    @BindView(R.id.room_state_img_search)
    ImageView roomStateImgSearch;
    @BindView(R.id.rooms_recycler)
    PullToRefreshRecyclerView roomsRecycler;
    @BindView(R.id.rooms_add)
    RelativeLayout roomsAdd;
    @BindView(R.id.rooms_pop)
    RelativeLayout roomsPop;
    @BindView(R.id.f3_house_cancle)
    TextView f3HouseCancle;
    @BindView(R.id.f3_house_addgruop)
    TextView f3HouseAddgruop;
    @BindView(R.id.f3_house_bottom_rl)
  public  RelativeLayout f3HouseBottomRl;
    @BindView(R.id.f3_house_bottom_rl1)
   RelativeLayout f3HouseBottomRl1;
    @BindView(R.id.f3_house_checkbox)
    public CheckBox f3HouseCheckbox;
    @BindView(R.id.f3_house_cancle1)
    TextView f3HouseCancle1;
    @BindView(R.id.f3_house_creat)
    TextView f3HouseCreat;
    @BindView(R.id.v_top)
    View v;
    /**
     * Rebuilt by pushpage on every list reply, so check_state and check_state1 on a previous
     * instance are dropped with it.
     */
    private HouseRecyclerview1Adapter houseadapter;
    /**
     * One instance lives for the whole fragment. The handler clears and refills it, and each new
     * adapter receives this same list object.
     */
    private List<HouseInfoBean> houselist = new ArrayList<HouseInfoBean>();
    public HousePopWindow popWindow;
    /**
     * Set to true when either selection mode opens and to false when it closes. The adapter is
     * given this fragment, so this public field is probably read there to show the checkboxes.
     */
    public boolean showbox = false;
    /**
     * 0 means a tap opens the house details, 1 means taps toggle houses in check_state, and 2
     * means a tap makes that house the only one marked in check_state1.
     */
    public int flags = 0;
    /**
     * Set only by the group label click and cleared by the handler, so the group dialog opens for
     * that request and not for the query_group(0) in initView.
     */
    public boolean showgroup = false;
    /**
     * Assigned both on an OkHttp thread in query_group and in the handler, and read when a group
     * dialog or group screen is opened.
     */
    private List<GroupBean.DataObjectBean.ListBean> room_type;
    /**
     * A no-argument Handler runs handleMessage on the Looper of the thread that built the
     * fragment, which lets the background OkHttp callbacks pass results here for UI work.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Replies from older puery calls carry a smaller seq in arg1 and are ignored. For
            // example, typing two characters sends requests 1 and 2; if reply 1 arrives after
            // reply 2 it is dropped, so the list keeps the result for the full text.
            if (msg.what == 0 && msg.arg1 == querySeq) {//房源
                houselist.clear();
                houselist.addAll((List<HouseInfoBean>) msg.obj);
                // pushpage builds a new adapter over the refilled list and restores the saved
                // scroll position.
                pushpage();
                if (houselist.size() == 0) {
                    CustomToast.showTextToas(getActivity(), "未查到房源");
                }
            }
            if (msg.what == 2) {//错误信息
                CustomToast.showTextToas(getActivity(), (String) msg.obj);
            }
            if (msg.what == 1) {//分组
                room_type = (List<GroupBean.DataObjectBean.ListBean>) msg.obj;
                int arg = msg.arg1;
                // arg1 is the action passed to query_group. Action 1 comes from the add-to-group
                // button, so the group list is fetched fresh before the selected houses are sent
                // to HouseAddGroupActivity.
                if (arg == 1) {
                    String houseId = "";
                    // Joins the checked ids in the map's iteration order with a trailing comma.
                    // For example, A true, B false and C true gives "A,C,".
                    for (String key : houseadapter.check_state.keySet()) {
                        if (houseadapter.check_state.get(key)) {
                            houseId += key + ",";
                        }
                    }
                    if (!TextUtils.isEmpty(houseId)) {
                        Intent intent = new Intent(getActivity(), HouseAddGroupActivity.class);
                        intent.putExtra("house_group", (Serializable) room_type);
                        intent.putExtra("houseId", houseId);
                        intent.putExtra("type", 1);
                        getActivity().startActivity(intent);
                        // Leaves multi-select mode and clears the checks once the group screen has
                        // been started.
                        bottomRldis();

                    } else {
                        CustomToast.showTextToas(activity, "请选择房源");
                    }

                }
                if (showgroup) {
                    showgroup = false;
                    // An empty group list shows a toast instead of an empty dialog.
                    if (room_type.size() != 0) {
                        View group_dialog_layout = LayoutInflater.from(activity).inflate(R.layout.grpou_layoup, null);
                        LinearLayout linear = group_dialog_layout.findViewById(R.id.group_linear);
                        ListView lv = (ListView) group_dialog_layout.findViewById(R.id.group_lv);
                        grpoupAdapter = new GroupAdapter(activity, room_type);
                        lv.setAdapter(grpoupAdapter);
                        // Sizes the ListView to fit all its rows, which it needs because it sits
                        // inside a dialog layout.
                        UtilTools.setListViewHeightBasedOnChildren(lv);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                groupName = room_type.get(position).getGroup_name();
                                roomStateType.setText(groupName);
                                // Choosing a group reloads from offset 0 with no search text, and
                                // groupName is kept so that onResume reloads with the same filter.
                                puery("", "0", groupName);
                                group_dialog.dismiss();
                            }
                        });
                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "all groups" row clears the filter, so later reloads send an
                                // empty group_name.
                                groupName = "";
                                roomStateType.setText("全部分组");
                                puery("", "0", "");
                                group_dialog.dismiss();
                            }
                        });
                        group_dialog = new ButtomDialogView(activity, group_dialog_layout, true, true);
                        group_dialog.show();
                    } else {
                        CustomToast.showTextToas(activity, "没有分组");
                    }
                }
            }
            if (msg.what == 3) {//分组
                CustomToast.showTextToas(activity, "分组查询失败");
            }
            // Reached after any successful openlokc reply. The lock data and MAC from the server
            // are passed to TTLockClient, and the result is reported to the server either way.
            if (msg.what == 4) {//开启蓝牙锁
                final OpenBlueLockBean.DataObjectBean dataObject = (OpenBlueLockBean.DataObjectBean) msg.obj;
                final String lock_brand = dataObject.getLock_brand();
                final int seqNum = dataObject.getSeqNum();
                String lockData = dataObject.getLockData();
                final String net_house_id = dataObject.getNet_house_id();
                String lockMac = dataObject.getLockMac();
                TTLockClient.getDefault().controlLock(3, lockData, lockMac, new ControlLockCallback() {
                    @Override
                    public void onControlLockSuccess(int lockAction, int battery, int uniqueId) {//开锁成功
                        // Reports success as 1, using the server's seqNum as ackNum so the server
                        // can match the report to its open request.
                        openLockCallback(lock_brand, seqNum, net_house_id, 1);
                    }

                    @Override
                    public void onFail(LockError error) {
                        // A failed Bluetooth operation is reported too, with 0.
                        openLockCallback(lock_brand, seqNum, net_house_id, 0);
                    }
                });
            }
            // Only a reply that contains the success text reaches here. Other replies are shown
            // through what 2.
            if (msg.what == 5) {//开启锁回调成功
                CustomToast.showTextToas(activity, "已开门");
            }
        }
    };
    int pagesize = 10;
    int page = 1;
    private String groupName = "";
    Unbinder unbinder;
    private GroupAdapter grpoupAdapter;
    private String net_house_id;
    private ButtomDialogView group_dialog;
    /**
     * lastPosition and lastOffset are written by the scroll listener through getPositionAndOffset
     * and read by scrollToPosition after each list rebuild.
     */
    private int lastPosition;
    private int lastOffset;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Raised by every puery call. It is read and written only on the main thread, while the
     * callbacks read their own captured copy.
     */
    private int querySeq;

    @Override
    protected void initPresenter() {
        mPresenter = new FindPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_3;
    }

    @Override
    protected void initPanels() {
        super.initPanels();//创建时切初始化的面板
        addPanels();//加载到面板容器


    }

    protected void initView() {
        super.initView();
        // Pads the top view by the status bar height so the header is not hidden under it.
        StatusBarUtil.fitsStatusBarView(v);
        roomStateType.setOnClickListener(this);
        roomsAdd.setOnClickListener(this);
        roomsPop.setOnClickListener(this);
        f3HouseCancle.setOnClickListener(this);
        f3HouseAddgruop.setOnClickListener(this);
        f3HouseCancle1.setOnClickListener(this);
        f3HouseCreat.setOnClickListener(this);
        // Loads the groups once at setup with action 0 and showgroup false, which fills room_type
        // without opening any dialog.
        query_group(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current search text and group, so changes made in the
        // screens started from here show up on return.
        puery(roomStateEtSearch.getText().toString().trim(), "0", groupName);
        // The old listener is removed before a new one is added. Without this, each resume would
        // add another listener to the same recycler.
        if (scrollListener != null) {
            roomsRecycler.removeOnScrollListener(scrollListener);
        }
        // Records the scroll position only when the scroll state changes, so the last recorded
        // position is the one that scrollToPosition restores after the next reload.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 保存翻页后第一个显示的child的view
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // 通过LayoutManager找到当前显示的第一个item的view
                getPositionAndOffset();
            }
        };
        roomsRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Reads the first attached child and stores its adapter position and its top edge in pixels. A
     * negative top means the row is partly scrolled off the screen.
     */
    private void getPositionAndOffset() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) roomsRecycler.getLayoutManager();
            //获取可视的第一个view
            View topView = layoutManager.getChildAt(0);
            // With no rows attached the earlier values are kept.
            if (topView != null) {
                //获取与该view的顶部的偏移量
                lastOffset = topView.getTop();
                //得到该View的数组位置
                lastPosition = layoutManager.getPosition(topView);
            }
        } catch (Exception e) {

        }
    }

    private void scrollToPosition() {
        // The offset keeps the same partial row in view. For example, a position of 5 and an
        // offset of -40 puts row 5 40 pixels above the top edge, just as it was before the reload.
        if (roomsRecycler.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) roomsRecycler.getLayoutManager())
                    .scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    private void pushpage() {
        try {
            // A new adapter and layout manager are set on each reply, which drops any selection
            // checks. The scroll position is then put back by hand.
            houseadapter = new HouseRecyclerview1Adapter(getActivity(), houselist, this);
            roomsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            roomsRecycler.setAdapter(houseadapter);
            // Load-more is enabled, but onLoadMore only ends the spinner, so the list shows just
            // what one puery reply returns.
            roomsRecycler.setLoadingMoreEnabled(true);
            roomsRecycler.setPullRefreshEnabled(false);
            roomsRecycler.setPullToRefreshListener(this);
            scrollToPosition();
            houseadapter.setOnItemClickListener(new HouseRecyclerview1Adapter.ItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // In multi-select mode the tapped house's entry is flipped only if its id is
                    // already a key in check_state.
                    if (flags == 1) {
                        for (String key : houseadapter.check_state.keySet()) {
                            if (key.equals(houselist.get(position).getHouse_id())) {
                                if (houseadapter.check_state.get(key)) {
                                    houseadapter.check_state.put(houselist.get(position).getHouse_id(), false);
                                } else {
                                    houseadapter.check_state.put(houselist.get(position).getHouse_id(), true);
                                }
                            }
                            houseadapter.notifyDataSetChanged();
                        }
                    } else if (flags == 2) {
                        // Single-select clears every entry first, so after the tap only the tapped
                        // house is true.
                        for (String key : houseadapter.check_state1.keySet()) {
                            houseadapter.check_state1.put(key, false);
                        }
                        houseadapter.check_state1.put(houselist.get(position).getHouse_id(), true);
                        houseadapter.notifyDataSetChanged();
                    } else {
                        // startActivityForResult is called on the activity, so request code 102
                        // returns to the activity's onActivityResult and not to this fragment's.
                        Intent intent = new Intent(getActivity(), HouseInfoActivity.class);
                        intent.putExtra("housename", houselist.get(position).getName());
                        intent.putExtra("houseid", houselist.get(position).getHouse_id());
                        getActivity().startActivityForResult(intent, 102);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * startSize is the offset sent to the server, and every caller passes "0". group is sent as
     * group_name, where an empty string means no group filter.
     */
    public void puery(String query_param, String startSize, String group) {
        LoadingCustom.showprogress(getActivity(), "正在加载...", true);
        // The seq value is captured for the reply so the handler can tell whether this request is
        // still the newest.
        final int seq = ++querySeq;
        String url = "https://www.rental-host.example/weboperate/queryOperateNetHouser";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        // Token and skey come from shared preferences and fall back to empty strings. The token
        // goes into a Bearer Authorization header, and skey goes in the body.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("query_param", query_param);
        map.put("startSize", startSize);
        // Asks for up to 60 rows in one request, since no further pages are ever fetched.
        map.put("pageSize", "60");
        map.put("page", "");
        map.put("is_check", "");
        map.put("group_name", group);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)//设置请求方式为POST
                .build();
        final Call call = App.getclient().newCall(request);
        //被添加到队列，等待执行
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading dialog. No message is sent, so the list
                // stays as it was.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is hidden before parsing, so it also goes away when parsing throws
                // and the exception is only logged.
                LoadingCustom.dismissprogress();
                try {
                    final String result = response.body().string();
                    // Success is judged by a text match on the raw body, not by a status field.
                    if (result.contains("成功")) {
                        // The list is replaced only after a success body is parsed, so a failed or
                        // unparsable reload keeps the rows from the previous query.
                        final List<HouseInfoBean> newlist = new ArrayList<HouseInfoBean>();
                        Gson gson1 = new Gson();
                        OperateHouseBean operateHouse = gson1.fromJson(result, OperateHouseBean.class);
                        List<OperateHouseBean.DataObjectBean.ListBean> listBeans = operateHouse.getDataObject().getList();
                        HouseInfoBean houseInfo = null;
                        for (OperateHouseBean.DataObjectBean.ListBean houstdata : listBeans) {
                            houseInfo = new HouseInfoBean();
                            String net_house_name = houstdata.getNet_house_name();
                            String net_house_addr = houstdata.getNet_house_addr();
                            // The field ends up holding the id of the last row parsed.
                            net_house_id = houstdata.getNet_house_id();
                            int lock_id = houstdata.getLock_id();
                            String lock_type = houstdata.getLock_type();
                            String is_check = houstdata.getIs_check();
                            houseInfo.setIs_check(is_check);
                            houseInfo.setLock_id(lock_id);
                            houseInfo.setLock_type(lock_type);
                            houseInfo.setName(net_house_name);
                            houseInfo.setDress(net_house_addr);
                            houseInfo.setHouse_id(houstdata.getNet_house_id());
                            String house_photo1;
                            List<OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean> house_photo = houstdata.getHouse_photo();
                            // setPhoto is called once for each photo, so the last photo in the
                            // list is the one kept.
                            for (OperateHouseBean.DataObjectBean.ListBean.HousePhotoBean photo : house_photo) {
                                 house_photo1 = photo.getHouse_photo();
                                 houseInfo.setPhoto(house_photo1);
                            }

                            newlist.add(houseInfo);
                        }
                        // Sent with what 0 and this request's seq, so the list is replaced on the
                        // main thread only if no newer query has started.
                        android.os.Message msg = mHandler.obtainMessage();
                        msg.obj = newlist;
                        msg.arg1 = seq;
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other reply is read as an ErrorBean, and its message is shown as a
                        // toast through what 2.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        android.os.Message msg = mHandler.obtainMessage();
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

    protected void initData() {
        super.initData();
        // Each edit fires a new query, and querySeq makes sure only the last one updates the list.
        roomStateEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                String trim = roomStateEtSearch.getText().toString().trim();
                // Text searches send an empty group, so they search all groups while the group
                // label keeps its text.
                puery(trim, "0", "");
            }
        });
    }

    //得到所有分组
    private void query_group(final int action) {
        // Fetches up to 20 groups. The action value decides what the handler does with them: 0
        // just stores the list or opens the dialog if showgroup is set, and 1 sends the checked
        // houses to the add-to-group screen.
        String url = "https://www.rental-host.example/group/groups";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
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
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)//设置请求方式为POST
                .build();
        final Call call = App.getclient().newCall(request);
        //被添加到队列，等待执行
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String result = response.body().string();
                    Log.e("group_result", result);
                    if (result.contains("成功")) {
                        GroupBean roleBean = gson.fromJson(result, GroupBean.class);
                        // Assigned here on the OkHttp thread before the message is posted. The
                        // handler then assigns the same list again from msg.obj.
                        room_type = roleBean.getDataObject().getList();
                        android.os.Message msg = mHandler.obtainMessage();
                        msg.obj = room_type;
                        msg.arg1 = action;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // A reply without the success text gives a generic failure toast. A thrown
                        // exception is only logged.
                        android.os.Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }
            }
        });
    }


    @Override
    protected void initSome(Bundle savedInstanceState) {
        super.initSome(savedInstanceState);
        // initSome may run more than once for the same instance, and registering an object that is
        // already registered makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, the counterpart of initSome, stops events from reaching the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);// 反注册
    }

    @Override
    public void showFavor(List<FavorBean> list) {
        // The presenter's favor, history and download results are accepted but draw nothing, and a
        // null or false result just returns.
        if(list==null){

            return;
        }
    }

    @Override
    public void removeFavor(boolean is) {
        if(!is){

            return;
        }
    }

    @Subscribe
    public void onEvent(FavorListChangeEvent event) {

        // Each change event only asks the presenter to reload. The results come back through the
        // matching show method.
        if(event.isChange())
        {
            mPresenter.loadFavor();
        }
    }


    @Override
    public void showHistory(List<HistoryBean> list) {

        if(list==null){

            return;
        }
    }

    @Override
    public void removeHistory(boolean is) {

        if(!is){

            return;
        }
    }


    @Subscribe
    public void onEvent(HistoryListChangeEvent event) {

        if(event.isChange())
        {
            mPresenter.loadHistory();
        }
    }

    @Override
    public void showDownload(List<DownloadBean> list) {
        if(list==null){

            return;
        }
    }

    @Override
    public void removeDownload(boolean is) {
        if(!is){

            return;
        }
    }


    @Subscribe
    public void onEvent(DownloadListChangeEvent event) {

        if(event.isChange())
        {
            mPresenter.loadDownload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root. They cannot be used before this call or
        // after onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        //这里unbinder一定要放成成员变量，不要用局部变量
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references when the view is destroyed.
        unbinder.unbind();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f3_house_addgruop:
                // Action 1 makes the handler collect the checked houses once the group list comes
                // back.
                query_group(1);
                break;
            case R.id.f3_house_cancle:
                bottomRldis();
                break;
            case R.id.f3_house_cancle1:
                bottomRl1dis();
                break;
            case R.id.f3_house_creat:
                String houseId = "";
                // Concatenates the true entries with no separator. In single-select mode the item
                // handler leaves at most one entry true, so this gives one id.
                for (String key : houseadapter.check_state1.keySet()) {
                    if (houseadapter.check_state1.get(key)) {
                        houseId += key;
                    }
                }
                // Nothing is sent unless a house is marked. Otherwise a toast asks the user to
                // pick one.
                if (!TextUtils.isEmpty(houseId)) {

                    Intent creathouse = new Intent(getActivity(), AddHouseActivity.class);
                    creathouse.putExtra("Activity", "findActivity");
                    creathouse.putExtra("houseid", houseId);
                    creathouse.putExtra("type", "");
                    getActivity().startActivityForResult(creathouse, 102);
                    bottomRl1dis();
                } else {

                    CustomToast.showTextToas(activity, "请选择房源");
                }
                break;
            // Each of the next three actions first leaves both selection modes so that no stale
            // checks remain.
            case R.id.rooms_add:
                bottomRldis();
                bottomRl1dis();
                Intent addhouse = new Intent(getActivity(), AddHouseActivity.class);
                addhouse.putExtra("Activity", "getActivity");
                addhouse.putExtra("type", "");
                getActivity().startActivityForResult(addhouse, 102);
                break;
            case R.id.rooms_pop:
                bottomRldis();
                bottomRl1dis();
                // A new pop window is made on every click and kept in popWindow, because popgroup,
                // popcreat and groupManager dismiss it later.
                popWindow = new HousePopWindow(getActivity(), this);
                popWindow.showAtBottom(roomsPop);
                break;
            case R.id.room_state_type:
                bottomRldis();
                bottomRl1dis();
                // Setting showgroup before the query makes the reply open the group picker dialog.
                showgroup = true;
                query_group(0);
                break;
        }
    }

    /**
     * Enters multi-select mode only when houses are loaded. It dismisses popWindow, so it expects
     * the rooms_pop click to have created it.
     */
    public void popgroup() {

        if (houselist.size() == 0) {
            CustomToast.showTextToas(activity, "请添加房源");
            return;
        }
        // flags 1 makes item taps toggle check_state, and the bottom bar offers the add-to-group
        // action.
        flags = 1;
        f3HouseBottomRl.setVisibility(View.VISIBLE);
        popWindow.dismiss();
        showbox = true;
        if (houseadapter != null) {
            houseadapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the group list from the last successful query_group. If no group reply has arrived
     * yet, room_type is still null.
     */
    public void groupManager() {

        popWindow.dismiss();
        Intent intent = new Intent(getActivity(), GroupManagerActivity.class);
        intent.putExtra("house_group", (Serializable) room_type);
        getActivity().startActivity(intent);
    }

    public void popcreat() {

        if (houselist.size() == 0) {
            CustomToast.showTextToas(activity, "请添加房源");
            return;
        }
        // flags 2 makes item taps mark a single house in check_state1.
        flags = 2;
        f3HouseBottomRl1.setVisibility(View.VISIBLE);
        popWindow.dismiss();
        showbox = true;
        if (houseadapter != null) {
            houseadapter.notifyDataSetChanged();
        }

    }

    /**
     * bottomRldis closes the multi-select bar and bottomRl1dis closes the single-select bar. Both
     * return flags to 0 so taps open the house details again.
     */
    public void bottomRldis() {

        flags = 0;
        f3HouseBottomRl.setVisibility(View.GONE);
        showbox = false;
        if (houseadapter != null) {
            // initdata on the adapter runs before the redraw, so the rows drop their checks
            // together with the checkboxes.
            houseadapter.initdata();
            houseadapter.notifyDataSetChanged();
        }

    }

    public void bottomRl1dis() {
        flags = 0;
        f3HouseBottomRl1.setVisibility(View.GONE);
        showbox = false;
        if (houseadapter != null) {
            houseadapter.initdata();
            houseadapter.notifyDataSetChanged();
        }

    }

    /**
     * Pull-to-refresh is turned off in pushpage, so this has nothing to do.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more spinner right away without fetching more rows.
        roomsRecycler.setLoadMoreComplete();
    }

    //绑定锁
    public void bandinglokc(String net_house_id) {
        // Passes the house id on to the lock binding screen. setlokc does the same for the lock
        // settings screen.
        Intent intent = new Intent(getActivity(), BindingLockActivity.class);
        intent.putExtra("net_house_id", net_house_id);
        getActivity().startActivity(intent);
    }

    //设置锁
    public void setlokc(String net_house_id) {
        Intent intent = new Intent(getActivity(), SetLockActivity.class);
        intent.putExtra("net_house_id", net_house_id);
        getActivity().startActivity(intent);
    }

    //开锁 lock_type = 0000:蓝牙；0200密码
    public void openlokc(final String lock_type, String net_house_id) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "";
        // The lock type picks the endpoint. With any other value url stays empty.
        if (lock_type.equals("0000")) {
            url = "https://www.rental-host.example/weboperate/openLockByBluetooth";
        }
        if (lock_type.equals("0200")) {
            url = "https://www.rental-host.example/weboperate/openLockByPassword";
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("lock_type", lock_type);
        // Sends skey, the house id and the lock type as JSON, with the same Bearer token as the
        // other requests.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)//设置请求方式为POST
                .build();
        final Call call = App.getclient().newCall(request);
        //被添加到队列，等待执行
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
                    final String result = response.body().string();
                    // A success reply goes to what 4 no matter which endpoint was used, so the
                    // handler runs the Bluetooth step for it.
                    if (result.contains("成功")) {
                        OpenBlueLockBean roleBean = gson.fromJson(result, OpenBlueLockBean.class);
                        OpenBlueLockBean.DataObjectBean dataObject = roleBean.getDataObject();
                        android.os.Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getDataObject();
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        android.os.Message msg = mHandler.obtainMessage();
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

    //开锁回调
    private void openLockCallback(String lock_brand, int acknum, String net_house_id, int success) {
        // Shows a loading dialog while the result of the lock operation is sent. Each callback
        // path hides it again.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.rental-host.example/weboperate/openLockCallback";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_brand", lock_brand);
        // ackNum is sent as a string, while success is added as an Integer, so Gson writes it as a
        // JSON number, 1 or 0.
        map.put("ackNum", "" + acknum);
        map.put("net_house_id", net_house_id);
        map.put("success", success);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)//设置请求方式为POST
                .build();
        final Call call = App.getclient().newCall(request);
        //被添加到队列，等待执行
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
                    final String result = response.body().string();
                    Log.e("_result", result);
                    // Only the success text leads to the "door opened" toast. Any other body is
                    // shown as the server's error message.
                    if (result.contains("成功")) {

                        android.os.Message msg = mHandler.obtainMessage();
                        msg.what = 5;
                        mHandler.sendMessage(msg);

                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        android.os.Message msg = mHandler.obtainMessage();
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


}
