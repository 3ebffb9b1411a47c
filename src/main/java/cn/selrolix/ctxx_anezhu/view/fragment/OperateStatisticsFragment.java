/*
 * Shows operating statistics for a date range. Once the activity is created, it posts empty start
 * and end dates to the statistics endpoint. The response fills in the range, the rent rate and the
 * total order count. Tapping either date opens a day-level picker, and each pick queries again
 * with the other end taken from the last response. The OkHttp callback runs off the main thread,
 * so results pass through mHandler, which updates views only while they are bound.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.OperateStatistBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 统计分析
 */
public class OperateStatisticsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onActivityCreated by casting the host, so the host must be a StatisticsActivity. It
     * serves as the context for the progress indicator, preferences, toasts and the picker.
     */
    private StatisticsActivity activity;
    @BindView(R.id.operate_startdate)
    TextView operateStartdate;
    @BindView(R.id.operate_enddate)
    TextView operateEnddate;
    @BindView(R.id.operate_Occupancy)
    TextView operateOccupancy;
    @BindView(R.id.operate_Allorder)
    TextView operateAllorder;
    @BindView(R.id.operate_fragment_fl)
    FrameLayout operateFragmentFl;
    Unbinder unbinder;
    private DateUtils dateUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the five view fields, which stay valid until onDestroyView
        // unbinds them.
        View view = inflater.inflate(R.layout.operate_statist_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sending empty strings for both dates leaves the range to the server. The range it
        // returns is what later picks are combined with.
        super.onActivityCreated(savedInstanceState);
        activity = (StatisticsActivity) getActivity();
        operateStartdate.setOnClickListener(this);
        operateEnddate.setOnClickListener(this);
        dateUtils = new DateUtils();

        //初始化统计
        statistics("", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.operate_startdate:
                chosedate(1);
                break;
            case R.id.operate_enddate:
                chosedate(2);
                break;
        }
    }

    /**
     * Created without a Looper argument, so it delivers on the thread that constructed the
     * fragment. what 1 carries a DataObjectBean and what 2 carries an error message string.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check drops a result that arrives after onDestroyView has cleared the bound
            // views.
            if (msg.what == 1 && operateStartdate != null) {
                OperateStatistBean.DataObjectBean dataObject = (OperateStatistBean.DataObjectBean) msg.obj;

                String startTime = dataObject.getStartTime();
                String endTime = dataObject.getEndTime();

                // The fields keep the server's dashes so later requests send its own format, while
                // the labels show dots; for example, 1-2-3 displays as 1.2.3.
                startdate = startTime;
                enddate = endTime;
                operateStartdate.setText(startTime.replaceAll("-", "."));
                operateEnddate.setText(endTime.replaceAll("-", "."));

                //出租率
                String totalRentRate = dataObject.getTotalRentRate();
                //总订单数
                int totalOrderCount = dataObject.getTotalOrderCount();
                operateOccupancy.setText(totalRentRate);
                // Appending an empty string turns the int into text, because setText with a bare
                // int would be read as a resource id.
                operateAllorder.setText(totalOrderCount + "");
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(activity, (String) msg.obj);
            }
        }
    };
    /**
     * Hold the range from the last successful response. A pick does not change them; only the next
     * response does.
     */
    String startdate = "";
    String enddate = "";

    /**
     * The parameters shadow the fields of the same name. The JSON body carries startTime and
     * endTime and is posted with a Bearer token read from preferences. The progress indicator
     * shown here is dismissed in both callbacks.
     */
    private void statistics(String startdate, String enddate) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://service.example/operationStatistic/selectOperationStatistic";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String sharedPreference = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, Object> map = new HashMap<>();

        map.put("startTime", startdate);
        map.put("endTime", enddate);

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
                LoadingCustom.dismissprogress();
                // Success is detected by the body containing 成功, not by the HTTP status; any other
                // body is parsed as an ErrorBean and its message is toasted. An exception while
                // reading or parsing is only logged, and so is a network failure in onFailure, so
                // neither shows a message.
                try {
                    String result = response.body().string();
                    Log.e("_result", result);
                    if (result.contains(("成功"))) {
                        OperateStatistBean statistBean = gson.fromJson(result, OperateStatistBean.class);
                        Message msg = mHandler.obtainMessage();
                        OperateStatistBean.DataObjectBean dataObject = statistBean.getDataObject();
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
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    //弹出日期选择器
    public void chosedate(final int type) {
        // The picker opens on today and shows only year, month and day columns. The selectable
        // range covers years 2000 through 2060, where month 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 11, 31);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times = dateUtils.getTimes(date);
                // The picked date is displayed and sent at once, paired with the other end from
                // the last response. The stored field for the picked end only changes when the
                // response arrives.
                if (type == 1) {
                    operateStartdate.setText(times);
                    statistics(times, enddate);
                }
                if (type == 2) {
                    operateEnddate.setText(times);
                    statistics(startdate, times);
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "", "").isCenterLabel(true).setDividerColor(0xFF444444).setContentTextSize(18).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null).build();
        pvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, and the null check in mHandler relies on this to ignore late
        // responses.
        unbinder.unbind();
    }
}
