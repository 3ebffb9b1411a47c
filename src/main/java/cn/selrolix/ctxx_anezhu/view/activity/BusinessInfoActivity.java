/*
 * Shows and edits a business operator's unit and legal-person details, loaded from and saved to a
 * web service. initView prepares the nation lookup list and calls query, which posts the stored
 * skey with a bearer token. The OkHttp callbacks run off the main thread, so they pass results to
 * mHandler as messages: what 1 carries the fetched data, what 2 an error text and what 3 a save
 * confirmation. The handler fills the form, copies values into preferences and the static
 * Label.label map, and builds the tag list of business addresses. Submitting checks the fields in
 * a fixed order and calls regest. Returns from the address picker (101), manager registration
 * (202) or place editor (303) store the address or run query again.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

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
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the order contract's view, but showData and showLoadFail are empty; both network
 * calls go straight through OkHttp rather than the presenter.
 */
public class BusinessInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.business_tel_tv)
    EditText businessTelTv;
    @BindView(R.id.title_back)
    RelativeLayout businessTitleBack;
    @BindView(R.id.title_name)
    TextView titleName;


    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @BindView(R.id.business_Unitname_tv)
    EditText businessUnitnameTv;
    @BindView(R.id.business_Social_Code_tv)
    EditText businessSocialCodeTv;
    @BindView(R.id.business_unittel_tv)
    EditText businessUnittelTv;
    @BindView(R.id.business_name_tv)
    EditText businessNameTv;
    @BindView(R.id.business_national_tv)
    TextView businessNationalTv;
    @BindView(R.id.business_IDType_tv)
    TextView businessIDTypeTv;
    @BindView(R.id.business_idnmb_tv)
    EditText businessIdnmbTv;
    @BindView(R.id.business_dress_tv)
    TextView businessDressTv;
    @BindView(R.id.business_roomID_tv)
    EditText businessRoomIDTv;
    @BindView(R.id.business_rl_place)
    TagFlowLayout businessRlPlace;
    @BindView(R.id.business_info_btn)
    Button businessInfoBtn;

    /**
     * Session key re-read from preferences before each request; it is the only body field of the
     * query request.
     */
    private String skey;

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("经营者信息");
        businessTitleBack.setOnClickListener(this);
        businessEdit.setOnClickListener(this);
        // Resets the change flag so the handler's equals("yes") test is false until a 202 result
        // reports a changed type; an empty string also keeps get() from returning null there.
        Label.label.put("manager_change", "");
        // ListDataSaveUtil must point at the "an_e_zhu" preferences before reading "nationBeans";
        // the handler later uses that list to turn a nation id into its name.
        SharedPreferences sp = getSharedPreferences("an_e_zhu", MODE_PRIVATE);
        ListDataSaveUtil.setPreferences(sp);
        nationDateList = ListDataSaveUtil.getDataList("nationBeans");
        // Runs after the nation list is loaded, so the list is already set when the response is
        // handled.
        query();
    }

    @Override
    public void onClick(View v) {
        // Only title_back and business_edit are given this listener in initView.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.business_national_tv:
                // The second argument selects which TextView gets the choice: 1 (NATION) the
                // nation field, 2 (GRADE) the ID-type field.
                showbuttomdialog(nations, 1);
                break;
            case R.id.business_IDType_tv:
                showbuttomdialog(idtype, 2);
                break;
            case R.id.business_edit:
                Intent manager = new Intent(activity, ManagerRegisterActivity.class);
                // Passes the current type so onActivityResult can tell whether the manager
                // registration changed it.
                manager.putExtra("type", type);
                startActivityForResult(manager, 202);
                break;
            case R.id.business_dress_tv:
                Intent dress = new Intent(BusinessInfoActivity.this, AddDreassActivity.class);
                // The result under code 101 carries "name" and "dress", handled in
                // onActivityResult.
                startActivityForResult(dress, 101);
                break;
            case R.id.business_info_btn:
                String unitname = businessUnitnameTv.getText().toString().trim();
                String socialcode = businessSocialCodeTv.getText().toString().trim();
                String tel = businessUnittelTv.getText().toString().trim();
                String name = businessNameTv.getText().toString().trim();
                businessNationalTv.getText().toString().trim();
                String idnmb = businessIdnmbTv.getText().toString().trim();
                String phone = businessTelTv.getText().toString().trim();
                businessDressTv.getText().toString().trim();
                String roomid = businessRoomIDTv.getText().toString().trim();
                // Checks only the unit phone; the legal person's phone and ID number are not
                // checked before submitting.
                boolean isTel = IDCardValidate.IsTel(tel);
                try {
                    // Checks run in a fixed order: places, unit name, social code, legal person
                    // name, unit phone, address, room id. The first failure shows its toast and
                    // nothing is sent. Example: places loaded but the unit name empty gives the
                    // unit-name toast. places is non-empty only after a successful query filled
                    // it.
                    if (!TextUtils.isEmpty(places)) {
                        if (!TextUtils.isEmpty(unitname)) {
                            if (!TextUtils.isEmpty(socialcode)) {
                                if (!TextUtils.isEmpty(name)) {
                                    if (isTel) {
                                        // request_dress is set only by a result from the address
                                        // picker, so an address shown from the query does not pass
                                        // this check.
                                        if (!TextUtils.isEmpty(request_dress)) {
                                            if (!TextUtils.isEmpty(roomid)) {
                                                // The comma-joined places string is sent as the
                                                // business address.
                                                regest(places, unitname, socialcode, tel, name, idnmb, phone, roomid);
                                            } else {
                                                CustomToast.showTextToas(BusinessInfoActivity.this, "请输入详细地址");
                                            }
                                        } else {
                                            CustomToast.showTextToas(BusinessInfoActivity.this, "请选择居住地址");
                                        }
                                    } else {
                                        CustomToast.showTextToas(BusinessInfoActivity.this, "单位座机号码错误");
                                    }
                                } else {
                                    CustomToast.showTextToas(BusinessInfoActivity.this, "请输入法定代表人");
                                }
                            } else {
                                CustomToast.showTextToas(BusinessInfoActivity.this, "请填写社会信用代码");
                            }
                        } else {
                            CustomToast.showTextToas(BusinessInfoActivity.this, "请填写经营单位名称");
                        }
                    } else {
                        CustomToast.showTextToas(BusinessInfoActivity.this, "请选择经营地");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Fetches the operator record. The body is just {"skey": ...}, and the stored token is sent as
     * a bearer Authorization header.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.service.example/weboperate/queryOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(BusinessInfoActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        // Also updates the skey field that the save request re-reads.
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why all
        // view work goes through mHandler.
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The spinner is closed but the user gets no message. The exception itself is
                // logged, because e.getMessage() may be null and Log.e rejects a null message.
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // A response body can be read only once, so it is kept in result for both
                    // logging and parsing.
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is judged by searching the raw body for the success text, not by a
                    // status field; any other body is parsed as an ErrorBean.
                    if (result.contains("成功")) {
                        OperateInfoBean operateInfoBean = gson.fromJson(result, OperateInfoBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = operateInfoBean;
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
                    // Parse or read failures are only logged; the spinner was already dismissed
                    // above.
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                OperateInfoBean operateInfoBean = (OperateInfoBean) msg.obj;
                OperateInfoBean.DataObjectBean data = operateInfoBean.getDataObject();
                String operate_id = data.getOperate_id();
                SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
                // Stores the operate type and the legal person's name and phone under
                // operateInfoName and operator_phone.
                aputils.put("operateType", data.getOperate_type());
                aputils.put("operateInfoName", data.getUnit_legal_person_name());
                aputils.put("operator_phone", data.getUnit_legal_person_phone());
                // After a manager change ("yes" set under result code 202), the stored name and
                // phone are replaced with the operate name and phone, and the screen closes.
                // finish() only schedules closing, so the rest of this method still runs.
                if (Label.label.get("manager_change").equals("yes")) {
                    aputils.put("operateInfoName", data.getOperate_name());
                    aputils.put("operator_phone", data.getOperate_phone());
                    CustomToast.showTextToas(BusinessInfoActivity.this, "经营者变更成功");
                    finish();
                }
                businessUnitnameTv.setText(data.getUnit_name());
                businessSocialCodeTv.setText(data.getUnit_legal_person_id());
                businessUnittelTv.setText(data.getUnit_phone());
                businessNameTv.setText(data.getUnit_legal_person_name());
                String idtype = data.getUnit_legal_person_id_type();
                String nation = data.getUnit_legal_person_nation();
                // With no ID type, everything below is skipped: nation, ID number, phone, address,
                // places, the Label entries and the tag list.
                if (idtype == null) {
                    return;
                }
                // Maps the codes to the same labels listed in idtype; any other code leaves the
                // field's text unchanged.
                if (idtype.equals("111")) {
                    businessIDTypeTv.setText("身份证");
                }
                if (idtype.equals("513")) {
                    businessIDTypeTv.setText("港澳通行证");
                }
                if (idtype.equals("414")) {
                    businessIDTypeTv.setText("护照");
                }
                if (idtype.equals("990")) {
                    businessIDTypeTv.setText("其他");
                }
                // Linear search by id; if several entries match, the last one's name is shown.
                for (int i = 0; i < nationDateList.size(); i++) {
                    if (TextUtils.equals(nation, nationDateList.get(i).getId())) {
                        businessNationalTv.setText(nationDateList.get(i).getName());
                    }
                }
                businessIdnmbTv.setText(data.getUnit_legal_person_id_num());
                businessTelTv.setText(data.getUnit_legal_person_phone());
                String address = data.getUnit_legal_person_id_addr();
                businessDressTv.setText(address);
                businessRoomIDTv.setText(data.getUnit_legal_person_roomId());
                final List<OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean> operateBusinessAddressCheck = data.getOperateBusinessAddressCheck();
                // Rebuilt from scratch on each response. Each address is followed by a comma, so
                // addresses A and B give "A,B,".
                places = "";
                // Cleared so list mirrors only this response; it is the list handed to the place
                // editor.
                list.clear();
                for (int i = 0; i < operateBusinessAddressCheck.size(); i++) {
                    places = places + operateBusinessAddressCheck.get(i).getOperateBusinessAddress() + ",";
                    place_check = place_check + operateBusinessAddressCheck.get(i).getIsChek() + ",";
                    list.add(new PlaceBean(operateBusinessAddressCheck.get(i).getOperateBusinessAddress(), operateBusinessAddressCheck.get(i).getIsChek()));
                }
                // Publishes the loaded values to the static Label map for other screens. Nation
                // and ID type are taken from the text views, so they are display labels, not
                // codes.
                Label.label.put("places", places);
                Label.label.put("operate_id", operate_id);
                Label.label.put("Operate_name", data.getUnit_legal_person_name());
                Label.label.put("Operate_nation", businessNationalTv.getText().toString().trim());
                Label.label.put("Operate_idtype", businessIDTypeTv.getText().toString().trim());
                Label.label.put("Operate_idnum", data.getUnit_legal_person_id_num());
                Label.label.put("Operate_phone", data.getUnit_legal_person_phone());
                Label.label.put("Operate_address", data.getUnit_legal_person_id_addr());
                Label.label.put("Operate_roomid", data.getUnit_legal_person_roomId());
                Label.label.put("unit_name", data.getUnit_name());
                Label.label.put("unit_legal_person_id", data.getUnit_legal_person_id());
                Label.label.put("unit_phone", data.getUnit_phone());
                // Shows one tag per business address, in response order.
                businessRlPlace.setAdapter(new TagAdapter<OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean>(operateBusinessAddressCheck) {

                    @Override
                    public View getView(FlowLayout parent, int position, OperateInfoBean.DataObjectBean.OperateBusinessAddressCheckBean o) {
                        // The check value picks the style: "0" green, "1" and "2" orange, "3" red,
                        // "9" grey. Any other value keeps the layout's default look.
                        String isChek = operateBusinessAddressCheck.get(position).getIsChek();
                        View view = LayoutInflater.from(context).inflate(R.layout.flow_item_layout, parent, false);
                        TextView mManagerPlaceTv = (TextView) view.findViewById(R.id.manager_place_tv);
                        TextView mmManagerAddplaceTv = (TextView) view.findViewById(R.id.manager_addplace_tv);

                        // Padding is in pixels; setTextSize(float) takes scaled pixels.
                        mManagerPlaceTv.setPadding(35, 10, 35, 10);
                        mManagerPlaceTv.setTextSize(14);
                        if (isChek.equals("0")) {
                            mManagerPlaceTv.setTextColor(Color.parseColor("#00B286"));
                            mManagerPlaceTv.setBackgroundResource(R.drawable.place_green);
                        }
                        if (isChek.equals("1")) {
                            mManagerPlaceTv.setTextColor(Color.parseColor("#F5A02A"));
                            mManagerPlaceTv.setBackgroundResource(R.drawable.bg_star);
                        }
                        if (isChek.equals("2")) {
                            mManagerPlaceTv.setTextColor(Color.parseColor("#F5A02A"));
                            mManagerPlaceTv.setBackgroundResource(R.drawable.bg_star);
                        }
                        if (isChek.equals("3")) {
                            mManagerPlaceTv.setTextColor(Color.parseColor("#F3726E"));
                            mManagerPlaceTv.setBackgroundResource(R.drawable.place_red);
                        }
                        if (isChek.equals("9")) {
                            mManagerPlaceTv.setTextColor(Color.parseColor("#333333"));
                            mManagerPlaceTv.setBackgroundResource(R.drawable.place_grey);
                        }
                        mManagerPlaceTv.setText(operateBusinessAddressCheck.get(position).getOperateBusinessAddress());
                        // Every tag gets an add-place button with a listener, but only the last
                        // tag makes its button visible.
                        if (position == operateBusinessAddressCheck.size() - 1) {
                            mmManagerAddplaceTv.setVisibility(View.VISIBLE);
                        }
                        mmManagerAddplaceTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent place = new Intent(activity, ManagerPlaceActivity.class);
                                // list is an ArrayList, so the cast works; result code 303 makes
                                // onActivityResult run query again.
                                place.putExtra("places", (Serializable) list);
                                place.putExtra("operatetype", 2);
                                startActivityForResult(place, 303);
                            }
                        });
                        return view;
                    }
                });
                businessRlPlace.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Clicks and selections are only logged.
                        Log.e("点击了tag:", position + "");
                        return false;
                    }
                });
                businessRlPlace.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Log.e("选中了tag:", selectPosSet + "");
                    }
                });

            }
            // Shows the server's error message, from either request.
            if (msg.what == 2) {
                CustomToast.showTextToas(BusinessInfoActivity.this, (String) msg.obj);
            }
            // Sent by regest after a successful save; the form is not reloaded.
            if (msg.what == 3) {
                CustomToast.showTextToas(BusinessInfoActivity.this, "经营者信息保存成功");
            }


        }
    };
    @BindView(R.id.business_edit)
    RelativeLayout businessEdit;
    /**
     * City name from the address picker; it is shown in the address field and appended after
     * request_dress when saving.
     */
    private String request_city;
    /**
     * Address part from the picker; empty until a 101 result arrives, which blocks submitting.
     */
    private String request_dress;
    public String place_check;
    /**
     * Comma-joined business addresses from the last query; empty means submitting is refused.
     */
    public String places = "";

    /**
     * Address and check pairs from the last query, passed to the place editor.
     */
    public List<PlaceBean> list = new ArrayList<>();
    /**
     * Labels offered in the ID-type picker; the same texts the handler maps the ID-type codes to.
     */
    public String[] idtype = {"身份证", "港澳通行证", "护照", "其他"};
    /**
     * Nation labels for the picker; the chosen text is saved as-is in the nation field.
     */
    public String[] nations = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族", "外籍血统中国籍人士", "其他"};

    /**
     * Cached id and name pairs read in initView; used only to show the fetched nation id as a
     * name.
     */
    private List<CityBean> nationDateList;
    /**
     * 民族
     */
    private static final int NATION = 1;
    /**
     * 证件类型
     */
    private static final int GRADE = 2;
    private ButtomDialogView national_dialog;
    private View national_dialog_layout;
    private NationalAdapter nationalAdapter;
    /**
     * Sent to the manager registration screen and compared with its returned type.
     */
    public String type = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate, and the views are needed before any click or handler
        // message touches them.
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
    }

    /**
     * Builds a new dialog and adapter on each call. The click listener reads national_dialog,
     * which is assigned below before the dialog is shown, so it exists by the time an item can be
     * tapped.
     */
    public void showbuttomdialog(final String[] items, final int requestCode) {

        national_dialog_layout = LayoutInflater.from(this).inflate(R.layout.national_layout, null);
        ListView lv = (ListView) national_dialog_layout.findViewById(R.id.national_lv);
        nationalAdapter = new NationalAdapter(BusinessInfoActivity.this, items);
        lv.setAdapter(nationalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nation = items[position];
                if (requestCode == NATION) {
                    businessNationalTv.setText(nation);
                }
                if (requestCode == GRADE) {
                    businessIDTypeTv.setText(nation);
                }
                national_dialog.dismiss();

            }
        });
        national_dialog = new ButtomDialogView(this, national_dialog_layout, true, true);
        national_dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, whatever the request or result code.
        if (data != null) {
            if (requestCode == 101) {
                // Only the name is shown; both parts are kept for the save request.
                request_city = data.getStringExtra("name");
                request_dress = data.getStringExtra("dress");
                businessDressTv.setText(request_city);
            } else if (requestCode == 202) {
                String type1 = data.getStringExtra("type");
                // A different returned type marks a manager change, so the next successful query
                // closes this screen.
                if (!type1.equals(type)) {
                    Label.label.put("managerinfo", "1");
                    Label.label.put("manager_change", "yes");
                }
                // Both 202 and 303 reload the record so the form and tag list show the edits made
                // there.
                query();
            } else if (requestCode == 303) {
                query();
            }
        }
    }

    /**
     * Sends the form to the save endpoint with the same skey and bearer token as query; the
     * response goes to mHandler as what 3 on success or what 2 with the error text.
     */
    private void regest(String address, String unitname, String socialcode, String tel, String name, String idnum, String phone, String roomid) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.service.example/weboperate/saveOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(BusinessInfoActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        // type is sent empty, and operate_type is the fixed value "2".
        map.put("type", "");
        map.put("unit_legal_operate_business_address", address);
        map.put("operate_type", "2");
        map.put("unit_name", unitname);
        map.put("unit_legal_person_id", socialcode);
        map.put("unit_phone", tel);
        map.put("unit_legal_person_name", name);
        // operate_id comes from the stored operator_id preference, not from the operate_id the
        // query put into Label.
        map.put("operate_id", operator_id);
        // The ID type is sent as the fixed code "111"; the label chosen in the ID-type picker is
        // not read here.
        map.put("unit_legal_person_id_type", "111");
        map.put("unit_legal_person_id_num", idnum);
        // Sent as the displayed label text, not an id from nationDateList.
        map.put("unit_legal_person_nation", businessNationalTv.getText().toString().trim());
        map.put("unit_legal_person_phone", phone);
        // Address part first, then city: dress "X" and city "Y" give "XY".
        map.put("unit_legal_person_id_addr", request_dress + request_city);
        map.put("unit_legal_person_roomId", roomid);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        // Success is detected by the same text search as in query; only a toast
                        // follows.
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
}
