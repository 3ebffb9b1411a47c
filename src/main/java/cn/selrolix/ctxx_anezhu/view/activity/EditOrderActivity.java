/*
 * Lets the user edit an existing lodging order. The screen is filled from the shared Label maps.
 * The user can change the check-in and check-out dates, add or remove resident rows, and post the
 * changes. Each date pick updates the stay strings and the day count, then requests a new total
 * price, and the reply fills the price field. Submitting collects every resident row into a list
 * of maps, stops at the first ID number that fails validation, and sends the list as JSON with the
 * dates and the price. Both network callbacks run off the main thread and pass their results to a
 * main-thread Handler by message code.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.content.res.Resources;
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
import cn.selrolix.ctxx_anezhu.view.bean.OrderInfoBean;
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
 * The two presenter view callbacks below are empty, so every network request in this class goes
 * straight through the shared client from App.getclient().
 */
public class EditOrderActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.enter_house_name)
    TextView enterHouseName;
    @BindView(R.id.house_pwd_rl)
    RelativeLayout housePwdRl;
    @BindView(R.id.enter_house_pin)
    TextView enterHousePin;
    @BindView(R.id.enter_into_data)
    TextView enterIntoData;
    @BindView(R.id.enter_exit_data)
    TextView enterExitData;
    @BindView(R.id.creat_people_num)
    TextView creatPeopleNum;
    @BindView(R.id.creat_people_lost)
    ImageView creatPeopleLost;
    @BindView(R.id.creat_people_lost_rl)
    RelativeLayout creatPeopleLostRl;
    @BindView(R.id.creat_people_add)
    RelativeLayout creatPeopleAdd;
    @BindView(R.id.enter_data_num)
    TextView enterDataNum;
    @BindView(R.id.enter_house_price)
    EditText enterHousePrice;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.creat_btn_ok)
    Button creatBtnOk;
    /**
     * Inflated resident rows, kept parallel to viewtag and to ll3's children. addview appends to
     * all three and removals drop the same index from each, so index i names the same row in every
     * list.
     */
    List<View> viewlist = new ArrayList<>();
    /**
     * One random UUID per row. The same String object is also set as that row's delete-button tag,
     * and sortViewItem matches against it.
     */
    List<String> viewtag = new ArrayList<>();
    private boolean isinfor;
    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_order;
    }

    private String type;
    private String house_name;
    private String orderid;
    private String net_house_id;
    /**
     * Resident list taken from Label.maps. Only its size and fields are read at startup; later
     * edits live in the row views.
     */
    private List<OrderInfoBean.DataObjectBean.ResideInfoBean> reside_info;
    /**
     * Check-in date as y-m-d with no time. It starts as start_date, the pickers update it, and for
     * enter orders it sets the exit picker's lower bound.
     */
    String intoflag = "";
    String endflag = "";
    private String nowDate;
    /**
     * Today's date split on '-' into year, month and day strings. The month is one-based here, so
     * one is subtracted before each Calendar.set.
     */
    private String[] ymr;
    /**
     * Check-out date as y-m-d. It is compared with a newly picked check-in date and replaced when
     * the exit date is picked.
     */
    private String end_date;
    /**
     * Stay start as sent to the server: the y-m-d date plus a 14:00:00 time suffix, in every place
     * this class sets it.
     */
    private String reside_date;
    /**
     * Stay end as sent to the server: the y-m-d date plus a 12:00:00 suffix.
     */
    private String reside_retreat_date;
    /**
     * Resident maps built by printData. The list is cleared before each submit so rows from an
     * earlier attempt are not sent again.
     */
    List<Map> list = new ArrayList<>();

    @Override
    protected void initView() {

        super.initView();
        resources = activity.getResources();
        titleName.setText("编辑订单");

        Intent intent = getIntent();
        // type sets the editing rules. With wait the check-in date can be changed. With enter the
        // minus button does nothing and checked-in rows cannot be deleted. type must be non-null,
        // or the equals calls on it throw.
        type = intent.getStringExtra("type");
        orderid = intent.getStringExtra("orderid");
        net_house_id = intent.getStringExtra("netHouseId");
        // Any exception in this block is caught and dropped. The fields after the failing step
        // stay unset, but the click listeners below are still attached.
        try {
            du = new DateUtils();
            nowDate = du.getNowDate();
            ymr = nowDate.split("-");
            String net_house_name = Label.label.get("net_house_name");
            String reside_date1 = Label.label.get("reside_date");
            String reside_retreat_date1 = Label.label.get("reside_retreat_date");
            String total = Label.label.get("total");
            String order_house_password = Label.label.get("order_house_password");
            String s = Label.label.get("people_num");
            String money = Label.label.get("money");
            // The size of reside_info sets the starting people count, and each entry becomes one
            // row.
            reside_info = Label.maps.get("reside_info");
            String start_date = Label.label.get("start_date");  //原则始日期
            end_date = Label.label.get("end_date"); //原则结束日期
            String[] start_date_split = start_date.split("-");
            String[] end_date_split = end_date.split("-");
            // Presets the two picker calendars to the order's dates. For a start_date with month
            // 07, the parsed 7 minus 1 gives Calendar's zero-based month 6.
            selectedstartDate.set(Integer.parseInt(start_date_split[0]), Integer.parseInt(start_date_split[1]) - 1, Integer.parseInt(start_date_split[2]));
            selectedendDate.set(Integer.parseInt(end_date_split[0]), Integer.parseInt(end_date_split[1]) - 1, Integer.parseInt(end_date_split[2]));
            creatPeopleLostRl.setClickable(true);
            creatPeopleLost.setImageResource(R.mipmap.num_lost);
            creatPeopleNum.setText(reside_info.size()+"");
            enterHouseName.setText(net_house_name);
            enterIntoData.setText(reside_date1);
            enterExitData.setText(reside_retreat_date1);
            enterDataNum.setText("共" + total);
            enterHousePrice.setText(money);
            // If no door password is stored, the whole password row is hidden.
            if (TextUtils.isEmpty(order_house_password)) {
                housePwdRl.setVisibility(View.GONE);
            } else {
                enterHousePin.setText(order_house_password);
            }
            // The suffixes mark check-in at 14:00 and check-out at 12:00 in the bodies that
            // getDayPrice and creatorder build.
            reside_date = start_date + " 14:00:00";
            reside_retreat_date = end_date + " 12:00:00";
            intoflag = start_date;
            endflag = end_date;
            for (int i = 0; i < reside_info.size(); i++) {
                String reside_name = reside_info.get(i).getReside_name();
                String check_in_pname = reside_info.get(i).getCheck_in_pname();
                String check_in_id_num = reside_info.get(i).getCheck_in_id_num();
                String reside_id_num = reside_info.get(i).getReside_id_num();
                String reside_phone = reside_info.get(i).getReside_phone();
                String oauth_code = reside_info.get(i).getOauth_code();
                String check_state = reside_info.get(i).getCheck_state();
                // An empty resident name or ID falls back to the check-in name or ID, so each row
                // shows whichever value the order carries.
                if(TextUtils.isEmpty(reside_name)){
                    reside_name=check_in_pname;
                }
                if(TextUtils.isEmpty(reside_id_num)){
                    reside_id_num=check_in_id_num;
                }
                addview(reside_name,reside_id_num,reside_phone,oauth_code,check_state);
             }
        } catch (Exception e) {


        }



        titleBack.setOnClickListener(this);
        creatBtnOk.setOnClickListener(this);
        // Only wait orders can change the check-in date; the exit date is editable for every type.
        if (type.equals("wait")){
            enterIntoData.setOnClickListener(this);
         }
        enterExitData.setOnClickListener(this);
        creatPeopleLostRl.setOnClickListener(this);
        creatPeopleAdd.setOnClickListener(this);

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
     * Built with the default constructor on the thread that creates the activity, the main thread,
     * so its messages run on that looper. Code 1 means the update succeeded and closes the screen
     * with RESULT_OK. Code 2 carries a server message string to toast. Code 6 carries the price
     * data.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(EditOrderActivity.this,"订单修改成功");
                Intent intent = getIntent();
                // Returns the launching intent, unchanged, as the result data.
                setResult(RESULT_OK, intent);
                finish();

            }
            if (msg.what == 2) {
                CustomToast.showTextToas(EditOrderActivity.this, (String) msg.obj);
            }
            if(msg.what==6){
                PriceBean.DataObjectBean dataObject = (PriceBean.DataObjectBean) msg.obj;
                String totalPrice = dataObject.getTotalPrice();
                enterHousePrice.setText(totalPrice);
            }
        }
    };
    private Resources resources;
    /**
     * Preset for the entry-date dialog. It is set from start_date and then from each date picked
     * in chosedate.
     */
    Calendar selectedstartDate = Calendar.getInstance();  // 起始时间点
    /**
     * Preset for the exit-date dialog. It is set from end_date and then from each date picked in
     * chosedate1.
     */
    Calendar selectedendDate = Calendar.getInstance();  // 结束时间点

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.enter_into_data: //入住时间
                // The entry field uses chosedate and the exit field uses chosedate1, so each
                // dialog opens on its own remembered calendar.
                chosedate(1);

                break;
            case R.id.enter_exit_data:   //离店时间
                chosedate1(2);

                break;
            case R.id.creat_people_add:  //增加人员
                // The count is read back from the label, so that text must always parse as an
                // integer. Going from one to two re-enables the minus button.
                int people_num = Integer.parseInt(creatPeopleNum.getText().toString());
                if (people_num == 1) {
                    creatPeopleLostRl.setClickable(true);
                    creatPeopleLost.setImageResource(R.mipmap.num_lost);
                }
                people_num++;
                creatPeopleNum.setText(people_num + "");
                // New rows are blank with an empty check state. Every field stays editable, and
                // deletion is never refused for them.
                addview("","","","","");
                break;
            case R.id.creat_people_lost_rl:  //减少人员
                // For enter orders the minus button does nothing here. Rows can then only be
                // removed with each row's own delete button.
                if (type.equals("enter")){

                }else {
                    int people_num1 = Integer.parseInt(creatPeopleNum.getText().toString());

                    // The count never drops below one. With a count of 2 it goes to 1, greys the
                    // minus icon and makes it unclickable.
                    if (people_num1 > 1) {
                        people_num1--;
                    }
                    if (people_num1 == 1) {
                        creatPeopleLost.setImageResource(R.mipmap.num_lost_no);
                        creatPeopleLostRl.setClickable(false);
                        creatPeopleNum.setText(people_num1 + "");
                    } else {
                        creatPeopleLostRl.setClickable(true);
                        creatPeopleLost.setImageResource(R.mipmap.num_lost);
                        creatPeopleNum.setText(people_num1 + "");
                    }
                    // delView removes the last row on its own terms and refuses when only one row
                    // is left.
                    delView();
                }

                break;
            case R.id.creat_btn_ok:   //创建订单
                // printData adds one map per row and stops at the first invalid ID. A list shorter
                // than the row count therefore means validation failed, and nothing is sent.
                list.clear();
                printData();
                if (list.size() < ll3.getChildCount()) {
                    break;
                }
                 Gson gson = new Gson();
                // The rows become a JSON array string, which creatorder then nests as one string
                // value inside its own JSON body.
                String s = gson.toJson(list);
                creatorder(s);//创建订单

                break;

        }
    }

    /**
     * Finds the row whose delete button carries this tag by its index in viewtag, then removes
     * that index from ll3, viewlist and viewtag so the three stay aligned. The people count is
     * then set from viewlist's size. With one row left it only shows a toast.
     */
    private void sortViewItem(String sortViewItem) {

        if (ll3.getChildCount() == 1) {
            CustomToast.showTextToas(EditOrderActivity.this, "至少填写一位入住人");
        } else {
            for (int i = 0; i < viewtag.size(); i++) {
                // Reference comparison matches here because the tag passed in is the same String
                // instance that addview stored in viewtag.
                if (viewtag.get(i) == sortViewItem) {
                    ll3.removeView(ll3.getChildAt(i));
                    viewlist.remove(i);
                    viewtag.remove(i);
                    creatPeopleNum.setText(viewlist.size() + "");
                }
            }
        }
    }

    //获取房源价格
    public void getDayPrice() {
        LoadingCustom.showprogress(EditOrderActivity.this, "正在加载...", true);
        String url = "https://www.lodging-service.example/weboperate/getDayPrice";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(EditOrderActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        final String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("startDate", reside_date);
        map.put("endDate", reside_retreat_date);
        map.put("type", "");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);

        // enqueue runs the call on an OkHttp worker thread, so the callbacks reach the views only
        // through mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before parsing, so it closes even if the parsing below
                // throws.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("roleActivity_result", result);
                    PriceBean roleBean = gson.fromJson(result, PriceBean.class);
                    // Success is judged by a substring of the raw body. The parsed bean then
                    // supplies either the price data for code 6 or the error message for code 2.
                    if (result.contains("请求成功")) {
                        Message msg = mHandler.obtainMessage();
                        PriceBean.DataObjectBean t = roleBean.getDataObject();
                        msg.obj = roleBean.getDataObject();
                        msg.what = 6;
                        mHandler.sendMessage(msg);


                    } else {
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
     * Inflates one resident row, fills its five fields, ties a fresh UUID to its delete button,
     * and appends the row to ll3, viewlist and viewtag. checkstate must be non-null, since equals
     * is called on it.
     */
    private void addview(String name,String idnum,String phone,String oauth_code,String checkstate){
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_peopleinfo_layout, null);
        final RelativeLayout del_info = inflate.findViewById(R.id.creat_people_info_del);
         String uuid = UUID.randomUUID().toString();
        del_info.setTag(uuid);

        final TextView nametv = inflate.findViewById(R.id.creat_people_name);
        final TextView idtv = inflate.findViewById(R.id.creat_people_idcard);
        final TextView phonetv = inflate.findViewById(R.id.creat_people_phone);
        // The oauth code and check state are held in the row's own TextViews, so printData and the
        // delete listener can read them back later.
        final TextView oauthtv = inflate.findViewById(R.id.creat_people_info_oauth_code);
        final TextView checktv = inflate.findViewById(R.id.creat_people_info_checkstate);
        oauthtv.setText(oauth_code);
        nametv.setText(name);
        idtv.setText(idnum);
        phonetv.setText(phone);
        checktv.setText(checkstate);

        // For checked-in residents, each non-empty field is made unfocusable so it cannot be
        // edited. Empty fields stay editable so missing data can still be entered.
        if(checkstate.equals("check")){
            if(TextUtils.isEmpty(name)){
            }else {
                nametv.setFocusable(false);
                nametv.setFocusableInTouchMode(false);
            }
            if(TextUtils.isEmpty(idnum)){
            }else {
                idtv.setFocusable(false);
                idtv.setFocusableInTouchMode(false);
            }
            if(TextUtils.isEmpty(phone)){
            }else {
                phonetv.setFocusable(false);
                phonetv.setFocusableInTouchMode(false);
            }

        }

        // In enter orders, a row whose check-state text is check cannot be deleted and a toast is
        // shown instead. Other rows, and all rows in other modes, go to sortViewItem.
        if(type.equals("enter")) {
            del_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) del_info.getTag();
                    String s = checktv.getText().toString().trim();
                    if(s.equals("check")){
                        CustomToast.showTextToas(EditOrderActivity.this, "已入住人员不可删除");
                    }else {
                        sortViewItem(tag);
                    }


                }
            });
        }else {
            del_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) del_info.getTag();
                    sortViewItem(tag);


                }
            });
        }

        viewlist.add(inflate);
        viewtag.add(uuid);
        ll3.addView(inflate);
    }

    /**
     * Reads each row in ll3 order into a map of reside_name, reside_id_num, reside_phone and
     * oauth_code, and appends it to list. An empty ID number is accepted without validation; a
     * non-empty one goes through IDCardValidate.
     */
    private void printData() {
        isinfor = false;
        for (int i = 0; i < ll3.getChildCount(); i++) {
            Map map = new HashMap();
            View childAt = ll3.getChildAt(i);
            EditText people_name = childAt.findViewById(R.id.creat_people_name);
            EditText people_id = childAt.findViewById(R.id.creat_people_idcard);
            EditText people_tel = childAt.findViewById(R.id.creat_people_phone);
            TextView oauthtv = childAt.findViewById(R.id.creat_people_info_oauth_code);
            String name = people_name.getText().toString().trim();
            String id = people_id.getText().toString().trim();
            String tel = people_tel.getText().toString().trim();
            String people_oauth_code = oauthtv.getText().toString().trim();
            try {
                if (TextUtils.isEmpty(id)){
                    isinfor = true;
                    map.put("reside_name", name);
                    map.put("reside_id_num", id);
                    map.put("reside_phone", tel);
                    map.put("oauth_code", people_oauth_code);
                }else {
                    // If validation throws ParseException, the puts below are skipped. Filling
                    // stops there and the row is not added.
                    IDCardValidate.cardvalidate(id);
                    isinfor = true;
                    map.put("reside_name", name);
                    map.put("reside_id_num", id);
                    map.put("reside_phone", tel);
                    map.put("oauth_code", people_oauth_code);
                }

            } catch (ParseException e) {
                e.printStackTrace();
                CustomToast.showTextToas(EditOrderActivity.this, "身份证号码有误");
                return;
            }

            list.add(map);
        }
    }
    /**
     * Removes the last row from ll3, viewlist and viewtag but always keeps one. It does not touch
     * the count label, which onClick updates first.
     */
    public void delView() {
        if (viewlist.size() == 1) {
            CustomToast.showTextToas(EditOrderActivity.this, "至少填写一位入住人");
        } else {
            ll3.removeView(viewlist.get(viewlist.size() - 1));
            viewlist.remove(viewlist.size() - 1);
            viewtag.remove(viewtag.size() - 1);
        }
    }
    private DateUtils du;

    /**
     * Opens a year-month-day picker. When i is 1 the lower bound is today. When i is 2 it is the
     * day after intoflag for enter orders, or the day after today otherwise. The upper bound is
     * the fixed endDate below, where month 11 is December because Calendar months start at 0.
     */
    public void chosedate(int i) { //修改日期

        Calendar startDate = Calendar.getInstance();
        if (i == 1) {
            startDate.set(Integer.parseInt(ymr[0]), Integer.parseInt(ymr[1]) - 1, Integer.parseInt(ymr[2]));
        }

        if (i == 2) {

            if (type.equals("enter")){
                String dayAfter = du.getSpecifiedDayAfter(intoflag);
                String[] after_day = dayAfter.split("-");
                startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));
            }else {
                String dayAfter = du.getSpecifiedDayAfter(nowDate);
                String[] after_day = dayAfter.split("-");
                startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));

            }


        }

        Calendar endDate = Calendar.getInstance();

        endDate.set(2060, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // du.getTimes formats the picked date as y-m-d. The result is written back into
                // selectedstartDate so the dialog reopens on it.
                String time_select = du.getTimes(date);
                String[] ymr = time_select.split("-");
                selectedstartDate.set(Integer.parseInt(ymr[0]), Integer.parseInt(ymr[1]) - 1, Integer.parseInt(ymr[2]));

                // Picking a check-in: if timeCompare of the new check-in and end_date returns 3,
                // the count is the gap between them. Any other result moves check-out to the day
                // after check-in and sets the count to 1 day.
                if (i == 1) {
                    intoflag = du.getTimes(date);//入住时间选定
                    enterIntoData.setText(ymr[1] + "月" + ymr[2] + "日");//入住时间选定
                    reside_date = du.getTimes(date) + " 14:00:00";
                    int timecompare = du.timeCompare(intoflag, end_date);
                    if (timecompare == 3) {
                        try {
                            Date date1 = du.stringToDate(intoflag);
                            Date date2 = du.stringToDate(end_date);
                            int gapCount = du.getGapCount(date1, date2);
                            enterDataNum.setText("共" + gapCount + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String after_date = du.getSpecifiedDayAfter(du.getTimes(date));
                        String[] after_day = after_date.split("-");
                        enterExitData.setText(after_day[1] + "月" + after_day[2] + "日");
                        reside_retreat_date = du.getSpecifiedDayAfter(du.getTimes(date)) + " 12:00:00";
                        end_date = du.getSpecifiedDayAfter(du.getTimes(date));
                        enterDataNum.setText("共1天");

                    }


                }

                // Picking a check-out: if timeCompare returns 3, the count is the gap from
                // intoflag. Any other result moves check-in to the day before the chosen date and
                // sets the count to 1 day.
                if (i == 2) {
                    enterExitData.setText(ymr[1] + "月" + ymr[2] + "日");//离店时间选定
                    reside_retreat_date = du.getTimes(date) + " 12:00:00";
                    end_date = du.getTimes(date);//离店时间选定
                    int timecompare = du.timeCompare(intoflag, du.getTimes(date));
                    if (timecompare == 3) {
                        try {
                            Date date1 = du.stringToDate(intoflag);
                            Date date2 = du.stringToDate(du.getTimes(date)); //根据字符串返回date类型
                            int gapCount = du.getGapCount(date1, date2);
                            enterDataNum.setText("共" + gapCount + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String before_date = du.getSpecifiedDayBefore(du.getTimes(date)); //返回选择日期的上一天
                        String[] before_day = before_date.split("-");
                        intoflag = before_date;

                        reside_date = before_date + " 14:00:00";
                        enterIntoData.setText(before_day[1] + "月" + before_day[2] + "日");
                        enterDataNum.setText("共1天");
                    }


                }
                // Every pick, whichever branch ran, ends with a price request that uses the
                // updated reside_date and reside_retreat_date.
                getDayPrice();
            }


        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true) //是否只显示中间的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
                .setContentTextSize(18)
                .setDate(selectedstartDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // The dialog opens on selectedstartDate, limited to the startDate to endDate range.
        pvTime.show();
    }
    /**
     * Same picker and date logic as chosedate, except the chosen date is stored in selectedendDate
     * and the dialog opens on it. onClick calls it with 2 for the exit field.
     */
    public void chosedate1(int i) { //修改日期

        Calendar startDate = Calendar.getInstance();//系统当前时间
        if (i == 1) {
            startDate.set(Integer.parseInt(ymr[0]), Integer.parseInt(ymr[1]) - 1, Integer.parseInt(ymr[2]));
        }

        if (i == 2) {

            if (type.equals("enter")){
                String dayAfter = du.getSpecifiedDayAfter(intoflag);
                String[] after_day = dayAfter.split("-");
                startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));
            }else {
                String dayAfter = du.getSpecifiedDayAfter(nowDate);
                String[] after_day = dayAfter.split("-");
                startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));

            }
        }


        Calendar endDate = Calendar.getInstance();

        endDate.set(2060, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time_select = du.getTimes(date);
                String[] ymr = time_select.split("-");
                selectedendDate.set(Integer.parseInt(ymr[0]), Integer.parseInt(ymr[1]) - 1, Integer.parseInt(ymr[2]));

                if (i == 1) {
                    intoflag = du.getTimes(date);//入住时间选定
                    enterIntoData.setText(ymr[1] + "月" + ymr[2] + "日");//入住时间选定
                    reside_date = du.getTimes(date) + " 14:00:00";
                    int timecompare = du.timeCompare(intoflag, end_date);
                    if (timecompare == 3) {
                        try {
                            Date date1 = du.stringToDate(intoflag);
                            Date date2 = du.stringToDate(end_date);
                            int gapCount = du.getGapCount(date1, date2);
                            enterDataNum.setText("共" + gapCount + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String after_date = du.getSpecifiedDayAfter(du.getTimes(date));
                        String[] after_day = after_date.split("-");
                        enterExitData.setText(after_day[1] + "月" + after_day[2] + "日");
                        reside_retreat_date = du.getSpecifiedDayAfter(du.getTimes(date)) + " 12:00:00";
                        end_date = du.getSpecifiedDayAfter(du.getTimes(date));
                        enterDataNum.setText("共1天");

                    }


                }

                if (i == 2) {
                    enterExitData.setText(ymr[1] + "月" + ymr[2] + "日");//离店时间选定
                    reside_retreat_date = du.getTimes(date) + " 12:00:00";
                    end_date = du.getTimes(date);//离店时间选定
                    int timecompare = du.timeCompare(intoflag, du.getTimes(date));
                    if (timecompare == 3) {
                        try {
                            Date date1 = du.stringToDate(intoflag);
                            Date date2 = du.stringToDate(du.getTimes(date)); //根据字符串返回date类型
                            int gapCount = du.getGapCount(date1, date2);
                            enterDataNum.setText("共" + gapCount + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String before_date = du.getSpecifiedDayBefore(du.getTimes(date)); //返回选择日期的上一天
                        String[] before_day = before_date.split("-");
                        intoflag = before_date;

                        reside_date = before_date + " 14:00:00";
                        enterIntoData.setText(before_day[1] + "月" + before_day[2] + "日");
                        enterDataNum.setText("共1天");
                    }


                }
                getDayPrice();
            }


        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true) //是否只显示中间的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
                .setContentTextSize(18)
                .setDate(selectedendDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show();
    }
    /**
     * Posts the edited order: the order id, the resident JSON string, both stay strings and the
     * trimmed text of the editable price field. The token and skey come from shared preferences,
     * as in getDayPrice. No loading dialog is shown here.
     */
    private void creatorder(String s) {
        String url = "https://www.lodging-service.example/weboperate/updateOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(EditOrderActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        final String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("type", "update");
        map.put("order_id", orderid);
        // reside_info is a string value, so the body carries the resident array as escaped JSON
        // text inside the outer object.
        map.put("reside_info", s);
        map.put("reside_date", reside_date);
        map.put("reside_retreat_date", reside_retreat_date);
        map.put("money", enterHousePrice.getText().toString().trim());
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
                // A network failure is only logged; no toast is shown and the screen stays open.
                Log.e("onFailure", String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String result = response.body().string();
                    Log.e("Activity_result", result);
                    // Any body containing the success substring counts as success and closes the
                    // screen through code 1. Otherwise the message from ErrorBean is toasted
                    // through code 2.
                    if (result.contains("成功")) {
                        mHandler.sendEmptyMessage(1);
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
     * Only request code 101 with non-null data is handled here; it replaces the shown house name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        } else {
            if (requestCode == 101) {
                house_name = data.getStringExtra("house_name");
                enterHouseName.setText(house_name);
            }

        }
    }

}
