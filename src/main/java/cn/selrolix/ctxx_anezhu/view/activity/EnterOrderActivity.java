/*
 * Shows one homestay order and lets the operator extend the stay, check out, change the house,
 * edit the order or its residents, and add a resident through an NFC check. The order id arrives
 * as an intent extra. check_order posts it with the stored skey and bearer token, and the OkHttp
 * callback hands the parsed order to mHandler, which renders it on the main thread. continueroom
 * and exitroom use the same post-then-message path, and any of the network methods can report a
 * server error as message 1, which shows a toast. Rendering writes order fields into the static
 * Label maps and rebuilds the resident list that an extension request sends back, so an extension
 * depends on an order having been rendered first.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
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

/**
 * The contract's showData and showLoadFail have empty bodies here, so order data reaches the
 * screen only through mHandler after the activity's own HTTP calls.
 */
public class EnterOrderActivity extends BaseActivity<EnterOrderContract.IPresenter> implements EnterOrderContract.IView, View.OnClickListener {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.enter_xuzhu_btn)
    TextView enterXuzhuBtn;
    @BindView(R.id.enter_exit_btn)
    TextView enterExitBtn;
    @BindView(R.id.enter_change_btn)
    TextView enterChangeBtn;
    @BindView(R.id.enter_house_pic)
    ImageView enterHousePic;
    @BindView(R.id.enter_house_name)
    TextView enterHouseName;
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
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.enter_add_people)
    LinearLayout enterAddPeople;
    @BindView(R.id.enter_house_price)
    TextView enterHousePrice;
    @BindView(R.id.order_edit)
    TextView orderEdit;
    @BindView(R.id.enter_hpusepwd_rl)
    RelativeLayout enterHpusepwdRl;
    @BindView(R.id.share_order)
    RelativeLayout shareOrder;
    /**
     * Image-preview dialog. Each Imagedialog call replaces it, and the preview's tap listener
     * dismisses whichever dialog is stored at the moment of the tap.
     */
    private MyDialog mMyDialog;

    /**
     * Id of the order on screen. initView reads it once, every request reuses it, and it is passed
     * as an extra to the child screens.
     */
    private String orderid;
    /**
     * Server house id from the last rendered order, passed to the order editor. It stays null
     * until the first render.
     */
    private String netHouseId;
    /**
     * Order amount from the last render. It is shown with a ¥ prefix and sent back unchanged in
     * the extension request.
     */
    private String money;
    private DateUtils du;
    /**
     * Raw checkout date from the server, expected to begin with eight digits in year, month, day
     * order. The extend dialog slices it. Before the first render it is null, so the slice throws
     * and the press is ignored by the catch.
     */
    private String reside_retreat_date;
    /**
     * Set when add-resident is pressed. No shown code clears it, so from then on every onResume
     * refetches the order.
     */
    private boolean addpeople;
    /**
     * Cached so resident rows can load their status drawables without looking up resources again.
     */
    private Resources resources;
    /**
     * One map per resident, holding oauth_code plus the name, id number and phone chosen by check
     * state. It is rebuilt in row order on every render and serialized into the extension request.
     */
    List<Map> list = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new EnterOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_order;
    }

    @Override
    protected void initView() {
        super.initView();
        du = new DateUtils();
        titleName.setText("订单详情");
        resources = activity.getResources();
        // If the intent has no extras, getExtras returns null and the exception is swallowed, so
        // no fetch starts. The listeners below are still attached because they sit outside the
        // try.
        try {
            Intent intent = getIntent();
            // A missing key gives an empty string, which is still sent to the server as the order
            // id.
            orderid = intent.getExtras().getString("orderid", "");
            check_order(orderid);
        } catch (Exception e) {
        }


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
    public void showData(BookBean book, List<ChapterBean> chapterList,
                         List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only after add-resident has been used, because residents added on the NFC
        // screens change the list shown here.
        if (addpeople) {
            check_order(orderid);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_order:
                Intent creat = new Intent(context, ShareOrderActivity.class);
                creat.putExtra("orderid", orderid);
                startActivity(creat);
                break;
            case R.id.order_edit:
                Intent edit = new Intent(context, EditOrderActivity.class);
                edit.putExtra("type", "enter");
                edit.putExtra("orderid", orderid);
                edit.putExtra("netHouseId", netHouseId);
                // Request code 102 is shared with the resident editor. onActivityResult refetches
                // the order for it when the result carries data.
                startActivityForResult(edit, 102);
                break;
            case R.id.enter_add_people:
                // Clears home_phone and stores this order id under creat_order_id in the shared
                // Label map before starting CheckNFC in mode 2. Setting addpeople first makes the
                // return to this screen trigger a refresh.
                addpeople = true;
                Label.label.put("home_phone", "");
                Label.label.put("creat_order_id", orderid);
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 2);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.enter_xuzhu_btn:
                try {
                    // Takes characters 0–3, 4–5 and 6–7 of the stored checkout as year, month and
                    // day, joins them with hyphens, and proposes the following day as the new
                    // checkout date. A null or shorter value throws, and the catch leaves the
                    // dialog unopened.
                    String year2 = reside_retreat_date.substring(0, 4);
                    String yue2 = reside_retreat_date.substring(4, 6);
                    String day2 = reside_retreat_date.substring(6, 8);
                    String after = du.getSpecifiedDayAfter(year2 + "-" + yue2 + "-" + day2);
                    View view = getLayoutInflater().inflate(R.layout.continue_dialog, null);
                    RelativeLayout lost = view.findViewById(R.id.lost_rl);
                    RelativeLayout add = view.findViewById(R.id.add_rl);
                    TextView numtv = view.findViewById(R.id._num);
                    TextView data = view.findViewById(R.id.continue_date);
                    ImageView lostimv = view.findViewById(R.id.lose_imv);
                    ImageView imageView = view.findViewById(R.id.add_imv);
                    data.setText(after);
                    lost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Minus button. It lowers the count but never below one. At one it
                            // greys the icon and makes itself unclickable. For example, a shown 2
                            // becomes 1, the icon greys and the date moves back a day. A press
                            // while 1 is shown leaves both the count and the date unchanged.
                            int num = Integer.parseInt(numtv.getText().toString());
                            int previous = num;
                            if (num > 1) {
                                num = num - 1;
                            }
                            if (num == 1) {
                                lostimv.setImageResource(R.mipmap.num_lost_no);
                                lost.setClickable(false);
                            } else {
                                lost.setClickable(true);
                                lostimv.setImageResource(R.mipmap.num_lost);
                            }
                            numtv.setText(num + "");
                            // A press that lowers the count also moves the proposed checkout
                            // date back one day, keeping the date in step with the count.
                            if (num < previous) {
                                String before = du.getSpecifiedDayBefore(data.getText().toString());
                                data.setText(before);
                            }
                        }
                    });
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plus button, with no upper bound. Each press adds one and moves the
                            // proposed date one day later. Leaving 1 re-enables the minus button,
                            // so a shown 1 becomes 2 and minus works again.
                            int number = Integer.parseInt(numtv.getText().toString());

                            if (number == 1) {
                                lost.setClickable(true);
                                lostimv.setImageResource(R.mipmap.num_lost);
                            }
                            number = number + 1;
                            numtv.setText(number + "");
                            String after = du.getSpecifiedDayAfter(data.getText().toString());
                            data.setText(after);

                        }
                    });
                    TextView canale_tv = view.findViewById(R.id.canale_tv);
                    TextView ok_tv = view.findViewById(R.id.ok_tv);
                    // A local dialog, separate from the image-preview field, so the OK and cancel
                    // listeners below close this extension dialog.
                    final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
                    mMyDialog.setCancelable(true);
                    mMyDialog.show();
                    ok_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the adjusted date is sent, with a fixed noon time as the new
                            // checkout. The day count itself never leaves the dialog.
                            String trim = data.getText().toString().trim();
                            continueroom(trim + " 12:00:00");
                            mMyDialog.cancel();
                        }
                    });
                    canale_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyDialog.cancel();
                        }
                    });
                } catch (Exception e) {
                }

                break;
            case R.id.enter_exit_btn:
                // Checkout asks for confirmation first. exitroom runs only from OK, and cancel
                // just closes the dialog.
                final View view1 = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                TextView messaga_tv = view1.findViewById(R.id.messaga_tv);
                messaga_tv.setText("是否确定退房");
                TextView canale_tv = view1.findViewById(R.id.canale_tv);
                TextView ok_tv = view1.findViewById(R.id.ok_tv);
                final MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitroom();
                        mMyDialog.cancel();
                    }
                });
                canale_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.cancel();
                    }
                });
                break;
            case R.id.enter_change_btn://更换房源
                // Uses request code 202. onActivityResult takes the returned housename extra and
                // shows it without refetching the order.
                Intent search_hous = new Intent(activity, Change_House_Activity.class);
                search_hous.putExtra("orderid", orderid);
                startActivityForResult(search_hous, 202);
                break;
            case R.id.enter_house_copy_pin:
                // Creates a CopyButtonLibrary around the password text view on each tap and calls
                // its init.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), enterHousePin);
                copyButtonLibrary.init();
                break;


        }
    }

    /**
     * 更新入住人
     */

    private void adduser(String phone) {
        // Posts skey, an empty reside_phone and the order id under the bearer token. Success leads
        // to message 0, which restarts the NFC check. A server error leads to message 1, which
        // toasts the server's message.
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.homestay.example/weboperate/updateRoomie";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        Map<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);
        map.put("reside_phone", "");
        map.put("order_id", orderid);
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
                    // Success is judged by the raw body containing 成功, not by a parsed status
                    // field. Any other body is parsed as an ErrorBean.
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
                    // A body that cannot be read or parsed only hides the spinner and logs, so the
                    // user sees no toast.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Created on the main thread with the activity, so it handles messages on the main looper. The
     * OkHttp callbacks run on background threads and post here to reach the views. Codes: 0 roomie
     * updated, 1 toast msg.obj, 2 render the OrderInfoBean in msg.obj, 3 extension done, 4
     * checkout done.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LoadingCustom.dismissprogress();
                // After a roomie update it starts a fresh NFC check in mode 2 and clears
                // home_phone in Label again.
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 2);
                Label.label.put("home_phone", "");
            }
            if (msg.what == 1) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(EnterOrderActivity.this, "" + msg.obj);
            }
            if (msg.what == 2) {
                // Any exception while rendering, such as a null field or a date shorter than eight
                // characters, is swallowed here. Views filled before the failure keep their new
                // values, and the rest stay as they were.
                try {
                    OrderInfoBean orderInfoBean = (OrderInfoBean) msg.obj;
                    String net_house_name = orderInfoBean.getDataObject().getNet_house_name();
                    String net_house_addr = orderInfoBean.getDataObject().getNet_house_addr();
                    netHouseId = orderInfoBean.getDataObject().getNet_house_id();
                    String order_id = orderInfoBean.getDataObject().getOrder_id();
                    String reside_date = orderInfoBean.getDataObject().getReside_date();
                    reside_retreat_date = orderInfoBean.getDataObject().getReside_retreat_date();
                    String total = orderInfoBean.getDataObject().getTotal();
                    String order_house_password = orderInfoBean.getDataObject().getOrder_house_password();
                    String people_num = orderInfoBean.getDataObject().getPeople_num();
                    money = orderInfoBean.getDataObject().getMoney();
                    String head_pic = orderInfoBean.getDataObject().getHead_pic();


                    // head_pic is base64 image data. decodeByteArray returns null for bytes it
                    // cannot decode, and setting a null bitmap leaves the house picture empty.
                    byte[] decodedString = Base64.decode(head_pic, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    enterHousePic.setImageBitmap(decodedByte);

                    // Both dates are sliced the same way: characters 0–3 for the year, 4–5 for the
                    // month and 6–7 for the day. They are shown as month月day日 and stored in Label
                    // as year-month-day.
                    String year1 = reside_date.substring(0, 4);
                    String yue1 = reside_date.substring(4, 6);
                    String day1 = reside_date.substring(6, 8);

                    String year2 = reside_retreat_date.substring(0, 4);
                    String yue2 = reside_retreat_date.substring(4, 6);
                    String day2 = reside_retreat_date.substring(6, 8);

                    List<OrderInfoBean.DataObjectBean.ResideInfoBean> reside_info = orderInfoBean.getDataObject().getReside_info();

                    //房源名称
                    enterHouseName.setText(net_house_name);
                    //入住时间
                    enterIntoData.setText(yue1 + "月" + day1 + "日");
                    //退房时间
                    enterExitData.setText(yue2 + "月" + day2 + "日");
                    //入住天数
                    enterDataNum.setText(total);
                    //房间密码
                    if (!TextUtils.isEmpty(order_house_password)) {
                        // The password row is shown only when the server sends a non-empty
                        // password. Otherwise the row is removed from the layout with GONE.
                        enterHousePin.setText(order_house_password);
                        enterHpusepwdRl.setVisibility(View.VISIBLE);
                    } else {
                        enterHpusepwdRl.setVisibility(View.GONE);
                    }
                    //入住人

                    if (reside_info != null && reside_info.size() > 0) {
                        // With any residents, the server's people_num text is replaced by a count,
                        // so three residents show (3人). An empty or null list keeps the server
                        // text.
                        people_num = "(" + reside_info.size() + "人)";
                    }


                    enterPeopleNum.setText(people_num);

                    //费用总计
                    enterHousePrice.setText("¥" + money);
                    //存到缓存

                    Label.label.put("net_house_name", net_house_name);
                    // Saves the rendered order into the static Label maps, which outlive this
                    // activity. continueroom later reads start_date from here.
                    Label.label.put("net_house_id", netHouseId);
                    Label.label.put("net_house_addr", net_house_addr);
                    Label.label.put("reside_date", yue1 + "月" + day1 + "日");
                    Label.label.put("reside_retreat_date", yue2 + "月" + day2 + "日");
                    Label.label.put("start_date", year1 + "-" + yue1 + "-" + day1);
                    Label.label.put("end_date", year2 + "-" + yue2 + "-" + day2);
                    Label.label.put("total", total);
                    Label.label.put("order_house_password", order_house_password);
                    Label.label.put("people_num", people_num);
                    Label.label.put("money", money);
                    Label.maps.put("reside_info", reside_info);
                    // Clearing both the rows and the request list first keeps them in step and
                    // stops each refresh from appending duplicates. A null reside_info throws at
                    // the loop and lands in the catch.
                    ll3.removeAllViews();
                    list.clear();
                    for (int p = 0; p < reside_info.size(); p++) {
                        // num counts this resident's images. When face, ID front and ID back are
                        // all empty, the icon row is hidden.
                        int num = 0;
                        LinearLayout inflate2 = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.people_infor1_layout, null);
                        TextView nametv = inflate2.findViewById(R.id.enter_people1_name);
                        TextView statetv = inflate2.findViewById(R.id.enter_people1_state);
                        TextView idtv = inflate2.findViewById(R.id.enter_people1_id);
                        TextView phonetv = inflate2.findViewById(R.id.enter_people1_phone);
                        LinearLayout people_info_icons = inflate2.findViewById(R.id.people_info_icons);
                        ImageView enter_people1_edit = inflate2.findViewById(R.id.enter_people1_edit);

                        ImageView head_icon = inflate2.findViewById(R.id.people_info_head_icon);
                        ImageView fount_icon = inflate2.findViewById(R.id.people_info_fount_icon);
                        ImageView back_icon = inflate2.findViewById(R.id.people_info_back_icon);
                        final String reside_name = reside_info.get(p).getReside_name();
                        final String reside_id_num = reside_info.get(p).getReside_id_num();
                        final String reside_phone = reside_info.get(p).getReside_phone();
                        Label.label.put("money", money);
                        final String check_in_pname = reside_info.get(p).getCheck_in_pname();
                        final String check_in_id_num = reside_info.get(p).getCheck_in_id_num();

                        final String check_in_face = reside_info.get(p).getCheck_in_face();
                        final String con = reside_info.get(p).getId_card_con();
                        final String pro = reside_info.get(p).getId_card_pro();
                        final String oauth_code = reside_info.get(p).getOauth_code();
                        final String time = reside_info.get(p).getTime();
                        final String purpose = reside_info.get(p).getPurpose();
                        final String from_address = reside_info.get(p).getFrom_address();
                        final String vehicle = reside_info.get(p).getVehicle();
                        final String vehicle_number = reside_info.get(p).getVehicle_number();
                        final String organization = reside_info.get(p).getOrganization();
                        final String state = reside_info.get(p).getState();
                        // Each image is decoded only when its base64 text is non-empty. The face,
                        // front and back images fill their own icons independently.
                        if (!TextUtils.isEmpty(check_in_face)) {
                            num++;
                            byte[] decodedhead = Base64.decode(check_in_face, Base64.DEFAULT);
                            Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                            head_icon.setImageBitmap(decodedBytehead);
                        }
                        if (!TextUtils.isEmpty(pro)) {
                            num++;
                            byte[] decodedhead = Base64.decode(pro, Base64.DEFAULT);
                            Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                            fount_icon.setImageBitmap(decodedBytehead);
                        }
                        if (!TextUtils.isEmpty(con)) {
                            num++;
                            byte[] decodedhead = Base64.decode(con, Base64.DEFAULT);
                            Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
                            back_icon.setImageBitmap(decodedBytehead);
                        }

                        // Each icon opens a full-size preview of its own base64 image. The
                        // captured final strings keep each listener tied to its own resident
                        // rather than to the last loop value.
                        head_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Imagedialog(check_in_face);
                            }
                        });
                        fount_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Imagedialog(pro);
                            }
                        });
                        back_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Imagedialog(con);
                            }
                        });
                        if (num == 0) {
                            people_info_icons.setVisibility(View.GONE);
                        }

                        // Request-side record for this resident in the extension call. oauth_code
                        // is always set. Name, id number and phone are added only in the wait and
                        // check branches, so any other state sends only the code.
                        Map map = new HashMap();
                        map.put("oauth_code", oauth_code);
                        // wait means not yet checked in. It shows the booked name, id number and
                        // phone, hides the edit icon and applies fixed status colours. A null
                        // check state throws here and ends rendering for this and all later
                        // residents.
                        if (reside_info.get(p).getCheck_state().equals("wait")) {
                            statetv.setText("未入住");
                            if (!TextUtils.isEmpty(reside_name)) {
                                nametv.setText(reside_name);
                            }
                            if (!TextUtils.isEmpty(reside_info.get(p).getReside_id_num())) {
                                idtv.setText(reside_info.get(p).getReside_id_num());
                            }
                            if (!TextUtils.isEmpty(reside_info.get(p).getReside_phone())) {
                                phonetv.setText(" " + reside_info.get(p).getReside_phone());
                            }

                            enter_people1_edit.setVisibility(View.GONE);
                            Drawable drawable = resources.getDrawable(R.drawable.radius_type_ok);
                            statetv.setBackgroundColor(Color.parseColor("#FFF8E5"));
                            statetv.setTextColor(Color.parseColor("#F5A02A"));
                            statetv.setPadding(10, 0, 10, 0);
                            map.put("reside_name", reside_name);
                            map.put("reside_id_num", reside_id_num);
                            map.put("reside_phone", reside_phone);
                        } else if (reside_info.get(p).getCheck_state().equals("check")) {
                            statetv.setText("已入住");
                            if (!TextUtils.isEmpty(check_in_pname)) {
                                nametv.setText(check_in_pname);
                            } else if (!TextUtils.isEmpty(reside_name)) {
                                nametv.setText(reside_name);
                            }
                            if (!TextUtils.isEmpty(check_in_id_num)) {
                                idtv.setText(check_in_id_num);
                            } else if (!TextUtils.isEmpty(reside_info.get(p).getReside_id_num())) {
                                idtv.setText(reside_info.get(p).getReside_id_num());
                            }
                            if (!TextUtils.isEmpty(reside_phone)) {
                                phonetv.setText(" " + reside_phone);
                            }
                            if (!TextUtils.isEmpty(check_in_pname)) {
                                num++;
                            }
                            if (!TextUtils.isEmpty(check_in_id_num)) {
                                num++;
                            }
                            if (!TextUtils.isEmpty(reside_phone)) {
                                num++;
                            }
                            Drawable drawable = resources.getDrawable(R.drawable.radius_type_on);
                            statetv.setBackground(drawable);
                            statetv.setTextColor(Color.parseColor("#FF6666"));
                            statetv.setPadding(10, 0, 10, 0);
                            map.put("reside_name", check_in_pname);
                            map.put("reside_id_num", check_in_id_num);
                            map.put("reside_phone", reside_phone);
                        }
                        // Opens the resident editor with type 2, this resident's check-in details
                        // and the order id. Image extras are added only when present. Its result
                        // comes back under request code 102, which triggers a refetch.
                        enter_people1_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent creat = new Intent(context, EditPeopleInfoActivity.class);
                                creat.putExtra("name", check_in_pname);
                                creat.putExtra("idnum", check_in_id_num);
                                creat.putExtra("phone", reside_phone);
                                creat.putExtra("order_id", order_id);
                                creat.putExtra("oauth_code", oauth_code);
                                creat.putExtra("type", "2");
                                creat.putExtra("time", time);
                                creat.putExtra("purpose", purpose);
                                creat.putExtra("from_address", from_address);
                                creat.putExtra("vehicle", vehicle);
                                creat.putExtra("vehicle_number", vehicle_number);
                                creat.putExtra("organization", organization);
                                creat.putExtra("state", state);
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

                        // Rows and maps are appended in the same resident order, so list index p
                        // matches row p in ll3.
                        list.add(map);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each row fills the width and wraps its height, with a margin on the left
                        // and top so rows do not touch.
                        lp.setMargins(15, 20, 0, 0);
                        inflate2.setLayoutParams(lp);
                        ll3.addView(inflate2);
                    }
                } catch (Exception e) {
                }

            }
            if (msg.what == 3) {
                // The extension succeeded. It sets handlerOrder to yes in Label and refetches, so
                // the new checkout date and totals replace the old ones.
                Label.label.put("handlerOrder", "yes");
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(EnterOrderActivity.this, "续住成功");
                check_order(orderid);
            }
            if (msg.what == 4) {
                // Checkout succeeded. It sets handlerOrder to yes in Label and closes this screen
                // without refreshing it.
                Label.label.put("handlerOrder", "yes");
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(EnterOrderActivity.this, "已退房");
                finish();
            }
        }
    };


    /**
     * 续住
     */
    private void continueroom(String enddate) {
        // The stay keeps the start date saved by the last render, sent with a fixed 14:00:00 time.
        // The end is the caller's date, which already carries 12:00:00.
        String start_date = Label.label.get("start_date");
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.homestay.example/weboperate/updateOrder";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        // The resident list is serialized to a JSON string and stored as a plain string value. So
        // reside_info travels as JSON text nested inside the outer body, not as an array.
        String residesJson = gson.toJson(list);
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("type", "extended");
        map.put("order_id", orderid);
        map.put("reside_info", residesJson);
        map.put("reside_date", start_date + " 14:00:00");
        map.put("reside_retreat_date", enddate);
        map.put("money", money);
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
                Message msg = mHandler.obtainMessage();
                // A network failure toasts a fixed extension-failed message through message 1, so
                // the user is told even without a server reply.
                msg.obj = "网络异常，续住失败";
                msg.what = 1;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The spinner is hidden before the body is read. Success requires the body to
                // contain 请求成功, and anything else is parsed as an ErrorBean and toasted.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("change_result", result);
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
                    // If the body cannot be read or the error cannot be parsed, the failure is
                    // only logged and the user sees nothing.
                    Log.e("_result", e.toString());

                }
            }
        });
    }

    /**
     * 退房
     */

    private void exitroom() {
        // Checkout sends only skey and the order id. The server decides the rest, and success is
        // signalled to the handler as message 4.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.homestay.example/weboperate/retreatOrder";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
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
                Message msg = mHandler.obtainMessage();
                // A network failure toasts a fixed checkout-failed message through message 1, and
                // the screen stays open.
                msg.obj = "网络异常，退房失败";
                msg.what = 1;
                mHandler.sendMessage(msg);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("change_result", result);
                    // Same success test as the extension call: a substring match on the raw body,
                    // with anything else read as an ErrorBean.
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

    /**
     * 订单详情
     */

    private void check_order(String orderid) {
        // The shared request pattern: the token saved under Authorization is sent as a Bearer
        // header, and skey comes from preferences. Both default to empty strings when nothing is
        // saved.
        LoadingCustom.showprogress(context, "正在加载...", true);
        String url = "https://www.homestay.example/weboperate/queryOrderById";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(context);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("order_id", orderid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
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
                // A network failure only logs and hides the spinner, so the screen keeps its
                // previous contents and shows no toast.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("result", result);
                    // On success, Gson parses the whole body into an OrderInfoBean on this
                    // background thread. The bean is handed over as msg.obj so rendering happens
                    // on the main thread.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are handled. The result code itself is never checked.
        if (data != null) {
            if (requestCode == 102) {
                // Code 102 comes from both the order editor and the resident editor. Either way,
                // the order is refetched and handlerOrder is set to yes in Label.
                check_order(orderid);
                Label.label.put("handlerOrder", "yes");
            }
            if (requestCode == 202) {
                // A house change updates the name on screen and in Label without refetching. The
                // other fields stay as they were from the last render.
                String housename = data.getStringExtra("housename");
                enterHouseName.setText(housename);
                Label.label.put("net_house_name", housename);
                Label.label.put("handlerOrder", "yes");
            }

        }
    }

    /**
     * Decodes the base64 text to bytes and hands them to Glide to load into the enlarged image
     * view.
     */
    public void Imagedialog(String base64) {
        View imagedialog = getLayoutInflater().inflate(R.layout.bigimage_layout_dialog, null);
        mMyDialog = new MyDialog(activity, 0, 0, imagedialog, R.style.MyDialog);
        ImageView big_imv = imagedialog.findViewById(R.id.big_imv);
        byte[] decodedhead = Base64.decode(base64, Base64.DEFAULT);
        Bitmap decodedBytehead = BitmapFactory.decodeByteArray(decodedhead, 0, decodedhead.length);
        Glide.with(context).load(decodedhead).into(big_imv);
        // Tapping the enlarged image closes the preview.
        big_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(true);
        // The key listener consumes every key, including back, so the preview closes only by
        // tapping the image or touching outside it.
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        mMyDialog.show();
    }
}
