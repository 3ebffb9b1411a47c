/*
 * Shows a room-state grid: one row per house and one column per date, with a house-name list on
 * the left, a date header row on top, and a cell grid in between. getdatas posts a paged JSON
 * query with OkHttp. Its background callback hands the parsed list or the error text to the
 * main-thread handler, which rebuilds the header lists, row list and cell list and then recreates
 * both RecyclerView adapters. The search box, group dialog, date picker and onResume each start a
 * fresh load; the load-more listener appends the next page of ten houses. Header and grid scroll
 * together horizontally through the paired MyHorizontalScrollViews, and the two RecyclerViews
 * forward vertical drags to each other.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.TypeBean;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.fragment.BaseFragment;
import cn.selrolix.ctxx_anezhu.contract.TypeContract;
import cn.selrolix.ctxx_anezhu.presenter.TypePresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.GroupAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.TableColumnAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.TableContentAdapter2;
import cn.selrolix.ctxx_anezhu.view.bean.ColumnDataBean;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseOrderBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseTypeBean;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.MyHorizontalScrollView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * description：房源状态界面
 */
public class TypeFragment extends BaseFragment<TypeContract.IPresenter>
        implements TypeContract.IView, View.OnClickListener {

    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are valid only between those two calls.
     */
    Unbinder unbinder;
    private OptionsPickerView pvOptions;

    /**
     * Used only by scrollTo to post its delayed scroll; the network results go through the
     * separate handler below.
     */
    public Handler mHandler = new Handler();
    @BindView(R.id.v_top)
    View v;

    @BindView(R.id.room_state_et_search)
    EditText roomStateEtSearch;
    @BindView(R.id.room_state_img_search)
    ImageView roomStateImgSearch;
    @BindView(R.id.room_state_calender)
    ImageView roomStateCalender;
    @BindView(R.id.room_state_rl1)
    RelativeLayout roomStateRl1;
    @BindView(R.id.room_state_type)
    TextView roomStateType;

    @BindView(R.id.mhsc_row)
    MyHorizontalScrollView mhscRow;
    @BindView(R.id.mhsc_content)
    MyHorizontalScrollView mhscContent;
    /**
     * 行标题布局
     */
    @BindView(R.id.ll_row_content)
    LinearLayout llRowContent;
    /**
     * scrollview列标题部分
     */
    @BindView(R.id.lv_column)
    RecyclerView lvColumn;

    /**
     * scrollview内容部分
     */
    @BindView(R.id.lv_content)
    RecyclerView lvContent;

    @BindView(R.id.refresh_layout)
    public DaisyRefreshLayout refreshLayout;

    /**
     * Header labels in "MM.dd" form, kept index-parallel with month3weeks. The handler refills
     * both from the first house row of each response; the date picker and scrollTo search them.
     */
    List<String> month3datas = new ArrayList<>();
    List<String> month3weeks = new ArrayList<>();
    /**
     * 房价盘网格列数据适配器
     */
    private TableColumnAdapter columnAdapter;

    /**
     * Holds one List<HouseOrderBean> per house, in the same order as columnDataList, so row i of
     * the grid belongs to house i of the name column. A load-more response appends to it; a fresh
     * getdatas clears it.
     */
    private List contentData = new ArrayList<>();
    private TableContentAdapter2 contentAdapter;
    /**
     * Created in initView; the handler uses it for week names and day gaps, so initView must run
     * before the first response arrives.
     */
    private DateUtils du;
    /**
     * Left-hand house names and ids, one per grid row, appended as each house in a response is
     * processed.
     */
    List<ColumnDataBean> columnDataList = new ArrayList<>();
    List<List> DataList1 = new ArrayList<>();
    /**
     * Rebuilt for every house in the handler, then stored in contentData, so each row keeps its
     * own list.
     */
    private List<HouseOrderBean> dataList2;
    private List<HouseTypeBean.DataObjectBean.ListBean> housetypeList;
    /**
     * Today's date from DateUtils, used as the start date for every fresh load and compared with
     * each cell date to label the "today" column.
     */
    public String nowDate;


    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment; the OkHttp callbacks send it messages so that all view work runs there. Codes:
     * 0 house data, 1 server error text, 2 group list, 3 group query failure, 4 hide the progress
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The bundle carries the parsed house list and msg.obj carries the start date that was
            // requested, both set in getdatas.
            if (msg.what == 0){
                try {
                    Bundle bundle = msg.getData();
                    List<HouseTypeBean.DataObjectBean> dataObject = (List<HouseTypeBean.DataObjectBean>) bundle.getSerializable("list");
                    Log.e("ListBean", dataObject.toString());
                    String datetime = (String) msg.obj;

                    // An empty page means different things: after a load-more it only rolls the
                    // page counter back, while on a first page it redraws the now-empty lists that
                    // getdatas cleared.
                    if (dataObject.size() == 0) {

                        // Example: the first load-more sends start 10 and raises the counter to 2;
                        // if that page is empty the counter drops back to 1, so the next load-more
                        // asks for start 10 again.
                        if(loadmorepage>1){
                            loadmorepage--;
                            CustomToast.showTextToas(activity,"没有更多房源");

                        }else {
                            initView1();
                            initView2();
                            CustomToast.showTextToas(activity, "未查到房源");
                        }
                        LoadingCustom.dismissprogress();
                        refreshLayout.setLoadMore(false);

                    } else {

                        // The headers are cleared even on load-more because row s==0 of every
                        // response rebuilds them; this assumes every page covers the same dates.
                        month3weeks.clear();
                        month3datas.clear();
                        // Counts houses in this response; only the first house (s==0) supplies the
                        // date header cells.
                        int s=0;
                        for (HouseTypeBean.DataObjectBean housetype : dataObject) {
                            housetypeList = housetype.getList();

                            dataList2 = new ArrayList<HouseOrderBean>();
                            for (HouseTypeBean.DataObjectBean.ListBean houselist : housetypeList) {

                                String date = houselist.getDate();
                                if(s==0){
                                    int week = houselist.getWeek();
                                    String week1;
                                    // The cell whose date equals nowDate gets the "今天" label,
                                    // which initRowLayou later highlights.
                                    if(date.equals(nowDate)){
                                        week1= "今天";
                                    }else {
                                        week1 = du.getWeek1(week);
                                    }
                                    month3weeks.add(week1);
                                    // Only month and day reach the header. For example, a cell
                                    // date of the form yyyy-MM-dd becomes "MM.dd", the same form
                                    // the date picker builds when it searches month3datas.
                                    String[] ymr = date.split("-");
                                    month3datas.add(ymr[1] + "." + ymr[2]);
                                }

                                String net_house_name = houselist.getNet_house_name();
                                String net_house_id = houselist.getNet_house_id();
                                // Label.label is a shared static map used here as scratch space;
                                // the name and id written for each day are read back after the day
                                // loop to build the house's name cell.
                                Label.label.put("house_name", net_house_name);
                                Label.label.put("house_id", net_house_id);
                                HouseOrderBean ob = new HouseOrderBean();

                                String check_state = houselist.getCheck_state();
                                String house_use_state = houselist.getHouse_use_state();
                                int lock_id = houselist.getLock_id();
                                String lock_type = houselist.getLock_type();
                                String price = houselist.getPrice();
                                List<HouseTypeBean.DataObjectBean.ListBean.OrderListBean> orderList = houselist.getOrderList();
                                // All order keys are blanked first, so a day whose orders match
                                // none of the branches below ends up with empty order fields.
                                if (orderList.size() != 0) {
                                    Label.label.put("order_id1", "");
                                    Label.label.put("Startorder", "");
                                    Label.label.put("Endorder", "");
                                    Label.label.put("Middle", "");
                                    Label.label.put("people", "");
                                    Label.label.put("reside_name", "");
                                    Label.label.put("check_in_pname", "");
                                    // Orders are checked in list order and each match overwrites
                                    // the scratch map, so the last matching order decides the
                                    // cell. An order with fewer than one day between check-in and
                                    // check-out wipes whatever an earlier order wrote.
                                    for (HouseTypeBean.DataObjectBean.ListBean.OrderListBean order1 : orderList) {
                                        String reside_date = order1.getReside_date();//入住日期
                                        String reside_retreat_date = order1.getReside_retreat_date();//离店日期
                                        String order_id1 = order1.getOrder_id();
                                        // Check-in and check-out arrive as eight digits yyyyMMdd
                                        // and are rebuilt as yyyy-MM-dd, the form du.stringToDate
                                        // and du.timeCompare are given; a shorter string throws
                                        // StringIndexOutOfBoundsException, which only the outer
                                        // catch stops.
                                        String year1 = reside_date.substring(0, 4); //获取年份
                                        String yue1 = reside_date.substring(4, 6);//获取月份
                                        String day1 = reside_date.substring(6, 8);//获取日
                                        String year2 = reside_retreat_date.substring(0, 4); //获取年份
                                        String yue2 = reside_retreat_date.substring(4, 6);//获取月份
                                        String day2 = reside_retreat_date.substring(6, 8);//获取日
                                        reside_date = year1 + "-" + yue1 + "-" + day1;
                                        reside_retreat_date = year2 + "-" + yue2 + "-" + day2;
                                        int size = order1.getSize();
                                        String reside_name = order1.getReside_name();
                                        String check_in_pname = order1.getCheck_in_pname();
                                        try {
                                            //提取预约信息到自定义类
                                            int gapCount1 = du.getGapCount(du.stringToDate(reside_date), du.stringToDate(reside_retreat_date));
                                            if (gapCount1 < 1) {
                                                Label.label.put("order_id1", "");
                                                Label.label.put("Startorder", "");
                                                Label.label.put("Endorder", "");
                                                Label.label.put("Middle", "");
                                                Label.label.put("people", "");
                                                Label.label.put("reside_name", "");
                                                Label.label.put("check_in_pname", "");

                                            } else if (du.timeCompare(reside_date, date) == 2) {
                                                Label.label.put("order_id1", order_id1);
                                                Label.label.put("Startorder", "start");
                                                Label.label.put("Endorder", "");
                                                Label.label.put("Middle", "");
                                                Label.label.put("people", size + "");
                                                Label.label.put("reside_name", reside_name);
                                                Label.label.put("check_in_pname", check_in_pname);

                                            } else {
                                                // For a result of 3 on check-in and 1 on check-out
                                                // the cell is a middle night; if the cell date is
                                                // one day before check-out it is relabelled as the
                                                // last night, with "end" set and "middle" cleared.
                                                if (du.timeCompare(reside_date, date) == 3 && du.timeCompare(reside_retreat_date, date) == 1) {
                                                    Label.label.put("order_id1", order_id1);
                                                    Label.label.put("Startorder", "");
                                                    Label.label.put("Endorder", "");
                                                    Label.label.put("Middle", "middle");
                                                    Label.label.put("people", size + "");
                                                    Label.label.put("reside_name", reside_name);
                                                    Label.label.put("check_in_pname", check_in_pname);
                                                    if (du.getGapCount(du.stringToDate(date), du.stringToDate(reside_retreat_date)) == 1) {
                                                        Label.label.put("order_id1", order_id1);
                                                        Label.label.put("Startorder", "");
                                                        Label.label.put("Endorder", "end");
                                                        Label.label.put("Middle", "");
                                                        Label.label.put("people", size + "");
                                                        Label.label.put("reside_name", reside_name);
                                                        Label.label.put("check_in_pname", check_in_pname);
                                                    }
                                                }
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The result left in the scratch map after all orders is
                                    // copied into this cell's bean.
                                    String order_id1 = Label.label.get("order_id1");
                                    String startorder = Label.label.get("Startorder");
                                    String endorder = Label.label.get("Endorder");
                                    String middle = Label.label.get("Middle");
                                    String people = Label.label.get("people");
                                    String reside_name = Label.label.get("reside_name");
                                    String check_in_pname = Label.label.get("check_in_pname");

                                    ob.setOrderid(order_id1);
                                    ob.setEndorder(endorder);
                                    ob.setStartorder(startorder);
                                    ob.setMiddle(middle);
                                    ob.setSize(people);
                                    ob.setReside_name(reside_name);
                                    ob.setCheck_in_pname(check_in_pname);
                                } else {
                                    ob.setSize("");
                                    ob.setReside_name("");
                                    ob.setEndorder("");
                                    ob.setStartorder("");
                                    ob.setMiddle("");
                                    ob.setOrderid("");
                                    ob.setCheck_in_pname("");
                                }

                                // These fields come from the day record itself and are set whether
                                // or not the cell has an order.
                                ob.setCheck_state(check_state);//排房
                                ob.setHouse_use_state(house_use_state);//台账
                                ob.setPrice(price);
                                ob.setNet_house_id(net_house_id);//房源
                                ob.setNet_house_name(net_house_name);
                                ob.setLock_id(lock_id + "");//房锁
                                ob.setLock_type(lock_type);//房锁类型
                                ob.setNowdate(date);
                                dataList2.add(ob);
                            }
                            s++;
                            // The name and id are whatever the last day of this house wrote into
                            // the scratch map.
                            String house_name = Label.label.get("house_name");
                            String house_id = Label.label.get("house_id");
                            columnDataList.add(new ColumnDataBean(house_name, house_id));
                            contentData.add(dataList2);


                        }


                        // The header row is built from the refilled date lists before both
                        // adapters are recreated over the lists now holding the new rows.
                        initRowLayou(datetime);
                        initView1();
                        initView2();

                    }


                } catch (Exception e) {
                    // Any failure while parsing or building views only hides the progress dialog;
                    // the lists may be left partly filled.
                    LoadingCustom.dismissprogress();
                }
            }
            // msg.obj holds the server's message text from ErrorBean, shown as a toast.
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(activity, msg.obj + "");
            }
            // msg.obj is the group list parsed in query_group; null or empty gives a toast instead
            // of the dialog.
            if (msg.what == 2) {
                room_type = (ArrayList) msg.obj;
                if (room_type != null) {
                    if (room_type.size() != 0) {
                        // A new bottom dialog with a new adapter is inflated on every group query.
                        group_dialog_layout = LayoutInflater.from(activity).inflate(R.layout.grpou_layoup, null);
                        LinearLayout linear = group_dialog_layout.findViewById(R.id.group_linear);
                        ListView lv = group_dialog_layout.findViewById(R.id.group_lv);
                        grpoupAdapter = new GroupAdapter(activity, room_type);
                        lv.setAdapter(grpoupAdapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                                // Picking a group starts a fresh load from today filtered by that
                                // group name, with an empty house-name filter and offset 0.
                                String group_name = room_type.get(i).getGroup_name();
                                roomStateType.setText(group_name);//分组
                                getdatas(nowDate, "2", group_name, "", "0");
                                group_dialog.dismiss();
                            }
                        });
                        // The header line of the dialog means all groups: it resets the label and
                        // reloads with an empty group_name.
                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                roomStateType.setText("全部分组");
                                getdatas(nowDate, "2", "", "", "0");
                                group_dialog.dismiss();

                            }
                        });

                        group_dialog = new ButtomDialogView(activity,
                                group_dialog_layout, true, true);

                        group_dialog.show();
                    } else {
                        CustomToast.showTextToas(activity, "没有分组");
                    }


                } else {
                    CustomToast.showTextToas(activity, "分组查询失败");
                }
            }

            // Sent when the group request fails, the response lacks the success text, or parsing
            // throws.
            if (msg.what == 3) {
                CustomToast.showTextToas(activity, "分组查询失败");
            }
            if (msg.what == 4) {
                LoadingCustom.dismissprogress();
            }
        }
    };

    /**
     * Written both on the OkHttp thread in query_group and on the main thread in the handler; the
     * item click reads it to get the chosen group name.
     */
    private List<GroupBean.DataObjectBean.ListBean> room_type;
    private ButtomDialogView group_dialog;
    private View group_dialog_layout;
    private GroupAdapter grpoupAdapter;
    /**
     * Set only by the load-more listener and read once, then reset, by the next getdatas.
     */
    private boolean loadmore = false;
    /**
     * The page counter starts at 1 because the first page is loaded with start 0 through a fresh
     * getdatas, which puts it back to 1 and keeps its start date, group and name for load-more.
     */
    private int loadmorepage = 1;
    /**
     * Offset of the next page, always the page counter times 10 to match the pageSize of 10 sent
     * in getdatas.
     */
    private int loadmoreStart = 10;
    /**
     * Filters of the last fresh load, saved by getdatas so that load-more pages ask for the same
     * start date, group and name.
     */
    private String loadDate, loadGroup, loadName;

    @Override
    protected void initPresenter() {
        // The presenter gets the hosting activity and this fragment as its view.
        mPresenter = new TypePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_2;
    }

    @Override
    protected void initPanels() {
        super.initPanels();
    }

    //搜索房源在该点击事件下搜索数据

    @OnClick({R.id.room_state_img_search})
    public void search() {
        // A non-empty name starts a fresh load from today with no group filter; an empty box only
        // shows a toast, since clearing the text already reloads through the TextWatcher.
        String roomname = roomStateEtSearch.getText().toString().trim();
        if(!TextUtils.isEmpty(roomname)){
            getdatas(nowDate, "2", "",roomname, "0");
        }else {
            CustomToast.showTextToas(activity,"请输入房源名称");
        }
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        // Each horizontal scroll view is given the other, so a horizontal scroll of the header or
        // of the grid moves both.
        super.initView();
        //设置两个HorizontalScrollView同时滚动
        mhscRow.setScrollView(mhscContent);
        mhscContent.setScrollView(mhscRow);
        //获取当前日期
        du = new DateUtils();
        // nowDate must be set here before onResume calls getdatas with it.
        nowDate = du.getNowDate();
        //注册文本改变时候的监听事件
        roomStateEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("输入结束执行该方法", "输入结束");
                // Clearing the box reloads the first page from today with an empty query_param.
                String trim = roomStateEtSearch.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    getdatas(nowDate, "2", "","", "0");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // After this the whole date bar and the group label open the date picker and the group
        // dialog through onClick.
        mPresenter.loadData();
        roomStateRl1.setOnClickListener(this);
        roomStateType.setOnClickListener(this);
    }

    /**
     * 查询房源分组
     */
    private void query_group() {
        // Requests the first 20 groups (startSize 0, pageSize 20) with the same skey and bearer
        // token that getdatas reads from shared preferences, and reports back through handler
        // codes 2 and 3.
        String url = "https://www.rooms.example/group/groups";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap();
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
                .post(body)
                .build();

        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String result = response.body().string();
                    Log.e("group_result", result);
                    // Success is detected by the response text containing "成功"; anything else,
                    // including an error body, goes to code 3.
                    if (result.contains("成功")) {
                        GroupBean roleBean = gson.fromJson(result, GroupBean.class);
                        room_type = roleBean.getDataObject().getList();
                        //传递
                        Message msg = handler.obtainMessage();
                        msg.obj = room_type;
                        msg.what = 2;

                        handler.sendMessage(msg);

                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 3;

                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    handler.sendEmptyMessage(3);
                }


            }

        });

    }

    /**
     * 初始化左右同步滚动的行标题部分
     */
    private void initRowLayou(String data) {
        try{
            // Old header cells are removed first, so this can run again after every response
            // without duplicating columns.
            llRowContent.removeAllViews();
            for (int i = 0; i < month3datas.size(); i++) {
                RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_table_row_view, null);
                TextView tvRowTxt = (TextView) inflate.findViewById(R.id.tv_row_txt);
                TextView tvweekTxt = (TextView) inflate.findViewById(R.id.tv_week_txt);
                Log.e("", month3datas.get(i));
                tvRowTxt.setText(month3datas.get(i));
                tvweekTxt.setText(month3weeks.get(i));
                // Only the cell labelled "今天" gets the highlighted background and padding.
                if (month3weeks.get(i).equals("今天")) {
                    tvweekTxt.setBackgroundResource(R.drawable.radius_et_no);
                    tvweekTxt.setPadding(10, 0, 10, 0);
                }
                tvRowTxt.setTag(i);


                tvRowTxt.invalidate();
                tvweekTxt.invalidate();
                // Each header cell is sized from type_date_width and type_date_hight; the grid
                // adapter gets the same width, so header and cell columns line up.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.type_date_width), getResources().getDimensionPixelSize(R.dimen.type_date_hight));
                tvRowTxt.getPaint().setFakeBoldText(true);
                tvRowTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                llRowContent.addView(inflate, layoutParams);
            }
        }catch (Exception e){

        }
    }

    /**
     * Scrolls the header to the column holding the given text after a 500 ms delay. The offset is
     * index times the header cell width from R.dimen.type_date_width. A text not in the list gives
     * index -1, which is minus one cell width.
     */
    public void scrollTo(final String data) {
        mHandler.postDelayed(new Runnable() {
            public void run() {

                try {
                    // indexOf matches the whole "MM.dd" text, the form built in the handler and in
                    // the date picker.
                    int index = month3datas.indexOf(data);
                    mhscRow.scrollTo(index * getResources().getDimensionPixelSize(R.dimen.type_date_width),0);

                } catch (Exception e) {

                }
            }
        }, 500);
    }

    /**
     * 初始化LinstView1
     */
    public void initView1() {
        try {
            //设置列表行标题数据适配器并加载
            columnAdapter = new TableColumnAdapter(activity, columnDataList);

            // A new adapter over the shared columnDataList is created every time, so the name
            // column always reflects the whole list, including pages appended by load-more.
            lvColumn.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvColumn.setAdapter(columnAdapter);
        } catch (Exception e) {
            LoadingCustom.dismissprogress();
        }


    }

    /**
     * 初始化LinstView2
     */

    private void initView2() {
        try {
            // The cell adapter gets this fragment, the shared contentData and the same column
            // width and row height used by the header row and name column.
            contentAdapter = new TableContentAdapter2(TypeFragment.this,
                    activity, contentData, getResources().getDimensionPixelSize(R.dimen.type_date_width),
                    context.getResources().getDimensionPixelSize(R.dimen.type_content_hight));
            lvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvContent.setAdapter(contentAdapter);
            // Restores the top item and offset saved by the scroll listener, so rebuilding the
            // adapter after a load-more does not jump the grid back to its first row.
            scrollToPosition();
            lvContent.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            LoadingCustom.dismissprogress();
        }
    }


    /**
     * 网络请求查询分页房源数据
     *
     * @param data 起始日期
     */
    public void getdatas(final String data, String type, String group, String housename, String startSize) {
        // The loadmore flag is used up here. When it is true, the rows already loaded are kept and
        // the new page is appended. Otherwise every list is cleared so the table starts empty.
        // Only the one request right after onLoadMore appends; any other is a fresh load.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        if(loadmore){
            loadmore=false;
            Log.e("loadmore",loadmorepage+"**1");
        }else {
            loadmorepage = 1;
            // A fresh load saves its filters and empties all four lists before the request goes
            // out, so the handler fills them from scratch.
            loadDate = data;
            loadGroup = group;
            loadName = housename;
            columnDataList.clear();
            contentData.clear();
            month3weeks.clear();
            month3datas.clear();
        }
        // houseState "2" is sent unchanged by every caller in this file.
        String url = "https://www.rooms.example/weboperate/queryHouseStateTime";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();

        map.put("skey", skey);
        map.put("houseState", type);
        map.put("group_name", group);
        map.put("startDate", data);
        map.put("query_param", housename);
        // Pages are ten houses long; startSize is the number of houses to skip, 0 for a fresh load
        // and loadmorepage times 10 for load-more.
        map.put("pageSize", "10");
        map.put("startSize", startSize);
        map.put("page", "");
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
                // A network failure only hides the progress dialog and shows nothing to the user.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("result", result);
                    // Success is detected by the response text containing "请求成功"; any other body
                    // is parsed as ErrorBean and its message is sent as code 1.
                    if (result.contains("请求成功")) {
                        HouseTypeBean houseTypeBean = gson.fromJson(result, HouseTypeBean.class);
                        List<HouseTypeBean.DataObjectBean> dataObject = houseTypeBean.getDataObject();
                        Bundle bundle = new Bundle();
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        // The list travels in the message bundle and the requested start date
                        // travels in msg.obj, which the handler passes on to initRowLayou.
                        bundle.putSerializable("list", (Serializable) dataObject);//序列化传输
                        message.obj = data;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = handler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);

                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("result", e.toString());
                }


            }

        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.room_state_rl1:
                // The picker opens on the current date and its range is bounded by startDate and
                // endDate; only year, month and day wheels are shown.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2060, 11, 31);

                //时间选择器
                new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The picked date is formatted as yyyy-MM-dd and reduced to "MM.dd", the
                        // header form, so it can be looked up in month3datas.
                        String times = getTimes(date);
                        String s = times.split("-")[0];
                        String[] ymd = times.split("-");
                        String monthDay = ymd[1] + "." + ymd[2];
                        int i = 0;
                        // A loaded column is only scrolled to; the year is not compared, so a
                        // matching month and day from another year also counts as found.
                        for (int j = 0; j < month3datas.size(); j++) {
                            if (month3datas.get(j).equals(monthDay)) {
                                i++;
                                scrollTo(monthDay);
                                break;
                            }
                        }
                        // When the date is not in the loaded header a fresh load starts at the
                        // picked date with no group or name filter.
                        if (i == 0) {
                            getdatas(getTimes(date), "2", "","", "0");

                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "", "")//默认设置为年月日时分秒
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build()
                        .show();
                break;


            case R.id.room_state_type:

                // Tapping the group label sends the group request; the dialog appears when code 2
                // arrives.
                query_group();
        }
    }

    /**
     * Required by TypeContract.IView; the body is empty, so presenter data passed here changes
     * nothing on screen.
     */
    @Override
    @SafeVarargs
    public final void showData(List<TypeBean>... typeList) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife binds the annotated fields to that root
        // view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 返回Activity/Fragment对应的布局,并绑定到Butterknife
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化房源表
        getdatas(nowDate, "2",  "","","0");
        // Every resume starts a fresh load, but the scroll listeners are added only once per view;
        // onDestroyView clears scrollSynced so that a recreated view gets its own listeners.
        if (!scrollSynced) {
        scrollSynced = true;
        lvColumn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only movement while this list is dragged or flinging is forwarded, so each list
                // passes the same dx and dy to the other.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //  当停止滚动时RecyclerView会再滚动一次(回到快要滚动到的item),所以当手指拖动时RecyclerView才同步滚动
                    lvContent.scrollBy(dx, dy);//RecyclerView RecyclerView滚动的像素值
                }
            }
        });
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change records the grid's top item and offset for
                // scrollToPosition.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //  当停止滚动时RecyclerView会再滚动一次(回到快要滚动到的item),所以当手指拖动时RecyclerView才同步滚动
                    lvColumn.scrollBy(dx, dy);//RecyclerView RecyclerView滚动的像素值
                }
            }
        });
        }
        // Pull-to-refresh is off; only load-more is used. Both listeners are set again on every
        // resume, replacing the previous ones.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadmore=true;
                // Example: after a fresh load the counter is 1, so this asks for start 10 and
                // raises the counter to 2; the next asks for start 20 and raises it to 3.
                loadmoreStart = loadmorepage*10;
                Log.e("loadmore",loadmorepage+"**");
                loadmorepage++;
                // The saved filters of the last fresh load are reused, so the appended rows match
                // the rows already shown.
                getdatas(loadDate, "2", loadGroup, loadName, "" + loadmoreStart);
            }
        });

        refreshLayout.setOnAutoLoadListener(new BaseRefreshLayout.OnAutoLoadListener() {
            @Override
            public void onAutoLoad() {

            }
        });
    }



    /**
     * Top visible position of the grid and the pixel offset of its top edge; both start at 0, so
     * the first restore shows the first row at the top.
     */
    private int lastOffset;
    private int lastPosition;
    private boolean scrollSynced = false;
    //获取到RecyclerView顶部显示的item的position以及该子项Item的偏移量
    private void getPositionAndOffset() {
        // Child 0 is the topmost laid-out row; its top is zero or negative when that row is partly
        // scrolled off.
        LinearLayoutManager layoutManager = (LinearLayoutManager) lvContent.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }


    //让RecyclerView滚动到指定位置
    private void scrollToPosition() {

        // scrollToPositionWithOffset puts lastPosition at lastOffset pixels from the top, giving
        // back the exact scroll position recorded earlier.
        if (lvContent.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) lvContent.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the page counter on stop; the fresh load in onResume also sets it back to 1.
        loadmorepage=1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views must not be touched; scrollSynced is cleared so the
        // next view gets new scroll listeners.
        unbinder.unbind();
        scrollSynced = false;
    }

    private String getTimes(Date date) {//可根据需要自行截取数据显示
        // yyyy-MM-dd is the form getdatas sends as startDate and the form split into "MM.dd" by
        // the date picker.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
