/*
 * Shows one sub-account's details, loaded by the int id intent extra, and offers edit, delete,
 * role, house and log actions. initView starts subInfo(id). Its OkHttp callback posts to mHandler,
 * which on the main thread copies the response into the activity's fields and fills the views.
 * Those fields feed every later step: the role, house and log screens receive operator_id, edit()
 * passes all fields to EditSubActivity, and delete() sends operator_id with id1. edit() and
 * delsub() dismiss popWindow, which is only created by the more button, so they must run after it
 * was pressed. Edited values come back through onActivityResult under request code 101.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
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
import cn.selrolix.ctxx_anezhu.view.bean.SubInfoBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.dialog.SubInfoPopWindow;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 子账号left---子账号详情界面
 */
public class SubInfoActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.subinfo_title_back)
    RelativeLayout subinfoTitleBack;
    @BindView(R.id.subinfo_more)
    RelativeLayout subinfoMore;
    @BindView(R.id.sub_info_icon)
    TextView subInfoIcon;
    @BindView(R.id.sub_info_name)
    TextView subInfoName;
    @BindView(R.id.sub_info_phone)
    TextView subInfoPhone;
    @BindView(R .id.sub_info_bz)
    TextView subInfoBz;
    @BindView(R .id.sub_item_type)
    TextView subItemType;
    @BindView(R .id.sub_info_role)
    RelativeLayout subInfoRole;
    @BindView(R .id.sub_info_house)
    RelativeLayout subInfoHouse;
    @BindView(R .id.sub_info_log)
    RelativeLayout subInfoLog;
    /**
     * Read from the intent in initView, with -10 when the extra is missing; that value is then
     * sent as the query id.
     */
    private int id;
    /**
     * These fields stay null or 0 until mHandler receives a what=1 message with the detail
     * response.
     */
    private String operator_id;
    private String operator_name;
    private String operator_phone;
    private String contact_info;
    private String remarks;
    private String update_date;
    /**
     * Created anew on each press of the more button.
     */
    private SubInfoPopWindow popWindow;
    /**
     * Values 0, 1 and 2 each pick a status label, text colour and background in mHandler.
     */
    private int is_bypass;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_info;
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getIntExtra("id",-10);
        subInfo(id);
        subinfoTitleBack.setOnClickListener(this);
        subinfoMore.setOnClickListener(this);
        subInfoRole.setOnClickListener(this);
        subInfoHouse.setOnClickListener(this);
        subInfoLog.setOnClickListener(this);
    }

    /**
     * Runs on the main thread. what=1 carries a DataObjectBean and fills the screen, 2 means the
     * detail load failed, 3 means deletion succeeded and closes the screen, and 4 means deletion
     * failed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { //请求数据成功
                SubInfoBean.DataObjectBean dataObjec = (SubInfoBean.DataObjectBean) msg.obj;
                // This record id is kept apart from the intent id, and delete() sends it.
                id1 = dataObjec.getId();
                operator_id = dataObjec.getOperator_id();
                operator_name = dataObjec.getOperator_name();
                operator_phone = dataObjec.getOperator_phone();
                contact_info = dataObjec.getContact_info();
                remarks = dataObjec.getRemarks();
                update_date = dataObjec.getUpdate_date();
                is_bypass = dataObjec.getIs_bypass();
                // The first character of the name is the avatar text. For example, name "Ann" with
                // phone "123" shows "A" and "Ann | 123".
                subInfoIcon.setText(operator_name.substring(0,1));
                subInfoName.setText(operator_name+" | "+operator_phone);
                subInfoPhone.setText(contact_info);
                subInfoBz.setText(remarks);
                // Any other is_bypass value leaves the status label as the layout defines it.
                if (is_bypass == 0) {
                    subItemType.setText("等待接收");
                    subItemType.setTextColor(Color.parseColor("#999999"));
                    subItemType.setBackgroundResource(R.drawable.radius_type_wait);
                }
                if (is_bypass == 1) {
                    subItemType.setText("已接受");
                    subItemType.setTextColor(Color.parseColor("#00B286"));
                    subItemType.setBackgroundResource(R.drawable.radius_type_ok);
                }
                if (is_bypass == 2) {
                    subItemType.setText("已拒绝");
                    subItemType.setTextColor(Color.parseColor("#F3726E"));
                    subItemType.setBackgroundResource(R.drawable.radius_type_on);
                }
            }
            if (msg.what == 2) {   //请求数据失败
                 CustomToast.showTextToas(SubInfoActivity.this, "子账号信息查询失败");
            }
            if (msg.what == 3) {   //删除子账号
                CustomToast.showTextToas(SubInfoActivity.this, "子账号删除成功");
                // Closes the screen only after the server reported a successful deletion.
                finish();
            }
            if (msg.what == 4) {   //删除子账号
                CustomToast.showTextToas(SubInfoActivity.this, "子账号删除失败");
            }
        }
    };

    // 子账号信息
    private void subInfo(int id) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://service.example//operator/selectOperatorSubAccountDetial";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The int id from the intent is the only request field.
        map.put("id", id);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        // The callbacks run off the main thread, so they only post message codes and never touch
        // views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(2);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing, so the loading dialog closes on every response.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subinfo_result", result);
                    // Success is recognised by "成功" anywhere in the body. Any other body sends
                    // message 2, and so does a parse error.
                    if (result.contains("成功")) {
                        SubInfoBean roleBean = gson.fromJson(result, SubInfoBean.class);
                        SubInfoBean.DataObjectBean dataObject = roleBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subinfo_title_back:
                finish();
                break;
            //详情
            case R.id.subinfo_more:
                // Each press creates a new popup, so popWindow always refers to the most recently
                // shown one.
                popWindow = new SubInfoPopWindow(this);
                //设置Popupwindow显示位置（从底部弹出）
                popWindow.showAtBottom(subinfoMore);
                break;
            //分配角色
            case R.id.sub_info_role:
                // The role screen receives the name as well as the id, both taken from the loaded
                // detail.
                Intent in = new Intent(this, SubGaveRoleActivity.class);
                in.putExtra("operator_name",operator_name);
                in.putExtra("operator_id",operator_id);
                startActivity(in);
                break;
            //房源管理
            case R.id.sub_info_house:
                Intent house = new Intent(this, SubHouseActivity.class);
                house.putExtra("operator_id",operator_id);
                startActivity(house);
                break;
            //日志管理
            case R.id.sub_info_log:
                Intent log = new Intent(this, LogManagerActivity.class);
                log.putExtra("operator_id",operator_id);
                startActivity(log);
                break;
        }
    }
    /**
     * Starts EditSubActivity with request code 101, the code onActivityResult checks. The status
     * goes under the key "Is_bypass" with a capital I. The popup is dismissed after the start, so
     * popWindow must already exist.
     */
    public void edit() {
        Intent in = new Intent(this, EditSubActivity.class);
        in.putExtra("operator_phone",operator_phone);
        in.putExtra("operator_id",operator_id);
        in.putExtra("operator_name",operator_name);
        in.putExtra("contact_info",contact_info);
        in.putExtra("remarks",remarks);
        in.putExtra("Is_bypass",is_bypass);
        startActivityForResult(in, 101);
        popWindow.dismiss();
    }
    /**
     * Shows a confirmation dialog built from layout_dialog. Only the OK button calls delete().
     * Both buttons cancel the dialog, and setCancelable(true) also lets the back key close it
     * without deleting.
     */
    public void delsub() {
        popWindow.dismiss();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_dialog, null);
        TextView messaga_tv = (TextView) view.findViewById(R.id.messaga_tv);// 提示文字
        messaga_tv.setText("是否删除该子账号？");
        TextView cancle = (TextView) view.findViewById(R.id.canale_tv);// 取消按钮
        TextView ok = (TextView) view.findViewById(R.id.ok_tv);// 确定按钮
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is enqueued before the dialog closes; the result arrives later as
                // message 3 or 4.
                delete();
                mMyDialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.cancel();
            }
        });
    }

    // 删除子账号
    private void delete() {
        // Before the detail has loaded there is no operator_id, so no request is sent and message
        // 4 shows the deletion-failure toast.
        if (operator_id == null) {
            mHandler.sendEmptyMessage(4);
            return;
        }
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://service.example//operator/deleteOperatorSubAccountWechat";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String token = (String) new SharedPreferencesUtil(this).getSharedPreference("Authorization", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("operator_id", operator_id);
        // Sends the record id from the detail response together with the operator_id.
        map.put("id", id1);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(4);
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("subActivity_result", result);
                    // The same "成功" check as the detail query. Success sends message 3, which
                    // shows a toast and finishes the screen.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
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
        // Binds the ten @BindView fields through SubInfoActivity_ViewBinding after super.onCreate.
        ButterKnife.bind(this);
    }
    /**
     * Starts at 0 and is set from the detail response in mHandler.
     */
    private int id1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 101 from edit() and ignores resultCode; any non-null data Intent is
        // parsed.
        if (data != null && requestCode == 101) {
            try {
                // Expects "phone,name,contact,remarks", e.g. "123,Ann,456,note" shows "Ann | 123".
                // A comma inside a field shifts the parts. The limit -1 keeps an empty remarks.
                String s = data.getStringExtra("update");
                String[] strings = s.split(",", -1);
                operator_name = strings[1];
                contact_info = strings[2];
                remarks = strings[3];
                // The phone part only updates the displayed text; operator_phone keeps the value
                // from the detail response.
                subInfoIcon.setText(strings[1].substring(0,1));
                subInfoName.setText(strings[1]+" | "+strings[0]);
                subInfoPhone.setText(strings[2]);
                subInfoBz.setText(strings[3]);
            } catch (Exception e) {
                Log.e("subinfo::",e.toString());
            }
        }
    }
}
