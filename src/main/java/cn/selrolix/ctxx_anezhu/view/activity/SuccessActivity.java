/*
 * Closing screen of a check-in flow, offering two ways to continue. The add button prepares
 * another NFC read through CheckNFC, blanks home_phone in Label.label and closes only this screen.
 * The exit button and the back key pass the IDCard, Ocr, HandInput and Wait_into_Order activity
 * classes to finishActivity before finishing this screen. adduser posts the current order id and
 * reports through mHandler: code 0 repeats the add-button NFC setup, and code 1 shows the server's
 * error message.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import cn.selrolix.ctxx_anezhu.view.view.CheckNFC;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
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

public class SuccessActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.exit_btn)
    Button exitBtn;
    @BindView(R.id.add_btn)
    Button addBtn;




    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the back arrow hidden, this screen is left through the add button, the exit button
        // or the hardware back key.
        titleBack.setVisibility(View.GONE);
        titleName.setText("入住核验");
        titleBack.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        //添加入住人
        if (i == R.id.add_btn) {
            // Calls CheckNFC.initNfc with argument 2 and blanks the shared home_phone entry before
            // finishing; no other screen class is passed to finishActivity on this path.
            CheckNFC ver = new CheckNFC();
            ver.initNfc(activity, 2);
            Label.label.put("home_phone", "");
            finish();


            //退出
        } else if (i == R.id.exit_btn) {
            // onKeyUp repeats this same sequence for the back key, so the two lists of screens
            // must be kept in step.
            finishActivity(IDCardActivity.class);
            finishActivity(OcrActivity.class);
            finishActivity(HandInputActivity.class);
            finishActivity(Wait_into_OrderActivity.class);
            finish();

        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * 加入房客
     */
    private void adduser(String phone) {
        // The order id comes from Label.label under "creat_order_id" and skey from shared
        // preferences; reside_phone is sent as an empty string.
        String url = "https://www.hotel.example/weboperate/updateRoomie";
        LoadingCustom.showprogress(activity, "正在加载...", true);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String order_id = Label.label.get("creat_order_id");

        HashMap<String, String> map = new HashMap<>();
        String skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);

        map.put("reside_phone", "");
        map.put("order_id", order_id);


        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder().url(url)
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
                    // A reply containing "成功" counts as success. Any other reply is parsed as an
                    // ErrorBean, and its message is shown through code 1.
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
                    // A reply that cannot be read or parsed lands here; the dialog is dismissed
                    // and the error is only logged.
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }


            }

        });
    }

    /**
     * Bound at construction to the main thread's looper, so handling runs where views and toasts
     * are allowed.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 0) {

                // Same NFC setup and home_phone reset as the add button, except that this screen
                // stays open.
                CheckNFC ver = new CheckNFC();
                ver.initNfc(activity, 2);
                Label.label.put("home_phone", "");
            }

            if (msg.what == 1) {
                // Adding "" turns the ErrorBean message in msg.obj into the toast text.
                CustomToast.showTextToas(SuccessActivity.this, msg.obj + "");
            }


        }

    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // 监听返回键
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so super.onKeyUp is skipped; other keys
                // fall through to it.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    finishActivity(IDCardActivity.class);
                    finishActivity(OcrActivity.class);
                    finishActivity(HandInputActivity.class);
                    finishActivity(Wait_into_OrderActivity.class);
                    finish();
                    return true;
                }
        }
        return super.onKeyUp(keyCode, event);
    }
}
