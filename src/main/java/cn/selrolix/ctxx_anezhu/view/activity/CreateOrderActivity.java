/*
 * Runs a create-order form for booking a house: guest rows, check-in and check-out dates, a price,
 * and sometimes a room password. It posts JSON to an order service with OkHttp. On start it reads
 * the house, lock, today's date and auth values, sets a one-night stay, and asks whether the lock
 * needs a password. It then fetches the price on every resume and after every date pick. OkHttp
 * callbacks run off the UI thread, so they only post numbered messages to mHandler; the handler
 * then changes views, shows toasts or finishes. Submitting checks that a house is chosen,
 * validates every guest row, and checks the password if required before sending the order.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.PriceBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The generic type ties the activity to the create-order contract; the view callbacks from that
 * contract are empty here, and the network work is done directly in this class.
 */
public class CreateOrderActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout creatTitleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.creat_people_lost)
    ImageView creatPeopleLost;
    @BindView(R.id.creat_people_lost_rl)
    RelativeLayout creatPeopleLostRl;
    @BindView(R.id.creat_people_num)
    TextView creatPeopleNum;
    @BindView(R.id.creat_people_add)
    RelativeLayout creatPeopleAdd;
    @BindView(R.id.creat_house_name)
    TextView creatHouseName;
    @BindView(R.id.creat_into_data)
    TextView creatIntoData;
    @BindView(R.id.creat_exit_data)
    TextView creatExitData;
    @BindView(R.id.creat_ll1)
    LinearLayout creatLl1;
    @BindView(R.id.creat_data_num)
    TextView creatDataNum;
    @BindView(R.id.creat_house_price)
    EditText creatHousePrice;
    @BindView(R.id.creat_btn_ok)
    public Button creatBtnOk;
    @BindView(R.id.creat_room_pwd)
    RelativeLayout creatRoomPwd;
    @BindView(R.id.creat_house_pwd)
    EditText creatHousePwd;
    /**
     * Helper for date strings in yyyy-MM-dd form: the day after, comparison, gap in days, and
     * formatting a picked Date.
     */
    private DateUtils dateUtils;
    private String nowDate;
    /**
     * viewlist and viewtag are parallel lists: index i holds the guest row added i-th and its
     * random tag, matching child i of creatLl1 when rows are only added or removed through this
     * class.
     */
    List<View> viewlist = new ArrayList<>();
    List<String> viewtag = new ArrayList<>();
    /**
     * Check-in date as yyyy-MM-dd with no time; the check-out picker opens from the day after this
     * value.
     */
    String intoflag = "";
    /**
     * reside_date and reside_retreat_date carry the time of day sent to the server (14:00:00 in,
     * 12:00:00 out); start_date and end_date keep only the date for comparisons.
     */
    private String reside_date = "";
    private String start_date = "";
    private String end_date = "";
    private String reside_retreat_date = "";
    /**
     * Set when a house name came in the intent or from the search screen; submission is refused
     * while false.
     */
    private boolean isHouseName = false;
    /**
     * Guest maps built by printData; cleared at each submit so earlier attempts do not pile up.
     */
    List<Map> list = new ArrayList<>();
    private String house_name, net_house_id,lock_id,lock_type;
    private String[] dateParts;
    /**
     * Set only by handler message 1, when the lock service says a password is needed; submit then
     * requires a non-empty password.
     */
    public boolean isroompwd = false;
    private String token, skey;
    private String price;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter( activity,this);
    }

    /**
     * A Handler made without a Looper binds to the thread that creates it, here the main thread
     * during activity construction, so handleMessage can touch views for the OkHttp callbacks.
     * what 1/2 show or hide the password row, 3 toasts a server message, 4 marks success and
     * closes, 5 toasts an order failure, 6 fills in the price.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isroompwd = true;
                creatRoomPwd.setVisibility(View.VISIBLE);
            }
            if (msg.what == 2) {
                creatRoomPwd.setVisibility(View.GONE);
            }
            if (msg.what == 3) {
                CustomToast.showTextToas(CreateOrderActivity.this, (String) msg.obj);
            }
            if (msg.what == 4) {
                CustomToast.showTextToas(CreateOrderActivity.this, "订单创建成功");
                // Puts a shared flag so another screen can see that an order was just made; it is
                // set before finish().
                Label.label.put("handlerOrder", "yes");
                finish();
            }
            if (msg.what == 5) {
                CustomToast.showTextToas(CreateOrderActivity.this, (String) msg.obj+"，订单创建失败");
            }
            if (msg.what == 6){
                // The price service's data object is copied into the editable price field, and
                // creatorder later sends that field's text as money.
                PriceBean.DataObjectBean dataObjectBean = (PriceBean.DataObjectBean) msg.obj;
                String s = dataObjectBean.getTotalPrice();
                creatHousePrice.setText(s);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }


    @Override
    protected void initView() {
        super.initView();
        titleName.setText("创建订单");
        Intent intent = getIntent();
        // The caller supplies the house, lock and date extras; nowdate must be yyyy-MM-dd, because
        // it is split on "-" and indexes 0 to 2 are read below.
        net_house_id = intent.getStringExtra("net_house_id");
        String net_house_name = intent.getStringExtra("net_house_name");
        lock_type = intent.getStringExtra("lock_type");
        lock_id = intent.getStringExtra("lock_id");
        nowDate = intent.getStringExtra("nowdate");
        price = intent.getStringExtra("price");
        if (!TextUtils.isEmpty(net_house_name)) {
            creatHouseName.setText(net_house_name);
            isHouseName = true;
        }
        // The auth token and skey are read once here and used by creatorder; lockpwd and
        // getDayPrice read the token again themselves.
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        creatTitleBack.setOnClickListener(this);
        creatHouseName.setOnClickListener(this);
        creatIntoData.setOnClickListener(this);
        creatExitData.setOnClickListener(this);
        creatPeopleLostRl.setOnClickListener(this);
        creatPeopleAdd.setOnClickListener(this);
        creatBtnOk.setOnClickListener(this);
        dateUtils = new DateUtils();
        // For a nowDate split into [year, month, day], the check-in label shows month 月 day 日, and
        // the check-out is set to the next day so the default stay is one night.
        dateParts = nowDate.split("-");
        intoflag = nowDate;
        creatIntoData.setText(dateParts[1] + "月" + dateParts[2] + "日");
        reside_date = nowDate + " 14:00:00";
        start_date = nowDate;
        String dayAfter = dateUtils.getSpecifiedDayAfter(start_date);
        String[] after_day = dayAfter.split("-");
        creatExitData.setText(after_day[1] + "月" + after_day[2] + "日");
        reside_retreat_date = dayAfter + " 12:00:00";
        end_date = dayAfter;
        // Only starts the lock-password check; its answer arrives later through mHandler as
        // message 1, 2 or 3.
        lockpwd();
        // Adds the first guest row so the form never starts empty.
        addview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and each time the screen comes back. A house picked on the search
        // screen is delivered by onActivityResult before onResume, so the price query uses the new
        // net_house_id.
        getDayPrice();
    }

    /**
     * Inflates one guest row and tags its delete button with a fresh UUID. The row is registered
     * in viewlist and viewtag and appended to creatLl1 in the same order, so index i in the lists
     * maps to child i of the container.
     */
    public void addview() {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_peopleinfo_layout, null);
        RelativeLayout del_info = inflate.findViewById(R.id.creat_people_info_del);
        String uuid = UUID.randomUUID().toString();
        del_info.setTag(uuid);
        del_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag read here is the same String object stored in viewtag, so sortViewItem
                // can find it by reference comparison.
                sortViewItem((String) del_info.getTag());
            }
        });
        viewlist.add(inflate);
        viewtag.add(uuid);
        creatLl1.addView(inflate);
    }

    public boolean isinfor;

    /**
     * Removes the guest row whose delete button carries the given tag, unless only one row is
     * left. The list index found is also used as the child index in creatLl1, and the count label
     * is set from the remaining list size.
     */
    private void sortViewItem(String sortViewItem) {
        if (creatLl1.getChildCount() == 1) {
            CustomToast.showTextToas(this, "至少填写一位入住人");
        } else {
            for (int i = 0; i < viewtag.size(); i++) {
                if (viewtag.get(i) == sortViewItem) {
                    creatLl1.removeView(creatLl1.getChildAt(i));
                    viewlist.remove(i);
                    viewtag.remove(i);
                    creatPeopleNum.setText("" + viewlist.size());
                }
            }
        }
    }

    /**
     * Reads every guest row in container order and fills list with name, ID number and phone. A
     * row with an ID number must pass cardvalidate (an empty result means valid) and then have a
     * valid phone. A row without one needs only a valid phone. The first failing row shows a toast
     * that names its 1-based position and stops, leaving isinfor false.
     */
    private void printData() {
        isinfor = false;
        for (int i = 0; i < creatLl1.getChildCount(); i++) {
            Map<String, String> map = new HashMap<>();
            View view = creatLl1.getChildAt(i);
            EditText creat_people_name = view.findViewById(R.id.creat_people_name);
            EditText creat_people_idcard = view.findViewById(R.id.creat_people_idcard);
            EditText creat_people_phone = view.findViewById(R.id.creat_people_phone);
            String name = creat_people_name.getText().toString().trim();
            String idcard = creat_people_idcard.getText().toString().trim();
            String phone = creat_people_phone.getText().toString().trim();
            // The phone check is done once up front because both branches below need it.
            boolean phoneNo = IDCardValidate.isPhoneNo(phone);
            try {
                if (!TextUtils.isEmpty(idcard)) {
                    String s = IDCardValidate.cardvalidate(idcard);
                    if (!s.equals("")) {
                        CustomToast.showTextToas(this, "第" + (i + 1) + "位入住人" + s);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        CustomToast.showTextToas(this, "请输入入住人手机号");
                        return;
                    } else if (phoneNo) {
                        map.put("reside_name", name);
                        // With no ID number this stores an empty string, so the server always gets
                        // all three keys.
                        map.put("reside_id_num", idcard);
                        map.put("reside_phone", phone);
                        list.add(map);
                        // Skips the shared phone check below, since this no-ID branch has already
                        // validated the phone.
                        continue;
                    } else {
                        CustomToast.showTextToas(this, "第" + (i + 1) + "位入住人手机号错误");
                        return;
                    }
                }
                if (TextUtils.isEmpty(phone)) {
                    CustomToast.showTextToas(this, "请输入入住人手机号");
                    return;
                } else if (phoneNo) {
                    map.put("reside_name", name);
                    map.put("reside_id_num", idcard);
                    map.put("reside_phone", phone);
                    list.add(map);
                } else {
                    CustomToast.showTextToas(this, "第" + (i + 1) + "位入住人手机号错误");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Success only when every row produced a map; for example, three rows but two maps keeps
        // isinfor false.
        if (list.size() == creatLl1.getChildCount()) {
            isinfor = true;
        }
    }

    /**
     * Removes the most recently added guest row from the container and both tracking lists, and
     * refuses when one row remains.
     */
    public void delView() {
        if (viewlist.size() == 1) {
            CustomToast.showTextToas(this, "至少填写一位入住人");
        } else {
            creatLl1.removeView(viewlist.get(viewlist.size() - 1));
            viewlist.remove(viewlist.size() - 1);
            viewtag.remove(viewtag.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.creat_house_name:
                Intent search_hous = new Intent(activity, Search_House_Activity.class);
                // Request code 101 is matched in onActivityResult to take the chosen house name
                // and id.
                startActivityForResult(search_hous, 101);
                break;
            case R.id.creat_into_data:
                // Check-in uses chosedate and check-out uses chosedate1; each is passed the mode
                // that matches its field.
                chosedate(1);
                break;
            case R.id.creat_exit_data:
                chosedate1(2);
                break;
            case R.id.creat_people_add:
                // The displayed count drives the minus button: going from 1 to 2 re-enables it and
                // swaps in the active icon before the new row is added.
                int number = Integer.parseInt(creatPeopleNum.getText().toString());
                if (number == 1) {
                    creatPeopleLostRl.setClickable(true);
                    creatPeopleLost.setImageResource(R.mipmap.num_lost);
                }
                number = number+1;
                creatPeopleNum.setText("" + number);
                addview();
                break;
            case R.id.creat_people_lost_rl:
                // The count never drops below 1. For example, at 2 it becomes 1, the minus button
                // is disabled, and delView then removes the last of the two rows.
                int num = Integer.parseInt(creatPeopleNum.getText().toString());
                if (num > 1) {
                   num = num-1;
                }
                if (num == 1) {
                    creatPeopleLost.setImageResource(R.mipmap.num_lost_no);
                    creatPeopleLostRl.setClickable(false);
                    creatPeopleNum.setText("" + num);
                } else {
                    creatPeopleLostRl.setClickable(true);
                    creatPeopleLost.setImageResource(R.mipmap.num_lost);
                    creatPeopleNum.setText("" + num);
                }
                delView();
                break;
            case R.id.creat_btn_ok:
                list.clear();
                creatHousePrice.getText().toString().trim();
                String pwd = creatHousePwd.getText().toString().trim();
                // Order of checks: a house must be chosen, every guest row must be valid, and a
                // password must be typed if the lock needs one. Only then is the serialized guest
                // list sent.
                if (isHouseName) {
                    printData();
                    if (isinfor) {
                        Gson gson = new Gson();
                        // The guest list is serialized to a JSON string and sent as one string
                        // field inside the outer JSON body.
                        String jsonlist = gson.toJson(list);
                        Log.e("creat", jsonlist);
                        if (isroompwd) {
                            if (!TextUtils.isEmpty(pwd)) {
                                creatorder(jsonlist);
                            } else {
                                CustomToast.showTextToas(CreateOrderActivity.this, "请输入房间密码");
                            }
                        } else {
                            creatorder(jsonlist);
                        }
                    }
                } else {
                    CustomToast.showTextToas(this, "房屋选择错误或还未选择");
                }
                break;
        }
    }

    /**
     * Posts the order with the bearer token. The body is a flat string map: house id and name, the
     * password field, the guest JSON, the check-in and check-out times with their time suffixes,
     * and the price field text.
     */
    private void creatorder(String jsonlist) {
        String url = "https://www.order-service.example/weboperate/createOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("order_house_password", creatHousePwd.getText().toString().trim());
        map.put("net_house_name", creatHouseName.getText().toString());
        map.put("reside_info", jsonlist);
        map.put("reside_date", reside_date);
        map.put("reside_retreat_date", reside_retreat_date);
        map.put("money", creatHousePrice.getText().toString().trim());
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
            public void onFailure(Call call, final IOException e) {
                // A network failure is only logged, so the user gets no toast in this case.
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    Log.e("Activity_result", s);
                    // Success is decided by the response text containing the substring 成功, not by
                    // a parsed status field.
                    if (s.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other body is parsed as ErrorBean, and its message goes to the
                        // handler, which adds a failure suffix to the toast.
                        ErrorBean roleBean = gson.fromJson(s, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    }
                } catch (final Exception e) {
                    Log.e("_result", e.toString());
                    // A read or parse error becomes a fixed failure message so the user still sees
                    // a toast.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "服务器返回数据异常";
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Asks the lock service, by lock id and type, whether a room password is needed. Error code
     * 0000000 shows the password row and sets isroompwd; 0103060 hides it; any other code toasts
     * the server message.
     */
    public void lockpwd() {
        String url = "https://www.order-service.example/weboperate/LockNeedPwd";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("lock_id", lock_id);
        map.put("lock_type", lock_type);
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
            public void onFailure(Call call, final IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                // It dismisses the shared progress dialog that getDayPrice shows, so whichever
                // request ends first closes it.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String s = response.body().string();
                    Log.e("_result", s);
                    ErrorBean roleBean = gson.fromJson(s, ErrorBean.class);
                    if (roleBean.getErrorCode().equals("0000000")) {
                        //请求成功
                        mHandler.sendEmptyMessage(1);
                    } else if (roleBean.getErrorCode().equals("0103060")) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                } catch (final Exception e) {
                    // An unreadable reply is only logged, which leaves the password row and
                    // isroompwd unchanged.
                    Log.e("_result", e.toString());
                }

            }
        });
    }

    /**
     * Shows a progress dialog, then posts the house id and the current check-in and check-out
     * times (with time suffixes) to the price service. A body containing 请求成功 sends the data
     * object to the handler as message 6, which fills the price field; otherwise the server
     * message is toasted.
     */
    public void getDayPrice() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.order-service.example/weboperate/getDayPrice";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("startDate", reside_date);
        map.put("endDate", reside_retreat_date);
        // type is always sent as an empty string.
        map.put("type", "");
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
            public void onFailure(Call call, final IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String s = response.body().string();
                    Log.e("roleActivity_result", s);
                    PriceBean roleBean = gson.fromJson(s, PriceBean.class);
                    if (s.contains("请求成功")) {
                        //请求成功
                        Message msg = mHandler.obtainMessage();
                        roleBean.getDataObject();
                        msg.obj = roleBean.getDataObject();
                        msg.what = 6;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                } catch (final Exception e) {
                    Log.e("_result", e.toString());
                }
            }
        });
    }


    /**
     * Opens a year-month-day picker. With mode 1 the earliest day is the nowDate from the intent;
     * with mode 2 it is the day after the check-in in intoflag. The latest day is 31 December 2060
     * (month index 11). Picking a check-in keeps the current check-out unless timeCompare returns
     * 1 or 2; in that case the check-out moves to the day after and the count shows one day. Any
     * pick refetches the price.
     */
    public void chosedate(final int i) {
        Calendar startDate = Calendar.getInstance();
        if (i == 1) {
            startDate.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        }
        if (i == 2) {
            String dayAfter = dateUtils.getSpecifiedDayAfter(intoflag);
            String[] after_day = dayAfter.split("-");
            startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 11, 31);

        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times = dateUtils.getTimes(date);
                String[] ktime = times.split("-");
                // selectedstartDate holds the last pick, so the picker reopens on it via setDate.
                selectedstartDate.set(Integer.parseInt(ktime[0]), Integer.parseInt(ktime[1]) - 1, Integer.parseInt(ktime[2]));
                if (i == 1) {
                    intoflag = dateUtils.getTimes(date);
                    creatIntoData.setText(ktime[1] + "月" + ktime[2] + "日");
                    reside_date = dateUtils.getTimes(date) + " 14:00:00";
                    start_date = dateUtils.getTimes(date);
                    if (dateUtils.timeCompare(start_date, end_date) == 1 || dateUtils.timeCompare(start_date, end_date) == 2) {
                        String dayAfter = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date));
                        String[] after_day = dayAfter.split("-");
                        creatExitData.setText(after_day[1] + "月" + after_day[2] + "日");
                        reside_retreat_date = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date)) + " 12:00:00";
                        end_date = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date));
                        creatDataNum.setText("共1天");
                    } else {
                        try {
                            // The day count is the gap from check-in to the kept check-out; a
                            // ParseException leaves the old label.
                            int dates = dateUtils.getGapCount(dateUtils.stringToDate(intoflag), dateUtils.stringToDate(end_date));
                            creatDataNum.setText("共" + dates + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Mode 2 sets only the check-out and counts days from intoflag to the picked date.
                if (i == 2) {
                    creatExitData.setText(ktime[1] + "月" + ktime[2] + "日");
                    reside_retreat_date = dateUtils.getTimes(date) + " 12:00:00";
                    end_date = dateUtils.getTimes(date);
                    try {
                        int dates = dateUtils.getGapCount(dateUtils.stringToDate(intoflag), dateUtils.stringToDate(dateUtils.getTimes(date)));
                        creatDataNum.setText("共" + dates + "天");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Every confirmed pick refetches the price with the updated check-in and check-out
                // times.
                getDayPrice();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444) //设置横线的颜色
                .setContentTextSize(18)
                .setDate(selectedstartDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    /**
     * Both Calendars start at the current time and then track the last date picked in chosedate
     * and chosedate1, so each picker reopens where it was left.
     */
    Calendar selectedstartDate = Calendar.getInstance();

    Calendar selectedendDate = Calendar.getInstance();


    /**
     * Same range rules as chosedate, but this picker remembers its choice in selectedendDate. A
     * mode 1 pick here always resets the check-out to the next day with a count of one day,
     * without comparing to the old check-out.
     */
    public void chosedate1(final int i) {
        Calendar startDate = Calendar.getInstance();
        if (i == 1) {
            startDate.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        }
        if (i == 2) {
            String dayAfter = dateUtils.getSpecifiedDayAfter(intoflag);
            String[] after_day = dayAfter.split("-");
            startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 11, 31);
        TimePickerView pvTime1 = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times = dateUtils.getTimes(date);
                String[] ktime = times.split("-");
                selectedendDate.set(Integer.parseInt(ktime[0]), Integer.parseInt(ktime[1]) - 1, Integer.parseInt(ktime[2]));
                if (i == 1) {
                    intoflag = dateUtils.getTimes(date);
                    creatIntoData.setText(ktime[1] + "月" + ktime[2] + "日");
                    reside_date = dateUtils.getTimes(date) + " 14:00:00";
                    start_date = dateUtils.getTimes(date);
                    String dayAfter = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date));
                    String[] after_day = dayAfter.split("-");
                    creatExitData.setText(after_day[1] + "月" + after_day[2] + "日");
                    reside_retreat_date = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date)) + " 12:00:00";
                    end_date = dateUtils.getSpecifiedDayAfter(dateUtils.getTimes(date));
                    creatDataNum.setText("共1天");
                }
                if (i == 2) {
                    creatExitData.setText(ktime[1] + "月" + ktime[2] + "日");
                    reside_retreat_date = dateUtils.getTimes(date) + " 12:00:00";
                    end_date = dateUtils.getTimes(date);
                    try {
                        // The stay length is counted from intoflag, the current check-in, to the
                        // picked check-out, and the price is then refreshed.
                        int dates = dateUtils.getGapCount(dateUtils.stringToDate(intoflag), dateUtils.stringToDate(dateUtils.getTimes(date)));
                        creatDataNum.setText("共" + dates + "天");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                getDayPrice();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444) //设置横线的颜色
                .setContentTextSize(18)
                .setDate(selectedendDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime1.show();
    }

    /**
     * The view contract requires this method; this screen ignores book and comic data.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    public void notifys(int s) {

    }

    @Override
    public void showLoadFail(String s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results that carry no data, such as when the search screen is left with back.
        if (data != null) {
            if (requestCode == 101) {
                //房源列表
                isHouseName = true;
                house_name = data.getStringExtra("house_name");
                net_house_id = data.getStringExtra("house_id");
                creatHouseName.setText(house_name);
            }
        }
    }
}
