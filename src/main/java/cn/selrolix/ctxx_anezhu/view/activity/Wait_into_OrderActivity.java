/*
 * Shows one order that is waiting for check-in. It loads the order from the server by id, fills in
 * the house, dates, door password, price and guest rows, and offers edit, share, cancel, room
 * change, password copy and NFC check-in. Each network method posts a JSON body with the stored
 * skey and a bearer token through OkHttp. Its background callback then sends a Message to
 * mHandler, and the Message's what code picks the main-thread work: 0 starts NFC, 1 shows a toast,
 * 2 renders the order, 3 and 4 close the screen. The render also copies order fields into the
 * shared Label maps, and canalorder reads them back, so a cancel depends on a load having
 * succeeded first.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.WaitIntoOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.WaitIntoOrderPresenter;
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
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Wait_into_OrderActivity extends BaseActivity<WaitIntoOrderContract.IPresenter> implements WaitIntoOrderContract.IView, View.OnClickListener {
    /**
     * Holds one map per guest (name, id number, phone, oauth code). The what==2 render rebuilds
     * it, and the cancel dialog serializes it with Gson as the reside_info sent by canalorder.
     */
    List<Map> list = new ArrayList<>();
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.share_order)
    RelativeLayout shareOrder;
    @BindView(R.id.wait_house_pic)
    ImageView waitHousePic;
    @BindView(R.id.wait_house_name)
    TextView waitHouseName;
    @BindView(R.id.wait_into_data)
    TextView waitIntoData;
    @BindView(R.id.wait_exit_data)
    TextView waitExitData;
    @BindView(R.id.wait_data_num)
    TextView waitDataNum;
    @BindView(R.id.wait_house_pin)
    TextView waitHousePin;
    @BindView(R.id.wait_house_pwd_rl)
    RelativeLayout waitHousePwdRl;
    @BindView(R.id.wait_people_num)
    TextView waitPeopleNum;
    @BindView(R.id.wait_house_price)
    TextView waitHousePrice;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.wait_house_copy_pin)
    RelativeLayout waitHouseCopyPin;
    @BindView(R.id.wait_change_btn)
    TextView waitChangeBtn;
    @BindView(R.id.wait_cancle_btn)
    TextView waitCancleBtn;
    @BindView(R.id.wait_enterinto_btn)
    LinearLayout waitEnterintoBtn;
    @BindView(R.id.wait_order_enter)
    TextView waitOrderEnter;
    @BindView(R.id.order_edit)
    TextView orderEdit;
    /**
     * Comes from the "orderid" Intent extra, or an empty string when that key is absent. It goes
     * into every request body and is forwarded to the edit, share and room-change screens.
     */
    private String orderid;
    /**
     * Set only when an order response is rendered, so it stays null until the first successful
     * load and is then passed to the edit screen.
     */
    private String netHouseId;
    private Resources resources;
    /**
     * False until NFC check-in is tapped. After that, each onResume reloads the order so the
     * screen reflects whatever the check-in flow changed.
     */
    private boolean housetype;
    @Override
    protected void initPresenter() {
        // The presenter gets both the activity and this view.
        mPresenter = new WaitIntoOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_into__order;
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("订单详情");
        resources =activity.getResources();
        Intent intent = getIntent();
        // Reads the order id, defaulting to an empty string when the key is missing from the
        // extras.
        orderid =  intent.getExtras().getString("orderid", "");
        // Starts the asynchronous load before the listeners are attached; the views are filled
        // later, when mHandler receives what==2.
        check_order(orderid);
        titleBack.setOnClickListener(this);
        shareOrder.setOnClickListener(this);
        orderEdit.setOnClickListener(this);
        waitChangeBtn.setOnClickListener(this);
        waitCancleBtn.setOnClickListener(this);
        waitEnterintoBtn.setOnClickListener(this);
        waitHouseCopyPin.setOnClickListener(this);
        waitOrderEnter.setOnClickListener(this);
    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content view.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The reload is skipped on the first resume and on ordinary resumes; it only runs once
        // check-in has been started.
        if(housetype){
            check_order(orderid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Opens the editor with request code 102. onActivityResult reloads the order when that
            // screen returns an Intent.
            case R.id.order_edit: //编辑订单
                Intent edit = new Intent(context, EditOrderActivity.class);
                edit.putExtra("type", "wait");
                edit.putExtra("orderid",orderid);
                edit.putExtra("netHouseId", netHouseId);
                startActivityForResult(edit, 102);
                break;
            case R.id.share_order://分享订单
                Intent creat = new Intent(context, ShareOrderActivity.class);
                creat.putExtra("orderid", orderid);
                startActivity(creat);
                break;
            case R.id.wait_cancle_btn://取消订单
                // Builds a confirmation dialog from a layout. Confirming sends the cancel request,
                // and either button dismisses the dialog.
                View view1 = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                TextView mess = view1.findViewById(R.id.messaga_tv);
                TextView cancle = view1.findViewById(R.id.canale_tv);
                TextView ok = view1.findViewById(R.id.ok_tv);
                mess.setText("是否取消该订单");
                MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson1 = new Gson();
                        // Serializes the guest list from the last render; if no order has rendered
                        // yet, the list is empty and the JSON is "[]".
                        String s = gson1.toJson(list);
                        canalorder(s);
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
            // Request code 202 returns the new house name, which onActivityResult shows without
            // reloading the order.
            case R.id.wait_change_btn://更换房间
                Intent search_hous = new Intent(activity, Change_House_Activity.class);
                search_hous.putExtra("orderid",orderid);
                startActivityForResult(search_hous,202);
                break;
            case R.id.wait_enterinto_btn: //入住
                break;
            case R.id.wait_house_copy_pin: //复制密码
                // A new copy helper is built on each tap around the password TextView, so it
                // copies whatever that view currently shows.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), waitHousePin);
                copyButtonLibrary.init();
                break;
            case R.id.wait_order_enter: //入住
                // Setting housetype makes onResume reload the order when the user returns from the
                // check-in flow.
                housetype =true;
                // Clears home_phone and stores the current order id under creat_order_id in Label;
                // adduser later reads that key to address its request.
                Label.label.put("home_phone", "");
                Label.label.put("creat_order_id",orderid);
                CheckNFC ver = new CheckNFC();
                // Starts the NFC flow with mode 1. mHandler's what==0 branch uses mode 2 after the
                // roommate update succeeds.
                ver.initNfc(activity, 1);
                break;
        }
    }

    /**
     * Posts skey and order_id to updateOrderState. A response containing the success text sends
     * what=3, which flags the order as handled and closes the screen. Any other body is parsed as
     * an ErrorBean, and its message is toasted through what=1.
     */
    private void updateorder() {
        LoadingCustom.showprogress(context, "正在加载...", true);
        String url = "https://www.orders-host.example/weboperate/updateOrderState";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        // Token and skey come from shared preferences with empty defaults; the token goes into the
        // header as "Bearer " plus its value.
        String token = (String) aputils.getSharedPreference( "Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey","");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON,param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            private List<HouseTypeBean.DataObjectBean.ListBean> housetypeList;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog is dismissed before the body is read, so it closes whatever
                // the outcome of parsing.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("result", result);
                    // Success is decided by a substring test on the raw body, not by a parsed
                    // status field; any body containing that text counts as success.
                    if (result.contains("请求成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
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

    /**
     * Builds the cancel request from values the what==2 render left in Label. The stored
     * start_date in Y-M-D form becomes "Y-M-D 14:00:00", and end_date becomes "Y-M-D 12:00:00". If
     * a key was never stored, string concatenation puts the text "null" in its place.
     */
    private void canalorder(String s) {
        String start_date = Label.label.get("start_date");
        String end_date = Label.label.get("end_date");
        String money = Label.label.get("money");
        String reside_date =start_date+" 14:00:00";
        String reside_retreat_date =end_date +" 12:00:00";
        String url = "https://www.orders-host.example/weboperate/updateOrder";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference( "Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey","");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("type", "cancel");
        map.put("order_id", orderid);
        // s is already a JSON string, so reside_info travels as a string nested inside the outer
        // JSON object rather than as an array.
        map.put("reside_info", s);
        map.put("reside_date", reside_date);
        map.put("reside_retreat_date", reside_retreat_date);
        // The money value is also the one stored by the last render; no amount is computed on this
        // screen.
        map.put("money", money);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON,param);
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
                Message msg = mHandler.obtainMessage();
                msg.obj = "网络异常，取消失败";
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("Activity_result", result);
                    // The test is looser than the load's: any body containing just "成功" counts as
                    // success and sends what=4.
                    if (result.contains("成功")){
                        mHandler.sendEmptyMessage(4);
                    }else{
                        ErrorBean roleBean =gson.fromJson(result,ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj= roleBean.getMessage();
                        msg.what=1;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "数据解析失败";
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The Handler is created along with the activity on the main thread, so it runs handleMessage
     * on the main looper; that lets the OkHttp callbacks hand work back for view updates. Each
     * what value is checked by its own if, and a message only ever carries one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent by adduser on success: starts NFC with mode 2 and clears home_phone again.
            if (msg.what == 0) {
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 2);
                Label.label.put("home_phone", "");
            }
            if (msg.what == 1) {
                CustomToast.showTextToas(Wait_into_OrderActivity.this,msg.obj+"");
            }
            // Receives the OrderInfoBean that check_order parsed on the background thread, then
            // fills every view and the shared Label entries from it.
            if (msg.what == 2) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) msg.obj;
                String net_house_name = orderInfoBean.getDataObject().getNet_house_name();
                String net_house_addr = orderInfoBean.getDataObject().getNet_house_addr();
                netHouseId = orderInfoBean.getDataObject().getNet_house_id();
                String reside_date = orderInfoBean.getDataObject().getReside_date();
                String reside_retreat_date = orderInfoBean.getDataObject().getReside_retreat_date();
                String total = orderInfoBean.getDataObject().getTotal();
                String order_house_password = orderInfoBean.getDataObject().getOrder_house_password();
                String people_num = orderInfoBean.getDataObject().getPeople_num();
                String money = orderInfoBean.getDataObject().getMoney();
                // The head picture arrives as Base64 text. BitmapFactory returns null when the
                // bytes are not an image, which leaves the ImageView empty.
                byte[] decodedString = Base64.decode(orderInfoBean.getDataObject().getHead_pic(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                waitHousePic.setImageBitmap(decodedByte);
                // Both dates are sliced at fixed offsets, so each must begin with eight digits in
                // the order year (0–3), month (4–5), day (6–7); substring throws on a shorter
                // string.
                String year1 = reside_date.substring(0, 4);
                String yue1 = reside_date.substring(4, 6);
                String day1 = reside_date.substring(6, 8);
                String year2 = reside_retreat_date.substring(0, 4);
                String yue2 = reside_retreat_date.substring(4, 6);
                String day2 = reside_retreat_date.substring(6, 8);
                List<OrderInfoBean.DataObjectBean.ResideInfoBean> reside_info = orderInfoBean.getDataObject().getReside_info();
                waitHouseName.setText(net_house_name);
                // Shows only month and day, as "MM月DD日".
                waitIntoData.setText(yue1 + "月" + day1 + "日");
                waitExitData.setText(yue2 + "月" + day2 + "日");
                waitDataNum.setText(total);
                if (!TextUtils.isEmpty(order_house_password)) {
                    waitHousePin.setText(order_house_password);
                    waitHousePwdRl.setVisibility(View.VISIBLE);
                } else {
                    waitHousePwdRl.setVisibility(View.GONE);
                }
                // When guests are listed, their count replaces the server's people_num; for
                // example, three guests give "(3人)". With no guests, the server value is shown
                // unchanged.
                if (reside_info != null && reside_info.size() > 0)
                    people_num = "(" + reside_info.size() + "人)";
                waitPeopleNum.setText( people_num);
                waitHousePrice.setText("¥"+money);
                // Label is shared with other screens. start_date, end_date and money are stored in
                // the form canalorder later needs, and the other keys keep the display forms.
                Label.label.put("net_house_name",net_house_name);
                Label.label.put("net_house_addr",net_house_addr);
                Label.label.put("net_house_id",netHouseId);
                Label.label.put("reside_date",yue1+ "月" + day1 + "日");
                Label.label.put("start_date", year1 + "-" + yue1 + "-" + day1);
                Label.label.put("end_date", year2 + "-" + yue2 + "-" + day2);
                Label.label.put("reside_retreat_date",yue2 + "月" + day2 + "日");
                Label.label.put("total",total);
                Label.label.put("order_house_password",order_house_password);
                Label.label.put("people_num",people_num);
                Label.label.put("money",money);
                Label.maps.put("reside_info", (List) reside_info);
                // Clearing both the row container and list first means a reload, whether from
                // onResume or after an edit, does not stack duplicate guest rows or duplicate
                // cancel entries.
                ll3.removeAllViews();
                list.clear();
                // The null check sits in the loop condition, so a missing guest list gives zero
                // rows.
                for (int i = 0; reside_info != null && i < reside_info.size(); i++) {
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.people_infor1_layout, null);
                    TextView nametv = inflate.findViewById(R.id.enter_people1_name);
                    final TextView statetv = inflate.findViewById(R.id.enter_people1_state);
                    TextView idtv = inflate.findViewById(R.id.enter_people1_id);
                    ImageView people1_edit = inflate.findViewById(R.id.enter_people1_edit);
                    people1_edit.setVisibility(View.GONE);
                    TextView phonetv = inflate.findViewById(R.id.enter_people1_phone);
                    final String reside_name = reside_info.get(i).getReside_name();
                    final String  reside_id_num = reside_info.get(i).getReside_id_num();
                    final String reside_phone = reside_info.get(i).getReside_phone();
                    String oauth_code = reside_info.get(i).getOauth_code();
                    if (!TextUtils.isEmpty(reside_name)) {
                        nametv.setText(reside_name);
                    }
                    if (!TextUtils.isEmpty(reside_info.get(i).getReside_id_num())) {
                        idtv.setText(reside_info.get(i).getReside_id_num());
                    }
                    if (!TextUtils.isEmpty(reside_info.get(i).getReside_phone())) {
                        phonetv.setText(" " + reside_info.get(i).getReside_phone());
                    }
                    // "wait" gets a yellow "未入住" badge and "check" a red "已入住" badge. Any other
                    // state keeps the layout's default text and style.
                    if (reside_info.get(i).getCheck_state().equals("wait")) {
                        statetv.setText("未入住");
                        Drawable drawable = resources.getDrawable(R.drawable.radius_type_yel);
                        statetv.setBackground(drawable);
                        statetv.setTextColor(Color.parseColor("#F5A02A"));
                        statetv.setPadding(10,0,10,0);
                    }else if (reside_info.get(i).getCheck_state().equals("check")) {
                        statetv.setText("已入住");
                        Drawable drawable = resources.getDrawable(R.drawable.radius_type_on);
                        statetv.setBackground(drawable);
                        statetv.setTextColor(Color.parseColor("#FF6666"));
                        statetv.setPadding(10,0,10,0);
                    }

                    people1_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent creat = new Intent(context, EditPeopleInfoActivity.class);
                            creat.putExtra("name", reside_name);
                            creat.putExtra("idnum",reside_id_num);
                            creat.putExtra("phone", reside_phone);
                            creat.putExtra("type", "2");
                            startActivityForResult(creat, 102);
                        }
                    });
                    // Row height comes from the wait_item_hight dimension; the margins are raw
                    // pixel values, not dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wait_item_hight));
                    layoutParams.setMargins(15, 20, 0, 0);
                    inflate.setLayoutParams(layoutParams);
                    ll3.addView(inflate, layoutParams);
                    // Each map carries the same four fields per guest that the cancel request
                    // sends back in reside_info.
                    Map map = new HashMap<>();
                    map.put("reside_name", reside_name);
                    map.put("reside_id_num", reside_id_num);
                    map.put("reside_phone", reside_phone);
                    map.put("oauth_code", oauth_code);
                    list.add(map);
                }
            }
            // Marks the order as handled in Label so another screen can tell something changed,
            // then closes this screen.
            if(msg.what ==3){
                Label.label.put("handlerOrder", "yes");
                CustomToast.showTextToas(Wait_into_OrderActivity.this, "订单已入住");
                finish();
            }
            // The cancel path ends the same way as check-in, with a different toast.
            if(msg.what ==4){
                CustomToast.showTextToas(Wait_into_OrderActivity.this, "订单已取消");
                Label.label.put("handlerOrder", "yes");
                finish();
            }
        }
    };


    /**
     * Posts skey, an empty reside_phone and the order id stored under creat_order_id to
     * updateRoomie. A response containing the success text sends what=0, which continues the NFC
     * flow; otherwise the ErrorBean message is toasted.
     */
    private void adduser(String phone) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.orders-host.example/weboperate/updateRoomie";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference( "Authorization", "");
        // The order id is read back from Label rather than from the orderid field; the check-in
        // tap writes it there.
        String order_id = Label.label.get("creat_order_id");
        HashMap<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference( "skey", "");
        map.put("skey", skey);
        map.put("reside_phone", "");
        map.put("order_id", order_id);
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
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains("成功")) { //请求成功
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
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Posts skey and the given order id to queryOrderById. On success the body is parsed into an
     * OrderInfoBean on the callback thread, and the object is handed over in msg.obj to mHandler's
     * what==2 branch, so views are only touched on the main thread.
     */
    private void check_order(String orderid) {
        LoadingCustom.showprogress(context, "正在加载...", true);
        String url = "https://www.orders-host.example/weboperate/queryOrderById";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        String token = (String) aputils.getSharedPreference( "Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey","");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON,param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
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
                    // the order response carries the door password and guest IDs, so only its size is logged
                    Log.e("result", "length " + result.length());
                    // This is the same substring test on the raw body as in updateorder.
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
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "数据解析失败";
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 102) {
                check_order(orderid);
                Label.label.put("handlerOrder","yes");
            }
            if (requestCode == 202) {
                String housename = data.getStringExtra("housename");
                waitHouseName.setText(housename);
                // Keeps the Label entry in step with the new name and flags the order as changed
                // for other screens.
                Label.label.put("net_house_name",housename);
                Label.label.put("handlerOrder","yes");
            }
        }
    }
}
