/*
 * Edits or registers one person's check-in details for an order, then posts them to the server as
 * JSON. initView fills the form from Intent extras, decoding Base64 images into the three photo
 * views, and wires the click and radio listeners. Taps open an image picker (request codes 101,
 * 202, 303), a date picker, an address picker, or a server-fetched purpose list; onActivityResult
 * stores the chosen image paths. OkHttp callbacks run off the main thread, so they pass results to
 * mHandler as Messages coded 0 (saved), 1 (error text) or 2 (purpose list), and only the handler
 * touches the UI.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.WaitIntoOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.WaitIntoOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.PurposeAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.PurposeBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.AppImageUtils;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.GlideLoader;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.ywp.addresspickerlib.AddressPickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the contract's view interface but leaves its callbacks empty; all real work is done
 * by its own click, radio and network handlers.
 */
public class EditPeopleInfoActivity extends BaseActivity<WaitIntoOrderContract.IPresenter> implements WaitIntoOrderContract.IView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.people_face_imv)
    ImageView peopleFaceImv;
    @BindView(R.id.people_name_et)
    EditText peopleNameEt;
    @BindView(R.id.people_IDnum_tv)
    EditText peopleIDnumTv;
    @BindView(R.id.people_tel_tv)
    EditText peopleTelTv;
    @BindView(R.id.people_found_imv)
    ImageView peopleFoundImv;
    @BindView(R.id.people_back_imv)
    ImageView peopleBackImv;
    @BindView(R.id.people_info_btn_ok)
    Button peopleInfoBtnOk;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.people_back_tv)
    TextView peopleBackTv;
    @BindView(R.id.rl_back_time)
    RelativeLayout rlBackTime;
    @BindView(R.id.people_todo_tv)
    TextView peopleTodoTv;
    @BindView(R.id.people_from_tv)
    TextView peopleFromTv;
    @BindView(R.id.rl_peole_from)
    RelativeLayout rlPeoleFrom;
    @BindView(R.id.people_vehicle_tv)
    EditText peopleVehicleTv;
    @BindView(R.id.people_trainnumber_tv)
    EditText peopleTrainnumberTv;
    @BindView(R.id.people_work_tv)
    EditText peopleWorkTv;
    @BindView(R.id.people_temperature_ok_rb)
    RadioButton peopleTemperatureOkRb;
    @BindView(R.id.people_temperature_no_rb)
    RadioButton peopleTemperatureNoRb;
    @BindView(R.id.people_temperature_radiogroup)
    RadioGroup peopleTemperatureRadiogroup;
    /**
     * Image path lists filled from the picker's result; each stays empty until the user picks that
     * photo, and only element 0 is ever read, because the picker is capped at one item.
     */
    public ArrayList<String> mfoundpicList = new ArrayList<>();
    public ArrayList<String> mfacePicList = new ArrayList<>();
    public ArrayList<String> mbackpicList = new ArrayList<>();
    /**
     * Formats the date chosen in the time picker into the return-date text.
     */
    private DateUtils du;
    /**
     * Base64 image payloads; each stays null unless a new photo of that kind was picked, so an
     * image prefilled from the intent is not re-encoded.
     */
    private String faceimageb64;
    private String foundimageb64;
    private String backimageb64;
    /**
     * Order id and oauth_code come from the intent and are sent back unchanged in the update
     * request.
     */
    private String order_id;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * network callbacks can hand UI work back through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0: the save succeeded; the launching intent is returned with RESULT_OK so the
            // caller can refresh before this screen closes.
            if (msg.what == 0) {
                CustomToast.showTextToas(EditPeopleInfoActivity.this, "更新成功");
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                EditPeopleInfoActivity.this.finish();
            }
            // Code 1: msg.obj carries a String error message to show as a toast.
            if (msg.what == 1) {
                CustomToast.showTextToas(EditPeopleInfoActivity.this, (String) msg.obj);
            }
            // Code 2: msg.obj carries the purpose options list, which opens the selection dialog.
            if (msg.what == 2) {
                List<String> dataObject = (List<String>) msg.obj;
                showPurposedialog(dataObject);
            }
        }
    };
    private String oauth_code;
    /**
     * The dialogs are kept in fields so that their own item and confirm listeners can dismiss
     * them.
     */
    private View national_dialog_layout;
    private PurposeAdapter purAdapter;
    private ButtomDialogView national_dialog;
    private ButtomDialogView dresspick_dialog;
    /**
     * Temperature state sent as "state": "0" for the ok radio, "1" for the other; it stays "0"
     * when the intent carries no state.
     */
    private String temperature="0";

    @Override
    protected void initPresenter() {
        // The presenter is built but the contract callbacks below do nothing with its data.
        mPresenter = new WaitIntoOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_people_info;
    }

    /**
     * Reads every extra from the launching intent; type "1" opens a blank registration, and any
     * other value also fills name, ID, phone and the three photos.
     */
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String idnum = intent.getStringExtra("idnum");
        String phone = intent.getStringExtra("phone");
        String type = intent.getStringExtra("type");
        order_id = intent.getStringExtra("order_id");
        String check_in_face = intent.getStringExtra("check_in_face");
        String con = intent.getStringExtra("con");
        String pro = intent.getStringExtra("pro");
        oauth_code = intent.getStringExtra("oauth_code");

        String time = intent.getStringExtra("time");
        String purpose = intent.getStringExtra("purpose");
        String from_address = intent.getStringExtra("from_address");
        String vehicle = intent.getStringExtra("vehicle");
        String vehicle_number = intent.getStringExtra("vehicle_number");
        String organization = intent.getStringExtra("organization");
        String state = intent.getStringExtra("state");

        // These fields are filled whatever the type; a missing extra passes null, which a TextView
        // shows as empty text.
        peopleBackTv.setText(time);
        peopleTodoTv.setText(purpose);
        peopleFromTv.setText(from_address);
        peopleVehicleTv.setText(vehicle);
        peopleTrainnumberTv.setText(vehicle_number);
        peopleWorkTv.setText(organization);
        // A state other than "0" or "1" leaves the radios as the layout sets them, with
        // temperature still "0".
        if(state!=null) {
            if (state.equals("0")) {
                peopleTemperatureOkRb.setChecked(true);
                temperature = "0";
            }
            if (state.equals("1")) {
                peopleTemperatureNoRb.setChecked(true);
                temperature = "1";
            }
        }
        if (type.equals("1")) {
            titleName.setText("人员登记");
        } else {
            titleName.setText("完善信息");
            peopleNameEt.setText(name);
            peopleIDnumTv.setText(idnum);
            peopleTelTv.setText(phone);
            // Each photo arrives as a Base64 string: check_in_face goes to the face view, con to
            // the back view and pro to the front view, matching id_card_con and id_card_pro in the
            // update request.
            if (!TextUtils.isEmpty(check_in_face)) {
                byte[] decodedhead = Base64.decode(check_in_face, Base64.DEFAULT);
                Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                peopleFaceImv.setImageBitmap(decodedBytehead);
            }

            if (!TextUtils.isEmpty(con)) {
                byte[] decodedhead = Base64.decode(con, Base64.DEFAULT);
                Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                peopleBackImv.setImageBitmap(decodedBytehead);
            }

            if (!TextUtils.isEmpty(pro)) {
                byte[] decodedhead = Base64.decode(pro, Base64.DEFAULT);
                Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                peopleFoundImv.setImageBitmap(decodedBytehead);
            }

        }


        // Listeners are attached last, after all prefilled values are in place.
        du = new DateUtils();
        titleBack.setOnClickListener(this);
        peopleInfoBtnOk.setOnClickListener(this);
        peopleFaceImv.setOnClickListener(this);
        peopleFoundImv.setOnClickListener(this);
        peopleBackImv.setOnClickListener(this);
        rlBackTime.setOnClickListener(this);
        rlPeoleFrom.setOnClickListener(this);
        peopleTodoTv.setOnClickListener(this);
        peopleTemperatureRadiogroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {

        // The request code given to the picker identifies the photo slot in onActivityResult: 303
        // is the ID back, 101 the face, 202 the ID front.
        switch (v.getId()) {
            case R.id.people_back_imv:
                // One item and a single media type, so the returned list holds at most one path.
                ImagePicker.getInstance()
                        .setTitle("选择身份证反面照片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(EditPeopleInfoActivity.this, 303);
                break;
            case R.id.people_face_imv:
                ImagePicker.getInstance()
                        .setTitle("选择人脸照片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(EditPeopleInfoActivity.this, 101);
                break;
            case R.id.people_found_imv:
                ImagePicker.getInstance()
                        .setTitle("选择身份证正面照片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(EditPeopleInfoActivity.this, 202);
                break;
            case R.id.people_info_btn_ok:
                // Name, ID number and phone are sent as typed, with no check.
                String name = this.peopleNameEt.getText().toString().trim();
                String idnum = this.peopleIDnumTv.getText().toString().trim();
                String tel = peopleTelTv.getText().toString().trim();
                // Each newly picked photo goes path → bitmap → scaled-down bitmap → Base64 string
                // before upload; slots not picked keep their earlier value.
                if (mfacePicList.size() > 0) {
                    String s = mfacePicList.get(0);
                    Bitmap image = AppImageUtils.getImage(s);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    faceimageb64 = AppImageUtils.encodeImage(bitmap);
                }

                if (mfoundpicList.size() > 0) {
                    String s = mfoundpicList.get(0);
                    Bitmap image = AppImageUtils.getImage(s);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    foundimageb64 = AppImageUtils.encodeImage(bitmap);
                }

                if (mbackpicList.size() > 0) {
                    String s = mbackpicList.get(0);
                    Bitmap image = AppImageUtils.getImage(s);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    backimageb64 = AppImageUtils.encodeImage(bitmap);
                }


                String backtime = this.peopleBackTv.getText().toString().trim();
                String todo = this.peopleTodoTv.getText().toString().trim();
                String from = this.peopleFromTv.getText().toString().trim();

                String vehicle = this.peopleVehicleTv.getText().toString().trim();
                String trainnumber = this.peopleTrainnumberTv.getText().toString().trim();
                String work = this.peopleWorkTv.getText().toString().trim();
                // Only purpose, origin and vehicle are required; the return date, vehicle number
                // and organization may be empty.
                if (TextUtils.isEmpty(todo)) {
                    CustomToast.showTextToas(this, "请输入来京目的");
                    return;
                }

                if (TextUtils.isEmpty(from)) {
                    CustomToast.showTextToas(this, "请选择返京出发地");
                    return;
                }

                if (TextUtils.isEmpty(vehicle)) {
                    CustomToast.showTextToas(this, "请输入返京交通工具");
                    return;
                }
                updateuser(name, idnum, tel, backtime, todo, from, vehicle, trainnumber, work);
                break;
            // Purpose options are fetched from the server on every tap rather than cached.
            case R.id.people_todo_tv:
                queryPurpose();
                break;
            case R.id.rl_back_time:
                // The picker opens on today, limited to 1 January 2000 through 31 December 2060
                // (Calendar months are zero-based, so 0 and 11).
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2060, 11, 31);
                new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        peopleBackTv.setText(du.getTimes(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build()
                        .show();
                break;
            case R.id.rl_peole_from:

                // The picker layout is inflated fresh each time, so no earlier selection carries
                // over.
                View rootView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);

                AddressPickerView addressView = (AddressPickerView) rootView.findViewById(R.id.apvAddress);
                addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                        // The picker returns "province,city,district" joined by commas; when the
                        // city part is one of the two placeholder names, the province is reused,
                        // so "A,市辖区,B" is shown as "AAB".
                        String[] strings = address.split(",");
                        String p = strings[0];
                        String c = strings[1];
                        String s = strings[2];
                        if (c.equals("市辖区") || c.equals("县")) {
                            c = p;
                        }
                        peopleFromTv.setText(p + c + s);
                        dresspick_dialog.dismiss();
                    }
                });
                // The field is assigned before the dialog shows, so the confirm listener above
                // finds it set when it dismisses.
                dresspick_dialog = new ButtomDialogView(activity, rootView, true, true);
                dresspick_dialog.show();

                break;
            case R.id.title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the update request from the form values, the stored session key and token, and the
     * Base64 photos, then posts it asynchronously; the outcome reaches the UI only through
     * mHandler.
     */
    private void updateuser(String name, String idnum, String phone, String backtime, String todo, String from, String vehicle, String trainnumber, String work) {
        // The progress dialog shown here is dismissed in every callback path below.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.example/weboperate/updateOrderDetailPic";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // Token and skey come from SharedPreferences with "" as the default, so with nothing
        // stored the header becomes just "Bearer ".
        String token = (String) aputils.getSharedPreference("Authorization", "");

        HashMap<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);
        map.put("oauth_code", oauth_code);
        map.put("order_id", order_id);
        // Photo fields that were never picked in this session are put in as null.
        map.put("id_card_pro", foundimageb64);
        map.put("id_card_con", backimageb64);
        map.put("check_in_face", faceimageb64);
        map.put("check_in_pname", name);
        map.put("check_in_id_num", idnum);
        map.put("reside_phone", phone);
        map.put("time", backtime);
        map.put("purpose", todo);
        map.put("from_address", from);
        map.put("vehicle", vehicle);
        map.put("vehicle_number", trainnumber);
        map.put("organization", work);
        map.put("state", temperature);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // Uses the app-wide OkHttp client; enqueue returns at once and the callbacks run on a
        // background thread.
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported with a fixed message sent through the handler as
                // code 1.
                mHandler.obtainMessage(1, "网络异常，保存失败").sendToTarget();
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Dismissed before the body is read, so the indicator closes even if parsing
                // fails.
                LoadingCustom.dismissprogress();
                String result;
                try {
                    result = response.body().string();
                    Log.e("_result", result);

                    // Success is decided by the success text appearing anywhere in the raw body,
                    // not by a parsed status field; any other body is parsed as ErrorBean and its
                    // message shown.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    mHandler.obtainMessage(1, "保存失败").sendToTarget();
                    Log.e("_result", e.toString());
                }

            }
        });
    }
    /**
     * Fetches purpose options using only the stored skey; on success the list goes to the handler
     * as code 2, a server error goes as code 1, and a network failure is only logged, with no
     * progress dialog.
     */
    public void queryPurpose() {
        String url = "https://api.example/weboperate/queryPurpose";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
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

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    result = response.body().string();
                    Log.e("result", result);

                    if (result.contains("成功")) {
                        // The whole body is parsed as PurposeBean and only its dataObject list is
                        // forwarded.
                        PurposeBean create = gson.fromJson(result, PurposeBean.class);

                        Message msg = mHandler.obtainMessage();
                        List<String> dataObject = create.getDataObject();
                        msg.obj = dataObject;
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } else {


                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);

                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);

                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }

            }
        });
    }

    /**
     * Runs on the main thread through the handler; builds a new list dialog on each call,
     * replacing the earlier adapter and dialog fields.
     */
    public void showPurposedialog(List<String> dataObject) {

        national_dialog_layout = LayoutInflater.from(this).inflate(R.layout.national_layout, null);

        ListView lv = national_dialog_layout.findViewById(R.id.national_lv);
        purAdapter = new PurposeAdapter(this, dataObject);

        lv.setAdapter(purAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped entry is taken from the same list given to the adapter, so position
                // maps directly to the option.
                String nation = dataObject.get(position);

                peopleTodoTv.setText(nation);

                national_dialog.dismiss();
            }
        });


        national_dialog = new ButtomDialogView(this, national_dialog_layout, true, true);
        national_dialog.show();


    }


    /**
     * Required by the contract interface; this screen shows no book or comic data.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    /**
     * Left empty; load errors here are shown through the handler's code 1 instead.
     */
    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as on cancel, skips every branch; otherwise the matching slot's path list
        // is replaced and its first image previewed with Glide.
        if (data != null) {
            if (requestCode == 101 && resultCode == RESULT_OK) {
                mfacePicList = data.getStringArrayListExtra("selectItems");
                Glide.with(this).load(mfacePicList.get(0)).into(peopleFaceImv);
            }

            if (requestCode == 202 && resultCode == RESULT_OK) {
                mfoundpicList = data.getStringArrayListExtra("selectItems");
                Glide.with(this).load(mfoundpicList.get(0)).into(peopleFoundImv);
            }

            if (requestCode == 303 && resultCode == RESULT_OK) {
                mbackpicList = data.getStringArrayListExtra("selectItems");
                Glide.with(this).load(mbackpicList.get(0)).into(peopleBackImv);
            }
        }
    }

    /**
     * Keeps the temperature string in step with the radio group; it is read when the update
     * request is built.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.people_temperature_no_rb:
                temperature="1";
                break;
            case R.id.people_temperature_ok_rb:
                temperature="0";
                break;
            default:
                break;
        }
    }
}
