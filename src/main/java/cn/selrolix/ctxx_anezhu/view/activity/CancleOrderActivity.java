/*
 * Shows one order's details (house, dates, price, door code and residents) and lets the user
 * share, edit, extend or check out that order. On creation, the order id from the launching intent
 * is posted to the order query endpoint through the shared OkHttp client. Each response is turned,
 * on the network thread, into a Message whose what code (0 to 4) tells mHandler, on the main
 * thread, to show an error, fill the views, or react to an extension or checkout. Filling the
 * views also stores money, the checkout date and the resident list in fields, and copies order
 * values into the static Label maps. The extension request and the edit button read those stored
 * values, so both depend on a prior successful load; extension and edits reload the order, and
 * checkout closes the screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.EnterOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.EnterOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.HouseTypeBean;
import cn.selrolix.ctxx_anezhu.view.bean.OrderInfoBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CheckNFC;
import cn.selrolix.ctxx_anezhu.view.view.CopyButtonLibrary;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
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
 * Implements the presenter's view contract with empty callbacks only; all order data here arrives
 * through the direct HTTP calls further down.
 */
public class CancleOrderActivity extends BaseActivity<EnterOrderContract.IPresenter> implements EnterOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.share_order)
    RelativeLayout shareOrder;
    @BindView(R.id.order_edit)
    TextView orderEdit;
    @BindView(R.id.enter_house_pic)
    ImageView enterHousePic;
    @BindView(R.id.enter_house_name)
    TextView enterHouseName;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.enter_house_price)
    TextView enterHousePrice;
    @BindView(R.id.enter_into_data)
    TextView enterIntoData;
    @BindView(R.id.enter_exit_data)
    TextView enterExitData;
    @BindView(R.id.enter_data_num)
    TextView enterDataNum;
    @BindView(R.id.enter_house_pin)
    TextView enterHousePin;
    @BindView(R.id.enter_house_copy_pin)
    RelativeLayout enterHouseCopyPin;
    @BindView(R.id.enter_people_num)
    TextView enterPeopleNum;
    @BindView(R.id.enter_add_people)
    LinearLayout enterAddPeople;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.enter_change_btn)
    TextView enterChangeBtn;
    @BindView(R.id.enter_xuzhu_btn)
    TextView enterXuzhuBtn;
    @BindView(R.id.enter_exit_btn)
    TextView enterExitBtn;
    /**
     * Read from the launching intent's "orderid" extra, then sent with every request and passed to
     * the share, edit and change-house screens.
     */
    private String orderid;
    /**
     * "retreat" or "cancel" selects the status label in initView; any other value leaves the
     * layout's own text.
     */
    private String ordetype;
    private Resources resources;
    /**
     * Price from the last successful load, shown in the price label and sent back unchanged as
     * "money" in the extension request; null until the first load.
     */
    private String money;
    /**
     * Checkout date as received, whose first eight characters are year, month and day (yyyyMMdd).
     * It is null until the first load, and the extension button checks that before slicing it.
     */
    private String reside_retreat_date;
    /**
     * One map per resident (name, id number, phone, oauth code), rebuilt on each load and
     * serialized as reside_info in an extension request.
     */
    List<Map> list = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // The presenter exists for the base class contract; showData and showLoadFail below do
        // nothing, so order data never flows through it.
        mPresenter = new EnterOrderPresenter(activity, this);
    }

    /**
     * Steps the proposed checkout date forward and back in the extension dialog.
     */
    private DateUtils du;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancle_order;
    }

    @Override
    protected void initView() {
        super.initView();
        du=new DateUtils();
        titleName.setText("订单详情");
        resources = activity.getResources();
        // Any exception in this block, such as a null bundle when the intent has no extras, is
        // swallowed. The order is then never loaded, but the listeners below are still set because
        // they come after the block.
        try {
            Intent intent=getIntent();
            Bundle bundle=intent.getExtras();
            orderid=bundle.getString("orderid","");
            ordetype=bundle.getString("ordetype","");
            // Two separate checks rather than else-if; at most one can match, since ordetype holds
            // a single value.
            if (ordetype.equals("retreat")){
                houseTypeTv.setText("已退房");
            }if (ordetype.equals("cancel")){
                houseTypeTv.setText("已取消");
            }
            // Starts the asynchronous load; the views are filled later by mHandler case 2.
            check_order(orderid);
        }catch (Exception e){}
        titleBack.setOnClickListener(this);
        shareOrder.setOnClickListener(this);
        orderEdit.setOnClickListener(this);
        enterAddPeople.setOnClickListener(this);
        enterChangeBtn.setOnClickListener(this);
        enterXuzhuBtn.setOnClickListener(this);
        enterExitBtn.setOnClickListener(this);
        enterHouseCopyPin.setOnClickListener(this);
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
        // Fills the @BindView fields of this activity from its inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Reused by every case that launches another screen.
        Intent creat;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.share_order:
                creat = new Intent(context, ShareOrderActivity.class);
                creat.putExtra("orderid",orderid);
                startActivity(creat);
                break;
            // Request code 102 makes onActivityResult reload the order. netHouseId comes from
            // Label, so it is only present after case 2 has stored it.
            case R.id.order_edit:
                creat = new Intent(context, EditOrderActivity.class);
                creat.putExtra("type","enter");
                creat.putExtra("orderid",orderid);
                creat.putExtra("netHouseId", Label.label.get("net_house_id"));
                startActivityForResult(creat, 102);
                break;
            case R.id.enter_add_people:
                // Starts NFC reading with mode 2 and clears the shared home_phone entry; the same
                // two steps run in mHandler case 0.
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 2);
                Label.label.put("home_phone", "");
                break;
            case R.id.enter_exit_btn:
                // Builds a yes/no dialog; only the confirm button calls exitroom, and both buttons
                // close the dialog.
                View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                TextView messaga_tv = (TextView) view.findViewById(R.id.messaga_tv);
                messaga_tv.setText("是否确定退房");
                TextView cancle = (TextView) view.findViewById(R.id.canale_tv);
                TextView ok = (TextView) view.findViewById(R.id.ok_tv);
                final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitroom();
                        mMyDialog.cancel();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.cancel();
                    }
                });
                break;
            case R.id.enter_xuzhu_btn:
                // Before the first load the checkout date is null, so the press is ignored rather
                // than failing in substring.
                if (reside_retreat_date == null) {
                    break;
                }
                // Rebuilds the yyyyMMdd checkout date as yyyy-MM-dd for DateUtils, e.g. "YYYYMMDD"
                // becomes "YYYY-MM-DD". The dialog opens showing the value getSpecifiedDayAfter
                // returns for it.
                String year2 = reside_retreat_date.substring(0, 4);
                String yue2 = reside_retreat_date.substring(4, 6);
                String day2 = reside_retreat_date.substring(6, 8);
                String after = du.getSpecifiedDayAfter(year2 + "-" + yue2 + "-" + day2);

                View view1 = getLayoutInflater().inflate(R.layout.continue_dialog, null);
                final RelativeLayout lost = (RelativeLayout) view1.findViewById(R.id.lost_rl);
                RelativeLayout add = (RelativeLayout) view1.findViewById(R.id.add_rl);
                final TextView numtv = (TextView) view1.findViewById(R.id._num);
                final TextView data = (TextView) view1.findViewById(R.id.continue_date);
                final ImageView lostimv = (ImageView) view1.findViewById(R.id.lose_imv);
                ImageView addimv = (ImageView) view1.findViewById(R.id.add_imv);
                data.setText(after);
                // Minus button: lowers the count but never below 1, and at 1 it greys its icon and
                // makes itself unclickable. E.g. 3 becomes 2 and the date steps back once; 2
                // becomes 1, the date steps back and the button is disabled.
                lost .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(numtv.getText().toString());
                        // Kept so the date only moves when the count actually dropped; at 1 the
                        // count is unchanged and so is the date.
                        int previous = num;
                        if (num > 1) {
                            num--;
                        }
                        if (num == 1) {
                            lostimv.setImageResource(R.mipmap.num_lost_no);
                            lost.setClickable(false);
                        } else {
                            lost.setClickable(true);
                            lostimv.setImageResource(R.mipmap.num_lost);
                        }
                        numtv.setText(num + "");
                        // A press that lowers the count moves the proposed checkout date one day
                        // back, in step with the count change above.
                        if (num < previous) {
                            String before = du.getSpecifiedDayBefore(data.getText().toString());
                            data.setText(before);
                        }
                    }
                });
                // Plus button: no upper limit. When leaving 1, it re-enables minus before
                // incrementing, and each press steps the shown date forward once, keeping count
                // and date in step.
                add .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = Integer.parseInt(numtv.getText().toString());
                        if (number == 1) {
                            lost.setClickable(true);
                            lostimv.setImageResource(R.mipmap.num_lost);
                        }
                        number++;
                        numtv.setText(number + "");
                        String after = du.getSpecifiedDayAfter(data.getText().toString());
                        data.setText(after);
                    }
                });
                TextView cancle1 = (TextView) view1.findViewById(R.id.canale_tv);
                TextView ok1 = (TextView) view1.findViewById(R.id.ok_tv);
                final MyDialog mMyDialog1 = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
                mMyDialog1.setCancelable(true);
                mMyDialog1.show();
                ok1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date as shown in the dialog, with a fixed 12:00:00 time appended,
                        // becomes the new checkout sent to the server.
                        String trim = data.getText().toString().trim();
                        continueroom(trim+" 12:00:00");
                        mMyDialog1.cancel();
                    }
                });
                cancle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog1.cancel();
                    }
                });
                break;
            case R.id.enter_change_btn:
                // Request code 202 makes onActivityResult take the new house name from the
                // returned intent.
                Intent search_hous = new Intent(activity, Change_House_Activity.class);
                search_hous.putExtra("orderid",orderid);
                startActivityForResult(search_hous, 202);
                break;
            case R.id.enter_house_copy_pin:
                // Hands the door-code TextView to the copy helper each time the copy area is
                // pressed.
                CopyButtonLibrary button = new CopyButtonLibrary(getApplicationContext(), enterHousePin);
                button.init();
                break;
        }
    }

    /*添加还是更改用户*/
    private void adduser(String phone) {
        // Posts skey, the order id and an empty reside_phone to the updateRoomie endpoint. Success
        // is decided by the body containing 成功 anywhere, a looser match than the 请求成功 the other
        // requests check. Success posts what 0, which restarts NFC reading.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://api.lodging-service.example/weboperate/updateRoomie";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // Token and skey come from shared preferences; the token is sent as a Bearer Authorization
        // header, as in every request here.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        Map<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);
        map.put("reside_phone", "");
        map.put("order_id", orderid);
        final String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        // OkHttp runs these callbacks on a background thread, so results reach the views only
        // through mHandler messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        // A failure body is parsed as ErrorBean and its message is posted as what
                        // 1 for a toast. If the body is not JSON, gson throws and only the catch
                        // below runs.
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // On a parse or read failure, the progress dialog is closed here because no
                    // message will reach the handler.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /*********************************续住******************************/
    private void continueroom(String enddate) {
        // start_date is the yyyy-MM-dd string that mHandler case 2 writes to Label, so this
        // request relies on a completed load.
        String start_date = Label.label.get("start_date");
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.lodging-service.example/weboperate/updateOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The map holds only strings, so the resident list is serialized first and that JSON text
        // is then embedded as a string value in the outer JSON.
        String resideJson = gson.toJson(list);
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        // "extended" marks this updateOrder call as an extension; the check-in keeps its date with
        // a fixed 14:00:00 time, and only the checkout changes.
        map.put("type", "extended");
        map.put("order_id", orderid);
        map.put("reside_info", resideJson);
        map.put("reside_date", start_date + " 14:00:00");
        map.put("reside_retreat_date", enddate);
        map.put("money", money);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Progress is closed before parsing, so a body that fails to parse leaves no
                // dialog and no toast, only a log line.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("change_result", result);
                    // Success is recognised by the body containing 请求成功; what 3 shows a toast and
                    // reloads the order.
                    if (result.contains("请求成功")) {
                        Message message = mHandler.obtainMessage();
                        message.what = 3;
                        mHandler.sendMessage(message);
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

    /*******************************退房修改********************************/
    private void exitroom() {
        // Posts skey and the order id to retreatOrder. Success posts what 4, which closes this
        // screen; a server error arrives as what 1 with its message.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.lodging-service.example/weboperate/retreatOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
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
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("change_result", result);
                    if (result.contains("请求成功")) {
                        Message message = mHandler.obtainMessage();
                        message.what = 4;
                        mHandler.sendMessage(message);
                    } else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /*********************************查询订单***********************************/
    private void check_order(String orderid) {
        // Every call in this file passes the orderid field. On success, the whole parsed
        // OrderInfoBean travels as msg.obj to case 2. If parsing throws, the error is only logged
        // and the screen stays unfilled, with no toast.
        LoadingCustom.showprogress(context, "正在加载...", true);
        String url = "https://api.lodging-service.example/weboperate/queryOrderById";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
        final String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            private List<HouseTypeBean.DataObjectBean.ListBean> housetypeList;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    if (result.contains("请求成功")) {
                        OrderInfoBean orderInfoBean = gson.fromJson(result, OrderInfoBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = orderInfoBean;
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean eb = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = eb.getMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
        });
    }

    /***********************处理页面数据*****************************/
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LoadingCustom.dismissprogress();
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity,2);
                Label.label.put("home_phone", "");
            }
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();
                // obj is appended to "" so a null message shows as the text "null" instead of
                // throwing.
                CustomToast.showTextToas(CancleOrderActivity.this, msg.obj + "");
            }
            if (msg.what == 2) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) msg.obj;
                String net_house_name = orderInfoBean.getDataObject().getNet_house_name();
                String net_house_id = orderInfoBean.getDataObject().getNet_house_id();
                String order_id = orderInfoBean.getDataObject().getOrder_id();
                String reside_date = orderInfoBean.getDataObject().getReside_date();
                // Stored in the field, unlike the other values, because the extension button
                // slices it later.
                reside_retreat_date = orderInfoBean.getDataObject().getReside_retreat_date();
                String total = orderInfoBean.getDataObject().getTotal();
                String order_house_password = orderInfoBean.getDataObject().getOrder_house_password();
                String people_num = orderInfoBean.getDataObject().getPeople_num();
                money = orderInfoBean.getDataObject().getMoney();
                String head_pic = orderInfoBean.getDataObject().getHead_pic();

                // The house picture arrives as Base64 text. decodeByteArray returns null when the
                // bytes are not an image, which leaves the ImageView empty.
                byte[] decodedString = Base64.decode(head_pic, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                enterHousePic.setImageBitmap(decodedByte);

                // Fixed-position slicing requires each date to have at least eight characters; a
                // shorter one throws StringIndexOutOfBoundsException and stops the rest of this
                // fill.
                String year1 = reside_date.substring(0, 4);
                String yue1 = reside_date.substring(4, 6);
                String day1 = reside_date.substring(6, 8);
                String year2 = reside_retreat_date.substring(0, 4);
                String yue2 = reside_retreat_date.substring(4, 6);
                String day2 = reside_retreat_date.substring(6, 8);

                List<OrderInfoBean.DataObjectBean.ResideInfoBean> reside_info = orderInfoBean.getDataObject().getReside_info();

                enterHouseName.setText(net_house_name);
                // Dates are shown as month月day日; Label also receives yyyy-MM-dd copies, which
                // continueroom reads.
                enterIntoData.setText(yue1+"月"+day1+"日");
                enterExitData.setText(yue2+"月"+day2+"日");
                enterDataNum.setText(total);
                enterHousePin.setText(order_house_password);
                enterPeopleNum.setText(people_num);
                enterHousePrice.setText("¥"+money);

                // Written to the static Label maps so the values outlive this activity; within
                // this file, only net_house_id and start_date are read back.
                Label.label.put("net_house_name",net_house_name);
                Label.label.put("net_house_id",net_house_id);
                Label.label.put("net_house_addr", orderInfoBean.getDataObject().getNet_house_addr());
                Label.label.put("reside_date",yue1+"月"+day1+"日");
                Label.label.put("reside_retreat_date",yue2+"月"+day2+"日");
                Label.label.put("start_date",year1+"-"+yue1+"-"+day1);
                Label.label.put("end_date",year2+"-"+yue2+"-"+day2);
                Label.label.put("total",total);
                Label.label.put("order_house_password",order_house_password);
                Label.label.put("people_num",people_num);
                Label.label.put("money",money);
                Label.maps.put("reside_info",reside_info);

                // Old rows and maps are cleared first, so a reload after an extension or edit does
                // not duplicate residents.
                ll3.removeAllViews();
                list.clear();
                // A null resident list is treated as empty.
                for (int i = 0; reside_info != null && i < reside_info.size(); i++) {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.people_infor1_layout,null);
                    TextView nametv = (TextView) linearLayout.findViewById(R.id.enter_people1_name);
                    TextView statetv = (TextView) linearLayout.findViewById(R.id.enter_people1_state);
                    TextView idtv = (TextView) linearLayout.findViewById(R.id.enter_people1_id);
                    TextView phonetv = (TextView) linearLayout.findViewById(R.id.enter_people1_phone);
                    LinearLayout icons = (LinearLayout) linearLayout.findViewById(R.id.people_info_icons);
                    ImageView people1_edit = (ImageView) linearLayout.findViewById(R.id.enter_people1_edit);
                    ImageView head_icon = (ImageView) linearLayout.findViewById(R.id.people_info_head_icon);
                    ImageView fount_icon = (ImageView) linearLayout.findViewById(R.id.people_info_fount_icon);
                    ImageView back_icon = (ImageView) linearLayout.findViewById(R.id.people_info_back_icon);

                    String reside_name = reside_info.get(i).getReside_name();
                    String reside_id_num = reside_info.get(i).getReside_id_num();
                    String reside_phone = reside_info.get(i).getReside_phone();
                    String check_in_face = reside_info.get(i).getCheck_in_face();
                    String con = reside_info.get(i).getId_card_con();
                    String pro = reside_info.get(i).getId_card_pro();
                    String check_in_pname = reside_info.get(i).getCheck_in_pname();
                    String check_in_id_num = reside_info.get(i).getCheck_in_id_num();
                    // Counts the images present; a resident with no face or ID-card images has the
                    // whole icon strip hidden.
                    int count = 0;

                    if (!TextUtils.isEmpty(check_in_face)) {
                        count++;
                        byte[] decodedhead = Base64.decode(check_in_face, Base64.DEFAULT);
                        Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                        head_icon.setImageBitmap(decodedBytehead);
                    }
                    // con fills the back icon and pro fills the front icon, while the face goes to
                    // the head icon.
                    if (!TextUtils.isEmpty(con)) {
                        count++;
                        byte[] decodedhead = Base64.decode(con, Base64.DEFAULT);
                        Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                        back_icon.setImageBitmap(decodedBytehead);
                    }
                    if (!TextUtils.isEmpty(pro)) {
                        count++;
                        byte[] decodedhead = Base64.decode(pro, Base64.DEFAULT);
                        Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                        fount_icon.setImageBitmap(decodedBytehead);
                    }
                    if (count==0){
                        icons.setVisibility(View.GONE);
                    }


                    final String oauth_code = reside_info.get(i).getOauth_code();
                    // The row shows check_in_pname and check_in_id_num, but the map and edit
                    // intent below carry reside_name and reside_id_num.
                    nametv.setText(check_in_pname);
                    idtv.setText(check_in_id_num);
                    phonetv.setText(reside_info.get(i).getReside_phone());

                    // The edit icon and state label are hidden for every row on this screen.
                    people1_edit.setVisibility(View.GONE);
                    statetv.setVisibility(View.GONE);
                    // Passes this row's values with type "2" under request 102, so a returned
                    // result reloads the order; image extras are added only when non-empty.
                    people1_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent creat = new Intent(context, EditPeopleInfoActivity.class);
                            creat.putExtra("name",reside_name);
                            creat.putExtra("idnum",reside_id_num);
                            creat.putExtra("phone",reside_phone);
                            creat.putExtra("order_id",order_id);
                            creat.putExtra("oauth_code",oauth_code);
                            creat.putExtra("type", "2");
                            if (!TextUtils.isEmpty(check_in_face)) {
                                creat.putExtra("check_in_face", check_in_face);
                            }
                            if (!TextUtils.isEmpty(con)) {
                                creat.putExtra("con", con);
                            }
                            if (!TextUtils.isEmpty(pro)) {
                                creat.putExtra("pro", pro);
                            }
                            startActivityForResult(creat, 102);
                        }
                    });
                    // Same keys the extension request sends back as reside_info.
                    Map map = new HashMap();
                    map.put("reside_name", reside_name);
                    map.put("reside_id_num", reside_id_num);
                    map.put("reside_phone", reside_phone);
                    map.put("oauth_code", oauth_code);
                    list.add(map);
                    ll3.addView(linearLayout);
                }
            }
            // Marks handlerOrder in Label and reloads, so the screen shows the extended checkout
            // date.
            if (msg.what==3) {
                Label.label.put("handlerOrder","yes");
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(CancleOrderActivity.this, "续住成功");
               check_order(orderid);
            }
            // After checkout, handlerOrder is marked and the screen closes without reloading.
            if (msg.what==4) {
                Label.label.put("handlerOrder","yes");
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(CancleOrderActivity.this, "已退房");
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data intent are ignored, whatever the request code.
        if (data != null) {
            if (requestCode == 102) {
                check_order(orderid);
                Label.label.put("handlerOrder","yes");
            }
            // Only the house name text is replaced from the "housename" extra; the rest of the
            // order is not reloaded.
            if (requestCode == 202) {
                String housename = data.getStringExtra("housename");
                enterHouseName.setText(housename);
                Label.label.put("handlerOrder","yes");
            }
        }
    }
}
