/*
 * Collects an operator's registration details on one form and submits them in two chained HTTP
 * calls. onActivityCreated wires the clickable fields to onClick and, when the host activity's
 * type is "1", prefills the form from Label.label. Pickers fill fields through bottom-sheet lists
 * or through child activities whose results arrive in onActivityResult. Submitting runs regest,
 * whose success posts message 1 to mHandler, which calls updatePerfect with the phone number; that
 * call's success posts message 4 and hands control back to the host through checkOperate. Network
 * callbacks run off the main thread and reach the UI only through mHandler's message codes.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.selrolix.ctxx_anezhu.view.adapter.CommitAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.NationalAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.CommitBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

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

/**
 * 描述：经营者注册-1界面
 */
public class ManagerRegister1Fragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.manager_name_tv)
    public EditText managerNameTv;
    @BindView(R.id.manager_IDType_tv)
    public TextView managerIDTypeTv;
    @BindView(R.id.manager_idnmb_tv)
    public EditText managerIdnmbTv;
    @BindView(R.id.manager_tel_tv)
    public EditText managerTelTv;
    @BindView(R.id.manager_email_tv)
    public EditText managerEmailTv;
    @BindView(R.id.manager_dress_tv)
    public TextView managerDressTv;
    @BindView(R.id.manager_roomID_tv)
    public EditText managerRoomIDTv;
    @BindView(R.id.manager_register_btn_ok)
    Button managerRegisterBtnOk;
    Unbinder unbinder;
    /**
     * Shared by showbuttomdialog and showcommitdialog; each builds a new dialog and overwrites
     * this field, so the item click listener dismisses whichever dialog was opened last.
     */
    private Dialog national_dialog;
    private View national_dialog_layout;
    private NationalAdapter nationalAdapter;
    private CommitAdapter commitAdapter;
    @BindView(R.id.manager_Place)
    RelativeLayout managerPlace;
    @BindView(R.id.manager_street_tv)
    TextView managerStreetTv;
    /**
     * Committee ID sent as neighborhood_committee; it is empty until prefilled or picked. It then
     * holds either the server ID from the committee list or, for picker type 3, the 1-based list
     * position.
     */
    public String managerStreetid = "";
    /**
     * Place names returned from ManagerPlaceActivity; they are only joined into place_tv's text,
     * and regest reads that text rather than this list.
     */
    List<String> listBeans = new ArrayList<>();

    @BindView(R.id.manager_national_tv)
    public TextView managerNationalTv;
    @BindView(R.id.manager_chose_place)
    public TextView managerChosePlace;
    @BindView(R.id.manager_place_tv)
    public TextView place_tv;
    /**
     * Host activity cast in onActivityCreated; it supplies type, the picker arrays, nationDateList
     * and checkOperate, so the fragment only works inside ManagerRegisterActivity.
     */
    private ManagerRegisterActivity activity;
    private String skey;
    /**
     * Detailed address part; submit refuses to proceed while it is empty, so it must come from the
     * type "1" prefill or from a result for request 101.
     */
    private String request_dress;
    private ButtomDialogView dialog;
    private View dialog_layout;
    private String operate_id;
    /**
     * Runs on the main thread and dispatches by msg.what: 1 means the save succeeded (msg.obj is
     * the phone), 2 carries server error text, 3 carries the committee list, and 4 means the phone
     * update is done.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The loading dialog shown by regest stays up here; updatePerfect's outcome (code
                // 2 or 4, or its failure paths) dismisses it.
                updatePerfect((String) msg.obj);
                CustomToast.showTextToas(getActivity(), "经营者登记成功");
            }
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(getActivity(), (String) msg.obj);
            }
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();
                List<CommitBean.DataObjectBean> dataObject = (List<CommitBean.DataObjectBean>) msg.obj;
                // After onDestroyView the Unbinder has set bound views to null, so a late reply is
                // dropped instead of opening a dialog over a destroyed view.
                if (getActivity() != null && managerStreetTv != null) {
                    showcommitdialog(dataObject);
                }
            }
            if (msg.what == 4) {
                LoadingCustom.dismissprogress();
                // Hands control back to the host once both the save and the phone update have
                // succeeded.
                activity.checkOperate();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managerregister1, container, false);
        // Binding must happen here, before onActivityCreated, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ManagerRegisterActivity) getActivity();
        managerIDTypeTv.setOnClickListener(this);
        managerDressTv.setOnClickListener(this);
        managerRegisterBtnOk.setOnClickListener(this);
        managerNationalTv.setOnClickListener(this);
        managerStreetTv.setOnClickListener(this);
        place_tv.setOnClickListener(this);
        // Only a new registration (type "0") shows the business-place row; any other type hides
        // it.
        if (!activity.type.equals("0")) {
            managerPlace.setVisibility(View.GONE);
        }
        if (activity.type.equals("1")) {
            // Any exception thrown while prefilling is swallowed, leaving the fields after the
            // failing step unset.
            try {
                String places = Label.label.get("places");
                String operate_name = Label.label.get("Operate_name");
                String operate_nation = Label.label.get("Operate_nation");
                String operate_idtype = Label.label.get("Operate_idtype");
                String operate_idnum = Label.label.get("Operate_idnum");
                String operate_phone = Label.label.get("Operate_phone");
                String operate_email = Label.label.get("Operate_email");
                String operate_address = Label.label.get("Operate_address");
                String operate_roomid = Label.label.get("Operate_roomid");
                String neighborhood_committee = Label.label.get("neighborhood_committee");
                // Prefilling request_dress lets an unchanged form pass the address check on
                // submit, while request_city stays empty, so operate_addr is just this value.
                request_dress = operate_address;
                place_tv.setText(places);
                managerNameTv.setText(operate_name);
                managerIdnmbTv.setText(operate_idnum);
                managerDressTv.setText(operate_address);
                managerIDTypeTv.setText(operate_idtype);
                managerNationalTv.setText(operate_nation);
                managerRoomIDTv.setText(operate_roomid);
                managerTelTv.setText(operate_phone);
                managerStreetTv.setText(neighborhood_committee);
                String committee_id = Label.label.get("neighborhood_committee_id");
                // Keeps the committee ID non-null, so the payload sends "" when no committee was
                // stored.
                managerStreetid = committee_id == null ? "" : committee_id;
                // A stored "--" is shown as an empty email field and is therefore submitted as "".
                if ("--".equals(operate_email)){
                    operate_email = "";
                }
                managerEmailTv.setText(operate_email);
            } catch (Exception e) {
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manager_IDType_tv:
                // Picker type 2 writes the chosen label into the ID type field; regest later maps
                // that label to a numeric code.
                showbuttomdialog(activity.idtype, 2);
                break;
            case R.id.manager_dress_tv:
                Intent intent1 = new Intent(getActivity(), AddDreassActivity.class);
                // Request codes 101 and 202 select the branch taken in onActivityResult.
                startActivityForResult(intent1, 101);
                break;
            case R.id.manager_national_tv:
                showbuttomdialog(activity.nations, 1);
                break;
            case R.id.manager_place_tv:
                Intent intent = new Intent(getActivity(), ManagerPlaceActivity.class);
                startActivityForResult(intent, 202);
                break;
            case R.id.manager_register_btn_ok:
                String operate_name = managerNameTv.getText().toString().trim();
                String operate_idnum = managerIdnmbTv.getText().toString().trim();
                String operate_tel = managerTelTv.getText().toString().trim();
                String idtype = managerIDTypeTv.getText().toString().trim();
                String natioin = managerNationalTv.getText().toString().trim();
                managerDressTv.getText().toString().trim();
                String operate_email = managerEmailTv.getText().toString().trim();
                String roomid = managerRoomIDTv.getText().toString().trim();
                String place = place_tv.getText().toString().trim();

                // Checks run in order: ID number, phone and email, then name, detailed address
                // (roomid), and selected address. If any of the IDCardValidate calls throws, the
                // catch only prints the stack trace and nothing is sent.
                try {
                    IDCardValidate.cardvalidate(operate_idnum);
                    IDCardValidate.isPhoneNo(operate_tel);
                    IDCardValidate.emailValidation(operate_email);
                    if (!TextUtils.isEmpty(operate_name)) {
                        // The unchanged hint text means no place was chosen, so an empty place is
                        // submitted.
                        if (place.equals("请选择经营地")) {
                            place = "";
                        }
                        if (!TextUtils.isEmpty(roomid)) {
                            if (!TextUtils.isEmpty(request_dress)) {
                                // Any host type other than "0" updates an existing record and
                                // sends type "update"; type "0" sends an empty type for a new
                                // record.
                                if (!activity.type.equals("0")) {
                                    regest(place,"update", operate_name, natioin, idtype, operate_idnum, operate_tel, operate_email, roomid);
                                } else {
                                    regest(place,"", operate_name, natioin, idtype, operate_idnum, operate_tel, operate_email, roomid);
                                }
                            } else {
                                CustomToast.showTextToas(getActivity(), "请选择居住地址");
                            }
                        } else {
                            CustomToast.showTextToas(getActivity(), "请输入详细地址");
                        }
                    } else {
                        CustomToast.showTextToas(getActivity(), "请填写经营人姓名");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.manager_street_tv:
                querycommit();
                break;
        }
    }

    /**
     * Shows a bottom list of items and writes the tapped one into the field picked by dialogType:
     * 1 is nation, 2 is ID type, and 3 is committee, whose ID becomes the 1-based position
     * (position 0 gives "1"). Callers here pass only 1 and 2.
     */
    public void showbuttomdialog(String[] items, int dialogType) {

        national_dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.national_layout, null);
        ListView lv = (ListView) national_dialog_layout.findViewById(R.id.national_lv);
        nationalAdapter = new NationalAdapter(getActivity(), items);
        lv.setAdapter(nationalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // items is captured by the listener, so position indexes the same array the
                // adapter shows.
                String nation = items[position];
                if (dialogType == 1) {
                    managerNationalTv.setText(nation);
                }
                if (dialogType == 2) {
                    managerIDTypeTv.setText(nation);
                }
                if (dialogType == 3) {
                    managerStreetTv.setText(nation);
                    String s1 = Integer.toString(position + 1);
                    managerStreetid = s1;
                }
                national_dialog.dismiss();
            }
        });
        national_dialog = new ButtomDialogView(getActivity(),
                national_dialog_layout, true, true);
        national_dialog.show();
    }

    /**
     * Lists committees from the server reply; a tap shows the committee name and stores the
     * committee's server ID, not its list position, in managerStreetid.
     */
    public void showcommitdialog(List<CommitBean.DataObjectBean> dataObject) {

        national_dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.national_layout, null);
        ListView lv = (ListView) national_dialog_layout.findViewById(R.id.national_lv);
        commitAdapter = new CommitAdapter(getActivity(), dataObject);
        lv.setAdapter(commitAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nation = dataObject.get(position).getCommit_name();
                managerStreetTv.setText(nation);
                managerStreetid = dataObject.get(position).getId() + "";
                national_dialog.dismiss();
            }
        });
        national_dialog = new ButtomDialogView(getActivity(),
                national_dialog_layout, true, true);
        national_dialog.show();
    }

    /**
     * Builds the save payload, converting the ID type label and the nation name to codes, and
     * POSTs it as JSON with the stored bearer token and skey. Success is judged by the reply text
     * containing the success word, after which message 1 carries tel to mHandler; other replies
     * are parsed as ErrorBean and shown through message 2.
     */
    private void regest(String address,String type, String name, String nation, String idtype, String idnum, String tel, String email, String roomid) {
        LoadingCustom.showprogress(getActivity(), "正在加载...", true);
        String url = "https://www.lodging-platform.example/weboperate/saveOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<String, String>();
        // Labels are checked in sequence against the running value, so "护照" becomes "414"; a label
        // matching none of them passes through unchanged.
        String idtype1 = idtype;
        if (idtype.equals("身份证")) {//身份证（111）, 港澳通行证(513), 护照（414）, 其他（990）
            idtype1 = "111";
        }
        if (idtype1.equals("港澳通行证")) {
            idtype1 = "513";
        }
        if (idtype1.equals("护照")) {
            idtype1 = "414";
        }
        if (idtype1.equals("其他")) {
            idtype1 = "990";
        }
        // Replaces the displayed nation name with its ID from the host's list; if no entry
        // matches, the name itself is sent.
        for (int i = 0; i < activity.nationDateList.size(); i++) {
            if (nation.equals(activity.nationDateList.get(i).getName())) {
                nation = activity.nationDateList.get(i).getId();
            }
        }
        map.put("skey", skey);
        map.put("type", type);
        // An update must identify the record, so the operate_id stored in Label.label is added.
        if (type.equals("update")) {
            operate_id = Label.label.get("operate_id");
            map.put("operate_id", operate_id);
        }
        map.put("operate_business_address", address);
        map.put("operate_type", "1");
        map.put("operate_name", name);
        map.put("operate_id_type", idtype1);
        map.put("operate_id_num", idnum);
        map.put("operate_nation", nation);
        map.put("operate_phone", tel);
        // Concatenates the detailed address with the region name from request 101; after a prefill
        // with no new pick, request_city is "" and only request_dress is sent.
        map.put("operate_addr", request_dress + request_city);
        map.put("neighborhood_committee", managerStreetid);
        map.put("operate_roomId", roomid);
        map.put("operate_email", email);

        final String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // Enqueued on the client from App; callbacks arrive on a background thread, which is why
        // results go through mHandler.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                // A network failure only dismisses the loader and logs the error; the user gets no
                // message.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once into result, which then serves both the success test
                    // and the error parse.
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        // tel is captured from the form, so the follow-up phone update uses the
                        // number that was just submitted.
                        msg.obj = tel;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean;
                        roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse failures, such as a reply that is not JSON, also end here and only
                    // dismiss the loader.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Fetches the committee list with the bearer token. On success, message 3 opens
     * showcommitdialog; otherwise message 2 shows the server message.
     */
    public void querycommit() {
        String url = "https://www.lodging-platform.example/operator/selectPoliceResidentsCommit";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The map is never filled, so the request body is "{}".
        final String param = gson.toJson(map);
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
                // No loader was shown for this call, so a failure is only logged.
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("result", result);
                    if (result.contains("成功")) {
                        CommitBean create = gson.fromJson(result, CommitBean.class);
                        Message msg = mHandler.obtainMessage();
                        List<CommitBean.DataObjectBean> dataObject = create.getDataObject();
                        msg.obj = dataObject;
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean;
                        roleBean = gson.fromJson(result, ErrorBean.class);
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
     * Region name from request 101; it starts empty, so operate_addr is only request_dress until
     * an address is picked.
     */
    private String request_city = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity that returns no Intent leaves every field unchanged; resultCode is not
        // checked.
        if (data != null) {
            if (requestCode == 101) {
                request_city = data.getStringExtra("name");
                request_dress = data.getStringExtra("dress");
                // The field shows the region name while the detailed part goes to request_dress;
                // regest joins both.
                managerDressTv.setText(request_city);
            } else if (requestCode == 202) {
                listBeans = data.getStringArrayListExtra("listBeans");
                String initplace = "";
                // Joins the names with commas and adds none after the last one: ["A","B","C"]
                // gives "A,B,C", and an empty list gives "".
                for (int i = 0; i < listBeans.size(); i++) {
                    if (i == listBeans.size() - 1) {
                        initplace +=  listBeans.get(i);
                    }else {
                        initplace +=  listBeans.get(i)+",";
                    }
                }
                place_tv.setText(initplace);
            }
        }
    }

    /**
     * Second step after a successful save: posts the operator phone with skey and the token. A
     * result of "0" in ErrorBean counts as success (message 4); any other result sends its message
     * as code 2.
     */
    private void updatePerfect(String phone) {
        String url = "https://www.lodging-platform.example/operator/updatePerfectUserInfoPhone";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("operator_phone", phone);
        map.put("skey", skey);
        final String param = gson.toJson(map);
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
                LoadingCustom.dismissprogress();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("Activity_result", result);
                    ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                    // Only the result field decides here, unlike regest, which searches the raw
                    // text for the success word.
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
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });

    }
}
