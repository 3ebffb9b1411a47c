/*
 * Shows a grid calendar of daily room prices and booking states for one house, and lets the user
 * change the price or open/closed state of a single day. The house name and id arrive through the
 * launching Intent. Each resume posts a query over OkHttp, and the response is handed through
 * mHandler back to the main thread. There initData1 flattens six months into allDateList and
 * initView1 binds it to a seven-column grid. The edit panel records the chosen date, and the
 * confirm button posts a price and/or state change; each success triggers a fresh query.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.CalendarRangeAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.DateBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.RoomStateBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as its own click listener for the back, cancel and confirm buttons and as the
 * checked-change listener for the state switch, so onClick and onCheckedChanged dispatch on view
 * id.
 */
public class HouseCalendarActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.housing_title_name)
    TextView housingTitleName;
    @BindView(R.id.house_price_title_back)
    RelativeLayout housePriceTitleBack;
    @BindView(R.id.house_price_calender)
    RecyclerView housePriceCalender;
    @BindView(R.id.house_price_tvcancle)
    TextView housePriceTvcancle;
    @BindView(R.id.house_price_et)
    EditText housePriceEt;
    @BindView(R.id.house_price_tvok)
    TextView housePriceTvok;
    @BindView(R.id.house_price_bottom_Linear)
    LinearLayout housePriceBottomLinear;
    @BindView(R.id.house_price_switch)
    Switch housePriceSwitch;
    private DateUtils du;
    private String nowDate;
    private String house_id;
    private CalendarRangeAdapter calendarRangeAdapter;
    /**
     * Day entries from the last successful query, one per server day; initData1 groups them by
     * month and the adapter also receives them.
     */
    private List<RoomStateBean.DataObjectBean.DataBean> beanList;
    /**
     * Number of months laid out, starting one month before the current one: the previous month,
     * this month and the four after it.
     */
    private int maxMonth = 6;
    /**
     * Scratch list rebuilt for each month in initData1: one header, then leading blanks, then one
     * entry per day.
     */
    private List<DateBean> dateList = new ArrayList<>();
    /**
     * Flattened adapter data; the same list instance is read by the SpanSizeLookup and passed to
     * CalendarRangeAdapter, so initData1 clears and refills it in place.
     */
    private List<DateBean> allDateList = new ArrayList<>();
    private String skey;
    /**
     * Date of the day whose edit panel was last opened; both save requests use it as start and
     * end, so each save touches one day.
     */
    private String price_date;
    /**
     * State the open day had when its panel was shown; confirm compares it with house_state1 to
     * decide whether a state save is needed.
     */
    private String house_state;
    /**
     * State chosen in the panel: "0" when the switch is on, "4" when off, as set by
     * onCheckedChanged.
     */
    private String house_state1;

    @Override
    protected void initPresenter() {
        // The presenter's view callbacks, showData and showLoadFail, are empty in this class; the
        // calendar loads through the direct HTTP calls below instead.
        mPresenter = new CreatOrderPresenter(activity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_calendar;
    }

    @Override
    protected void initView() {
        super.initView();
        // house_id must be present in the Intent, since every request sends it as net_house_id.
        Intent intent = getIntent();
        String house_name = intent.getStringExtra("house_name");
        house_id = intent.getStringExtra("house_id");
        housingTitleName.setText(house_name);

        housePriceTitleBack.setOnClickListener(this);

        // nowDate is the start date sent with each query and the reference date used when deciding
        // whether a checked-out order still marks a day.
        du = new DateUtils();
        nowDate = du.getNowDate();

        housePriceTvcancle.setOnClickListener(this);
        housePriceTvok.setOnClickListener(this);
        housePriceSwitch.setOnCheckedChangeListener(this);
    }
    /**
     * Handler created without a Looper binds to the thread that constructs the activity, so
     * network callbacks post here to touch views on the main thread. The codes are: 0 renders the
     * grid, 1 carries new day data, 2 carries an error text, 3 and 4 report a successful price or
     * state save.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent by initData1 once allDateList is complete, so the grid is rebuilt only after
            // all months are laid out.
            if (msg.what == 0) {
                initView1(beanList);
            }
            if (msg.what == 1) {
                beanList = (List<RoomStateBean.DataObjectBean.DataBean>) msg.obj;
                // An empty list skips layout entirely and just closes the loading dialog, leaving
                // any previous grid in place.
                if (beanList.size() != 0) {
                    initData1();
                } else {
                    LoadingCustom.dismissprogress();
                }
            }
            // Closes the loading dialog here because query leaves it open until the main thread
            // handles its result.
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(HouseCalendarActivity.this, (String) msg.obj);
            }
            // Both save codes set notyf and then reload the calendar from nowDate, so the edited
            // day is redrawn from fresh server data.
            if (msg.what == 3) {
                notyf = true;
                CustomToast.showTextToas(HouseCalendarActivity.this, "房价修改成功");
                query(house_id, nowDate);
            }
            if (msg.what == 4) {
                notyf = true;
                CustomToast.showTextToas(HouseCalendarActivity.this, "房间状态修改成功");
                query(house_id, nowDate);
            }

        }
    };
    /**
     * Pixel offset of the first visible row's top edge, saved together with lastPosition.
     */
    private int lastOffset;
    /**
     * Adapter position of the first visible grid child; -1 means no scroll has been recorded yet,
     * so scrollToPosition does nothing.
     */
    private int lastPosition = -1;
    /**
     * Set by a successful save and consumed once in initView1, which then notifies the new adapter
     * and clears the flag.
     */
    private boolean notyf = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume reloads the calendar each time the screen returns to the
        // foreground, not only on first launch.
        query(house_id, nowDate);
        // Records the grid position whenever the scroll state changes, so the next rebuild in
        // initView1 can return to the same place.
        housePriceCalender.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * Reads the first attached child of the grid; GridLayoutManager extends LinearLayoutManager,
     * so the cast holds for the manager installed by initView1.
     */
    private void getPositionAndOffset() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) housePriceCalender.getLayoutManager();
        //获取可视的第一个view

        View topView = layoutManager.getChildAt(0);
        // With no child attached, the previously saved position and offset are kept.
        if (topView != null) {

            //获取与该view的顶部的偏移量

            lastOffset = topView.getTop();

            //得到该View的数组位置

            lastPosition = layoutManager.getPosition(topView);

        }

    }

    /**
     * Restores the saved row with its pixel offset, so a reload after an edit keeps the user's
     * scroll place instead of the fixed jump.
     */
    private void scrollToPosition() {
        if (housePriceCalender.getLayoutManager() != null && lastPosition >= 0) {

            ((LinearLayoutManager) housePriceCalender.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);

        }
    }

    /**
     * Builds a fresh layout manager and adapter on each call rather than updating the old ones, so
     * it expects allDateList to be fully rebuilt by initData1 beforehand.
     */
    private void initView1(List<RoomStateBean.DataObjectBean.DataBean> beanList) {
        //具体化布局管理器
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        // Month headers have type 0 and take the full row of 7 columns; every day or blank cell
        // takes 1, so each month starts on a new row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return allDateList.get(position).getType() == 0 ? 7 : 1;
            }
        });

        housePriceCalender.setLayoutManager(manager);
        calendarRangeAdapter = new CalendarRangeAdapter(this, allDateList, beanList);
        housePriceCalender.setAdapter(calendarRangeAdapter);
        ((LinearLayoutManager) housePriceCalender.getLayoutManager()).scrollToPositionWithOffset(30, 0);
        if (notyf){
            calendarRangeAdapter.notifyDataSetChanged();
            notyf=false;
        }
        // This runs after the fixed jump to position 30, so the position saved by the scroll
        // listener takes its place. Before any scroll that position is -1 and the jump stays.
        scrollToPosition();
        // Range selection only prints the chosen range and single clicks do nothing, so editing
        // goes through showbottomview instead.
        calendarRangeAdapter.setOnItemSelect(new CalendarRangeAdapter.OnItemSelect() {
            @Override
            public void onItemRangeSelect(String startDate, String endDate) {
                System.out.println(startDate + "~" + endDate);
            }

            @Override
            public void onItemClick(int position) {

            }
        });


        // Ends the loading dialog opened by query, closing the chain query, message 1, initData1,
        // message 0.
        LoadingCustom.dismissprogress();
    }

    /**
     * Runs on the main thread from message 1. For each month it appends a type-0 header, type-1
     * blanks up to the first weekday, and one type-1 cell per day filled with price, room state
     * and order markers from beanList.
     */
    private void initData1() {
        //月份
        allDateList.clear();
        dateList.clear();
        for (int i = 0; i < maxMonth; i++) {
            //获取当前日历
            Calendar calendar = Calendar.getInstance();
            //月份偏移
            calendar.add(Calendar.MONTH, i - 1);
            // Calendar.MONTH is zero-based, hence the +1; month 2 here means March.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;

            //获得当前实际的天数
            int actualMaximum = calendar.getActualMaximum(Calendar.DATE);

            // dateNum is formatted before the day is moved to the 1st, but only its yyyy-MM prefix
            // is used, so the day part does not matter.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String dateNum = sdf.format(calendar.getTime());
            DateBean dateBean1 = new DateBean();
            // Header text is the yyyy-MM prefix of the month.
            dateBean1.setDate(dateNum.substring(0, 7));
            dateBean1.setCanSelect(false);
            dateBean1.setType(0);
            // Cleared again per month so that allDateList.addAll at the end of the loop appends
            // only this month's cells.
            dateList.clear();
            dateList.add(dateBean1);
            //第一天
            calendar.set(Calendar.DATE, 1);
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so the grid starts on Sunday: a
            // month whose 1st is a Wednesday (4) gets 3 blank cells.
            int weekdays = calendar.get(Calendar.DAY_OF_WEEK);

            // Blank filler cells get empty strings in all text fields and cannot be selected.
            for (int i1 = 0; i1 < weekdays - 1; i1++) {
                DateBean dateBeantianji = new DateBean();
                dateBeantianji.setCanSelect(false);
                dateBeantianji.setType(1);
                dateBeantianji.setDate("");
                dateBeantianji.setBottomString("");
                dateBeantianji.setUuid("");
                dateBeantianji.setOrdertype("");
                dateBeantianji.setEndorder("");
                dateBeantianji.setStartorder("");
                dateBeantianji.setMiddle("");
                dateBeantianji.setOrderid("");
                dateBeantianji.setRoomState("");
                dateBeantianji.setDate_yyr("");
                dateBeantianji.setCheckstate("");
                dateList.add(dateBeantianji);
            }
            // Picks this month's server days by comparing the first seven characters (yyyy-MM) of
            // each entry's date with the month being built.
            List<RoomStateBean.DataObjectBean.DataBean> statelist = new ArrayList<>();
            for (RoomStateBean.DataObjectBean.DataBean statebean : beanList) {
                if (dateNum.substring(0, 7).equals(statebean.getDate().substring(0, 7))){
                    statelist.add(statebean);
                }
            }
            // Reads statelist by day index, so the server must return every day of the month in
            // day order: entry 0 for the 1st, entry 1 for the 2nd, and so on.
            for (int i1 = 0; i1 < actualMaximum; i1++) {
                DateBean dateBean = new DateBean();
                // A UUID string is 36 characters with 4 hyphens, so each cell gets a 32-character
                // hex id.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                dateBean.setType(1);
                dateBean.setCenterString(String.valueOf(i1 + 1));
                // The price line is the server price prefixed with the yuan sign.
                dateBean.setBottomString("¥" + statelist.get(i1).getPrice());
                dateBean.setUuid(uuid);
                String date1 = statelist.get(i1).getDate();
                Log.e("date1", date1);
                dateBean.setDate_yyr(date1);
                String house_use_state = statelist.get(i1).getHouse_use_state();
                dateBean.setRoomState(house_use_state);
                List<RoomStateBean.DataObjectBean.DataBean.OrderListBean> orderList = statelist.get(i1).getOrderList();
                // Label.label is a shared map used as scratch state across orders. It is reset
                // before each day's orders and read back after the loop, so the values left by the
                // last processed order (or the one that stopped the loop) mark the cell.
                if (orderList.size() != 0) {
                    // Reset values mean "no order" and use "-1" for check_state, so a day whose
                    // orders all fail to match ends with an empty order id.
                    Label.label.put("order_id1", "");
                    Label.label.put("Startorder", "");
                    Label.label.put("Endorder", "");
                    Label.label.put("Middle", "");
                    Label.label.put("check_state", "-1");
                    // Orders are scanned in list order, and several branches break out early, so
                    // an earlier order can decide the day's marker before later ones are seen.
                    for (RoomStateBean.DataObjectBean.DataBean.OrderListBean order : orderList) {
                        String reside_date = order.getReside_date();
                        String reside_retreat_date = order.getReside_retreat_date();
                        String order_id1 = order.getOrder_id();
                        String check_state = order.getCheck_state();
                        //yyyyMMdd
                        String substring1 = reside_date.substring(0, 4);
                        // Order dates arrive as yyyyMMdd and are split at characters 4 and 6,
                        // giving yyyy-MM-dd to match the format of nowDate and date1 for
                        // timeCompare and stringToDate.
                        String substring2 = reside_date.substring(4, 6);
                        String substring3 = reside_date.substring(6, 8);
                        String substring4 = reside_retreat_date.substring(0, 4);
                        String substring5 = reside_retreat_date.substring(4, 6);
                        String substring6 = reside_retreat_date.substring(6, 8);
                        String reside_date1 = substring1 + "-" + substring2 + "-" + substring3;
                        String reside_retreat_date1 = substring4 + "-" + substring5 + "-" + substring6;
                        try {
                            // An order with check_state "retreat" stops the scan for this day when
                            // timeCompare of nowDate against its retreat date returns 2 or 3,
                            // leaving the labels from earlier orders.
                            if (check_state.equals("retreat")) {
                                if (du.timeCompare(nowDate, reside_retreat_date1) == 2) {
                                    break;
                                }
                                if (du.timeCompare(nowDate, reside_retreat_date1) == 3) {
                                    break;
                                }
                            }

                            // If an earlier order already marked this day with state "check" or
                            // "wait", that marker wins and later orders are ignored.
                            String check_state1 = Label.label.get("check_state");
                            if (check_state1.equals("check")) {
                                break;
                            }
                            if (check_state1.equals("wait")) {
                                break;
                            }

                            // A gap under 1 between the stay dates resets the labels, so such an
                            // order marks nothing.
                            int gapCount = du.getGapCount(du.stringToDate(reside_date1), du.stringToDate(reside_retreat_date1));
                            if (gapCount < 1) {
                                Label.label.put("order_id1", "");
                                Label.label.put("Startorder", "");
                                Label.label.put("Endorder", "");
                                Label.label.put("Middle", "");
                                Label.label.put("check_state", "-1");
                            } else {
                                // Return code 2 of reside date against this day marks the day as a
                                // start: "start1" when the stay's gap is exactly 1, otherwise
                                // "start", and stops the scan.
                                if (du.timeCompare(reside_date1, date1) == 2) {
                                    int gapCount1 = du.getGapCount(du.stringToDate(reside_date1), du.stringToDate(reside_retreat_date1));
                                    if (gapCount1 == 1) {
                                        Label.label.put("order_id1", order_id1);
                                        Label.label.put("Startorder", "start1");//开始和结束都是一天的
                                        Label.label.put("Endorder", "");
                                        Label.label.put("Middle", "");
                                        Label.label.put("check_state", check_state);
                                    } else {
                                        Label.label.put("order_id1", order_id1);
                                        Label.label.put("Startorder", "start");
                                        Label.label.put("Endorder", "");
                                        Label.label.put("Middle", "");
                                        Label.label.put("check_state", check_state);
                                    }
                                    break;
                                } else if (du.timeCompare(reside_date1, date1) == 3 && du.timeCompare(reside_retreat_date1, date1) == 1) {
                                    // Code 3 for the reside date with code 1 for the retreat date
                                    // marks a middle day, unless the gap from this day to the
                                    // retreat date is 1, in which case the later puts replace it
                                    // with an "end" marker.
                                    Label.label.put("order_id1", order_id1);
                                    Label.label.put("Startorder", "");
                                    Label.label.put("Endorder", "");
                                    Label.label.put("Middle", "middle");
                                    Label.label.put("check_state", check_state);

                                    int gapCount1 = du.getGapCount(du.stringToDate(date1), du.stringToDate(reside_retreat_date1));
                                    if (gapCount1 == 1) {
                                        Label.label.put("order_id1", order_id1);
                                        Label.label.put("Startorder", "");
                                        Label.label.put("Endorder", "end");
                                        Label.label.put("Middle", "");
                                        Label.label.put("check_state", check_state);
                                    }
                                } else if (du.timeCompare(reside_retreat_date1, date1) == 2) {
                                    // Code 2 of the retreat date against this day clears the
                                    // labels, so this order leaves the cell unmarked.
                                    Label.label.put("order_id1", "");
                                    Label.label.put("Startorder", "");
                                    Label.label.put("Endorder", "");
                                    Label.label.put("Middle", "");
                                    Label.label.put("check_state", "-1");
                                }

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                    // Copies the final label values onto the cell; ordertype is "0" when an order
                    // id survived and "-1" when none did.
                    String order_id1 = Label.label.get("order_id1");
                    String startorder = Label.label.get("Startorder");
                    String endorder = Label.label.get("Endorder");
                    String middle = Label.label.get("Middle");
                    String check_state = Label.label.get("check_state");
                    dateBean.setCheckstate(check_state);
                    dateBean.setEndorder(endorder);
                    dateBean.setStartorder(startorder);
                    dateBean.setMiddle(middle);
                    dateBean.setOrderid(order_id1);
                    if (!TextUtils.isEmpty(order_id1)) {
                        dateBean.setOrdertype("0");
                    } else {
                        dateBean.setOrdertype("-1");
                    }
                } else {
                    // Days with no orders get the same empty markers and "-1" codes as a day whose
                    // orders all cleared.
                    dateBean.setEndorder("");
                    dateBean.setStartorder("");
                    dateBean.setMiddle("");
                    dateBean.setOrderid("");
                    dateBean.setOrdertype("-1");
                    dateBean.setCheckstate("-1");
                }

                // Month and day are zero-padded through addZero, for example month 3 and day 7
                // give "03-07".
                Log.e("Orders", addZero(month) + "-" + addZero(i1 + 1) + ";" + dateBean.getRoomState() + "-" + dateBean.getOrderstate());
                dateBean.setSelect(true);
                // Overwrites the cell's date with a locally built yyyy-MM-dd string; the server's
                // date stays in date_yyr.
                dateBean.setDate(year + "-" + addZero(month) + "-" + addZero(i1 + 1));

                // TimeUtils.getTimeSpanByNow gives the span from now to the cell's date in whole
                // days. A negative span makes the day unselectable.
                long pastAndNowDistance = TimeUtils.getTimeSpanByNow(
                        dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd",
                                Locale.CHINA), TimeConstants.DAY);
                if (pastAndNowDistance < 0) {
                    dateBean.setCenterString(String.valueOf(i1 + 1));
                    dateBean.setCanSelect(false);
                } else {
                    // For a non-negative span, a positive value shows the day number and zero
                    // shows "今天" in place of the number; both stay selectable.
                    long nowAndFutureDistance = TimeUtils.getTimeSpanByNow(dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), TimeConstants.DAY);
                    if (nowAndFutureDistance > 0) {
                        dateBean.setCenterString(String.valueOf(i1 + 1));
                    } else {
                        dateBean.setCenterString("今天");
                    }
                    dateBean.setCanSelect(true);
                }
                dateList.add(dateBean);
            }
            // Appends the month's header, blanks and days in order, so positions in allDateList
            // follow months, then weeks, then days.
            allDateList.addAll(dateList);
        }
        // Rendering is deferred through the handler, which calls initView1 with the current
        // beanList.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 天数格式
     */
    private String addZero(int text) {
        // Pads one-digit values to two characters: 7 becomes "07", while 12 stays "12".
        if (text < 10) {
            return "0" + text;
        }
        return text + "";
    }

    /**
     * Posts the house id and start date and reloads the room-state calendar. The loading dialog
     * stays up until initView1, an empty day list or an error closes it.
     */
    private void query(String house_id, String nowDate) {
        // The dialog opened here is closed by message 1 with an empty list, message 2, initView1,
        // a failure, or an exception while reading the response.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.example/weboperate/queryHouseStateByIdTime";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(HouseCalendarActivity.this);
        // Token and skey are read from SharedPreferences on every call, so a changed login is
        // picked up at the next query. An absent value becomes empty text.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        // Request body keys: skey, net_house_id, an empty type, and startDate set to nowDate.
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", house_id);
        map.put("type", "");
        map.put("startDate", nowDate);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so results go to mHandler instead
        // of touching views directly.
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
                    // A body can be read only once, so the same string is logged, tested and
                    // parsed.
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is decided by finding "成功" anywhere in the raw response text, not by
                    // the HTTP status; any other text is parsed as an ErrorBean.
                    if (result.contains("成功")) {
                        RoomStateBean bean = gson.fromJson(result, RoomStateBean.class);
                        List<RoomStateBean.DataObjectBean.DataBean> beanList = bean.getDataObject().getData();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = beanList;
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
                    // Parse or read errors only close the dialog and log, so the calendar keeps
                    // its previous contents.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());

                }

            }
        });

    }

    /**
     * Opens the edit panel for one date with an empty price field. State "4" turns the switch off
     * and "0" turns it on, and any other state leaves the switch untouched. The chosen state
     * starts as the day's own, since setChecked reaches onCheckedChanged only on a change.
     */
    public void showbottomview(String date, String housestate) {
        housePriceBottomLinear.setVisibility(View.VISIBLE);
        housePriceEt.setText("");
        price_date = date;
        house_state = housestate;
        house_state1 = housestate;
        if (housestate.equals("4")) {
            housePriceSwitch.setChecked(false);
        }
        if (housestate.equals("0")) {
            housePriceSwitch.setChecked(true);
        }

    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String string) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the cancel case uses calendarRangeAdapter, which exists only
        // after initView1 has run once.
        switch (v.getId()) {
            case R.id.house_price_title_back:
                finish();
                break;
            case R.id.house_price_tvcancle:
                calendarRangeAdapter.notifySelect();
                housePriceBottomLinear.setVisibility(View.GONE);
                break;
            case R.id.house_price_tvok:
                housePriceBottomLinear.setVisibility(View.GONE);
                // house_state is set only by showbottomview, so confirm expects the panel to have
                // been opened for a day first.
                if (!house_state.equals(house_state1)) {
                    saveHouseStatedate(house_state1);
                }
                // A state change and a price change can both be sent from one confirm; each
                // request runs on its own, and each success triggers its own reload.
                String trim = housePriceEt.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    saveHousePriceDate(trim);
                }
                break;

        }
    }

    /**
     * Saves one price for price_date by using it as both start_date and end_date; on success
     * message 3 reloads the calendar.
     */
    private void saveHousePriceDate(String price) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.example/weboperate/saveHousePriceDate";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(HouseCalendarActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", house_id);
        map.put("start_date", price_date);
        map.put("end_date", price_date);
        map.put("price", price);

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
                // The dialog is closed as soon as a response arrives; the reload started by
                // message 3 opens it again.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Same "成功" text test as query; errors go to message 2 with the server's
                    // message text.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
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
     * Sends the chosen state for the single day price_date; on success message 4 reloads the
     * calendar.
     */
    private void saveHouseStatedate(String state) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.example/weboperate/saveHouseStatedate";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(HouseCalendarActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", house_id);
        // This request names the range startDate/endDate, while the price request uses
        // start_date/end_date.
        map.put("startDate", price_date);
        map.put("endDate", price_date);
        map.put("house_use_state", state);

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
                // Parse failures here are only logged, and the dialog is already closed at this
                // point.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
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


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch maps on to state "0" and off to state "4", the two values showbottomview
        // reads back.
        switch (buttonView.getId()) {
            case R.id.house_price_switch:
                if (isChecked) {
                    house_state1 = "0";
                } else {
                    house_state1 = "4";
                }
                break;
        }
    }

}
