/*
 * Home screen fragment that books a stay for a chosen house and shows four of today's statistics
 * in a grid. Tapping a date label opens a year-month-day picker that keeps the entry day
 * (intoflag), reside_date and reside_retreat_date in step. The enter button validates the form,
 * asks the server to price those dates and, once the price arrives, creates the order with that
 * amount. Network replies arrive on OkHttp worker threads and are passed to mHandler as numbered
 * messages (1 refresh grid, 2 show error, 4 order created, 5 order failed, 6 price ready), so all
 * view changes happen on the handler's thread. onResume starts two statistics requests, and each
 * one fills two slots of data_statistics.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BoBean;
import cn.selrolix.ctxx_anezhu.app.bean.DataStatisticsBean;
import cn.selrolix.ctxx_anezhu.app.bean.FavorBean;
import cn.selrolix.ctxx_anezhu.app.bean.ItemBean;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;
import cn.selrolix.ctxx_anezhu.base.fragment.BaseFragment;
import cn.selrolix.ctxx_anezhu.contract.HomeContract;
import cn.selrolix.ctxx_anezhu.presenter.HomePresenter;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.RegistrationActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SearchActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Search_House_Activity;
import cn.selrolix.ctxx_anezhu.view.adapter.MonthTimeAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.MyGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.DayTimeEntity;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.MonthTimeEntity;
import cn.selrolix.ctxx_anezhu.view.bean.OrderBean;
import cn.selrolix.ctxx_anezhu.view.bean.PriceBean;
import cn.selrolix.ctxx_anezhu.view.bean.UpdataCalendar;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CheckNFC;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for all six tappable views, and it is subscribed to
 * EventBus from initData until onDestroyView.
 */
public class HomeFragment extends BaseFragment<HomeContract.IPresenter> implements HomeContract.IView, View.OnClickListener {
    @BindView(R.id.home_chose_tv)
    public TextView homeChoseTv;
    @BindView(R.id.home_et_phone)
    public EditText homeEtPhone;
    @BindView(R.id.home_into_imv)
    public ImageView homeIntoImv;
    @BindView(R.id.home_enterdata_tv)
    TextView homeEnterdataTv;
    @BindView(R.id.home_exitdata_tv)
    TextView homeExitdataTv;
    @BindView(R.id.home_days_tv)
    TextView homeDaysTv;
    @BindView(R.id.home_et_search)
    TextView homeEtSearch;
    @BindView(R.id.home_enter_btn)
    Button homeEnterBtn;
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding sets the bound view fields back
     * to null, and the guard at the top of mHandler relies on that.
     */
    Unbinder unbinder;
    @BindView(R.id.main_gridview)
    MyGridView gridView;

    private ArrayList<MonthTimeEntity> datas;
    private MonthTimeAdapter adapter;
    /**
     * These two are static, so every instance shares them and they survive view recreation;
     * initData overwrites both whenever it runs.
     */
    public static DayTimeEntity startDay;
    public static DayTimeEntity stopDay;
    private AbsoluteSizeSpan ass;
    private String[] ymr;
    /**
     * Filled from preferences only in creatorder; getDayPrice and the statistics calls read their
     * own local token instead.
     */
    private String nowDate, token;
    public static int today = 0;
    private DateUtils du;
    private String skey;
    private int mSuspensionHeight;
    private int mCurrentPosition = 0;
    private ButtomDialogView calendar_dialog;
    private View calendar_dialog_layout;
    private View calender_ok;
    /**
     * Resident entries sent as reside_info by creatorder. The list is cleared on every
     * enter-button tap, so repeated taps never send duplicates. Each map has a name, an ID number
     * and a phone, and only the phone is filled.
     */
    List<Map> list = new ArrayList<>();

    private RecyclerView reycycler;
    private TextView plan_time_txt_month;
    private MyGridViewAdapter myGridViewAdapter;
    /**
     * Four display values for the grid, in slot order: current income, rent rate, profit and
     * rented houses. data_statistics1 writes slots 0 and 2, and data_statistics2 writes slots 1
     * and 3. The grid adapter is built from this list and is refreshed by message 1 after a slot
     * changes.
     */
    List<String> data_statistics = new ArrayList<>();

