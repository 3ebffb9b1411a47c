/*
 * Shows one rental listing fetched from the server, and lets the user edit its four sections,
 * submit it for review, delete it, or open preview and group screens from a pop-up menu. Each
 * network action (query, delHouse, reportHouseState) posts the same JSON body with an OkHttp async
 * call. Each callback, running off the main thread, turns the reply into a Message for mHandler,
 * which updates the views on the UI thread. The what codes are 1 (details loaded), 2 (error text
 * in obj), 0 (submitted) and 3 (deleted). houseid comes from the launching intent; net_house_name,
 * room_id and group_list are filled only by a successful load and later read by group().
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.NetHouseBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.HouseInfoPopWindow;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The presenter type is wired in through initPresenter, but the data-display methods required by
 * the contract are empty; all server traffic is issued directly from this class.
 */
public class HouseInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_pop)
    RelativeLayout titlePop;
    @BindView(R.id.houseinfo_name)
    TextView houseinfoName;
    @BindView(R.id.houseinfo_state)
    TextView houseinfoState;
    @BindView(R.id.houseinfo_dress)
    TextView houseinfoDress;
    @BindView(R.id.houseinfo_general)
    RelativeLayout houseinfoGeneral;
    @BindView(R.id.houseinfo_position_state)
    TextView houseinfoPositionState;
    @BindView(R.id.houseinfo_position)
    RelativeLayout houseinfoPosition;
    @BindView(R.id.houseinfo_operate_state)
    TextView houseinfoOperateState;
    @BindView(R.id.houseinfo_operate)
    RelativeLayout houseinfoOperate;
    @BindView(R.id.houseinfo_property_state)
    TextView houseinfoPropertyState;
    @BindView(R.id.houseinfo_property)
    RelativeLayout houseinfoProperty;

    /**
     * Listing id taken from the "houseid" extra in initView; it is sent as net_house_id in every
     * request and forwarded to every child screen.
     */
    private String houseid;
    /**
     * Created anew on each title_pop tap; toabout and group dismiss it, so they expect that tap to
     * have happened first.
     */
    private HouseInfoPopWindow popWindow;
    @BindView(R.id.houseinfo_operate_tv)
    TextView houseinfoOperateTv;
    @BindView(R.id.houseinfo_property_tv)
    TextView houseinfoPropertyTv;
    @BindView(R.id.houseinfo_submit_tv)
    TextView houseinfoSubmitTv;
    /**
     * These three fields stay null until the handler processes a what 1 message, and group()
     * passes whatever they hold at that moment.
     */
    private String net_house_name;
    private List<NetHouseBean.DataObjectBean.GroupListBean> group_list;
    private String room_id;
    @BindView(R.id.houseinfo_del_tv)
    TextView houseinfoDelTv;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_info;
    }

    @Override
    protected void initView() {
        super.initView();




        // The title starts with the caller's "housename" extra and is overwritten with the
        // server's name once the query reply arrives.
        Intent intent = getIntent();
        String housename = intent.getStringExtra("housename");
        houseid = intent.getStringExtra("houseid");
        titleName.setText(housename);


        titleBack.setOnClickListener(this);
        titlePop.setOnClickListener(this);
        houseinfoSubmitTv.setOnClickListener(this);
        houseinfoGeneral.setOnClickListener(this);
        houseinfoPosition.setOnClickListener(this);
        houseinfoOperate.setOnClickListener(this);
        houseinfoProperty.setOnClickListener(this);
        houseinfoDelTv.setOnClickListener(this);





    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listing is reloaded every time the screen returns to the foreground, including after
        // an AddHouseActivity edit, so changed sections show their new completion state without
        // any result handling.
        query();
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in initView routes through this one switch by view id.
        switch (v.getId()) {
            case R.id.houseinfo_del_tv:
                View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                TextView mess = view.findViewById(R.id.messaga_tv);
                TextView cancle = view.findViewById(R.id.canale_tv);
                TextView ok = view.findViewById(R.id.ok_tv);
                mess.setText("是否删除房源？");

                // The dialog is final so the anonymous button listeners below can reference it;
                // both buttons close it, and only the confirm button starts the delete request.
                final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);

                mMyDialog.setCancelable(true);
                mMyDialog.show();


                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delHouse();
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
            case R.id.houseinfo_submit_tv:
                reportHouseState();
                break;
            // The four section rows launch the same editor with type "update" and request code
            // 103; they differ only in the "Activity" extra, whose suffix 1 to 4 tells the editor
            // which section is being edited.
            case R.id.houseinfo_general:
                Intent in1 = new Intent(HouseInfoActivity.this, AddHouseActivity.class);
                in1.putExtra("Activity", "HouseInfoActivity1");
                in1.putExtra("houseid", houseid);
                in1.putExtra("type", "update");

                startActivityForResult(in1, 103);
                break;
            case R.id.houseinfo_position:

                Intent in2 = new Intent(HouseInfoActivity.this, AddHouseActivity.class);
                in2.putExtra("Activity", "HouseInfoActivity2");
                in2.putExtra("houseid", houseid);
                in2.putExtra("type", "update");
                startActivityForResult(in2, 103);
                break;
            case R.id.houseinfo_operate:
                Intent in3 = new Intent(HouseInfoActivity.this, AddHouseActivity.class);
                in3.putExtra("Activity", "HouseInfoActivity3");
                in3.putExtra("houseid", houseid);
                in3.putExtra("type", "update");
                startActivityForResult(in3, 103);
                break;
            case R.id.houseinfo_property:
                Intent in4 = new Intent(HouseInfoActivity.this, AddHouseActivity.class);
                in4.putExtra("Activity", "HouseInfoActivity4");
                in4.putExtra("houseid", houseid);
                in4.putExtra("type", "update");
                startActivityForResult(in4, 103);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_pop:
                // The pop window is anchored to the title_pop view; its menu entries lead to
                // toabout and group.
                popWindow = new HouseInfoPopWindow(this);
                popWindow.showAtBottom(titlePop);
                break;
        }
    }

    /**
     * Sends a delete request for houseid. A body that contains the success word becomes what 3;
     * any other body is parsed as ErrorBean and its message is shown via what 2.
     */
    private void delHouse() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.rental-app.example/weboperate/deleteNetHouseById";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        // The bearer token and skey come from shared preferences and default to empty strings when
        // absent, so the request is still sent and the server's reply decides the outcome.
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");

        // The body is the JSON object {"skey": ..., "net_house_id": ...}; query and
        // reportHouseState build the identical shape.
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only logs and hides the spinner, so the user sees no message
                // for it.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The spinner is hidden before parsing, so every reply path clears it regardless
                // of which message follows.
                LoadingCustom.dismissprogress();
                try{
                    String result = response.body().string();
                    // Success is judged by a substring match on the raw body rather than a parsed
                    // status field.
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
                }catch (Exception e){
                    Log.e("_result",e.toString());
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "删除失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so view updates are safe here even though they are triggered by
     * OkHttp's background callbacks.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // obj holds the DataObjectBean extracted in query's onResponse.
                NetHouseBean.DataObjectBean dataObject = (NetHouseBean.DataObjectBean) msg.obj;
                net_house_name = dataObject.getNet_house_name();
                room_id = dataObject.getRoom_id();
                houseinfoName.setText(net_house_name);
                titleName.setText(net_house_name);
                houseinfoDress.setText(dataObject.getNet_house_addr());
                String house_rentout_type = dataObject.getHouse_rentout_type();
                group_list=dataObject.getGroup_list();

                // The rent-out code is mapped with an else-if chain; codes other than 1, 2 and 9
                // become an empty label.
                if (house_rentout_type.equals("1")) {
                    house_rentout_type = "整套出租";
                } else if (house_rentout_type.equals("2")) {
                    house_rentout_type = "合租";
                } else if (house_rentout_type.equals("9")) {
                    house_rentout_type = "其它";
                } else {
                    house_rentout_type = "";
                }
                int is_check = dataObject.getIs_check();
                // The check state is stored in the shared Label.label1 map under "is_check", so
                // other code can read the latest value without refetching.
                Label.label1.put("is_check", is_check);

                // the submit button is only offered for check states 1 and 3
                if (is_check == 1 || is_check == 3) {
                    houseinfoSubmitTv.setVisibility(View.VISIBLE);
                } else {
                    houseinfoSubmitTv.setVisibility(View.GONE);
                }
                // Independent ifs rather than else-if, but none of the replacement labels equals a
                // numeric code, so at most one branch fires; an unknown code is left as the raw
                // value.
                String house_type = dataObject.getHouse_type();
                if (house_type.equals("1")) {
                    house_type = "普通公寓";
                }
                if (house_type.equals("2")) {
                    house_type = "酒店式公寓";
                }
                if (house_type.equals("3")) {
                    house_type = "精品客栈";
                }
                if (house_type.equals("4")) {
                    house_type = "乡村民宿";
                }
                if (house_type.equals("5")) {
                    house_type = "别墅";
                }
                if (house_type.equals("6")) {
                    house_type = "loft复式";
                }
                if (house_type.equals("7")) {
                    house_type = "房车";
                }
                if (house_type.equals("8")) {
                    house_type = "四合院";
                }
                if (house_type.equals("9")) {
                    house_type = "老洋房";
                }
                if (house_type.equals("10")) {
                    house_type = "其它";
                }

                // For example, rent-out "1" and type "2" display the two mapped labels joined by a
                // single space.
                houseinfoOperateTv.setText(house_rentout_type + " " + house_type);

                // Only source codes 1 and 2 set text; any other value leaves the view's previous
                // text unchanged.
                if (dataObject.getHouse_source().equals("1")) {

                    houseinfoPropertyTv.setText("转租");
                }
                if (dataObject.getHouse_source().equals("2")) {

                    houseinfoPropertyTv.setText("自营");
                }


                // Each of the four completion flags sets the status text and swaps the icon drawn
                // above it between the done and waiting drawables.
                if (dataObject.isName_completion()) {
                    houseinfoState.setText("已完成");
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_ovre);
                    houseinfoState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_wait);
                    houseinfoState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    houseinfoState.setText("待完善");
                }
                if (dataObject.isLocation_completion()) {
                    houseinfoPositionState.setText("已完成");
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_ovre);
                    houseinfoPositionState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_wait);
                    houseinfoPositionState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    houseinfoPositionState.setText("待完善");
                }
                if (dataObject.isHouse_completion()) {
                    houseinfoOperateState.setText("已完成");
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_ovre);
                    houseinfoOperateState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_wait);
                    houseinfoOperateState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    houseinfoOperateState.setText("待完善");
                }
                if (dataObject.isProperty_completion()) {
                    houseinfoPropertyState.setText("已完成");
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_ovre);
                    houseinfoPropertyState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    Drawable top = getResources().getDrawable(R.mipmap.houseinfo_wait);
                    houseinfoPropertyState.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    houseinfoPropertyState.setText("待完善");
                }


                // For a successful load, this is where the spinner is hidden, because query's
                // onResponse does not dismiss it on the success path.
                LoadingCustom.dismissprogress();

            }

            // Shared by all three requests; obj is either the server's ErrorBean message or the
            // fixed text set in a catch block.
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(HouseInfoActivity.this, (String) msg.obj);
            }
            // Hiding the submit button blocks a repeat submission; the next query shows it again
            // only if is_check comes back as 1 or 3.
            if (msg.what == 0) {
                houseinfoSubmitTv.setVisibility(View.GONE);
                CustomToast.showTextToas(HouseInfoActivity.this, "提交审核成功");
            }
            // Returns RESULT_OK with the intent that started this screen and closes it, so the
            // caller can tell that the listing was removed.
            if (msg.what == 3) {
                CustomToast.showTextToas(HouseInfoActivity.this, "房源删除成功");
                Intent intent1 = getIntent();
                setResult(RESULT_OK, intent1);
                finish();
            }

        }
    };


    /**
     * Opens the preview screen for the same listing after closing the menu.
     */
    public void toabout() {
        popWindow.dismiss();
        Intent intent = new Intent(this, HousePreviewActivity.class);
        intent.putExtra("houseid", houseid);
        startActivity(intent);
    }

    public void group() {
        popWindow.dismiss();
        Intent intent = new Intent(this, HouseGroupsActivity.class);
        intent.putExtra("houseid", houseid);
        // The group screen title is the listing name with room_id appended directly, e.g. "A" and
        // "101" give "A101".
        intent.putExtra("housename", net_house_name+room_id);
        // The cast is needed because putExtra has no List overload; the list Gson builds for a
        // List field is an ArrayList, which is Serializable.
        intent.putExtra("group_list", (Serializable) group_list);
        startActivity(intent);
    }

    /**
     * Required by CreatOrderContract.IView; left empty because this screen fills its views from
     * its own requests.
     */
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields from the layout; click registration and text setting
        // in initView depend on them being non-null.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the listing details; unlike the other two requests, the spinner stays up on the
     * success path until the handler finishes filling the views.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);

        String url = "https://api.rental-app.example/weboperate/queryNetHouseById";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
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

                    // The same substring test as delete; only on success is the body parsed into
                    // the full NetHouseBean.
                    if (result.contains("成功")) {
                        Gson gson = new Gson();

                        NetHouseBean operateHouse = gson.fromJson(result, NetHouseBean.class);
                        Message msg = mHandler.obtainMessage();
                        NetHouseBean.DataObjectBean dataObject = operateHouse.getDataObject();
                        msg.obj = dataObject;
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
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * Submits the listing for review. Success becomes what 0, which hides the submit button;
     * failures follow the same what 2 path as delete.
     */
    private void reportHouseState() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://api.rental-app.example/weboperate/reportHouseState";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Dismissed up front, as in delHouse, so no reply path leaves the spinner showing.
                LoadingCustom.dismissprogress();
                try{
                    String result = response.body().string();
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);

                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }catch (Exception e){
                    Log.e("_result",e.toString());
                    Message msg = mHandler.obtainMessage();
                    // The fixed fallback text is shown when the body cannot be read or parsed.
                    msg.obj = "提交审核失败";
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Nothing is done with request code 103 results; the refresh after editing comes from onResume
     * calling query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

}
