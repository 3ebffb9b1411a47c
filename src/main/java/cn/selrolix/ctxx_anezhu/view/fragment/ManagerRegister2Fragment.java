/*
 * Collects an operator's business and legal-representative details, checks them, and posts them to
 * the backend. The host ManagerRegisterActivity supplies the mode (type), the nation and ID-type
 * lists and checkOperate; mode "2" prefills the form from Label.label. Nationality and ID type are
 * picked from a bottom dialog, while residence and business addresses come back through
 * onActivityResult. Pressing OK runs regest, whose OkHttp callback posts its result to mHandler. A
 * success there starts updatePerfect, whose outcome again goes through mHandler and normally ends
 * in activity.checkOperate().
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.activity.AddDreassActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerPlaceActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerRegisterActivity;
import cn.selrolix.ctxx_anezhu.view.adapter.NationalAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class ManagerRegister2Fragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.manager_chose_place)
    TextView managerChosePlace;
    @BindView(R.id.manager_Place)
    RelativeLayout managerPlace;
    private NationalAdapter nationalAdapter;
    /**
     * Reloaded from shared preferences at the start of each request and read only by that
     * request's payload.
     */
    private String skey;
    private ButtomDialogView dialog;
    private View dialog_layout;
    private ButtomDialogView national_dialog;
    private View national_dialog_layout;
    private ManagerRegisterActivity activity;
    /**
     * Detail part of the residence address, from the address picker or the prefilled value;
     * submission needs it non-empty, and it is sent joined with request_city.
     */
    private String request_dress;
    /**
     * Starts empty, so the prefilled mode-2 path sends request_dress alone; the address picker
     * sets it to the name shown in the field.
     */
    private String request_city = "";
    @BindView(R.id.manager_register_btn_ok)
    Button managerRegisterBtnOk;
    private String operate_id;
    @BindView(R.id.business_Unitname_tv)
    public EditText businessUnitnameTv;
    @BindView(R.id.business_Social_Code_tv)
    public EditText businessSocialCodeTv;
    @BindView(R.id.business_unittel_tv)
    public EditText businessUnittelTv;
    @BindView(R.id.manager_place_tv)
    public TextView managerPlaceTv;
    @BindView(R.id.business_dress_tv)
    public TextView businessDressTv;
    @BindView(R.id.business_name_tv)
    public EditText businessNameTv;
    @BindView(R.id.business_national_tv)
    public TextView businessNationalTv;
    @BindView(R.id.business_IDType_tv)
    public TextView businessIDTypeTv;
    @BindView(R.id.business_tel_tv)
    public EditText businessTelTv;
    @BindView(R.id.business_roomID_tv)
    public EditText businessRoomIDTv;
    @BindView(R.id.business_idnmb_tv)
    public EditText businessIdnmbTv;

    Unbinder unbinder;

    /**
     * Handler() without a looper binds to the thread that constructs the fragment, so the OkHttp
     * callbacks hand their results over through it. what 1 means registration was accepted, 2
     * carries error text in obj, and 4 means the phone update finished.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String phone = (String) msg.obj;
                // The loading indicator from regest stays visible here; it is hidden only when
                // updatePerfect reports back through what 2 or 4.
                updatePerfect(phone);
                CustomToast.showTextToas(getActivity(), "经营者登记成功");

            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(getActivity(), (String) msg.obj);
            }
            if (msg.what == 4) {
                LoadingCustom.dismissprogress();
                // Reached after a successful phone update, and also when that response could not
                // be parsed.
                activity.checkOperate();
            }
        }
    };

    public ManagerRegister2Fragment() {
        // Required empty public constructor
    }

    /**
     * Replaced wholesale by the list the business-place picker returns.
     */
    List<String> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_managerregister2, container, false);
        // Binding must happen here because onActivityCreated already uses the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be ManagerRegisterActivity, whose type, nations, idtype,
        // nationDateList and checkOperate are used throughout.
        activity = (ManagerRegisterActivity) getActivity();
        businessNationalTv.setOnClickListener(this);
        businessIDTypeTv.setOnClickListener(this);
        businessDressTv.setOnClickListener(this);
        managerRegisterBtnOk.setOnClickListener(this);
        managerPlaceTv.setOnClickListener(this);
        // Only mode "0" shows the business-place row; in other modes it is hidden, yet its text is
        // still read and sent by regest.
        if (!activity.type.equals("0")) {
            managerPlace.setVisibility(View.GONE);
        }
        if (activity.type.equals("2")) {
            String places = Label.label.get("places");
            String operate_name = Label.label.get("Operate_name");
            String operate_nation = Label.label.get("Operate_nation");
            String operate_idtype = Label.label.get("Operate_idtype");
            String operate_idnum = Label.label.get("Operate_idnum");
            String operate_phone = Label.label.get("Operate_phone");
            String operate_address = Label.label.get("Operate_address");
            String operate_roomid = Label.label.get("Operate_roomid");
            String unit_name = Label.label.get("unit_name");
            String unit_legal_person_id = Label.label.get("unit_legal_person_id");
            String unit_phone = Label.label.get("unit_phone");
            // Seeding request_dress lets the residence check pass without reopening the picker;
            // request_city stays "", so the payload address is operate_address as is.
            request_dress = operate_address;
            managerPlaceTv.setText(places);
            businessNameTv.setText(operate_name);
            businessSocialCodeTv.setText(unit_legal_person_id);
            businessUnittelTv.setText(unit_phone);
            businessUnitnameTv.setText(unit_name);

            businessNationalTv.setText(operate_nation);
            businessIDTypeTv.setText(operate_idtype);
            businessIdnmbTv.setText(operate_idnum);
            businessTelTv.setText(operate_phone);
            businessDressTv.setText(operate_address);
            businessRoomIDTv.setText(operate_roomid);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; a second call would throw IllegalStateException from the
        // binding's unbind.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //经营者国籍
            case R.id.business_national_tv:
                // Mode 1 tells the dialog to write the chosen item into the nationality field,
                // mode 2 into the ID-type field.
                showbuttomdialog(activity.nations, 1);

                break;
            //经营者证件类型
            case R.id.business_IDType_tv:
                showbuttomdialog(activity.idtype, 2);
                break;
            //经营者居住地址
            case R.id.business_dress_tv:
                // Request codes 101 and 202 must match the branches in onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddDreassActivity.class), 101);
                break;
            //经营地址
            case R.id.manager_place_tv:
                Intent intent = new Intent(getActivity(), ManagerPlaceActivity.class);
                startActivityForResult(intent, 202);
                break;
            case R.id.manager_register_btn_ok:
                String place = managerPlaceTv.getText().toString().trim();
                String unitname = businessUnitnameTv.getText().toString().trim();
                String socialcode = businessSocialCodeTv.getText().toString().trim();
                String tel = businessUnittelTv.getText().toString().trim();
                String name = businessNameTv.getText().toString().trim();
                String national = businessNationalTv.getText().toString().trim();
                String idtype = businessIDTypeTv.getText().toString().trim();
                String idnmb = businessIdnmbTv.getText().toString().trim();
                String phone = businessTelTv.getText().toString().trim();
                String dress = businessDressTv.getText().toString().trim();
                String roomid = businessRoomIDTv.getText().toString().trim();
                //校验电话号码
                IDCardValidate.IsTel(tel);
                IDCardValidate.isPhoneNo(phone);
                //校验身份证号码
                try {
                    // A ParseException from the ID check skips every check below it. It is
                    // reported with a toast.
                    IDCardValidate.cardvalidate(idnmb);
                    // Checks run in this order: unit name, social credit code, representative
                    // name, residence address, room id. The first empty one shows its toast and
                    // nothing is sent.
                    if (!TextUtils.isEmpty(unitname)) {
                        if (!TextUtils.isEmpty(socialcode)) {
                            if (!TextUtils.isEmpty(name)) {
                                    if (!TextUtils.isEmpty(request_dress)) {
                                        // The placeholder text means no place was picked, so an
                                        // empty string is sent instead.
                                        if (place.equals("请选择经营地")) {
                                            place = "";
                                        }
                                        if (!TextUtils.isEmpty(roomid)) {
                                            // Every mode other than "0" sends "update", which
                                            // makes regest add operate_id.
                                            if (!activity.type.equals("0")) {
                                                regest(place, "update", unitname, national, idtype, socialcode, tel, name, idnmb, phone, roomid);
                                            } else {
                                                //type=0
                                                regest(place, "", unitname, national, idtype, socialcode, tel, name, idnmb, phone, roomid);
                                            }
                                        } else CustomToast.showTextToas(getActivity(), "请输入详细地址");

                                    } else CustomToast.showTextToas(getActivity(), "请选择居住地址");

                            } else CustomToast.showTextToas(getActivity(), "请输入法定代表人");
                        } else CustomToast.showTextToas(getActivity(), "请填写社会信用代码");

                    } else CustomToast.showTextToas(getActivity(), "请填写经营单位名称");

                } catch (ParseException e) {
                    e.printStackTrace();
                    CustomToast.showTextToas(getActivity(), "请输入正确的证件号码");
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return that carries data is applied; returns without
        // data leave the fields unchanged.
        if (data != null) {
            if (requestCode == 101) {
                // The name is what the field shows, while dress is kept for the payload.
                request_city = data.getStringExtra("name");
                request_dress = data.getStringExtra("dress");
                businessDressTv.setText(request_city);
            } else if (requestCode == 202) {
                // Joins the picked places with commas, e.g. ["A","B","C"] becomes "A,B,C"; an
                // empty list gives "".
                listBeans = data.getStringArrayListExtra("listBeans");
                String initplace = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    if (i == listBeans.size() - 1) {
                        initplace = initplace + listBeans.get(i);
                    } else {
                        initplace = initplace + listBeans.get(i) + ",";
                    }
                }
                managerPlaceTv.setText(initplace);

            }

        }
    }

    /**
     * Builds a fresh adapter and dialog on each call and replaces national_dialog; the listener
     * captures items and type so each dialog writes to its own field.
     */
    public void showbuttomdialog(String[] items, int type) {
        national_dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.national_layout, null);
        ListView lv = (ListView) national_dialog_layout.findViewById(R.id.national_lv);
        nationalAdapter = new NationalAdapter(getActivity(), items);
        lv.setAdapter(nationalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nation = items[position];
                if (type == 1)
                    businessNationalTv.setText(nation);
                if (type == 2)
                    businessIDTypeTv.setText(nation);
                // national_dialog is assigned only after this listener is set, but show() runs
                // after that assignment, so the field is set before any item can be clicked.
                national_dialog.dismiss();
            }
        });
        national_dialog = new ButtomDialogView(getActivity(), national_dialog_layout, true, true);
        national_dialog.show();
    }

    /**
     * type is "" for a new registration and "update" for an edit. Shows the loading indicator,
     * builds a JSON body, and enqueues a POST whose result returns through mHandler.
     */
    private void regest(String address, String type, String unitname, String nation, String idtype, String socialcode, String tel, String name, String idnum, String phone, String roomid) {
        LoadingCustom.showprogress(getActivity(), "正在加载...", true);
        String url = "https://www.backend.example/weboperate/saveOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        // A missing token yields the header "Bearer " with nothing after it.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        // Translates the displayed ID-type label into the code the backend expects, e.g. "护照"
        // becomes "414"; any other text passes through unchanged.
        if (idtype.equals("身份证")) idtype = "111";
        if (idtype.equals("港澳通行证")) idtype = "513";
        if (idtype.equals("护照")) idtype = "414";
        if (idtype.equals("其他")) idtype = "990";
        // Replaces the chosen nation name with its id from nationDateList; if no name matches, the
        // displayed text is sent as is.
        for (int i = 0; i < activity.nationDateList.size(); i++) {
            if (nation.equals(activity.nationDateList.get(i).getName())) nation = activity.nationDateList.get(i).getId();
        }
        if (type.equals("update")) {
            // An edit must name the record, taken from the same Label.label map used for
            // prefilling.
            operate_id = Label.label.get("operate_id");
            map.put("operate_id", operate_id);
        }
        map.put("skey", skey);
        map.put("type", type);
        map.put("unit_legal_operate_business_address", address);
        map.put("operate_type", "2");
        map.put("unit_name", unitname);
        map.put("unit_legal_person_id", socialcode);
        map.put("unit_phone", tel);
        map.put("unit_legal_person_name", name);
        map.put("unit_legal_person_id_type", idtype);
        map.put("unit_legal_person_id_num", idnum);
        map.put("unit_legal_person_nation", nation);
        map.put("unit_legal_person_phone", phone);
        // Sends the detail part followed by the picked name as one string; in prefilled mode
        // request_city is "", so only the detail is sent.
        map.put("unit_legal_person_id_addr", request_dress + request_city);
        map.put("unit_legal_person_roomId", roomid);
        // Gson turns the map into one flat JSON object of string values.
        String param = gson.toJson(map);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token)
                .post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Only the loading indicator is hidden on a network failure; no message is shown.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is detected by the text "成功" anywhere in the body, not by a result
                    // field; the form's phone is passed on for updatePerfect.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = phone;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other body is read as an ErrorBean and its message is shown through
                        // what 2.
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
                    msg.obj = "登记失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Shows no indicator of its own and relies on the one regest left visible, which what 2 or 4
     * later hides.
     */
    private void updatePerfect(final String phone) {
        String url = "https://www.backend.example/operator/updatePerfectUserInfoPhone";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("operator_phone", phone);
        map.put("skey", skey);

        String param = gson.toJson(map);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token)
                .post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                // A network failure reuses what 2, which hides the indicator and shows the text.
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络连接失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("Activity_result", result);
                    ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                    // A result of "0" counts as success and leads to checkOperate through what 4.
                    if (roleBean.getResult().equals("0")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse failure is treated like success and still sends what 4.
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                }


            }
        });
    }

}