    /**
     * Becomes true once the house picker has been opened. The enter button needs this flag plus a
     * non-empty net_house_id, and a created order clears it again.
     */
    private boolean ishouse = false;
    private MainActivity main;

    /**
     * Check-in and check-out timestamps sent to both server calls. Each is the dash-separated date
     * followed by a fixed time of day: 14:00:00 for entry and 12:00:00 for exit. initView and a
     * created order reset them to today and the day after.
     */
    private String reside_date = "";
    private String reside_retreat_date = "";
    /**
     * Entry date in the same dash form as nowDate. chosedate uses it as the base for the earliest
     * allowed exit day and for the day count.
     */
    private String intoflag;
    /**
     * Public and only ever cleared inside this class, so it has to be set from outside before the
     * enter button will submit an order.
     */
    public String net_house_id;
    private String house_name;

    @Override
    protected void initPresenter() {
        mPresenter = new HomePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the view, so the @BindView fields point
        // at this layout.
        unbinder = ButterKnife.bind(this, view);
        // The cast assumes MainActivity hosts the fragment; any other host throws
        // ClassCastException here.
        main = (MainActivity) getActivity();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The exit label starts empty, so this hint, sized to 18 dp (the true flag means dip
        // units), is what the user sees until an exit day is picked.
        SpannableString ss = new SpannableString(getResources().getString(R.string.exitdata));
// 新建一个属性对象,设置文字的大小
        ass = new AbsoluteSizeSpan(18, true);
// 附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
// 设置hint
        homeExitdataTv.setHint(new SpannedString(ss));

        // Four "0" placeholders. They give the grid something to show, and they create slots 0 to
        // 3 so the set(index, ...) calls in the statistics callbacks, which throw for an index
        // that does not exist, have somewhere to write.
        data_statistics.add("0");
        data_statistics.add("0");
        data_statistics.add("0");
        data_statistics.add("0");

        du = new DateUtils();
        nowDate = du.getNowDate();
        // nowDate is split on dashes into year, month and day, and only month and day are shown;
        // for example, parts 03 and 05 become 03月05日.
        ymr = nowDate.split("-");
        intoflag = nowDate;
        homeEnterdataTv.setText(ymr[1] + "月" + ymr[2] + "日");

        // The default check-out is the day after today, but the exit label is left empty, so the
        // user still has to pick an exit day before submitting.
        String exit_date = du.getSpecifiedDayAfter(nowDate);

        String[] sj = exit_date.split("-");


        reside_date = nowDate + " 14:00:00";
        reside_retreat_date = exit_date + " 12:00:00";

        myGridViewAdapter = new MyGridViewAdapter(activity, data_statistics);
        gridView.setAdapter(myGridViewAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics are fetched again on every resume, not only on first display. The two
        // requests are independent and either may finish first, since they write different slots.
        data_statistics1();
        data_statistics2();
    }


    @Override
    protected void initData() {
        super.initData();

        homeEnterdataTv.setOnClickListener(this);
        homeExitdataTv.setOnClickListener(this);
        homeChoseTv.setOnClickListener(this);
        homeEnterBtn.setOnClickListener(this);
        homeEtSearch.setOnClickListener(this);
        homeIntoImv.setOnClickListener(this);
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so every initData must be matched by one onDestroyView.
        EventBus.getDefault().register(this);
        startDay = new DayTimeEntity(0, 0, 0, 0);
        stopDay = new DayTimeEntity(-1, -1, -1, -1);
        datas = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_enterdata_tv:
                chosedate(1);

                break;
            case R.id.home_exitdata_tv:
                chosedate(2);
                break;
            case R.id.home_chose_tv:
                ishouse = true;
                Intent search_hous = new Intent(activity, Search_House_Activity.class);
                // The picker is launched through the host activity, so the result for request code
                // 101 goes to the activity's onActivityResult, not this fragment's.
                activity.startActivityForResult(search_hous, 101);
                break;
            case R.id.home_enter_btn:
                list.clear();

                String enter_date_text, exit_data_text, chose_text, into_phone;


                enter_date_text = homeEnterdataTv.getText().toString().trim();
                exit_data_text = homeExitdataTv.getText().toString().trim();
                chose_text = homeChoseTv.getText().toString().trim();
                into_phone = homeEtPhone.getText().toString().trim();
                // Checks run in this order: exit date, house, phone present, phone format. The
                // first failure shows a toast and sends nothing. Only the exit label is checked
                // among the dates, because the entry label always holds a date.
                if (TextUtils.isEmpty(exit_data_text)) {
                    CustomToast.showTextToasBottom(getActivity(), "请选择离开时间");
                    return;
                }
                if (ishouse && !TextUtils.isEmpty(net_house_id)) {
                    if (TextUtils.isEmpty(into_phone)) {
                        CustomToast.showTextToasBottom(getActivity(), "请输入手机号");
                        return;
                    }

                    boolean m = IDCardValidate.isPhoneNo(into_phone);
                    if (m) {

                        // Stores the phone under "home_phone" in the shared Label.label map before
                        // any request starts.
                        Label.label.put("home_phone", into_phone);

                        Map map = new HashMap();
                        map.put("reside_name", "");
                        map.put("reside_id_num", "");
                        map.put("reside_phone", into_phone);
                        list.add(map);
                        // Starts a two-step chain: the price request runs first, then message 6
                        // calls creatorder with the returned total.
                        getDayPrice();
                    } else {
                        CustomToast.showTextToasBottom(getActivity(), "手机号格式错误");
                    }
                } else {
                    CustomToast.showTextToasBottom(getActivity(), "请选择房源");
                }
                break;
            case R.id.home_et_search:
                Intent search = new Intent(activity, SearchActivity.class);
                activity.startActivity(search);
                break;

            case R.id.home_into_imv:
                Intent station = new Intent(activity, RegistrationActivity.class);
                activity.startActivity(station);
                break;

        }
    }


    /**
     * Posts the house id and the two stay timestamps as JSON, with a bearer token read from
     * preferences (an empty string if none is stored). Success is decided by whether the raw body
     * contains "请求成功" (request succeeded), not by the HTTP status. On success the data object is
     * sent as message 6; otherwise the server's message is sent as message 2 for a toast.
     */
    public void getDayPrice() {

        String url = "https://www.lodging-service.example/weboperate/getDayPrice";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        // skey is kept in the field here, and creatorder reads it from preferences again.
        skey = (String) aputils.getSharedPreference("skey", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", net_house_id);
        map.put("startDate", reside_date);
        map.put("endDate", reside_retreat_date);
        map.put("type", "");
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        // The callbacks run on an OkHttp thread, so they only build and post messages and never
        // touch views.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络请求失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // string() consumes the body, so it is read once here and the same text is
                    // reused for the check and the parse.
                    String _result = response.body().string();
                    Log.e("roleActivity_result", _result);
                    if (_result.contains("请求成功")) {
                        PriceBean roleBean = gson.fromJson(_result, PriceBean.class);
                        Message msg = mHandler.obtainMessage();
                        roleBean.getDataObject();
                        msg.obj = roleBean.getDataObject();
                        msg.what = 6;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean eb = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse errors, including a missing data object, are only logged; the user
                    // then sees no message and no order is created.
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread. It refreshes only when adapter has been
     * assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public Date stringToDate(String dateString) throws ParseException {
        // Expects year, month and day digits, each followed by its Chinese unit character (年, 月,
        // 日); text in any other form throws ParseException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = dateFormat.parse(dateString);
        return date;
    }


    /**
     * Created with the looper of the thread that constructs the fragment. All network callbacks
     * report through it, so every UI change in response to a reply happens here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, and after detach getActivity returns
            // null. A reply that arrives late is dropped here rather than touching views that are
            // gone.
            if (homeChoseTv == null || getActivity() == null) {
                return;
            }
            int i = msg.what;
            // Each message has a single what value, so at most one of these branches runs for any
            // message.
            if (i == 2) {

                CustomToast.showTextToasBottom(getActivity(), (String) msg.obj);


            }
            if (i == 1) {
                myGridViewAdapter.notifyDataSetChanged();
            }
            // Order created: the form is reset to the state initView builds, so the next booking
            // starts from today with no house, phone, exit day or day count.
            if (i == 4) {
                ishouse = false;
                net_house_id = null;
                homeChoseTv.setText("点击选择房源");
                homeEtPhone.setText("");

                nowDate = du.getNowDate();
                ymr = nowDate.split("-");
                intoflag = nowDate;
                homeEnterdataTv.setText(ymr[1] + "月" + ymr[2] + "日");

                String exit_date = du.getSpecifiedDayAfter(nowDate);

                String[] sj = exit_date.split("-");

                homeExitdataTv.setText("");
                homeDaysTv.setText("");
                reside_date = nowDate + " 14:00:00";
                reside_retreat_date = exit_date + " 12:00:00";


                // The new order id is saved under "creat_order_id" in Label.label, and then
                // CheckNFC is initialised with the activity and mode 1.
                Label.label.put("creat_order_id", (String) msg.obj);
                CustomToast.showTextToasBottom(getActivity(), "订单创建成功");
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 1);
            }
            if (i == 5) {
                CustomToast.showTextToasBottom(getActivity(), ((String) msg.obj) + "，订单创建失败");
            }
            // Price ready: the server's total price for the chosen dates goes straight into
            // creatorder as the order amount.
            if (i == 6) {
                PriceBean.DataObjectBean dataObjectBean = (PriceBean.DataObjectBean)msg.obj;
                String totalPrice = dataObjectBean.getTotalPrice();
                creatorder(totalPrice);
            }
            switch (i) {
                case 8:

            }
        }

    };

    private void creatorder(String price) {

        String url = "https://www.lodging-service.example/weboperate/createOrder";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        // The resident list is serialised to a JSON string first and then stored as a string
        // value, so reside_info arrives as escaped JSON text inside the outer JSON object.
        String reside_info = gson.toJson(list);
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(getActivity());
        token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);

        map.put("net_house_id", net_house_id);
        map.put("order_house_password", "");
        // The house name sent is whatever text the house label currently shows.
        map.put("net_house_name", homeChoseTv.getText().toString().trim());
        map.put("reside_info", reside_info);
        map.put("reside_date", reside_date);
        map.put("reside_retreat_date", reside_retreat_date);
        map.put("money", price);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e));
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络请求失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String _result = response.body().string();
                    Log.e("Activity_result", _result);
                    // This success test is looser than the one in getDayPrice: any body containing
                    // "成功" (success) counts. Other bodies that contain "message" become message 5,
                    // and a body with neither sends no message at all.
                    if (_result.contains("成功")) {
                        OrderBean bean = gson.fromJson(_result, OrderBean.class);
                        String order_id = bean.getDataObject().getOrder_id();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = order_id;
                        msg.what = 4;
                        mHandler.sendMessage(msg);
                    } else if (_result.contains("message")) {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    //日期选择器

    public void chosedate(final int pickType) {
        // The picker opens on today, even for exit picks, while the allowed range begins at
        // startDate: today for pickType 1, and the day after intoflag for pickType 2.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        if (pickType == 1) {
            // Calendar months are zero-based, so a month part of 03 becomes 2.
            startDate.set(Integer.parseInt(ymr[0]), Integer.parseInt(ymr[1]) - 1, Integer.parseInt(ymr[2]));
        }
        if (pickType == 2) {
            // Exit picks must be at least one day after the entry date, so a zero-night stay
            // cannot be chosen.
            String afterTime = du.getSpecifiedDayAfter(intoflag);

            String[] after_day = afterTime.split("-");

            startDate.set(Integer.parseInt(after_day[0]), Integer.parseInt(after_day[1]) - 1, Integer.parseInt(after_day[2]));
        }

        Calendar endDate = Calendar.getInstance();
        // Upper bound of the range; month index 11 is December.
        endDate.set(2060, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is converted back into the dash form so it can be split the same
                // way as nowDate.
                String datetime = du.getTimes(date);
                String[] split = datetime.split("-");
                // Entry pick: updates intoflag and reside_date, then clears the exit label and the
                // day count. This forces a new exit pick under the new minimum;
                // reside_retreat_date keeps its old value until that pick is made.
                if (pickType == 1) {
                    intoflag = du.getTimes(date);
                    homeEnterdataTv.setText(split[1] + "月" + split[2] + "日");
                    reside_date = du.getTimes(date) + " 14:00:00";
                    String afterTime = du.getSpecifiedDayAfter(du.getTimes(date));
                    String[] sj = afterTime.split("-");
                    homeExitdataTv.setText("");
                    homeDaysTv.setText("");
                }

                if (pickType == 2) {

                    homeExitdataTv.setText(split[1] + "月" + split[2] + "日");
                    reside_retreat_date = du.getTimes(date) + " 12:00:00";

                    try {
                        // Number of nights between entry and exit; for example, entry on the 10th
                        // and exit on the 13th gives 3, shown as 共3天 (3 days in total). If parsing
                        // fails, the label is left as it was.
                        int n = du.getGapCount(du.stringToDate(intoflag), du.stringToDate(du.getTimes(date)));
                        homeDaysTv.setText("共" + n + "天");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        pvTime.show();
    }

    /**
     * Whole-day difference in local time. Both dates are moved to midnight before subtracting, so
     * time of day has no effect: from the 2nd at 15:00 to the 5th at 09:00 gives 3. A start after
     * the end gives a negative count.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // The divisor is the number of milliseconds in 24 hours (86,400,000), and integer division
        // drops any remainder.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    @Override
    protected void initPanels() {
        super.initPanels();

    }

    @Override
    public void showFavor(List<FavorBean> list) {

    }

    @Override
    public void showData(List<BoBean> boBeans, List<ItemBean> itemBeans) {

    }

    /**
     * Fetches today's finance figures with an empty JSON body. The figures are used only when the
     * body contains "成功" and the result is "0" with error code "0000000"; then income goes to slot
     * 0, profit to slot 2, and message 1 refreshes the grid. A network failure is only logged, so
     * the grid keeps its previous values.
     */
    public void data_statistics1() {

        String url = "https://www.lodging-service.example/financeSatistics/selectFinaceStatisticsCurrentDay";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        // Reads preferences through the base class's context rather than activity.
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        String token = (String) aputils.getSharedPreference("Authorization", "");

        HashMap<String, String> map = new HashMap<>();

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String _result = response.body().string();
                    Log.e("_result", _result);
                    if (_result.contains("成功")) {
                        DataStatisticsBean DataStatisticsBean1 = gson.fromJson(_result, DataStatisticsBean.class);
                        // A body with the success marker but other codes changes nothing and shows
                        // nothing.
                        if (DataStatisticsBean1.getResult().equals("0") && DataStatisticsBean1.getErrorCode().equals("0000000")) {
                            data_statistics.set(0, DataStatisticsBean1.getDataObject().getCurrentInCome());
                            data_statistics.set(2, DataStatisticsBean1.getDataObject().getCurrentprofit());
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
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
     * Same flow as data_statistics1 but for operation figures: rent rate goes to slot 1 and rented
     * houses to slot 3, with the same result and error-code checks before either slot is written.
     */
    public void data_statistics2() {

        String url = "https://www.lodging-service.example/operationStatistic/selectOperationStatisticCurrentDay";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        String token = (String) aputils.getSharedPreference("Authorization", "");

        HashMap<String, String> map = new HashMap<>();

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String _result = response.body().string();
                    Log.e("_result", _result);
                    if (_result.contains("成功")) {
                        DataStatisticsBean DataStatisticsBean1 = gson.fromJson(_result, DataStatisticsBean.class);
                        if (DataStatisticsBean1.getResult().equals("0") && DataStatisticsBean1.getErrorCode().equals("0000000")) {
                            data_statistics.set(1, DataStatisticsBean1.getDataObject().getCurrentRentRate());
                            data_statistics.set(3, DataStatisticsBean1.getDataObject().getCurrentRentHouse());
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        ErrorBean roleBean = gson.fromJson(_result, ErrorBean.class);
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, so the guard in mHandler drops any replies
        // still in flight; unregistering pairs with the register call in initData.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
