/*
 * Loads, shows and refreshes an operator's profile screen through two chained server requests.
 * initView starts the committee-list request. Its result (message 4, or an empty list on network
 * failure) is kept in Commitdata and then triggers the operator-info request. That request's
 * parsed result (message 1) fills the fields, the business-address tags, SharedPreferences and the
 * static Label.label map. OkHttp callbacks run off the main thread, so they only post Messages to
 * mHandler, which makes every view update. Results from the address picker, the register screen
 * and the place screen come back through onActivityResult, and the last two re-run the info
 * request.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.ListDataSaveUtil;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.NationalAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.CommitBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.OperateInfoBean;
import cn.selrolix.ctxx_anezhu.view.bean.PlaceBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.city.CityBean;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Message codes on mHandler are the only link from network callbacks to the UI: 1 carries the
 * operator info, 2 a server error text, 3 a finished save and 4 the committee list.
 */
public class ManagerInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView,
        View.OnClickListener {
    @BindView(R.id.manager_national_tv)
    TextView managerNationalTv;
    @BindView(R.id.manager_IDType_tv)
    TextView managerIDTypeTv;
    @BindView(R.id.manager_info_btn)
    Button managerInfoBtn;
    @BindView(R.id.manager_name_tv)
    EditText managerNameTv;
    @BindView(R.id.manager_idnmb_tv)
    EditText managerIdnmbTv;
    @BindView(R.id.manager_tel_tv)
    EditText managerTelTv;
    @BindView(R.id.manager_email_tv)
    EditText managerEmailTv;
    @BindView(R.id.manager_dress_tv)
    TextView managerDressTv;
    @BindView(R.id.manager_roomID_tv)
    EditText managerRoomIDTv;
    @BindView(R.id.manager_street_tv)
    EditText managerStreetTv;
    @BindView(R.id.manager_rl_place)
    TagFlowLayout managerRlPlace;
    @BindView(R.id.manager_edit)
    RelativeLayout managerEdit;
    @BindView(R.id.manager_title_back)
    RelativeLayout managerTitleBack;
    /**
     * The field initializer runs on the thread that constructs the activity, which is the main
     * thread, so handleMessage runs there and may touch views. It also runs only after the current
     * main-thread work, such as initView, has returned.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The whole fill sits in a try whose catch is empty. Any exception, such as a null
            // address list, stops the fill silently and leaves the views partly set.
            if (msg.what == 1) {
                try {
                    OperateInfoBean bean = (OperateInfoBean) msg.obj;
                    OperateInfoBean.DataObjectBean data = bean.getDataObject();
                    String operate_id = data.getOperate_id();
                    String operate_id_type = data.getOperate_id_type();
                    String operate_nation = data.getOperate_nation();
                    String neighborhood_committee = data.getNeighborhood_committee();
                    if (!TextUtils.isEmpty(neighborhood_committee) && data != null) {
                        // A committee value that is not an integer throws here, and the catch at
                        // the end skips the rest of the screen fill without any message.
                        int committee_id = Integer.parseInt(neighborhood_committee);
                        // Matches the stored committee id against each entry of Commitdata. For
                        // example, neighborhood_committee "12" picks the entry whose getId() is 12
                        // and stores its name and id in Label.label. After a failed committee
                        // request the list is empty, so nothing matches and the street field stays
                        // as it was.
                        for (int i = 0; i < Commitdata.size(); i++) {
                            if (Commitdata.get(i).getId() == committee_id) {
                                managerStreetTv.setText(Commitdata.get(i).getCommit_name());
                                Label.label.put("neighborhood_committee", Commitdata.get(i).getCommit_name());
                                Label.label.put("neighborhood_committee_id", neighborhood_committee);
                            }
                        }
                    }
                    // These preference writes come before the change check, so that the change
                    // branch below can overwrite the name and phone keys with the legal person's
                    // values.
                    SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
                    aputils.put("operateType", data.getOperate_type());
                    aputils.put("operateInfoName", data.getOperate_name());
                    aputils.put("operator_phone", data.getOperate_phone());
                    // initView sets manager_change to "", so this never sees null. Only a 202
                    // result with a different type sets it to "yes". finish() only schedules
                    // closing, so the code after it still fills the views of the closing screen.
                    if (Label.label.get("manager_change").equals("yes")) {
                        aputils.put("operateInfoName", data.getUnit_legal_person_name());
                        aputils.put("operator_phone", data.getUnit_legal_person_phone());
                        CustomToast.showTextToas(ManagerInfoActivity.this, "经营者变更成功");
                        finish();
                    }
                    // A null ID type returns before the nation, the text fields, the Label entries
                    // and the tags are filled, so those keep their previous values. A code other
                    // than the four below leaves the ID-type label text unchanged.
                    if (operate_id_type == null) {
                        return;
                    } else {
                        if (operate_id_type.equals("111")) {
                            managerIDTypeTv.setText("身份证");
                        }
                        if (operate_id_type.equals("513")) {
                            managerIDTypeTv.setText("港澳通行证");
                        }
                        if (operate_id_type.equals("414")) {
                            managerIDTypeTv.setText("护照");
                        }
                        if (operate_id_type.equals("990")) {
                            managerIDTypeTv.setText("其他");
                        }
                    }
                    for (int i = 0; i < nationDateList.size(); i++) {
                        // A null operate_nation matches no id. The view shows the name from
                        // nationDateList, matched by id.
                        if (TextUtils.equals(operate_nation, nationDateList.get(i).getId())) {
                            managerNationalTv.setText(nationDateList.get(i).getName());
                        }
                    }
                    managerNameTv.setText(data.getOperate_name());
                    managerIdnmbTv.setText(data.getOperate_id_num());
                    managerTelTv.setText(data.getOperate_phone());
                    managerEmailTv.setText(data.getOperate_email());
                    managerDressTv.setText(data.getOperate_addr());
                    managerRoomIDTv.setText(data.getOperate_roomId());
                    // This one address list drives places, list and the tag adapter. If it is
                    // null, size() throws and the empty catch ends the fill here.
                    final List<OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean> operateBusinessAddressCheck = data.getOperateBusinessAddressCheck();
                    // Both are reset before rebuilding, so a repeated query does not append
                    // duplicates. list is what the add button hands to ManagerPlaceActivity.
                    list.clear();
                    places = "";
                    for (int i = 0; i < operateBusinessAddressCheck.size(); i++) {
                        String operateBusinessAddress = operateBusinessAddressCheck.get(i).getOperateBusinessAddress();
                        // Addresses "A" and "B" give places "A,B,", with a trailing comma. An
                        // empty list leaves places as "", and the save check in onClick then asks
                        // for a business place.
                        places = places + operateBusinessAddress + ",";
                        place_check = place_check
                                + operateBusinessAddressCheck.get(i).getIsChek() + ",";
                        list.add(new PlaceBean(operateBusinessAddressCheck.get(i).getOperateBusinessAddress(), operateBusinessAddressCheck.get(i).getIsChek()));
                    }
                    Label.label.put("places", places);
                    Label.label.put("operate_id", operate_id);
                    Label.label.put("Operate_name", data.getOperate_name());
                    // The display text is read after the nation and ID-type views were set above,
                    // so Label.label holds the shown names rather than codes. If nothing matched,
                    // it holds whatever text the view already had.
                    Label.label.put("Operate_nation", managerNationalTv.getText().toString().trim());
                    Label.label.put("Operate_idtype", managerIDTypeTv.getText().toString().trim());
                    Label.label.put("Operate_idnum", data.getOperate_id_num());
                    Label.label.put("Operate_phone", data.getOperate_phone());
                    Label.label.put("Operate_email", data.getOperate_email());
                    Label.label.put("Operate_address", data.getOperate_addr());
                    Label.label.put("Operate_roomid", data.getOperate_roomId());
                    // A new adapter is built on every message 1, so each refresh redraws all tags
                    // from the latest address list.
                    managerRlPlace.setAdapter(new TagAdapter<OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean>(operateBusinessAddressCheck) {
                        @Override
                        public View getView(FlowLayout parent, int position, OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean placeBean) {

                            View view = LayoutInflater.from(context).inflate(R.layout.flow_item_layout, parent, false);
                            TextView textView = view.findViewById(R.id.manager_place_tv);
                            TextView addplace = view.findViewById(R.id.manager_addplace_tv);
                            // Picks the tag colour and background from the check status. "1" and
                            // "2" share the same style, and any other value keeps the defaults
                            // from flow_item_layout.
                            String isChek = operateBusinessAddressCheck.get(position).getIsChek();
                            textView.setPadding(35, 10, 35, 10);
                            textView.setTextSize(12);
                            if (isChek.equals("0")) {
                                textView.setTextColor(Color.parseColor("#00B286"));
                                textView.setBackgroundResource(R.drawable.place_green);
                            }
                            if (isChek.equals("1")) {
                                textView.setTextColor(Color.parseColor("#F5A02A"));
                                textView.setBackgroundResource(R.drawable.bg_star);
                            }
                            if (isChek.equals("2")) {
                                textView.setTextColor(Color.parseColor("#F5A02A"));
                                textView.setBackgroundResource(R.drawable.bg_star);
                            }
                            if (isChek.equals("3")) {
                                textView.setTextColor(Color.parseColor("#F3726E"));
                                textView.setBackgroundResource(R.drawable.place_red);
                            }
                            if (isChek.equals("9")) {
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setBackgroundResource(R.drawable.place_grey);
                            }
                            textView.setText(operateBusinessAddressCheck.get(position).getOperateBusinessAddress());
                            // Only the last tag shows the add-place view. An empty address list
                            // produces no tags, so this view never appears.
                            if (position == operateBusinessAddressCheck.size() - 1) {
                                addplace.setVisibility(View.VISIBLE);
                            }
                            addplace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the place editor with the current PlaceBean list and
                                    // operatetype 1. Its result comes back as request 303, which
                                    // re-runs query().
                                    Intent place = new Intent(ManagerInfoActivity.this.activity, ManagerPlaceActivity.class);
                                    place.putExtra("places", (Serializable) list);
                                    place.putExtra("operatetype", 1);
                                    startActivityForResult(place, 303);
                                }
                            });
                            return view;
                        }
                    });
                } catch (Exception e) {
                }
            }
            // The error text comes from ErrorBean.getMessage() of a response without the success
            // text.
            if (msg.what == 2) {
                CustomToast.showTextToas(ManagerInfoActivity.this, (String) msg.obj);
            }
            if (msg.what == 3) {
                CustomToast.showTextToas(ManagerInfoActivity.this, "经营者信息保存成功");
            }
            if (msg.what == 4) {
                // After a network failure this is an empty list, but query() still runs, so the
                // operator info loads without committee names.
                Commitdata = (List<CommitBean.DataObjectBean>) msg.obj;
                query();
            }
        }
    };
    /**
     * Filled in initView from the saved "nationBeans" list. Because mHandler runs only after
     * initView returns, the list is already set when message 1 is handled.
     */
    private List<CityBean> nationDateList;
    /**
     * Re-read from preferences on every query() and regest() call, then sent in the request body.
     */
    private String skey;
    private ButtomDialogView national_dialog;
    private View national_dialog_layout;
    private NationalAdapter nationalAdapter;

    /**
     * Both come from the address picker result (request 101). regest() sends request_dress
     * followed by request_city as operate_addr, and an empty request_dress blocks the save check.
     */
    private String request_city;
    private String request_dress;
    public String place_check;
    /**
     * Comma-joined business addresses rebuilt on each message 1. onClick treats an empty value as
     * no place chosen.
     */
    public String places = "";
    /**
     * Options for the bottom dialog when n is 2. The chosen text goes straight into the ID-type
     * view.
     */
    public String[] idtype = new String[]{"身份证", "港澳通行证", "护照", "其他"};
    public String[] community = new String[]{"香山第一社区", "香山第二社区", "四王府社区", "南植社区", "北炮社区", "六号院社区", "门头村社区", "香山村社区"};
    /**
     * Options for the bottom dialog when n is 1. The chosen name, not an id, goes into the nation
     * view.
     */
    public String[] nations = new String[]{"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族", "外籍血统中国籍人士", "其他"};
    /**
     * A PlaceBean copy of the loaded addresses. It is passed as a Serializable extra, which works
     * because it is an ArrayList.
     */
    public List<PlaceBean> list = new ArrayList<>();
    private String type1;
    /**
     * Sent to ManagerRegisterActivity and compared with the type it returns, to decide whether the
     * operator changed.
     */
    public String type = "1";

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // The operator info is queried once the committee list (message 4) is in.
        querycommit();
        managerTitleBack.setOnClickListener(this);
        managerEdit.setOnClickListener(this);
        // Reset on each start so the handler's equals call has a non-null value and a "yes" from
        // an earlier run is not acted on.
        Label.label.put("manager_change", "");
        // ListDataSaveUtil reads from the preferences it was given, so it must be set before
        // getDataList is called.
        SharedPreferences sp = this.getSharedPreferences("an_e_zhu", Context.MODE_PRIVATE);
        ListDataSaveUtil.setPreferences(sp);
        nationDateList = ListDataSaveUtil.getDataList("nationBeans");
    }

    private List<CommitBean.DataObjectBean> Commitdata;
    private int committee = -1;

    /**
     * Posts an empty JSON object ("{}") with the stored bearer token. A success reply sends
     * message 4 with the list. A network failure also sends message 4, with an empty list. A reply
     * without the success text sends only message 2, so query() does not run. A parse exception is
     * only logged.
     */
    public void querycommit() {
        String url = "https://service.example/operator/selectPoliceResidentsCommit";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        final String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, Object> map = new HashMap<String, Object>();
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
                mHandler.obtainMessage(4, new ArrayList<CommitBean.DataObjectBean>()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String result;
                    result = response.body().string();
                    Log.e("result", result);
                    // Success is decided by a substring search of the raw body, not by the HTTP
                    // status. Any body that contains the success text anywhere counts as success.
                    if (result.contains("成功")) {
                        CommitBean create = gson.fromJson(result, CommitBean.class);
                        Message msg = mHandler.obtainMessage();
                        List<CommitBean.DataObjectBean> data = create.getDataObject();
                        msg.obj = data;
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
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Shows the loading dialog and posts only the skey. Both callbacks dismiss the dialog, but a
     * network failure shows no message to the user.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://service.example/weboperate/queryOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        Map<String, String> map = new HashMap<String, String>();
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
                LoadingCustom.dismissprogress();
                try {
                    final String result;
                    result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        OperateInfoBean data = gson.fromJson(result, OperateInfoBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = data;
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
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Builds the save payload from the arguments, the preferences and the screen. operate_type is
     * always "1" and operate_id_type always "111", whatever the ID-type view shows. operate_nation
     * is the displayed nation name. A reply with the success text sends message 3, and any other
     * reply sends message 2.
     */
    private void regest(String address, String name, String idnum, String tel, String email, String roomid) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://service.example/weboperate/saveOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", skey);
        map.put("type", "");
        map.put("operate_business_address", address);
        map.put("operate_type", "1");
        map.put("operate_name", name);
        // The id comes from the stored operator_id preference, not from the operate_id that
        // query() put into Label.label.
        map.put("operate_id", operator_id);
        map.put("operate_id_type", "111");
        map.put("operate_id_num", idnum);
        map.put("operate_nation", managerNationalTv.getText().toString().trim());
        map.put("operate_phone", tel);
        map.put("operate_addr", request_dress + request_city);
        map.put("operate_roomId", roomid);
        map.put("operate_email", email);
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
                LoadingCustom.dismissprogress();
                try {
                    final String result;
                    result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        mHandler.sendEmptyMessage(3);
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
    public void onClick(View v) {
        // initView attaches this listener to the back view and the edit view.
        switch (v.getId()) {
            case R.id.manager_national_tv:
                showbuttomdialog(nations, 1);
                break;
            case R.id.manager_IDType_tv:
                showbuttomdialog(idtype, 2);
                break;
            case R.id.manager_title_back:
                finish();
                break;
            case R.id.manager_dress_tv:
                startActivityForResult(new Intent(this, AddDreassActivity.class), 101);
                break;
            case R.id.manager_edit:
                // Sends type "1". onActivityResult compares it with the type that comes back under
                // request 202.
                Intent manager = new Intent(activity, ManagerRegisterActivity.class);
                manager.putExtra("type", type);
                startActivityForResult(manager, 202);
                break;
            case R.id.manager_info_btn:
                String operate_name = managerNameTv.getText().toString().trim();
                managerIdnmbTv.getText().toString().trim();
                managerTelTv.getText().toString().trim();
                String operate_email = managerEmailTv.getText().toString().trim();
                String roomid = managerRoomIDTv.getText().toString().trim();
                // The checks run in a fixed order, and only the first failing one shows a toast:
                // business place, operator name, email format, room id, then residence address.
                try {
                    boolean b = IDCardValidate.emailValidation(operate_email);
                    if (!TextUtils.isEmpty(places)) {
                        if (!TextUtils.isEmpty(operate_name)) {
                            if (b) {
                                if (!TextUtils.isEmpty(roomid)) {
                                    if (TextUtils.isEmpty(request_dress)) {
                                        CustomToast.showTextToas(this, "请选择居住地址");
                                    }
                                } else {
                                    CustomToast.showTextToas(this, "请输入详细地址");
                                }
                            } else {
                                CustomToast.showTextToas(this, "邮箱格式错误");
                            }
                        } else {
                            CustomToast.showTextToas(this, "请填写经营人姓名");
                        }
                    } else {
                        CustomToast.showTextToas(this, "请选择经营地");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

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

    /**
     * Each call inflates a new list layout, adapter and dialog. n chooses the target: 1 for the
     * nation view, 2 for the ID-type view, and any other value only closes the dialog.
     * national_dialog is assigned before show(), so the click listener's dismiss() finds it set.
     */
    public void showbuttomdialog(String[] s, int n) {
        national_dialog_layout = LayoutInflater.from(this).inflate(R.layout.national_layout, null);
        ListView lv = national_dialog_layout.findViewById(R.id.national_lv);
        nationalAdapter = new NationalAdapter(this, s);
        lv.setAdapter(nationalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nation = s[position];
                if (n == 1) {
                    managerNationalTv.setText(nation);
                }
                if (n == 2) {
                    managerIDTypeTv.setText(nation);
                }
                national_dialog.dismiss();
            }
        });
        national_dialog = new ButtomDialogView(this, national_dialog_layout, true, true);
        national_dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent is ignored for every request code, including 303, so no
        // refresh runs then.
        if (data != null) {
            if (requestCode == 101) {
                request_city = data.getStringExtra("name");
                request_dress = data.getStringExtra("dress");
                managerDressTv.setText(request_city);
            }
            // For example, if the register screen returns "2" while type is "1", manager_change
            // becomes "yes". The next message 1 then stores the legal person's name and phone,
            // shows the change toast and closes the screen. If it returns "1", only the info is
            // reloaded.
            if (requestCode == 202) {
                type1 = data.getStringExtra("type");
                //显示通过已操作经营者信息
                if (!type1.equals(type)){
                    Label.label.put("managerinfo", "1");
                    Label.label.put("manager_change", "yes");
                }
                query();
            }
            if (requestCode == 303) {
                query();
            }
        }
    }


}
