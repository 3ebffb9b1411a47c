/*
 * Loads income, outcome and profit totals for a date range from a web service and shows them,
 * letting the user change either end of the range with a date picker and open a detail screen for
 * the current range. onActivityCreated starts the first load with empty dates, and statistics()
 * posts the range as JSON through OkHttp on a background thread. The callback parses the reply and
 * hands it to mHandler, which updates the views on the thread that created the fragment. The
 * startdate and enddate fields are written only by that handler, from the response, and are read
 * back when a new date is picked or the detail screen is opened. The views must be bound in
 * onCreateView before onActivityCreated touches them.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.activity.FinanceStatistInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.StatistBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One click listener serves the two date labels and the detail link; onClick dispatches on the
 * view id.
 */
public class FinanceStatisticsFragment extends Fragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.finance_startdate)
    TextView financeStartdate;
    @BindView(R.id.finance_enddate)
    TextView financeEnddate;
    @BindView(R.id.finance_Allincome)
    TextView financeAllincome;
    @BindView(R.id.finance_Allexpend)
    TextView financeAllexpend;
    @BindView(R.id.finance_Allprofit)
    TextView financeAllprofit;
    @BindView(R.id.statist_fragment_tab)
    TabLayout statistFragmentTab;
    @BindView(R.id.statist_tv_dis)
    TextView statistTvDis;
    @BindView(R.id.statist_fragment_fl)
    FrameLayout statistFragmentFl;
    private DateUtils du;
    /**
     * Set in onActivityCreated by casting the host, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    private StatisticsActivity activity;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment; what 1 carries a parsed DataObjectBean and what 2 carries an error
     * text for a toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                StatistBean.DataObjectBean object = (StatistBean.DataObjectBean) msg.obj;
                String totalIncome = object.getTotalIncome();
                String totalOutcome = object.getTotalOutcome();
                String totalProfit = object.getTotalProfit();
                String endTime = object.getEndTime();
                String startTime = object.getStartTime();
                // The fields take the range echoed in the response, not the one requested, so
                // after the first load with empty strings they hold whatever dates the reply
                // carries.
                startdate = startTime;
                enddate = endTime;
                dateList = object.getDateList();
                profitList = object.getProfitList();
                // A reply that arrives after onDestroyView finds the views unbound; the fields
                // above are still updated, but nothing is drawn.
                if (financeStartdate == null) {
                    return;
                }
                // Dashes become dots for display, so a yyyy-MM-dd value shows as yyyy.MM.dd.
                financeStartdate.setText(startTime.replaceAll("-", "."));
                financeEnddate.setText(endTime.replaceAll("-", "."));
                financeAllincome.setText(totalIncome);
                financeAllexpend.setText(totalOutcome);
                financeAllprofit.setText(totalProfit);
            }
            if (msg.what == 2) {

                CustomToast.showTextToas(activity, (String) msg.obj);
            }
        }
    };
    /**
     * Filled from each successful response; null until the first one arrives.
     */
    private List<String> dateList;
    private List<Double> profitList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.finance_statist_fragment, container, false);
        // Runs FinanceStatisticsFragment_ViewBinding, which throws if any bound id is missing from
        // the layout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (StatisticsActivity) getActivity();
        du = new DateUtils();
        String nowDate = du.getNowDate();

        du.getSpecifiedDayBefore(nowDate);

        financeStartdate.setOnClickListener(this);
        financeEnddate.setOnClickListener(this);
        statistTvDis.setOnClickListener(this);
        // Empty strings are sent for both ends, so the first request carries no range of its own.
        statistics("", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finance_startdate:
                chosedate(1);
                break;
            case R.id.finance_enddate:
                chosedate(2);
                break;
            case R.id.statist_tv_dis:
                // Before the first successful response both extras are empty strings.
                Intent intent = new Intent(getActivity(), FinanceStatistInfoActivity.class);
                intent.putExtra("startdate", startdate);
                intent.putExtra("enddate", enddate);
                activity.startActivity(intent);

                break;
        }

    }


    /**
     * Holds the last range from the server; picking one end pairs it with the other end stored
     * here.
     */
    String startdate = "";
    String enddate = "";


    /**
     * The parameters shadow the fields of the same name, so the request uses only the values
     * passed in.
     */
    private void statistics(String startdate, String enddate) {
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://www.lodging.example/financeSatistics/selectFinaceStatistics";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // With no stored token the header becomes just "Bearer " followed by nothing.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");

        final HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startdate);
        map.put("endTime", enddate);
        // Gives a JSON object with startTime and endTime keys; on the first load both are empty
        // strings.
        String param = gson.toJson(map);
        final RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        // OkHttp runs these callbacks off the main thread, which is why results go through
        // mHandler instead of touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure only logs and hides the progress dialog; the user sees no
                // message.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // The body can be read only once, so the raw text is kept and parsed from this
                    // string.
                    String result = response.body().string();
                    Log.e("_result", result);
                    // Success is decided by searching the raw text for 成功, not by a parsed status
                    // field; any other reply is parsed as ErrorBean.
                    if (result.contains("成功")) {
                        StatistBean statistBean = gson.fromJson(result, StatistBean.class);
                        Message msg = mHandler.obtainMessage();
                        StatistBean.DataObjectBean data = statistBean.getDataObject();
                        msg.obj = data;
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

                    // Parse errors are only logged; no message is sent, so the screen keeps its
                    // previous values.
                    Log.e("_result", e.toString());
                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * dateType 1 replaces the start date and 2 the end date; any other value shows the picker but
     * ignores the selection.
     */
    public void chosedate(final int dateType) {
        /**
         * 时间选择器
         */

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are January and December, limiting the
        // picker to the start of 2000 through the end of 2060.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 11, 31);


        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is shown in du.getTimes format and sent in that same format,
                // while server replies are displayed with dots.
                String times = du.getTimes(date);
                if (dateType == 1) {
                    financeStartdate.setText(times);
                    // The new start is paired with the end from the last response, and the fields
                    // change only when the reply arrives.
                    statistics(times, enddate);
                }
                if (dateType == 2) {
                    financeEnddate.setText(times);
                    statistics(startdate, times);
                }
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        pvTime.show();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the guard in mHandler relies on.
        unbinder.unbind();
    }
}
